/*
 * Shows the home screen's daily riding and walking figures, runs a pedometer session and lists the
 * active training plans with progress bars. Sport records are read from DBModel and summed per
 * device: deviceId 4 fills the bike fields and deviceId 3 the pedometer fields. Live pedometer
 * values come from StepService through mCallback, which posts them to mHandler; the handler
 * updates the views and mirrors the values into TodayData. Broadcasts from loginReceiver and the
 * custom action bar arrows switch between connection states and between today and yesterday. The
 * arrow views exist only after restoreActionBar has run from onCreateOptionsMenu.
 */
package cn.lanbefen.riding.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.DataInfoAdapter;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.data.DeviceInfo;
import cn.lanbefen.riding.data.TodayData;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.pedometer.StepService;
import cn.lanbefen.riding.util.PlanUtils;
import cn.lanbefen.riding.util.ShareUtil;
import cn.lanbefen.riding.widget.PlaningItem;
import cn.lanbefen.widget.view.TimeView;
import cn.lanbefen.widget.viewflow.TitleFlowIndicator;
import cn.lanbefen.widget.viewflow.ViewFlow;

import java.text.DecimalFormat;

import tv.lanbefen.blemodule.manager.CPAddressManager;
import tv.lanbefen.blemodule.type.CPDevice;
import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.SportDetail;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
	private static final int UPDAMP = 9;

	private Button pedo_btn;

	private LinearLayout bike_ll, pedo_ll;

	private LinearLayout screen_snapshot_bike, screen_snapshot_pedo;

	private ImageView bike_line_iv, pedo_line_iv;

	private TextView pedo_tv, riding_tv;

	private ViewFlow riding_viewflow, pedo_viewflow;

	private TitleFlowIndicator riding_viewflowindic, pedo_viewflowindic;

	/**
	 * Selects which tab the refresh methods write to: true fills the bike fields, false the
	 * pedometer fields. The screen starts on the bike tab.
	 */
	private boolean isRiding = true;

	private static final int UPDATE_TODAY_DATA = 6;

	/**
	 * Static, so one value is shared by every instance and outlives a recreated fragment. It is
	 * true while a pedometer session runs and is toggled only by clickPedoButton.
	 */
	public static boolean isStartPedo = false;

	private LinearLayout data_bike_ll, data_pedo_ll, plan_ll, create_plan_ll;

	private RelativeLayout home_bottom_rl;

	private TextView home_bike_distance_tv, home_bike_time_tv,
			home_bike_calorie_tv, home_bike_speed_tv, home_bike_rate_tv,
			home_pedo_step_tv, home_pedo_distance_tv, home_pedo_calorie_tv,
			home_pedo_speed_tv, devicestate_tv, home_planing_tv;

	private LinearLayout pedo_start_layout;

	private LinearLayout line_1, line_2, line_3, line_4, line_5, line_6;

	private Button plan_create_btn;

	private ImageView home_title_left_iv, home_title_right_iv;

	private TextView home_title_tv;

	/**
	 * True shows today's data and false shows yesterday's. It also gates mHandler, which drops
	 * every message while this is false.
	 */
	private boolean isToday = true;

	/**
	 * Replaced by the database result on each refresh and may become null; every reader checks for
	 * null before looping over datas.
	 */
	private SportsDataUploadRequest todayDatas = new SportsDataUploadRequest();

	private SportsDataUploadRequest yesterdayDatas = new SportsDataUploadRequest();

	private DBModel dbModel;

	/**
	 * Plans for today as last loaded by updatePlans; each non-null member adds one card to
	 * plan_ll.
	 */
	private GetPlansResult result;

	private TimeView home_pedo_time_tv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance, and so its fields such as the pedometer values and service
		// state, across activity re-creation.
		setRetainInstance(true);
	}

	@Override
	protected String initChildName() {
		return "HomeFragment";
	}

	@Override
	protected void initView(View view) {
		bike_ll = (LinearLayout) view.findViewById(R.id.bike_ll);
		pedo_ll = (LinearLayout) view.findViewById(R.id.pedo_ll);

		screen_snapshot_pedo = (LinearLayout) view
				.findViewById(R.id.screen_snapshot_pedo);
		screen_snapshot_bike = (LinearLayout) view
				.findViewById(R.id.screen_snapshot_bike);
		data_bike_ll = (LinearLayout) view.findViewById(R.id.data_bike_ll);
		data_pedo_ll = (LinearLayout) view.findViewById(R.id.data_pedo_ll);
		pedo_start_layout = (LinearLayout) view
				.findViewById(R.id.pedo_start_layout);
		create_plan_ll = (LinearLayout) view.findViewById(R.id.create_plan_ll);

		plan_create_btn = (Button) view.findViewById(R.id.plan_create_btn);

		line_1 = (LinearLayout) view.findViewById(R.id.line_1);
		// Each of the six line views is drawn in a software layer rather than a hardware one.
		line_1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		line_2 = (LinearLayout) view.findViewById(R.id.line_2);
		line_2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		line_3 = (LinearLayout) view.findViewById(R.id.line_3);
		line_3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		line_4 = (LinearLayout) view.findViewById(R.id.line_4);
		line_4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		line_5 = (LinearLayout) view.findViewById(R.id.line_5);
		line_5.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		line_6 = (LinearLayout) view.findViewById(R.id.line_6);
		line_6.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		home_bottom_rl = (RelativeLayout) view
				.findViewById(R.id.home_bottom_rl);
		home_bike_distance_tv = (TextView) view
				.findViewById(R.id.home_bike_distance_tv);
		home_bike_time_tv = (TextView) view.findViewById(R.id.home_bike_time_tv);
		home_bike_calorie_tv = (TextView) view
				.findViewById(R.id.home_bike_calorie_tv);
		home_bike_speed_tv = (TextView) view.findViewById(R.id.home_bike_speed_tv);
		home_bike_rate_tv = (TextView) view.findViewById(R.id.home_bike_rate_tv);

		home_pedo_step_tv = (TextView) view.findViewById(R.id.home_pedo_step_tv);
		home_pedo_time_tv = (TimeView) view.findViewById(R.id.home_pedo_time_tv);
		home_pedo_distance_tv = (TextView) view
				.findViewById(R.id.home_pedo_distance_tv);
		home_pedo_calorie_tv = (TextView) view
				.findViewById(R.id.home_pedo_calorie_tv);
		home_pedo_speed_tv = (TextView) view.findViewById(R.id.home_pedo_speed_tv);
		devicestate_tv = (TextView) view.findViewById(R.id.devicestate_tv);
		riding_tv = (TextView) view.findViewById(R.id.riding_tv);
		pedo_tv = (TextView) view.findViewById(R.id.pedo_tv);

		home_planing_tv = (TextView) view.findViewById(R.id.home_planing_tv);

		bike_line_iv = (ImageView) view.findViewById(R.id.bike_line_iv);
		pedo_line_iv = (ImageView) view.findViewById(R.id.pedo_line_iv);

		pedo_btn = (Button) view.findViewById(R.id.pedo_btn);

		pedo_viewflow = (ViewFlow) view.findViewById(R.id.pedo_viewflow);
		riding_viewflow = (ViewFlow) view.findViewById(R.id.riding_viewflow);
		pedo_viewflowindic = (TitleFlowIndicator) view
				.findViewById(R.id.pedo_viewflowindic);
		riding_viewflowindic = (TitleFlowIndicator) view
				.findViewById(R.id.riding_viewflowindic);
		plan_ll = (LinearLayout) view.findViewById(R.id.plan_ll);
	}

	/**
	 * Sets the device label from the connection flag stored in DeviceInfo, so it also reflects
	 * connections made while this screen was hidden.
	 */
	private void showConnectionInfo() {
		if (DeviceInfo.getDeviceIsConnect(mainActivity)) {
			devicestate_tv.setText(getString(R.string.home_riding_connect));
		} else {
			devicestate_tv.setText(getString(R.string.home_riding_disconnect));
		}
	}

	@Override
	public void onResume() {
		// Reloads today's totals, rebuilds the plan cards and refreshes the connection label each
		// time the screen returns, and whenever the receiver calls it directly.
		super.onResume();
		LogUtil.log("--------------------接到通知  resume");
		updateTodayData();
		updatePlans();
		showConnectionInfo();
	}

	/**
	 * Latest pedometer values delivered by mHandler. While a session runs, updateTodayData shows
	 * these instead of the stored totals.
	 */
	private int mStepValue;

	private float mDistanceValue;

	private float mSpeedValue;

	private int mCaloriesValue;

	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected; stopStepService calls
	 * stopService only while this is non-null.
	 */
	private StepService mService;

	/**
	 * Guards startStepService so a second start request is not sent while the service is already
	 * running.
	 */
	private boolean mIsRunning;

	/**
	 * Message codes for mHandler. PACE_MSG has no case there, so pace updates reach the default
	 * branch and change nothing.
	 */
	private static final int STEPS_MSG = 1;

	private static final int PACE_MSG = 2;

	private static final int DISTANCE_MSG = 3;

	private static final int SPEED_MSG = 4;

	private static final int CALORIES_MSG = 5;

	private static final int UPDATESPEED = 5;

	private static final int UPDATETIME = 4;

	private static final int UPDATEDISTANCE = 3;
	private static final int UPDATECALORIE = 6;
	private static final int UPDATEPULSE = 7;

	// Float values are passed to the handler as ints scaled by 1000
	private StepService.ICallback mCallback = new StepService.ICallback() {
		@Override
		public void stepsChanged(int value) {
			mHandler.sendMessage(mHandler
					.obtainMessage(STEPS_MSG, value, 0));
		}

		@Override
		public void paceChanged(int value) {
			mHandler.sendMessage(mHandler
					.obtainMessage(PACE_MSG, value, 0));
		}

		@Override
		public void distanceChanged(float value) {
			// Scaling keeps three decimals through the int argument: 2.345f arrives as 2345 and
			// the handler divides it back to 2.345.
			mHandler.sendMessage(mHandler.obtainMessage(DISTANCE_MSG,
					(int) (value * 1000), 0));
		}

		@Override
		public void speedChanged(float value) {
			mHandler.sendMessage(mHandler.obtainMessage(SPEED_MSG,
					(int) (value * 1000), 0));
		}

		@Override
		public void caloriesChanged(float value) {
			// Calories are truncated to whole units rather than scaled, so 12.8f arrives as 12.
			mHandler.sendMessage(mHandler.obtainMessage(CALORIES_MSG,
					(int) (value), 0));
		}
	};
	private static final int CONNECT_SUCCEED = 2;

	/**
	 * Runs on the thread that created it, so the service callbacks can update views safely through
	 * it. Every message is ignored while yesterday's data is shown, including UPDATE_TODAY_DATA.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isToday) {
				switch (msg.what) {
				case STEPS_MSG:
					mStepValue = msg.arg1;
					TodayData.setPedoStep(mainActivity, mStepValue);
					home_pedo_step_tv.setText(mStepValue + "");
					break;
				case DISTANCE_MSG:
					// Undoes the x1000 scaling from mCallback, for example 1500 becomes 1.5.
					mDistanceValue = ((int) msg.arg1) / 1000f;
					if (mDistanceValue <= 0) {
						home_pedo_distance_tv.setText("0");
					} else {
						// The tiny addend pads the float's text with digits so the cut to five
						// characters works: 1.5 becomes "1.500001" and shows "1.500".
						home_pedo_distance_tv.setText(((mDistanceValue + 0.000001f) + "")
								.substring(0, 5));
						// Only positive distances are stored, so a zero update leaves the last
						// stored TodayData value in place.
						TodayData.setPedoDistance(mainActivity, mDistanceValue +0.000001f);
					}
					break;
				case SPEED_MSG:
					mSpeedValue = ((int) msg.arg1) / 1000f;
					if (mSpeedValue <= 0) {
						home_pedo_speed_tv.setText("0");
					} else {
						// Same padding as the distance branch, cut to four characters, so 3.2
						// shows "3.20".
						home_pedo_speed_tv.setText(((mSpeedValue + 0.000001f) + "")
								.substring(0, 4));
						TodayData.setPedoSpeed(mainActivity, mSpeedValue +0.000001f);
					}
					break;
				case CALORIES_MSG:
					mCaloriesValue = msg.arg1;
					if (mCaloriesValue <= 0) {
						home_pedo_calorie_tv.setText("0");
					} else {
						home_pedo_calorie_tv.setText(mCaloriesValue + "");
						TodayData.setPedoCalorie(mainActivity, mCaloriesValue);
					}
					break;
				// A refresh request routed through the handler: it redraws the current day's
				// figures and then the plan cards.
				case UPDATE_TODAY_DATA:
					LogUtil.log("--------------------接到通知  准备刷新");
					updateData();
					updatePlans();
					break;
				default:
					super.handleMessage(msg);
				}
			}
		}
	};

	/**
	 * Rebuilds plan_ll from scratch. For each plan type present, it adds a PlaningItem whose
	 * maximum is a target and whose progress is summed from todayDatas, then shows create_plan_ll
	 * only when no plan exists.
	 */
	private void updatePlans() {
		LogUtil.log("-----------------update plan");
		result = dbModel.getTodayPlans();
		int plan_count = 0;
		// Clearing first stops cards from a previous call from piling up. When result is null only
		// this clearing happens, and the count label and create_plan_ll keep their earlier state.
		plan_ll.removeAllViews();
		if (result != null) {
			if (result.slimming != null) {
				plan_count++;
				PlaningItem planItem = new PlaningItem(mainActivity);
				// Day gap between the plan's end date and today, as computed by
				// CalendarUtil.getTwoDay, which fills the "days" text of the card.
				int days = CalendarUtil.getTwoDay(TimeUtil
						.getDate(result.slimming.endtime), TimeUtil
						.getDate(System.currentTimeMillis()));
				planItem.setPlanInfo(String.format(getString(
						R.string.home_planing_text, days)));

				DecimalFormat df = new DecimalFormat("####");
				float totalCalorie = PlanUtils
						.getSwimmingPlan(result.slimming);
				planItem.setPlanCalorieText(String.format(
						getString(R.string.home_plan_calorie),
						df.format(totalCalorie)));
				planItem.setSlimming(result.slimming);

				float value = 0;
				// This return leaves the whole method, so any later plan types, the count label
				// and the create_plan_ll visibility are skipped when todayDatas is null.
				if (todayDatas == null)
					return;
				if (todayDatas.datas != null) {
					// Progress counts calories from every record of the day, bike and pedometer
					// alike, against the plan total from PlanUtils.
					for (SportsDataUpload dataUpload : todayDatas.datas) {
						value = value + dataUpload.calorie;
					}
				}

				planItem.setMax((int) totalCalorie);
				planItem.setProgress((int) value);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(planItem, params);
			}

			if (result.challenge != null) {
				plan_count++;
				PlaningItem planItem = new PlaningItem(mainActivity);
				planItem.setPlanInfo(getString(R.string.home_planing_text_jiayou));
				planItem.setPlanCalorieText(PlanUtils.getChallengeStr(
						mainActivity, result.challenge.challenges,
						result.challenge.difficulty));
				planItem.setChallenge(result.challenge);
				float value = 0;
				if (todayDatas == null)
					return;
				// The challenge type picks the measured field from bike records (deviceId 4) only:
				// 1 sums calories, 2 sums mileage and 3 sums average speeds. Any other value
				// leaves progress at 0.
				if (result.challenge.challenges == 1) {
					if (todayDatas.datas != null) {
						for (SportsDataUpload dataUpload : todayDatas.datas) {
							if (dataUpload.deviceId == 4)
								value = value + dataUpload.calorie;
						}
					}
				} else if (result.challenge.challenges == 2) {
					if (todayDatas.datas != null) {
						for (SportsDataUpload dataUpload : todayDatas.datas) {
							if (dataUpload.deviceId == 4)
								value = value + dataUpload.totalMileage;
						}
					}
				} else if (result.challenge.challenges == 3) {
					if (todayDatas.datas != null) {
						for (SportsDataUpload dataUpload : todayDatas.datas) {
							if (dataUpload.deviceId == 4)
								value = value + dataUpload.averageSpeed;
						}

					}
				}
				// The difficulty value is used directly as the bar maximum.
				planItem.setMax(result.challenge.difficulty);
				planItem.setProgress((int) value);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(planItem, params);
			}
			if (result.keep != null) {
				plan_count++;
				PlaningItem planItem = new PlaningItem(mainActivity);
				int days = CalendarUtil.getTwoDay(TimeUtil
						.getDate(result.keep.endtime), TimeUtil
						.getDate(System.currentTimeMillis()));
				planItem.setPlanInfo(String.format(getString(
						R.string.home_planing_text, days)));

				DecimalFormat df = new DecimalFormat("####");
				double totalCalorie = PlanUtils.getKeepPlan(mainActivity,
						result.keep);
				planItem.setPlanCalorieText(String.format(
						getString(R.string.home_plan_calorie),
						df.format(totalCalorie)));
				planItem.setKeep(result.keep);
				float value = 0;
				if (todayDatas == null)
					return;
				if (todayDatas.datas != null) {
					for (SportsDataUpload dataUpload : todayDatas.datas) {
						value = value + dataUpload.calorie;
					}
				}

				planItem.setMax((int) totalCalorie);
				planItem.setProgress((int) value);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(planItem, params);
			}
			if (result.learning != null) {
				plan_count++;
				PlaningItem planItem = new PlaningItem(mainActivity);

				// Day of the learning plan, counted from its start to tomorrow
				int days = CalendarUtil.getTwoDay(
						TimeUtil.getDate(System.currentTimeMillis() + 86400000L),
						TimeUtil.getDate(result.learning.starttime));

				planItem.setPlanCalorieText(PlanUtils.getLearningStr(
						mainActivity, result.learning.bmi, days));
				// Remaining days of a seven-day plan: days 2 shows 5. A negative gap, before the
				// start date, shows the full 7.
				planItem.setPlanInfoText(String.format(getString(
						R.string.home_planing_text, days < 0 ? 7 : 7 - days)));
				planItem.setLearning(result.learning);
				planItem.setClick(false);

				if (todayDatas == null) {
					planItem.setProgress(0);
				} else {
					// The day number picks what is measured: days 1, 2 and 6 use bike time, days
					// 3, 4 and 7 bike mileage, and day 5 bike average speed. Any other day keeps
					// the card's default maximum and progress.
					if (days == 1 || days == 2 || days == 6) {
						int value = 0;
						if (todayDatas.datas != null) {
							for (SportsDataUpload dataUpload : todayDatas.datas) {
								if (dataUpload.deviceId == 4) {
									value = value + dataUpload.totalTime;
								}
							}
						}
						planItem.setMax(PlanUtils.getLearningInt(
								result.learning.bmi, days));
						// Summed bike totalTime divided by 60 with integer division, so 150
						// becomes 2.
						planItem.setProgress(value / 60);
					}
					if (days == 3 || days == 4 || days == 7) {
						int value = 0;

						if (todayDatas.datas != null) {
							for (SportsDataUpload dataUpload : todayDatas.datas) {
								if (dataUpload.deviceId == 4) {
									value += dataUpload.totalMileage;
								}
							}
						}

						planItem.setMax(PlanUtils.getLearningInt(
								result.learning.bmi, days));
						planItem.setProgress((int) value);
					}
					if (days == 5) {
						int value = 0;
						if (todayDatas.datas != null) {
							for (SportsDataUpload dataUpload : todayDatas.datas) {
								if (dataUpload.deviceId == 4)
									value += dataUpload.averageSpeed;
							}
						}

						planItem.setMax(PlanUtils.getLearningInt(
								result.learning.bmi, days));
						planItem.setProgress((int) value);
					}
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(planItem, params);
			}
			if (result.shaping != null) {
				plan_count++;
				PlaningItem planItem = new PlaningItem(mainActivity);
				int days = CalendarUtil.getTwoDay(TimeUtil
						.getDate(result.shaping.endtime), TimeUtil
						.getDate(System.currentTimeMillis()));
				planItem.setPlanCalorieText(getString(R.string.home_planing_shaping));
				planItem.setPlanInfo(String.format(getString(
						R.string.home_planing_text, days)));
				planItem.setShaping(result.shaping);
				float value = 0;
				if (todayDatas == null)
					return;
				if (todayDatas.datas != null) {
					for (SportsDataUpload dataUpload : todayDatas.datas) {
						value = value + dataUpload.calorie;
					}
				}

				// Fixed calorie target for this plan type, compared with calories from all records
				// today.
				planItem.setMax(300);
				planItem.setProgress((int) value);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(planItem, params);
			}
			if (result.talent != null) {
				plan_count++;
				PlaningItem planItem = new PlaningItem(mainActivity);
				int days = CalendarUtil.getTwoDay(TimeUtil
						.getDate(result.talent.endtime), TimeUtil
						.getDate(System.currentTimeMillis()));
				planItem.setPlanCalorieText(getString(R.string.home_planing_talent));
				planItem.setPlanInfo(String.format(getString(
						R.string.home_planing_text, days)));
				planItem.setTalent(result.talent);

				float value = 0;
				if (todayDatas == null)
					return;
				if (todayDatas.datas != null) {
					for (SportsDataUpload dataUpload : todayDatas.datas) {
						value = value + dataUpload.calorie;
					}
				}

				// Fixed calorie target for this plan type, again measured over all of today's
				// records.
				planItem.setMax(500);
				planItem.setProgress((int) value);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(planItem, params);
			}

			// With no plan card, the prompt to create one is shown and the count label reads 0.
			if (plan_count == 0) {
				create_plan_ll.setVisibility(View.VISIBLE);
			} else {
				create_plan_ll.setVisibility(View.GONE);
			}
			home_planing_tv.setText(plan_count + "");
		}

	}
	
	@Override
	protected void initListener() {
		pedo_btn.setOnClickListener(this);
		bike_ll.setOnClickListener(this);
		pedo_ll.setOnClickListener(this);
		home_bottom_rl.setOnClickListener(this);
		plan_create_btn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Runs once per view creation: it creates dbModel before updateTodayData uses it and
		// zeroes every TodayData pedometer and riding value, so live totals restart with each new
		// view.
		mStepValue = 0;
		mDistanceValue = 0;
		mCaloriesValue = 0;
		mSpeedValue = 0;
		dbModel = new DBModel(mainActivity);
		TodayData.setPedoStep(mainActivity, 0);
		TodayData.setPedoDistance(mainActivity, 0);
		TodayData.setPedoSpeed(mainActivity, 0);
		TodayData.setPedoTime(mainActivity, 0);
		TodayData.setPedoCalorie(mainActivity, 0);
		TodayData.setRidingCalorie(mainActivity, 0);
		TodayData.setRidingDistance(mainActivity, 0);
		TodayData.setRidingRate(mainActivity, 0);
		TodayData.setRidingSpeed(mainActivity, 0);
		TodayData.setRidingTime(mainActivity, 0);
		updateTodayData();
		updateTopInfo();
	}

	private void updateTopInfo() {
		// Each ViewFlow gets its own adapter, built with 4 for riding and 3 for pedometer, which
		// also serves as the title provider of its indicator.
		DataInfoAdapter adapter1 = new DataInfoAdapter(mainActivity, 4);
		riding_viewflow.setAdapter(adapter1, 1);
		riding_viewflowindic.setTitleProvider(adapter1);
		riding_viewflow.setFlowIndicator(riding_viewflowindic);

		DataInfoAdapter adapter2 = new DataInfoAdapter(mainActivity, 3);
		pedo_viewflow.setAdapter(adapter2, 1);
		pedo_viewflowindic.setTitleProvider(adapter2);
		pedo_viewflow.setFlowIndicator(pedo_viewflowindic);
	}

	/**
	 * Formats a count of seconds, despite the parameter name, as HH时MM分SS秒. For example 3725 gives
	 * 01时02分05秒. Hours are taken modulo 60, so each field stays two digits and the text always has
	 * nine characters, which the fixed span offsets rely on.
	 */
	private static SpannableString parserMinute(int millisecond) {
		SpannableString s;
		// Produces the same text the general branch would give for 0.
		if (millisecond == 0) {

			s = new SpannableString("00时00分00秒");
			s.setSpan(new RelativeSizeSpan(1f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(1f), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(1f), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Unit characters at offsets 2, 5 and 8 are drawn at 0.6 size and in black; the digit
			// pairs keep full size.
			s.setSpan(new RelativeSizeSpan(0.6f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(0.6f), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(0.6f), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			s.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new ForegroundColorSpan(Color.BLACK), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			
			
			s = new SpannableString(String.format("%02d", ((millisecond / 60) / 60) % 60) + "时" + String.format("%02d", (millisecond / 60) % 60)
					+ "分" + String.format("%02d", millisecond % 60) + "秒");
			s.setSpan(new RelativeSizeSpan(1f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(1f), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(1f), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			s.setSpan(new RelativeSizeSpan(0.6f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(0.6f), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new RelativeSizeSpan(0.6f), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			s.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new ForegroundColorSpan(Color.BLACK), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be bound before listeners are set and data is loaded; the receiver is
		// registered last, once the views it writes to exist.
		View view = inflater.inflate(R.layout.home_fragment, null);
		initView(view);
		initListener();
		initData();
		registerReceiver();
		// Scan for the bike; show the pedometer tab if no bike address is saved
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// After one second, scanning for the bike starts on API levels above 17. If no
				// bike address is saved for automatic connection, a simulated click switches to
				// the pedometer tab.
				if (Build.VERSION.SDK_INT > 17) {
					mainActivity.getBleService(false).scanDevices(
							CPDevice.RIDING);
					String autoMac = CPAddressManager.getAutoAddress(
							mainActivity, CPDevice.RIDING);
						if (autoMac == null || autoMac.length() <= 0) {
							pedo_ll.performClick();
						}
				}
			}
		}, 1000);
		return view;
	}

	/**
	 * Updates the connection label on connect and disconnect broadcasts, runs a full onResume
	 * refresh when offline data has been fetched, and rebuilds the top pagers on request.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			if ("riding_connect_succeed".equals(intent.getAction())) {
				devicestate_tv.setText(getString(R.string.home_riding_connect));
			} else if ("riding_disconnect".equals(intent.getAction())) {
				ToastUtil.toastShort(mainActivity, "设备连接中断");
				devicestate_tv
						.setText(getString(R.string.home_riding_disconnect));
			} else if ("get_offline_data_done".equals(intent.getAction())) {
				// Called directly only to rerun the refresh steps; it is not a lifecycle
				// transition.
				onResume();
			} else if ("update_top_data".equals(intent.getAction())) {
				updateTopInfo();
			}
		}
	};

	/**
	 * Seven actions are registered, but the receiver handles only four; the other three reach no
	 * branch and are ignored.
	 */
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("riding_connect_succeed");
		intentFilter.addAction("riding_disconnect");
		intentFilter.addAction("get_offline_data_done");
		intentFilter.addAction("get_history_plan_succeed");
		intentFilter.addAction("update_data");
		intentFilter.addAction("load_data_done");
		intentFilter.addAction("update_top_data");
		mainActivity.registerReceiver(loginReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		mainActivity.unregisterReceiver(loginReceiver);
	}

	@Override
	public void onClick(View v) {
		// The title arrow ids are reached only after restoreActionBar has attached this fragment
		// as their listener.
		switch (v.getId()) {
		case R.id.plan_create_btn:
			mainActivity.onNavigationDrawerItemSelected(1);
			break;
		case R.id.pedo_btn:
			clickPedoButton();
			break;
		case R.id.bike_ll:
			home_bottom_rl.setVisibility(View.VISIBLE);
			clickShowRiding();
			break;
		case R.id.pedo_ll:
			home_bottom_rl.setVisibility(View.GONE);
			clickShowPedo();
			break;
		case R.id.home_bottom_rl:
			// With a connected bike, the drawer item 5 screen opens. Otherwise a toast is shown
			// and, after one second, a new scan starts; Functionfragment opens only if no bike
			// address is saved.
			if (mainActivity.getBleService(false).getConnectManager()
					.getDevice() != null) {
				mainActivity.onNavigationDrawerItemSelected(5);
			} else {
				ToastUtil.toastShort(mainActivity, "请确保单车为开启状态");
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (Build.VERSION.SDK_INT > 17) {
							mainActivity.getBleService(false).scanDevices(
									CPDevice.RIDING);
						}
						String autoMac = CPAddressManager.getAutoAddress(
								mainActivity, CPDevice.RIDING);
						if (autoMac == null || autoMac.length() <= 0) {
							startActivity(new Intent(mainActivity,
									Functionfragment.class));
						}
					}
				}, 1000);

			}
			break;
		case R.id.home_title_left_iv:
			clickLeft();
			break;
		case R.id.home_title_right_iv:
			clickRight();
			break;

		}
	}

	/**
	 * Toggles a pedometer session. Stopping saves the session and tears down the service; starting
	 * resets the timer and binds the service, whose callbacks then feed mHandler.
	 */
	private void clickPedoButton() {
		if (isStartPedo) {
			todayDatas = dbModel.getSportDataForTime(TimeUtil
					.getDate(System.currentTimeMillis()),
					false);
			pedo_btn.setBackgroundResource(R.drawable.button_blue);
			pedo_btn.setText(getString(R.string.home_pedo_start));
			isStartPedo = false;
			// The timer must pause and its time must be written to TodayData before savePedoData
			// reads it back.
			home_pedo_time_tv.pauseTime();
			TodayData.setPedoTime(mainActivity, home_pedo_time_tv.getTime());
			savePedoData();
			// Unbinding comes before stopping, so the service is not left with a bound client when
			// stopService is called.
			unbindStepService();
			stopStepService();
			onResume();
			// Runs after onResume so the session totals overwrite the fields that onResume just
			// wrote.
			showPedoEndData();
		} else {
			// Starts the service before binding it, so it keeps running as a started service
			// independent of this binding.
			pedo_btn.setBackgroundResource(R.drawable.button_red);
			pedo_btn.setText(getString(R.string.home_pedo_end));
			isStartPedo = true;
			home_pedo_time_tv.resetTime();
			home_pedo_time_tv.startTime();
			startStepService();
			bindStepService();
		}
	}

	/**
	 * Writes the session held in TodayData as one pedometer record (deviceId "3") for the current
	 * user and character. It then zeroes those values so the next session starts from zero.
	 */
	private void savePedoData() {
		SportDetail pedo = new SportDetail();
		pedo.deviceId = "3";
		pedo.frequency = TodayData.getPedoStep(mainActivity);
		pedo.totalMileage = TodayData.getPedoDistance(mainActivity);
		pedo.averageSpeed = TodayData.getPedoSpeed(mainActivity);
		pedo.totalTime = TodayData.getPedoTime(mainActivity);
		pedo.uploadDate = CalendarUtil.getCurrentDay();
		pedo.calorie = TodayData.getPedoCalorie(mainActivity);
		pedo.source = 2;
		dbModel.putSportData(pedo, true, UserInfo.getUserId(mainActivity),
				UserInfo.getCharacterId(mainActivity));
		TodayData.setPedoStep(mainActivity, 0);
		TodayData.setPedoDistance(mainActivity, 0);
		TodayData.setPedoSpeed(mainActivity, 0);
		TodayData.setPedoTime(mainActivity, 0);
		TodayData.setPedoCalorie(mainActivity, 0);
	}

	/**
	 * Shows the day's pedometer totals after a session ends: steps, time, distance and calories
	 * are summed, and speed is the highest average speed of any record.
	 */
	private void showPedoEndData() {
		todayDatas = dbModel.getSportDataForTime(TimeUtil
				.getDate(System.currentTimeMillis()),
				false);
		if (todayDatas == null || todayDatas.datas == null)
			return;
		int size = 0;
		int count = 0;
		float speed = 0;
		float distance = 0;
		float cal = 0;
		for (SportsDataUpload dataUpload : todayDatas.datas) {
			if (Integer.valueOf(dataUpload.deviceId) == 3) {
				size += dataUpload.frequency;
				count += dataUpload.totalTime;
				cal += dataUpload.calorie;
				distance += dataUpload.totalMileage;
				if (dataUpload.averageSpeed > speed) {
					speed = dataUpload.averageSpeed;
				}							
			}
		}

		DecimalFormat df = new DecimalFormat("####.###");
		home_pedo_step_tv.setText(df.format(size));
		home_pedo_time_tv.setText(parserMinute(count));
		home_pedo_distance_tv.setText(df.format(distance));
		// Calories use plain float text rather than df, so 25 shows as "25.0".
		home_pedo_calorie_tv.setText(cal + "");
		home_pedo_speed_tv.setText(df.format(speed));
	}
	

	/**
	 * Sets the title and arrow state to match isToday, then redraws that day's figures. It depends
	 * on restoreActionBar having set the title views.
	 */
	private void updateData() {
		LogUtil.log( "--------------------------istoday:"+isToday);
		if (isToday) {
			home_title_tv.setText(this.getString(R.string.home_today_data));
			home_title_left_iv.setImageResource(R.drawable.home_left_white_click);
			home_title_left_iv.setClickable(true);
			home_title_right_iv.setClickable(false);
			home_title_right_iv.setImageResource(R.drawable.home_right_gray);
			updateTodayData();
		} else {
			home_title_tv.setText(this.getString(R.string.home_yesterday_data));
			home_title_left_iv.setImageResource(R.drawable.home_left_gray);
			home_title_left_iv.setClickable(false);
			home_title_right_iv.setClickable(true);
			home_title_right_iv
					.setImageResource(R.drawable.home_right_white_click);
			updateYesterData();
		}
	}

	private void startStepService() {
		if (!mIsRunning) {
			mIsRunning = true;
			mainActivity.startService(new Intent(mainActivity,
					StepService.class));
		}
	}

	private void bindStepService() {
		// The two flags are distinct bits, so adding them equals combining them with |.
		mainActivity.bindService(new Intent(mainActivity, StepService.class),
				mConnection, Context.BIND_AUTO_CREATE
						+ Context.BIND_DEBUG_UNBIND);
	}

	private void unbindStepService() {
		mainActivity.unbindService(mConnection);
	}

	private void stopStepService() {
		if (mService != null) {
			mainActivity.stopService(new Intent(mainActivity,
					StepService.class));
		}
		// Cleared even when stopService was skipped, so a later start request can go through.
		mIsRunning = false;
	}

	/**
	 * On connection it keeps the service, registers mCallback and resets the service's counters so
	 * a new session starts at zero.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			mService = ((StepService.StepBinder) service).getService();
			mService.registerCallback(mCallback);
			mService.reloadSettings();
			mService.resetValues();
		}

		public void onServiceDisconnected(ComponentName className) {
			mService = null;
		}
	};

	/**
	 * Switches to today: the right arrow is disabled and greyed while the left one becomes active.
	 */
	private void clickRight() {
		isToday = true;
		home_title_tv.setText(getString(R.string.home_today_data));
		home_title_left_iv.setImageResource(R.drawable.home_left_white_click);
		home_title_left_iv.setClickable(true);
		home_title_right_iv.setClickable(false);
		home_title_right_iv.setImageResource(R.drawable.home_right_gray);
		updateTodayData();
	}

	/**
	 * Reads today's records, keeps only those whose uploadDate equals today's date string and sums
	 * them per device. It then writes either the bike fields or the pedometer fields, depending on
	 * isRiding.
	 */
	private void updateTodayData() {
		todayDatas = dbModel.getSportDataForTime(TimeUtil
				.getDate(System.currentTimeMillis()),
				false);
		home_pedo_time_tv.setIsShowTime(isToday);
		// With no records the method returns before writing any view, so fields keep their
		// previous values.
		if (todayDatas == null || todayDatas.datas == null)
			return;
		int size = 0;
		int count = 0;
		int cout = 0;
		int row = 0;
		float step = 0;
		float distance = 0;
		float cal = 0;
		float speed = 0;

		float distance2 = 0;
		float cal2 = 0;
		float speed2 = 0;

		for (SportsDataUpload dataUpload : todayDatas.datas) {
			if (dataUpload.uploadDate.equals(TimeUtil
					.getDate(System.currentTimeMillis()))) {
				// Pedometer records are summed, with cout counting them so speed can be averaged.
				// Bike records sum calories, distance and time, but keep the highest speed and the
				// highest frequency as row.
				if (Integer.valueOf(dataUpload.deviceId) == 3) {
					step = step + dataUpload.frequency;
					size = size + dataUpload.totalTime;
					cal = cal + dataUpload.calorie;
					distance = distance + dataUpload.totalMileage;
					speed += dataUpload.averageSpeed;
					cout++;
				} else if (Integer.valueOf(dataUpload.deviceId) == 4) {
					cal2 += dataUpload.calorie;
					distance2 += dataUpload.totalMileage;
					if (dataUpload.averageSpeed > speed2) {
						speed2 = dataUpload.averageSpeed;
					}
					if (dataUpload.frequency > row) {
						row = dataUpload.frequency;
					}
					count += dataUpload.totalTime;
					LogUtil.log("==============bike rate:" + dataUpload.frequency);
				}
			}
		}

		DecimalFormat df = new DecimalFormat("####.###");
		if (isRiding) {

			// Adds the live riding values stored in TodayData. Speed and rate take the larger of
			// the stored and the recorded maxima.
			cal2 += TodayData.getRidingCalorie(mainActivity);
			distance2 += TodayData.getRidingDistance(mainActivity);
			count += TodayData.getRidingTime(mainActivity);
			speed2 = speed2 > TodayData.getRidingSpeed(mainActivity) ? speed2 : TodayData.getRidingSpeed(mainActivity);
			row = row > TodayData.getRidingRate(mainActivity) ? row : TodayData.getRidingRate(mainActivity);
			home_bike_distance_tv.setText(df.format(distance2));
			home_bike_time_tv
			.setText(parserMinute(count));
			home_bike_time_tv.setMovementMethod(LinkMovementMethod.getInstance());
			home_bike_calorie_tv.setText(df.format(cal2));
			// Speeds above 50 are shown as 35, so 62 shows "35" and 20 shows "20".
			home_bike_speed_tv.setText(df
					.format((speed2 > 50 ? 35 : speed2)));
			// A nonzero rate below 75 shows as 75, so 60 shows "75", 90 shows "90" and 0 shows
			// "0".
			if (row > 0) {
				home_bike_rate_tv
						.setText(""
								+ (row < 75 ? 75 : row));
			} else {
				home_bike_rate_tv.setText("0");
			}
		} else {
			pedo_start_layout.setVisibility(View.VISIBLE);
			// During a session the fields show the live handler values, which are not yet saved to
			// the database.
			if (isStartPedo) {
				home_pedo_step_tv.setText(mStepValue + "");
				home_pedo_distance_tv.setText(((mDistanceValue + 0.000001f) + "")
						.substring(0, 5));
				home_pedo_speed_tv.setText(((mSpeedValue + 0.000001f) + "")
						.substring(0, 4));
				home_pedo_calorie_tv.setText(mCaloriesValue + "");
			} else {
				home_pedo_step_tv.setText(df.format(step));
				home_pedo_time_tv.setText(parserMinute(size));
				home_pedo_distance_tv.setText(df.format(distance));
				home_pedo_calorie_tv.setText(df.format(cal));
				// Average of the per-record speeds, for example 4 and 6 give 5. A zero sum skips
				// the division, so cout is never 0 here.
				if (speed > 0) {
					home_pedo_speed_tv.setText(df.format((speed / cout)));
				} else {
					home_pedo_speed_tv.setText(df.format(speed));
				}
			}
		}

	}

	/**
	 * Switches to yesterday: the left arrow is disabled and greyed while the right one becomes
	 * active.
	 */
	private void clickLeft() {
		isToday = false;
		home_title_tv.setText(getString(R.string.home_yesterday_data));
		home_title_left_iv.setImageResource(R.drawable.home_left_gray);
		home_title_left_iv.setClickable(false);
		home_title_right_iv.setClickable(true);
		home_title_right_iv.setImageResource(R.drawable.home_right_white_click);
		updateYesterData();
	}

	/**
	 * Builds yesterday's figures the same way as today's, but without live TodayData values,
	 * without the minimum-75 rate rule and with the pedometer start controls hidden.
	 */
	private void updateYesterData() {
		yesterdayDatas = dbModel.getSportDataForTime(CalendarUtil
				.getPre1Days(System.currentTimeMillis()), false);
		home_pedo_time_tv.setIsShowTime(isToday);
		if (yesterdayDatas == null || yesterdayDatas.datas == null)
			return;
		int size = 0;
		int count = 0;
		int cout = 0;
		int row = 0;
		float step = 0;
		float distance = 0;
		float cal = 0;
		float speed = 0;

		float distance2 = 0;
		float cal2 = 0;
		float speed2 = 0;

		for (SportsDataUpload dataUpload : yesterdayDatas.datas) {
			if (dataUpload.uploadDate.equals(CalendarUtil
					.getPre1Days(System.currentTimeMillis()))) {
				if (Integer.valueOf(dataUpload.deviceId) == 3) {
					step = step + dataUpload.frequency;
					size = size + dataUpload.totalTime;
					cal = cal + dataUpload.calorie;
					distance = distance + dataUpload.totalMileage;
					speed += dataUpload.averageSpeed;
					cout++;
				} else if (Integer.valueOf(dataUpload.deviceId) == 4) {
					cal2 += dataUpload.calorie;
					distance2 += dataUpload.totalMileage;
					if (dataUpload.averageSpeed > speed2) {
						speed2 = dataUpload.averageSpeed;
					}
					if (dataUpload.frequency > row) {
						row = dataUpload.frequency;
					}
					count += dataUpload.totalTime;
				}
			} else {
				// A record with any other date zeroes every total gathered so far. Only matching
				// records after the last non-matching one are counted.
				step = 0;
				size = 0;
				cal = 0;
				distance = 0;
				speed = 0;

				cal2 = 0;
				distance2 = 0;
				speed2 = 0;
				row = 0;
				count = 0;
			}
		}
		DecimalFormat df = new DecimalFormat("####.###");
		if (isRiding) {
			home_bike_distance_tv.setText(df.format(distance2));
			home_bike_time_tv
					.setText(parserMinute(count));
			home_bike_time_tv.setMovementMethod(LinkMovementMethod.getInstance());
			home_bike_calorie_tv.setText(df.format(cal2));
			home_bike_speed_tv.setText(df
					.format((speed2 > 50 ? 35 : speed2)));
			home_bike_rate_tv.setText(row + "");
		} else {
			pedo_start_layout.setVisibility(View.GONE);
			home_pedo_step_tv.setText(df.format(step));
			home_pedo_time_tv.setText(parserMinute(size));
			home_pedo_distance_tv.setText(df.format(distance));
			home_pedo_calorie_tv.setText(df.format(cal));
			if (speed > 0) {
				home_pedo_speed_tv.setText(df.format((speed / cout)));
			} else {
				home_pedo_speed_tv.setText(df.format(speed));
			}
		}
	}

	/**
	 * Switches the indicators and data panel to the pedometer, then redraws whichever day is
	 * selected.
	 */
	private void clickShowPedo() {
		isRiding = false;
		bike_line_iv.setVisibility(View.GONE);
		pedo_line_iv.setVisibility(View.VISIBLE);
		data_bike_ll.setVisibility(View.GONE);
		data_pedo_ll.setVisibility(View.VISIBLE);
		pedo_tv.setTextColor(getResources().getColor(R.color.home_blue));
		riding_tv.setTextColor(getResources().getColor(R.color.home_top));
		if (isToday) {
			updateTodayData();
		} else {
			updateYesterData();
		}
	}

	/**
	 * Switches the indicators and data panel to the bike, then redraws whichever day is selected.
	 */
	private void clickShowRiding() {
		isRiding = true;
		pedo_line_iv.setVisibility(View.GONE);
		bike_line_iv.setVisibility(View.VISIBLE);
		data_bike_ll.setVisibility(View.VISIBLE);
		data_pedo_ll.setVisibility(View.GONE);
		pedo_tv.setTextColor(getResources().getColor(R.color.home_top));
		riding_tv.setTextColor(getResources().getColor(R.color.home_blue));
		if (isToday) {
			updateTodayData();
		} else {
			updateYesterData();
		}
	}

	/**
	 * Exceptions are logged and swallowed, so a failure here leaves the action bar as it was.
	 */
	@Override
	public void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		try {
			if (!mainActivity.getDrawer().isDrawerOpen()) {
				// Only show items in the action bar relevant to this screen
				// if the drawer is not showing. Otherwise, let the drawer
				// decide what to show in the action bar.
				restoreActionBar();
				mainActivity.getMenuInflater()
						.inflate(R.menu.home_menu, menu);
				menu.findItem(R.id.home_share).setShowAsAction(
						MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else {
				// While the drawer is open, no menu items are added and only a plain title is set.
				mainActivity.getSupportActionBar().setTitle("菜单");
			}
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}

	/**
	 * Inflates a custom title bar and stores its arrows and title in fields. Every call replaces
	 * those fields with the new views, and this fragment handles their clicks in onClick.
	 */
	public void restoreActionBar() {
		View rootView = LayoutInflater.from(mainActivity).inflate(
				R.layout.home_fragment_title, null);
		if (rootView != null) {
			home_title_left_iv = (ImageView) rootView
					.findViewById(R.id.home_title_left_iv);
			home_title_right_iv = (ImageView) rootView
					.findViewById(R.id.home_title_right_iv);

			home_title_tv = (TextView) rootView.findViewById(R.id.home_title_tv);

			ActionBar.LayoutParams lParams = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
			lParams.gravity = Gravity.CENTER;
			ActionBar actionBar = mainActivity.getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(rootView, lParams);
			home_title_left_iv.setOnClickListener(this);
			home_title_right_iv.setOnClickListener(this);
			mainActivity.getSupportActionBar().getCustomView()
					.setAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.hide));
		}
	}

	/**
	 * Any menu item triggers sharing. Calories from all of today's records are summed, and a
	 * snapshot of the visible tab is attached.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		float calorie = 0;
		if (todayDatas != null && todayDatas.datas != null) {
			for (SportsDataUpload dataUpload : todayDatas.datas) {
				calorie += dataUpload.calorie;
			}
		}
		View shareView = isRiding ? screen_snapshot_bike : screen_snapshot_pedo;
		Bitmap shareBitmap = getScreenshot(shareView);
		ShareUtil.share(mainActivity, (int) calorie, shareBitmap).openShare(
				mainActivity, false);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Captures the view from its drawing cache, so the view must already be laid out. The cache is
	 * turned off again after the bitmap is taken.
	 */
	private Bitmap getScreenshot(View v) {
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		return b;
	}

	/**
	 * Both lifecycle hooks only forward to the base class; the refreshing is done in onResume.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {

		super.onStart();

	}

}
