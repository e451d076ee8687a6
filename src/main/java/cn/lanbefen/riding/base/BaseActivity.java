/*
 * Serves as the shared parent for app screens. On creation it stores itself as context and the
 * support action bar, and it clears BLE callbacks left by an earlier screen. Across the lifecycle
 * it reports Umeng page events, resumes and pauses. BLE access goes through getBleService, which
 * takes the service from BaseApplication on API 18 and above and returns null below that. The
 * device lookups getDeviceDataBeanById, isConnectById and getDeviceIcon build on it and give null
 * or false when the service is absent. Subclasses also share a lazily built loading dialog and a
 * Handler.
 */
package cn.lanbefen.riding.base;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.app.ActionBar;

import java.util.HashMap;
import java.util.Map;

import cn.lanbefen.riding.util.ShareUtil;
import cn.lanbefen.riding.view.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.service.BLEService;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.otherapi.LoginBaseActivity;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.toast.ToastUtil;

public abstract class BaseActivity extends LoginBaseActivity {

	protected ActionBar actionBar;
	protected BaseActivity context;
	private CPDevice cpDevice = null;
	/**
	 * The no-argument constructor binds this Handler to the looper of the thread that constructs
	 * the activity.
	 */
	private Handler handler = new Handler();
	private LoadingDialog.Builder loadingBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Null when the activity's theme provides no action bar.
		actionBar = getSupportActionBar();

		// 每次进入activity都清掉上次对应的回调函数
		if (getBleService(false) != null) {
			// Because this runs on every onCreate, a new screen removes callbacks registered by an
			// earlier screen still in the back stack. Returning to that earlier screen does not
			// call onCreate, so its callbacks stay gone unless it registers again.
			getBleService(false).clearCallBacks();
		}
	}

	/**
	 * Only stores the device; hasDevice reads it to decide whether getBleService shows the
	 * unsupported-device toast.
	 */
	protected void initProfiles(CPDevice cpDevice) {
		this.cpDevice = cpDevice;
	}

	/**
	 * Used as the Umeng event id in onStart and as the prefix of every Logd message.
	 */
	public abstract String getActivitName();

	@Override
	protected void onStart() {
		super.onStart();
		// -----------------------------umeng自动统计---------------------------
		MobclickAgent.onEvent(context, getActivitName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the share panel is open, Back only closes the panel. The superclass is skipped, so
		// the press never reaches the default back handling and the screen stays.
		if (keyCode == KeyEvent.KEYCODE_BACK && ShareUtil.isOpen) {
			ShareUtil.closeSharePanel(context);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log("onActivityResult" + requestCode + "-" + resultCode);

	}

	/**
	 * isToast matters only below API 18, and then a toast appears only if initProfiles set a
	 * device. On API 18 and above the result can still be null until BaseApplication's service
	 * connection has delivered the service.
	 */
	public BLEService getBleService(boolean isToast) {
		// 只有android4.3以上才支持ble
		if (Build.VERSION.SDK_INT > 17) {
			BaseApplication application = (BaseApplication) getApplication();
			return application.getBleService();
		}

		if (isToast && hasDevice()) {
			ToastUtil
					.toastShort(
							context,
							"对不起，当前设备不支持运动器材的连接，请选择其他项目坚持运动");

		}
		return null;
	}

	protected boolean hasDevice() {
		return (cpDevice != null);
	}

	/**
	 * The app id of the device this screen works with (1 jump, 2 treadmill, 4 bike, 6 shaker, 7 ab, 8 em).
	 */
	protected int getSportDeviceId() {
		return getIntent().getIntExtra("deviceId", 0);
	}

	public BLEService getBleservice() {
		return getBleService(false);
	}

	public Handler getHandler() {
		return handler;
	}

	public void gotoActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void ToastLong(String msg) {
		ToastUtil.toastLong(this, msg);
	}

	public void Logd(String msg) {
		LogUtil.log(getActivitName() + ":" + msg);
	}

	public Typeface createTypeFace(String path) {
		return Typeface.createFromAsset(getAssets(), path);
	}

	/**
	 * A missing service or unknown id gives false; a bean counts as connected only when its state
	 * is 0.
	 */
	public boolean isConnectById(int deviceId) {
		return getDeviceDataBeanById(deviceId) != null && getDeviceDataBeanById(deviceId).state == 0;
	}

	public DeviceDataBean getDeviceDataBeanById(int deviceId) {
		return getBleservice() == null ? null : getBleservice().getDeviceDataBeanById(deviceId);
	}

	public String getDeviceIcon(int deviceId) {
		DeviceDataBean bean = getDeviceDataBeanById(deviceId);
		return bean == null ? null : bean.icon;
	}

	/**
	 * The builder is made once and reused, so repeated calls show the same dialog. Calling
	 * hideLoadingDialog before any show does nothing.
	 */
	public void showLoadingDialog() {
		if (loadingBuilder == null) {
			loadingBuilder = new LoadingDialog.Builder(this);
			loadingBuilder.create();
		}
		loadingBuilder.show();
	}

	public void hideLoadingDialog() {
		if (loadingBuilder != null) {
			loadingBuilder.dismiss();
		}
	}

	/**
	 * Counts what the user did on a screen as an analytics event: the page, the action and its value.
	 */
	public void setBehavior(String page, String action, String value) {
		// For example, setBehavior("home", "click", "start") sends event "home" with one
		// attribute, click=start.
		Map<String, String> attrs = new HashMap<>();
		attrs.put(action, value);
		MobclickAgent.onEvent(context, page, attrs);
	}

}
