/*
 * Shows the user's current plans as a vertical list of PlaningItem cards and lets the user start
 * new plans. Each time the fragment resumes, or an "update_plan" broadcast arrives, updatePlan
 * reads the current plans and today's sports records from DBModel. It then rebuilds every card
 * from scratch, setting each card's max and progress by a rule specific to its plan type. The
 * DBModel is created in initData, called from onCreateView, so it exists before onResume first
 * runs updatePlan. The quick-create dialog saves a 30-day shaping or talent plan, refreshes the
 * list and notifies LanbefenService, while the custom-create button and the menu open separate
 * activities.
 */
package cn.lanbefen.riding.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseDialogFragment;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.PlanUtils;
import cn.lanbefen.riding.widget.PlaningItem;

import java.text.DecimalFormat;

import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanTalent;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

public class PlanFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout fast_crate_ll;
	private LinearLayout custom_crate_ll;
	/**
	 * Container that updatePlan empties and refills with one card per active plan.
	 */
	private LinearLayout plan_ll;
	private DBModel dbModel;
	private GetPlansResult result;
	/**
	 * Today's sports records, reloaded by each updatePlan call; the slimming, challenge and keep
	 * cards measure against it, while learning, shaping and talent cards query their own date
	 * ranges.
	 */
	private SportsDataUploadRequest datas;

	/**
	 * Rebuilds the plan list on each "update_plan" broadcast; it is registered in onCreateView and
	 * unregistered in onDestroyView, so it only runs while plan_ll and dbModel exist.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("update_plan".equals(action)) {
					updatePlan();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives configuration changes but its views do not, so onCreateView still
		// re-registers the receiver and re-finds the views each time.
		setRetainInstance(true);
	}

	@Override
	protected String initChildName() {
		return "PlanFragment";
	}

	public void onResume() {
		super.onResume();
		// Reloading on every resume picks up plans saved elsewhere while this fragment was not
		// visible.
		updatePlan();
	};

	/**
	 * Cards are added in a fixed order (slimming, challenge, keep, learning, shaping, talent), one
	 * for each non-null plan in result; a null result leaves the list empty. When a card's data
	 * query returns null its progress is set to 0 and setMax is skipped, except for talent, whose
	 * max is set before the query.
	 */
	private void updatePlan() {
		result = dbModel.getCurrentPlans();
		datas = dbModel.getSportDataForTime(
				TimeUtil.getDate(System.currentTimeMillis()), false);

		// Clearing first makes repeated calls replace the cards instead of stacking duplicates.
		plan_ll.removeAllViews();
		if (result != null) {
			if (result.slimming != null) {
				PlaningItem slim = new PlaningItem(mainActivity);
				slim.setSlimming(result.slimming);
				// day comes from CalendarUtil.getTwoDay on the plan's end date and today, both
				// reduced to dates by TimeUtil, and is placed into the home_planing_text resource
				// by getString.
				int day = CalendarUtil.getTwoDay(
						TimeUtil.getDate(result.slimming.endtime),
						TimeUtil.getDate(System.currentTimeMillis()));
				slim.setPlanInfoText(String.format(
						getString(R.string.home_planing_text, day)));
				// The "####" pattern prints no decimals; DecimalFormat rounds half-even by
				// default, so a target of 452.7 shows as 453.
				DecimalFormat fnum = new DecimalFormat("####");
				float max = PlanUtils.getSwimmingPlan(result.slimming);
				String back = fnum.format(max);
				slim.setPlanCalorieText(String.format(
						getString(R.string.home_plan_calorie), back));
				slim.setClick(true);
				float progress = 0;
				// Progress sums calorie over all of today's records whatever their deviceId, and
				// max is the target truncated to int: target 452.7 with records of 120.5 and 80.9
				// gives max 452 and progress 201.
				if (datas == null) {
					slim.setProgress(0);
				} else {
					if (datas.datas != null) {
						for (SportsDataUpload sdu : datas.datas) {
							progress += sdu.calorie;
						}
					}
					slim.setMax((int) max);
					slim.setProgress((int) progress);
				}
				// Each card fills plan_ll's width and height and is centered horizontally.
				LayoutParams llParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				llParams.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(slim, llParams);
			}

			if (result.challenge != null) {
				PlaningItem slim = new PlaningItem(mainActivity);
				slim.setChallenge(result.challenge);
				slim.setPlanInfoText(getString(R.string.home_planing_text_jiayou));
				slim.setPlanCalorieText(PlanUtils.getChallengeStr(mainActivity,
						result.challenge.challenges, result.challenge.difficulty));
				slim.setClick(true);

				float progress = 0;
				if (datas == null) {
					slim.setProgress(0);
				} else {
					// challenges selects the measure, counting only records with deviceId 4: 1
					// sums calorie, 2 sums totalMileage, 3 keeps the highest averageSpeed. For 1
					// the max is difficulty × 300, so difficulty 2 gives 600.
					if (result.challenge.challenges == 1) {
						if (datas.datas != null) {
							for (SportsDataUpload sdu : datas.datas) {
								if (sdu.deviceId == 4) {
									progress += sdu.calorie;
								}
							}
						}
						slim.setMax(result.challenge.difficulty * 300);
					} else if (result.challenge.challenges == 2) {
						if (datas.datas != null) {
							for (SportsDataUpload sdu : datas.datas) {
								if (sdu.deviceId == 4) {
									progress += sdu.totalMileage;
								}
							}
						}
						// Mileage max by difficulty is 1→10, 2→30, 3→60; any other difficulty
						// leaves setMax uncalled.
						switch (result.challenge.difficulty) {
						case 1:
							slim.setMax(10);
							break;
						case 2:
							slim.setMax(30);
							break;
						case 3:
							slim.setMax(60);
							break;
						default:
							break;
						}
					} else if (result.challenge.challenges == 3) {
						if (datas.datas != null) {
							for (SportsDataUpload sdu : datas.datas) {
								if (sdu.deviceId == 4) {
									// Speed is a best-of, not a sum: records at 18.5 and 22.1 give
									// progress 22.1, shown as 22 after the int cast.
									if (sdu.averageSpeed > progress) {
										progress = sdu.averageSpeed;
									}
								}
							}
						}
						// Speed max by difficulty is 1→15, 2→24, 3→29; other values leave the max
						// unset.
						switch (result.challenge.difficulty) {
						case 1:
							slim.setMax(15);
							break;
						case 2:
							slim.setMax(24);
							break;
						case 3:
							slim.setMax(29);
							break;
						default:
							break;
						}
					}
					// A challenges value outside 1–3 adds nothing, so progress is set to 0.
					slim.setProgress((int) progress);
				}
				LayoutParams llParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				llParams.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(slim, llParams);
			}

			if (result.keep != null) {
				PlaningItem slim = new PlaningItem(mainActivity);
				int day = CalendarUtil.getTwoDay(
						TimeUtil.getDate(result.keep.endtime),
						TimeUtil.getDate(System.currentTimeMillis()));
				slim.setPlanInfoText(String.format(
						getString(R.string.home_planing_text, day)));
				DecimalFormat fnum = new DecimalFormat("####");
				double max = PlanUtils.getKeepPlan(mainActivity, result.keep);
				String back = fnum.format(max);
				slim.setPlanCalorieText(String.format(
						getString(R.string.home_plan_calorie), back));
				slim.setKeep(result.keep);
				slim.setClick(true);
				float progress = 0;
				if (datas == null) {
					slim.setProgress(0);
				} else {
					if (datas.datas != null) {
						for (SportsDataUpload sdu : datas.datas) {
							progress += sdu.calorie;
						}
					}
					// The cast binds to max alone, so the daily target is truncated before
					// multiplying: max 350.8 and day 5 give 350 × 5 = 1750.
					slim.setMax((int) max * day);
					slim.setProgress((int) progress);
				}
				LayoutParams llParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				llParams.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(slim, llParams);
			}

			if (result.learning != null) {
				PlaningItem slim = new PlaningItem(mainActivity);
				// day2 compares tomorrow's date with the plan's start date; the info text shows 7
				// − day2, or 7 when day2 is negative, so day2 of 4 shows 3.
				int day2 = CalendarUtil.getTwoDay(TimeUtil.getDate(System
						.currentTimeMillis() + 24 * 60 * 60 * 1000),
						TimeUtil.getDate(result.learning.starttime));
				slim.setPlanCalorieText(PlanUtils.getLearningStr(mainActivity,
						result.learning.bmi, day2));
				slim.setPlanInfoText(String.format(
						getString(R.string.home_planing_text, day2 < 0 ? 7 : 7 - day2)));
				slim.setLearning(result.learning);
				slim.setClick(true);

				// Learning progress covers records from the start date through
				// CalendarUtil.getNext7Days of the start, not just today.
				SportsDataUploadRequest date = dbModel.getSportDataForTime(
						TimeUtil.getDate(result.learning.starttime),
						CalendarUtil.getNext7Days(result.learning.starttime),
						true);
				if (date == null) {
					slim.setProgress(0);
				} else {
					// day2 picks the measure from deviceId 4 records: 1, 2 and 6 use totalTime; 3,
					// 4 and 7 totalMileage; 5 averageSpeed. Any other day2 leaves max and progress
					// untouched. Each branch adds to the card's current max and progress rather
					// than replacing them.
					if (day2 == 1 || day2 == 2 || day2 == 6) {
						int progress = 0;
						if (date.datas != null) {
							for (SportsDataUpload sdu : date.datas) {
								if (sdu.deviceId == 4) {
									progress += sdu.totalTime;
								}
							}
						}
						slim.setMax(slim.getMax()
								+ PlanUtils.getLearningInt(result.learning.bmi,
										day2));
						// Integer arithmetic truncates at each step: a totalTime sum of 8400
						// becomes 140 after /60 and 20 after /7.
						slim.setProgress(slim.getProgress() + (progress / 60)
								/ 7);
					}
					if (day2 == 3 || day2 == 4 || day2 == 7) {
						int progress = 0;
						if (date.datas != null) {
							for (SportsDataUpload sdu : date.datas) {
								if (sdu.deviceId == 4) {
									progress += sdu.totalMileage;
								}
							}
						}
						slim.setMax(slim.getMax()
								+ PlanUtils.getLearningInt(result.learning.bmi,
										day2));
						// Dividing by 7 spreads the 7-day total per day with truncation, so 45
						// adds 6.
						slim.setProgress(slim.getProgress() + progress / 7);
					}
					if (day2 == 5) {
						int progress = 0;
						if (date.datas != null) {
							for (SportsDataUpload sdu : date.datas) {
								if (sdu.deviceId == 4) {
									progress += sdu.averageSpeed;
								}
							}
						}
						slim.setMax(slim.getMax()
								+ PlanUtils.getLearningInt(result.learning.bmi,
										day2));
						slim.setProgress(slim.getProgress() + progress / 7);
					}

				}
				LayoutParams llParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				llParams.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(slim, llParams);
			}
			
			if(result.shaping!=null){
				PlaningItem slim = new PlaningItem(mainActivity);
				// day2 runs from the shaping end date to today and sets the max to day2 × 300 (12
				// gives 3600). Progress sums calorie over every record from creation to end date.
				int day2 = CalendarUtil.getTwoDay(TimeUtil.getDate(result.shaping.endtime),
						TimeUtil.getDate(System.currentTimeMillis()));
				slim.setPlanCalorieText(getString(R.string.home_planing_shaping));
				slim.setPlanInfoText(String.format(
						getString(R.string.home_planing_text, day2)));
				slim.setShaping(result.shaping);
				slim.setClick(true);

				SportsDataUploadRequest date = dbModel.getSportDataForTime(
						TimeUtil.getDate(result.shaping.createtime),
						TimeUtil.getDate(result.shaping.endtime),true);
				if (date == null) {
					slim.setProgress(0);
				} else {
					float progress = 0;
					if (date.datas != null) {
						for (SportsDataUpload sdu : date.datas) {
							progress += sdu.calorie;
						}
					}
					slim.setMax(day2 * 300);
					slim.setProgress((int) progress);
				}
				LayoutParams llParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				llParams.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(slim, llParams);
			}
			
			if(result.talent!=null){
				PlaningItem slim = new PlaningItem(mainActivity);
				int day2 = CalendarUtil.getTwoDay(TimeUtil.getDate(result.talent.endtime),
						TimeUtil.getDate(System.currentTimeMillis()));
				slim.setPlanCalorieText(getString(R.string.home_planing_talent));
				slim.setPlanInfoText(String.format(
						getString(R.string.home_planing_text, day2)));
				slim.setTalent(result.talent);
				slim.setClick(true);
				// Setting the max of day2 × 500 before the lookup means it applies even when the
				// query returns null.
				slim.setMax(day2 * 500);

				SportsDataUploadRequest date = dbModel.getSportDataForTime(
						TimeUtil.getDate(result.talent.createtime),
						TimeUtil.getDate(result.talent.endtime),true);
				if (date == null) {
					slim.setProgress(0);
				} else {
					float progress = 0;
					if (date.datas != null) {
						for (SportsDataUpload sdu : date.datas) {
							progress += sdu.calorie;
						}
					}
					slim.setProgress((int) progress);
				}
				LayoutParams llParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				llParams.gravity = Gravity.CENTER_HORIZONTAL;
				plan_ll.addView(slim, llParams);
			}
		}
	}

	@Override
	protected void initView(View view) {
		custom_crate_ll = (LinearLayout) view
				.findViewById(R.id.custom_crate_ll);
		fast_crate_ll = (LinearLayout) view.findViewById(R.id.fast_crate_ll);
		plan_ll = (LinearLayout) view.findViewById(R.id.plan_ll);
	}

	@Override
	protected void initListener() {
		custom_crate_ll.setOnClickListener(this);
		fast_crate_ll.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		dbModel = new DBModel(mainActivity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.plan_fragment, null);
		// Order matters: initListener uses the views found by initView, and initData creates the
		// dbModel that updatePlan needs once onResume runs.
		registerReceiver();
		initView(view);
		initListener();
		initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with registerReceiver in onCreateView, so each created view holds exactly one
		// registration, released here.
		mainActivity.unregisterReceiver(loginReceiver);
		super.onDestroyView();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_plan");
		// The receiver is registered on the activity, so its lifetime is managed by hand through
		// onCreateView and onDestroyView.
		mainActivity.registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_crate_ll:
			startActivity(new Intent(mainActivity, PlanCustomCreateActivity.class));
			break;
		case R.id.fast_crate_ll:
			// Custom creation opens an activity; quick creation stays in this fragment through a
			// dialog.
			showFastDialog();
			break;
		}
	}

	private void showFastDialog() {
		View layout = View.inflate(mainActivity, R.layout.fastplan_dialog, null);
		final BaseDialogFragment dialogFragment = new BaseDialogFragment(layout);
		layout.findViewById(R.id.leftplan_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only one shaping plan may exist at a time; if one is already stored, a
						// toast is shown and the dialog stays open.
						GetPlansResult gr = dbModel.getCurrentPlans();
						if (gr.shaping != null) {
							ToastUtil.toastShort(mainActivity, "当前有未完成的该计划,赶快去完成吧.");
							return;
						}
						PlanShaping ps = new PlanShaping();
						ps.name = "塑形美体";
						ps.createtime = System.currentTimeMillis();
						// endtime is 30 days ahead through CalendarUtil.getNext30Days converted
						// back to a timestamp, and states starts at 0.
						ps.endtime = TimeUtil.getTimeStamp(CalendarUtil
								.getNext30Days(System.currentTimeMillis()));
						ps.user_id = UserInfo.getUserId(mainActivity);
						ps.character_id = UserInfo.getCharacterId(mainActivity);
						ps.states = 0;

						GetPlansResult gpr = new GetPlansResult();
						gpr.shaping = ps;
						// The list is refreshed and the service told only when the database save
						// succeeds; the dialog closes on success or failure.
						boolean issave = dbModel.putCurrentPlans(gpr);
						if (issave) {
							updatePlan();
							LanbefenService.doCreatePlanShaping(mainActivity,
									ps.states, getString(R.string.plan_e));
						} else {
							ToastUtil.toastShort(mainActivity, "计划创建失败！");
						}
						dialogFragment.dismiss();
					}
				});
		layout.findViewById(R.id.rightplan_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						GetPlansResult gr = dbModel.getCurrentPlans();
						// Same flow as the left button, for a single talent plan.
						if (gr.talent != null) {
							ToastUtil.toastShort(mainActivity, "当前有未完成的该计划,赶快去完成吧.");
							return;
						}
						PlanTalent ps = new PlanTalent();
						ps.name = "运动达人";
						ps.createtime = System.currentTimeMillis();
						ps.endtime = TimeUtil.getTimeStamp(CalendarUtil
								.getNext30Days(System.currentTimeMillis()));
						ps.user_id = UserInfo.getUserId(mainActivity);
						ps.character_id = UserInfo.getCharacterId(mainActivity);
						ps.states = 0;

						GetPlansResult gpr = new GetPlansResult();
						gpr.talent = ps;
						boolean issave = dbModel.putCurrentPlans(gpr);
						if (issave) {
							updatePlan();
							LanbefenService.doCreatePlanTalent(mainActivity,
									ps.states, getString(R.string.plan_f));
						} else {
							ToastUtil.toastShort(mainActivity, "计划创建失败！");
						}
						dialogFragment.dismiss();
					}
				});
		dialogFragment.show(mainActivity.getFragmentManager(), "");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// With the drawer closed the fragment sets its own title and menu; with it open only the
		// title is replaced and no items are added.
		if (!mainActivity.getDrawer().isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			restoreActionBar();
			mainActivity.getMenuInflater().inflate(R.menu.plan_menu, menu);

			MenuItem count=menu.findItem(R.id.all_plan);
			// Forces the all_plan item to always appear in the bar rather than the overflow.
			count.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			return;
		} else {
			mainActivity.getSupportActionBar().setTitle(
					"菜单");
		}
	}

	public void restoreActionBar() {
		ActionBar actionBar = mainActivity.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(false);
		// Display of the title is re-enabled and custom views are turned off, since another screen
		// may have changed the shared action bar.
		actionBar.setTitle(R.string.plan_create);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The selected item is not checked, so every menu item opens AllPLanActivity.
		startActivity(new Intent(mainActivity, AllPLanActivity.class));
		return super.onOptionsItemSelected(item);
	}
}
