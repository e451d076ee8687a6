/*
 * Runs the app's main screen: a navigation drawer whose selections swap fragments in one
 * container, and a bridge between the BLE riding device and the stored daily riding totals. Device
 * callbacks become numbered Messages handled on myHandler, which writes live values into
 * TodayData, switches tabs on connect or disconnect, and buffers offline records until the offline
 * dialog imports them into the database. A broadcast receiver handles update prompts and reloads
 * data after login. At the home tab, the first back press saves and uploads the day's totals, and
 * a second press within 2.5 seconds exits the process.
 */
package cn.lanbefen.riding.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseDialogFragment;
import cn.lanbefen.riding.data.DeviceInfo;
import cn.lanbefen.riding.data.TodayData;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.BindUtil;
import cn.lanbefen.riding.util.ShareUtil;
import cn.lanbefen.riding.widget.NavigationDrawerFragment;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.netmodule.UserAPI;
import cn.lanbefen.riding.net.bean.CharacterBindRequest;
import cn.lanbefen.riding.net.bean.CharacterBindResult;
import cn.lanbefen.riding.net.bean.GetHistoryPlansResult;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;
import cn.lanbefen.riding.net.bean.SportDetail;
import tv.lanbefen.utils.LogUtil;
import android.os.AsyncTask;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

public class HomeActivity extends BaseActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	/**
	 * Drawer positions passed in by NavigationDrawerFragment. Each one's decimal string (for
	 * example "3") is also the tag of that tab's fragment, so a tab's fragment is created once and
	 * then only shown or hidden.
	 */
	public static final int STATE_HOME = 0;
	public static final int STATE_PLAN = 1;
	public static final int STATE_BIKE = 2;
	public static final int STATE_RECORD = 3;
	public static final int STATE_BUY_DEVICE = 4;
	public static final int STATE_RIDING = 5;
	public static final int STATE_SETTING = 6;
	public static final int STATE_LOGING_STATUS = 7;
	public static final int STATE_SHARE = 8;
	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Counts OFFLINEDATA messages since the offline dialog was last shown; reset to 0 only after
	 * the dialog shows without error.
	 */
	private int offline_flag = 0;
	/** 离线数据需要flag大于等于8才会显示dialog */
	private int offline_count = 8;
	/**
	 * Rebuilt on every showOffLineDialog call and kept in a field so the button listeners can
	 * dismiss it.
	 */
	private BaseDialogFragment offLineDialog;
	/** 离线数据 **/
	private List<RidingDataBean> offLineDatas = new ArrayList<RidingDataBean>();

	/**
	 * Used to store the last screen title.
	 */
	private CharSequence mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback registration inside is posted with a 1 s delay on myHandler, so it runs
		// after onCreate has returned.
		initService();
		setContentView(R.layout.home);

		TodayData.clearData(this);
		registerReceiver();
		initListener();
		initView();
		initData();

		// The flag counts as true when it is absent and is set to false right after the guide
		// starts, so the guide opens only on the first create.
		if (AppSharedPreferenceUtils.getBoolean(context, "isFirst", true)) {
			startActivity(new Intent(context, GuidePageActivity.class));
			AppSharedPreferenceUtils.putBoolean(context, "isFirst", false);
		}

		// Removes QQ and QZONE from the share platforms offered by the Umeng share controller.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.getConfig().removePlatform(SHARE_MEDIA.QQ);
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE);
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_new");
		filter.addAction("update_load");
		filter.addAction("login_succeed");
		// Only senders holding this permission can reach Receiver; it is unregistered in
		// onDestroy.
		registerReceiver(Receiver, filter, "cn.lanbefen.riding.permission.INTERNAL_BROADCAST", null);
	}

	private void initService() {
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The BLE callback is attached only on API 18 and above, where Bluetooth LE
				// support begins.
				if (Build.VERSION.SDK_INT > 17) {
					getBleService(false).addCallBack(callBack);
				}
			}
		}, 1000);
	}

	@Override
	protected String initChildName() {

		return "HomeActivity";
	}

	@Override
	protected void initView() {
		// The save, login and offline-import paths all use dbModel, so initView must run before
		// any of them.
		dbModel = new DBModel(this);
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();

		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));
		// This first HomeFragment gets no tag, so the tag lookups in
		// onNavigationDrawerItemSelected never find it. Only the container lookup there can hide
		// it, and a later STATE_HOME selection adds a separate HomeFragment tagged "0".
		mNavigationDrawerFragment.closeDrawer();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new HomeFragment()).commit();

        // A missing or empty nickname sends the user to ProfileActivity on top of the home screen.
        if (UserInfo.getUserNick(this) == null|| UserInfo.getUserNick(this).length() <= 0) {
            Intent intent = new Intent();
            intent.setClass(this, ProfileActivity.class);
            startActivity(intent);
        }
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		if (UserInfo.getUserId(context) > 0) {
		}
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		if (position == STATE_LOGING_STATUS) {
			return;
		} else if (position == STATE_RIDING) {
			if (!DeviceInfo.getDeviceIsConnect(HomeActivity.this)) {
				Intent intent =new Intent(HomeActivity.this,SettingDeviceActivity.class);
				intent.putExtra("Connect", 3);
				startActivity(intent);
			}
		} else if (position == STATE_HOME) {
			LogUtil.log("--------------------接到通知  选择首页");
			Intent intent = new Intent("get_offline_data_done");
			sendBroadcast(intent);
		} else if (position == STATE_BUY_DEVICE) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri
					.parse("http://detail.tmall.com/item.htm?spm=a220m.1000862.1000725.51.Sl1qmE&id=41969259387&is_b=1&cat_id=2&q=&rn=43c62c067cabd7c5a97870521c0af679");
			intent.setData(content_url);
			startActivity(intent);
			return;
		}
		// Hides the fragment tagged with current_tab and the fragment the container reports, then
		// shows the target by tag or creates it. Example: the first move from 2 to 3 hides "2" and
		// adds a RecordFragment tagged "3"; later moves to 3 just show that fragment again.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment currentHideFragment = getSupportFragmentManager()
				.findFragmentByTag(current_tab + "");
		if (currentHideFragment != null) {
			fragmentTransaction.hide(currentHideFragment);
		}
		Fragment activeF = getSupportFragmentManager().findFragmentById(
				R.id.container);
		if (activeF != null) {
			fragmentTransaction.hide(activeF);
		}
		Fragment targetShowFragment = getSupportFragmentManager()
				.findFragmentByTag(position + "");
		if (targetShowFragment == null) {

			fragmentTransaction.add(R.id.container,
					getFragmentChild(position), position + "");
		} else {
			fragmentTransaction.show(targetShowFragment);
		}

		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		fragmentTransaction.addToBackStack("");
		// commitAllowingStateLoss lets handler-driven switches (messages 7 and 9) run even after
		// the activity state is saved, at the cost of the change being lost if that state is
		// restored.
		fragmentTransaction.commitAllowingStateLoss();

		// onKeyDown and handler case 7 read current_tab, so it must follow the committed switch.
		current_tab = position;

	}

	/**
	 * For STATE_LOGING_STATUS this returns null, but the caller returns before reaching here for
	 * that position. Unknown positions fall back to a HomeFragment.
	 */
	private Fragment getFragmentChild(int position) {
		Fragment fragment = null;
		switch (position) {
		case STATE_PLAN:
			fragment = new PlanFragment();
			break;
		case STATE_BIKE:
			fragment = new BikeFragment();
			break;
		case STATE_RECORD:
			fragment = new RecordFragment();
			break;
		case STATE_BUY_DEVICE:
			fragment = new BuyDeviceFragment();
			break;
		case STATE_RIDING:
			fragment = new RidingFragment();
			break;
		case STATE_SETTING:
			fragment = new SettingFragment();
			break;
		case STATE_LOGING_STATUS:
			break;
		case STATE_SHARE:
			fragment = new ShareFragment();
			break;
		case STATE_HOME:
			fragment = new HomeFragment();
			break;
		default:
			fragment = new HomeFragment();
			break;
		}
		return fragment;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Unregisters the receiver registered in onCreate, stops the service, then releases the
		 // OrmLite helper held through OpenHelperManager.
		 unregisterReceiver(Receiver);
		LanbefenService.stopService(this);
		OpenHelperManager.releaseHelper();
	}

	/**
	 * Copies the five TodayData totals into a SportDetail and stores it only when riding time is
	 * above 0. An upload is requested either way, and then all five totals are zeroed so the next
	 * save starts from nothing. deviceId "4" and source 2 match the values used by the offline
	 * import.
	 */
	public void saveData() {
		LogUtil.log("-------------------------保存数据！！");

		SportDetail riding = new SportDetail();
		riding.deviceId = "4";
		riding.frequency = TodayData.getRidingRate(this);
		riding.totalMileage = TodayData.getRidingDistance(this);
		riding.averageSpeed = TodayData.getRidingSpeed(this);
		riding.totalTime = TodayData.getRidingTime(this);
		riding.uploadDate = CalendarUtil.getCurrentDay();
		riding.calorie = TodayData.getRidingCalorie(this);
		riding.source = 2;
		if (TodayData.getRidingTime(this) > 0) {
			dbModel.putSportData(riding, true, UserInfo.getUserId(HomeActivity.this), UserInfo.getCharacterId(HomeActivity.this));
		}

		LanbefenService.doUploadData(this);
		
		TodayData.setRidingCalorie(this, 0);
		TodayData.setRidingDistance(this, 0);
		TodayData.setRidingRate(this, 0);
		TodayData.setRidingSpeed(this, 0);
		TodayData.setRidingTime(this, 0);
	}

	private DBModel dbModel;
	private long firstTime;
	private int current_tab;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in priority order: close the open share panel, else return to the home
		// tab, else run the two-press exit. Example: firstTime starts at 0, so the first press
		// saves, shows a toast and stores its time t. A press at t+1.8 s exits; a press at t+3 s
		// saves again and re-arms.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ShareUtil.isOpen) {
				ShareUtil.closeSharePanel(context);
				return false;
			} else if (current_tab != HomeActivity.STATE_HOME) {
				onNavigationDrawerItemSelected(HomeActivity.STATE_HOME);
				return false;
			} else {
				if (ShareUtil.isOpen) {
					ShareUtil.closeSharePanel(context);
					return false;
				}
				long secondTime = System.currentTimeMillis();
				if (secondTime - firstTime > 2500) { // 如果两次按键时间间隔大于2.5秒，则不退出
					saveData();
					ToastUtil.toastLongById(HomeActivity.this, R.string.quit);
					firstTime = secondTime;// 更新firstTime
					return true;
				} else { // 两次按键小于2.5秒时，退出应用
					System.exit(0);
				}
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	public NavigationDrawerFragment getDrawer() {
		return mNavigationDrawerFragment;
	}

	/**
	 * Receives BLE service events. STATE_OK broadcasts "riding_connect_succeed" and sends message
	 * 9 (switch to the riding tab). STATE_DISCONNECTED broadcasts "riding_disconnect" and sends
	 * message 7. Any other state broadcasts an Intent with no action.
	 */
	private CPCallBack callBack = new CPCallBack() {

		@Override
		public void onStateChanged(CPDeviceState state) {
			LogUtil.log("home=====onStateChanged===" + state);
			Intent intent = new Intent();
			if (CPDeviceState.STATE_OK == state) {
				intent.setAction("riding_connect_succeed");
				myHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						for (int i = 0; i < offline_count; i++) {
						}

					}
				}, 1000);
				myHandler.sendEmptyMessage(9);
			} else if (CPDeviceState.STATE_DISCONNECTED == state) {
				intent.setAction("riding_disconnect");
				myHandler.sendEmptyMessage(7);
			}
			sendBroadcast(intent);
		}

		@Override
		public void onRidingDataChanged(CPRidingType type, String value) {
			// Maps each riding type to a code from 1 to 6 and passes the raw string in obj;
			// parsing happens in myHandler. A type not listed leaves what at 0, which the
			// handler's switch ignores.
			Message msg = Message.obtain();
			msg.obj = value;
			if (type == CPRidingType.CALORIE) {// 卡路里
				msg.what = 1;
			} else if (type == CPRidingType.DISTANCE) {// 距离
				msg.what = 2;
			} else if (type == CPRidingType.SPEED) {// 速度
				msg.what = 3;
			} else if (type == CPRidingType.TIME) {// 时间
				msg.what = 4;
			} else if (type == CPRidingType.PULSE) {// 心跳率
				msg.what = 5;
			} 
			
			else if (type == CPRidingType.OFFLINEDATA) {
				msg.what = 6;
				}

			myHandler.sendMessage(msg);
			Log.e("-----------------> type = " + type, " value = " + value);
		}

		@Override
		public void onDevicesChanged(String name, String address) {

		}
	};

	/**
	 * Created during activity construction on the main thread, so every message is handled on the
	 * UI thread, and cases 7 and 9 can change fragments there.
	 */
	private Handler myHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Float.valueOf throws on a non-numeric value, and nothing here catches it.
			case 1:// 卡路里
				TodayData.setRidingCalorie(context, Float.valueOf((String) msg
						.obj));
				break;
			case 2:// 里程
				TodayData.setRidingDistance(context, Float.valueOf((String) msg
						.obj));
				break;
			case 3:// 最大速度
				// Keeps only the highest value seen. Example: with 18.5 stored, "17.2" is ignored
				// and "21.0" replaces it.
				if (TodayData.getRidingSpeed(HomeActivity.this) < Float
						.valueOf((String) msg.obj)) {
					TodayData.setRidingSpeed(context,
							Float.valueOf((String) msg.obj));
				}
				break;
			case 4: // 运动时间
				// Converts "a:b" to a*60+b. Example: "12:30" gives 750. A value without ':' makes
				// time[1] throw.
				String[] time = String.valueOf(msg.obj).split(":");
				TodayData.setRidingTime(context,
						Integer.valueOf(time[0]) * 60 + Integer.valueOf(time[1]));
				break;
			case 5: // 心跳频率
				// Same max-only rule as speed, applied to pulse as an integer.
				if (TodayData.getRidingRate(HomeActivity.this) < Integer
						.valueOf((String) msg.obj)) {
					TodayData.setRidingRate(context,
							Integer.valueOf((String) msg.obj));
				}
				break;
			case 7: // 设备断开
				// Leaves the riding tab if it is showing, then starts scanning for a riding device
				// again.
				if (current_tab == HomeActivity.STATE_RIDING) {
					onNavigationDrawerItemSelected(HomeActivity.STATE_HOME);
				}
				getBleService(false).scanDevices(CPDevice.RIDING);
				break;
			case 9: // 设备连接成功
				onNavigationDrawerItemSelected(HomeActivity.STATE_RIDING);
				break;
			case 6:
				// The dialog check runs before the current record is parsed, so hasData reflects
				// only earlier records. Example with offline_count 8: the 8th message shows the
				// dialog if any of the first seven had a group other than "255".
				offline_flag++;
				if (offline_flag >= offline_count && hasData) {
					showOffLineDialog();
				}
				RidingDataBean ridingDataBean = new Gson().fromJson((String) msg.obj, RidingDataBean.class);
				// Records with group "255" are still buffered; they just don't set hasData.
				if (ridingDataBean != null && !ridingDataBean.group.equals("255")) {
					hasData = true;
				}
				if (ridingDataBean != null) {
					offLineDatas.add(ridingDataBean);
				}
				break;
			}
			return false;
		}
	});

	private boolean hasData = false;

	/**
	 * Handles the three actions registered in registerReceiver; other actions are ignored.
	 */
	private BroadcastReceiver Receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				if ("update_new".equals(intent.getAction())) {
					// The version tip appears only while SettingFragment.isSetting is true.
					if (SettingFragment.isSetting)
						ToastUtil
								.toastShortById(HomeActivity.this, R.string.version_tip);
				} else if ("update_load".equals(intent.getAction())) {
					// Offers to open the "url" extra in a viewer; the cancel button does nothing
					// beyond closing the dialog.
					final String url = intent.getStringExtra("url");
					AlertDialog.Builder adBuilder = new AlertDialog.Builder(HomeActivity.this);
					adBuilder.setTitle(getResources().getString(
							R.string.setting_warn));
					adBuilder.setMessage(getResources().getString(
							R.string.new_version));
					adBuilder.setIcon(android.R.drawable.ic_dialog_alert);
					adBuilder.setPositiveButton(
							getResources().getString(
									R.string.start_download),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(url));
									startActivity(intent);
								}

							});
					adBuilder.setNegativeButton(
							getResources().getString(
									R.string.profile_info_cancle),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					adBuilder.show();
				} else if ("login_succeed".equals(intent.getAction())) {
					// A full reload runs only when the "userlogin" extra exceeds this user's
					// stored count by more than 1. Example: stored 3 and extra 5 gives 2, so it
					// reloads; extra 4 only updates the count. The stored count is set to the
					// extra in both branches.
					if (intent.getIntExtra("userlogin", 0) - UserInfo.getUserLoginCounts(HomeActivity.this, UserInfo.getUserId(HomeActivity.this) + "") > 1) {
						UserInfo.setUserLoginCounts(HomeActivity.this, UserInfo.getUserId(HomeActivity.this)+"", intent.getIntExtra("userlogin", 0));
						LogUtil.log("--------------------Home:loadData");
						LanbefenService.doLoadData(HomeActivity.this);
						LanbefenService.doLoadHistoryPlan(HomeActivity.this);
						// Local history plans are read on the receiver's thread. The worker thread
						// then sends one create request per stored plan across the six plan lists,
						// skipping any list that is null or empty.
						final GetHistoryPlansResult result = dbModel.getHistoryPlansLocal();
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								if (result.slimming != null && result.slimming.size() != 0) {
									for (PlanSlimming item : result.slimming) {
										LanbefenService.doCreatePlanSwimming(HomeActivity.this, item.currentweight, item.targetweight, item.starttime, item.endtime, item.name);
									}
								}
								if (result.challenge != null && result.challenge.size() != 0) {
									for (PlanChallenge item : result.challenge) {
										LanbefenService.doCreatePlanChallenge(HomeActivity.this, item.challenges, item.difficulty, item.challengetime, item.name);
									}
								}
								if (result.keep != null && result.keep.size() != 0) {
									for (PlanKeep item : result.keep) {
										LanbefenService.doCreatePlanKeep(HomeActivity.this, item.type, item.index, item.name);
									}
								}
								if (result.learning != null && result.learning.size() != 0) {
									for (PlanLearning item : result.learning) {
										LanbefenService.doCreatePlanLearning(HomeActivity.this, item.starttime, item.name);
									}
								}
								if (result.shaping != null && result.shaping.size() != 0) {
									for (PlanShaping item : result.shaping) {
										LanbefenService.doCreatePlanShaping(HomeActivity.this, item.states, item.name);
									}
								}
								if (result.talent != null && result.talent.size() != 0) {
									for (PlanTalent item : result.talent) {
										LanbefenService.doCreatePlanTalent(HomeActivity.this, item.states, item.name);
									}
								}
							}
						}).start();						
					} else {
						UserInfo.setUserLoginCounts(HomeActivity.this, UserInfo.getUserId(HomeActivity.this)+"", intent.getIntExtra("userlogin", 0));
					}
				}
			}
		}
	};

	/**
	 * Builds a fresh dialog each time. The left button only dismisses it. The right button
	 * schedules the import for 1 s later, then shows the toast and dismisses right away, before
	 * the import runs.
	 */
	private void showOffLineDialog() {
		View dialogView = View.inflate(context, R.layout.offlinedata_dialog,
				null);
		offLineDialog = new BaseDialogFragment(dialogView);
		dialogView.findViewById(R.id.left_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						offLineDialog.dismiss();
					}
				});
		dialogView.findViewById(R.id.right_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						myHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// Imports the first offline_count buffered records. get(i) and the
								// later subList both need at least that many entries in
								// offLineDatas.
								for (int i = 0; i < offline_count; i++) {
									LogUtil.log("removeofflinedata***" + i);
									RidingDataBean ridingDataBean = offLineDatas.get(i);
									if (ridingDataBean != null) {
										SportDetail sportDetail = new SportDetail();
										String time = ridingDataBean.dataTime;
										// Skips group "255" records and dates containing the two
										// listed patterns. A date containing "00-00" is replaced
										// by today's date string, and the current year is prefixed
										// to build uploadDate.
										if (!ridingDataBean.group.equals("255") && !time.contains("ff-ff") && !time.contains("225-225")) {
											if (time.contains("00-00")) {
												time = TimeUtil.getDateStr(System.currentTimeMillis());
											}
											sportDetail.uploadDate = CalendarUtil.getYear() + "-" + time;
											
											String[] timeArr = ridingDataBean.time.split(":");
											// Same "a:b" to a*60+b conversion as handler case 4,
											// so "12:30" stores 750.
											sportDetail.totalTime = Integer.valueOf(timeArr[0]) * 60 + Integer.valueOf(timeArr[1]);
											sportDetail.totalMileage = Float.valueOf(ridingDataBean.distance);
											sportDetail.averageSpeed = Float.valueOf(ridingDataBean.speed);
											sportDetail.calorie = Float.valueOf(ridingDataBean.calorie);
											sportDetail.frequency = Integer.valueOf(ridingDataBean.pulse);
											sportDetail.source = 2;
											sportDetail.deviceId = String.valueOf(4);
											dbModel.putSportData(sportDetail, true, UserInfo.getUserId(context),
													UserInfo.getCharacterId(context));
										}
									}
								}
								
								// Removes only the imported records, so records that arrived later
								// stay buffered for the next dialog. It then sends the same
								// "get_offline_data_done" broadcast used when the home tab is
								// selected.
								offLineDatas.subList(0, offline_count).clear();
								Intent intent = new Intent(
										"get_offline_data_done");
								sendBroadcast(intent);
							}
						}, 1000);
						ToastUtil.toastShort(context, "数据同步完成");
						offLineDialog.dismiss();
					}
				});
		try {
			offLineDialog.show(getFragmentManager(), "");
			// Reset only on a successful show; if show throws, the flag stays high and the next
			// offline message tries again.
			offline_flag = 0;
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("scan_result");
			try {
				int tvid = Integer.parseInt(scanResult);
				new CharacterBindTask(this, tvid).execute();
			} catch (NumberFormatException e) {
				LogUtil.error(e);
			}
		}
	}	
	
	/**
	 * Sends the phone's stored character id together with the scanned id to the bind API, then
	 * records the outcome through BindUtil.
	 */
	private class CharacterBindTask extends
			AsyncTask<Void, Void, Map<String, Object>> {

		private Context context;
		private int tvCharacterId;

		public CharacterBindTask(Context context, int characterId) {
			this.context = context;
			this.tvCharacterId = characterId;
		}

		@Override
		protected Map<String, Object> doInBackground(Void... params) {
			// Cancellation is checked only once, before the request; a cancel after that point
			// doesn't stop the network call.
			if (isCancelled()) {
				return null;
			}
			CharacterBindRequest request = new CharacterBindRequest();
			request.phoneCharacterId = UserInfo.getCharacterId(HomeActivity.this);
			request.tvCharacterId = tvCharacterId;

			return UserAPI.getInstance().getCharacterBind(request);
		}

		@Override
		protected void onPostExecute(Map<String, Object> resultMap) {
			super.onPostExecute(resultMap);
			if (resultMap != null) {
				CharacterBindResult result = (CharacterBindResult) resultMap
						.get("response");
				if (result != null) {
					// The bind flag is set true only for this errno; any other errno sets it
					// false. A null map or missing response leaves the flag unchanged.
					if (result.errno == 20408) {
						BindUtil.setUserBind(context, true);
					} else {
						BindUtil.setUserBind(context, false);
					}
				}
			}
		}
	}
}
