/*
 * Splash screen: on devices below API level 18 it first asks for confirmation, otherwise it
 * proceeds at once. It registers for update and login broadcasts, starts BLEService, requests a
 * version check, seeds first-run records and sets up Baidu push. Navigation happens in nextPage:
 * after a two-second delay it routes to login, profile setup, or home, and re-logs in stored
 * users. nextPage is reached either when the network is down or through the version-check
 * broadcasts and their dialog.
 */
package cn.lanbefen.riding.view;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.Utils;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;

import tv.lanbefen.blemodule.service.BLEService;
import cn.lanbefen.riding.net.bean.GetDataMaxResult;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.network.NetWorkIsConnect;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

/**
 * 欢迎页面
 * 
 */
public class LogoActivity extends BaseActivity {
	private Handler handler = new Handler();
	/**
	 * Set only when next() registers the receiver, so onDestroy never unregisters a receiver that
	 * was never registered, for example when the user declines the startup dialog.
	 */
	private boolean receiverRegistered;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_activity);
		// On API levels below 18 the user must confirm before continuing. Declining ends the
		// process.
		if (Build.VERSION.SDK_INT < 18) {
			AlertDialog.Builder builder = new AlertDialog.Builder(LogoActivity.this);
			builder.setTitle(getResources().getString(R.string.setting_warn));
			builder.setTitle(getResources().getString(R.string.setting_warn));
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setMessage(getResources().getString(R.string.start_text));
			builder.setPositiveButton(getResources().getString(R.string.start_yes),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							next();
						}
					});

			builder.setNegativeButton(getResources().getString(R.string.start_no),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							System.exit(0);
						}
					});
			AlertDialog alert = builder.create();
			// The dialog cannot be dismissed without choosing a button, so one of next() or
			// System.exit always runs.
			alert.setCanceledOnTouchOutside(false);
			alert.setCancelable(false);
			alert.show();

		} else {
			next();
		}

	}
	/**
	 * The receiver is registered before doVersionUpdate so the update broadcasts it triggers are
	 * not missed.
	 */
	private void next(){
		registerReceiver();
		initView();
		startService(new Intent(context, BLEService.class));
		LanbefenService.doVersionUpdate(LogoActivity.this);
		initData();
		setBaiduPush();
		// With no network, navigation goes straight to nextPage instead of waiting for an update
		// broadcast.
		if (!NetWorkIsConnect.isNetworkConnected(context)) {
			ToastUtil.toastShortById(context, R.string.net_error1);
			nextPage();
		}
	}
	/**
	 * 设置百度推送
	 */
	private void setBaiduPush() {
		// The push API key is read from the manifest meta-data entry "api_key".
		PushManager.startWork(getApplicationContext(),
				0,
				Utils.getMetaValue(this, "api_key"));
		// The layout is looked up by name in the "com.baidu.push.example" package. getIdentifier
		// returns 0 when no such resource exists.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				this.getApplicationContext(), getResources().getIdentifier(
						"notification_custom_builder", "layout",
						"com.baidu.push.example"), R.drawable.icon,
				R.string.app_name, R.string.app_name);
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
		cBuilder.setLayoutDrawable(R.drawable.icon);
		
		// The builder is registered under id 1 and applies auto-cancel, default sound and default
		// vibration.
		PushManager.setNotificationBuilder(this, 1, cBuilder);
	}
	
	private void nextPage() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				// A user id of 0 together with an empty third-party uid means no stored account,
				// so the login screen is shown.
				if (UserInfo.getUserId(LogoActivity.this) == 0
						&& UserInfo.getThridUID(LogoActivity.this).length() == 0) {
					intent.setClass(context, LoginActivity.class);
				} else if (UserInfo.getUserNick(LogoActivity.this) == null
						|| UserInfo.getUserNick(LogoActivity.this).length() == 0) {
					// A stored account with no nickname goes to profile setup before home.
					intent.setClass(context, ProfileInfoActivity.class);
				} else {
					// Stored third-party credentials take priority. Otherwise the saved mail and
					// password are used. Either login is only started, and HomeActivity opens
					// without waiting for its result.
					if (UserInfo.getThirdToken(LogoActivity.this).length() != 0 && UserInfo.getThridUID(LogoActivity.this).length() != 0) {
						LogUtil.log("------------第三方登录");
						LanbefenService.doLoginForBaidu(context, UserInfo.getThridUID(LogoActivity.this), UserInfo.getThirdToken(LogoActivity.this));
					} else {
						LogUtil.log("------------正常登录");
						LanbefenService.doLogin(LogoActivity.this, UserInfo.getUserMail(LogoActivity.this), 
							UserInfo.getUserPsssword(LogoActivity.this));
					}
					intent.setClass(context, HomeActivity.class);
				}
				context.startActivity(intent);
				finish();
			}
		}, 2000);
	}

	@Override
	protected String initChildName() {
		return "LogoActivity";
	}

	@Override
	protected void initView() {
		actionBar.hide();
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		// The "isFirst" flag defaults to true, so both records are seeded whenever it has never
		// been stored.
		if (AppSharedPreferenceUtils.getBoolean(context, "isFirst", true)) {
			GetDataMaxResult mRunMaxData = new GetDataMaxResult();
			mRunMaxData.calorie = 0;
			mRunMaxData.calorie_time = TimeUtil.getDate(System.currentTimeMillis());
			mRunMaxData.average_speed = 0;
			mRunMaxData.average_speed_time = TimeUtil.getDate(System.currentTimeMillis());
			mRunMaxData.total_mileage = 0;
			mRunMaxData.total_mileage_time = TimeUtil.getDate(System.currentTimeMillis());
			// Both keys get the same record: zero calorie, speed and mileage, each stamped with
			// the current date.
			AppSharedPreferenceUtils.putString(context, "pedo_top_data", new Gson().toJson(mRunMaxData));
			AppSharedPreferenceUtils.putString(context, "riding_top_data", new Gson().toJson(mRunMaxData));
		}
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_new");
		filter.addAction("update_load");
		filter.addAction("login_succeed");
		// Only senders holding this permission can deliver these broadcasts.
		registerReceiver(Receiver, filter, "cn.lanbefen.riding.permission.INTERNAL_BROADCAST", null);
		receiverRegistered = true;
	}

	/**
	 * 接收广播
	 */
	private BroadcastReceiver Receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// A "no new version" reply moves straight on to the next page.
				if ("update_new".equals(intent.getAction())) {// 无新版本更新
					nextPage();
				} else if ("update_load".equals(intent
						.getAction())) {// 有新版本更新
					final String url = intent.getStringExtra("url");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setTitle(getResources().getString(
							R.string.setting_warn));
					builder.setMessage(getResources().getString(
							R.string.new_version));
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setPositiveButton(
							getResources().getString(R.string.start_download),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Only an http or https URL is opened in a viewer. Any other
									// or missing URL is skipped, and nextPage still runs.
									if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
										Intent intent1 = new Intent("android.intent.action.VIEW",
												Uri.parse(url));
										startActivity(intent1);
									}
									nextPage();
								}
							});

					builder.setNegativeButton(getResources().getString(R.string.profile_info_cancle),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									nextPage();
								}
							});
					builder.show();
				}
			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending callbacks drops a delayed nextPage runnable, so no activity is started
		// after this one is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (receiverRegistered) {
			unregisterReceiver(Receiver);
		}
	}

}
