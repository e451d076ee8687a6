/*
 * Settings screen shown as a fragment of the main activity. It finds its rows, wires every row to
 * one click handler, and shows the app version name. Clicks either open another screen, toggle
 * push delivery, start a version check, or log the user out. Logging out clears stored data and
 * user fields and closes the main activity. The static isSetting flag lets other code tell whether
 * this screen is currently between onResume and onStop.
 */
package cn.lanbefen.riding.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.ShareUtil;
import cn.lanbefen.riding.util.Utils;

import com.baidu.android.pushservice.PushManager;
import com.google.zxing.client.android.CaptureActivity;

import tv.lanbefen.otherapi.OtherAccountAPI;
import tv.lanbefen.utils.application.AppUtil;
import tv.lanbefen.utils.application.DataCleanManager;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;

/***
 * 设置界面
 * 
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * True from onResume until onStop; static, so it reflects the most recent instance only.
	 */
	public static boolean isSetting = false;
	/**
	 * Clickable rows looked up in initView; each routes to onClick by view id.
	 */
	private LinearLayout				layout_remind, layout_help, layout_app_share, layout_yijian, layout_update,
			updateshow_ll, layout_button, layout_gongneng, layout_saoyisao, layout_xiugai;// 提醒，帮助，意见反馈，检查更新
	private TextView so_text;
	private CheckBox					remindcheck_cb;

	private DBModel						dbModel;

	protected String initChildName() {
		return "SettingFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance, and its fields, across configuration changes of the host
		// activity.
		setRetainInstance(true);
	}

	protected void initView(View mainView) {
		layout_remind = (LinearLayout) mainView.findViewById(R.id.layout_remind);
		remindcheck_cb = (CheckBox) mainView.findViewById(R.id.remindcheck_cb);
		layout_help = (LinearLayout) mainView.findViewById(R.id.layout_help);
		layout_app_share = (LinearLayout) mainView.findViewById(R.id.layout_app_share);
		layout_yijian = (LinearLayout) mainView.findViewById(R.id.layout_yijian);
		layout_update = (LinearLayout) mainView.findViewById(R.id.layout_update);
		updateshow_ll = (LinearLayout) mainView.findViewById(R.id.updateshow_ll);
		layout_button = (LinearLayout) mainView.findViewById(R.id.layout_button);
		layout_gongneng = (LinearLayout) mainView.findViewById(R.id.layout_gongneng);
		layout_saoyisao = (LinearLayout) mainView.findViewById(R.id.layout_saoyisao);
		layout_xiugai = (LinearLayout) mainView.findViewById(R.id.layout_xiugai);
		so_text = (TextView) mainView.findViewById(R.id.so_text);

		// A non-empty third-party token means the account came from an outside login, so the row
		// with id motifypwd_ll is hidden.
		if (UserInfo.getThirdToken(mainActivity).length() > 0) {
			mainView.findViewById(R.id.motifypwd_ll).setVisibility(View.GONE);
		}
	}

	protected void initListener() {
		layout_remind.setOnClickListener(this);
		remindcheck_cb.setOnClickListener(this);
		layout_help.setOnClickListener(this);
		layout_app_share.setOnClickListener(this);
		layout_yijian.setOnClickListener(this);
		updateshow_ll.setOnClickListener(this);
		layout_button.setOnClickListener(this);
		layout_gongneng.setOnClickListener(this);
		layout_xiugai.setOnClickListener(this);
		layout_update.setOnClickListener(this);
		layout_saoyisao.setOnClickListener(this);
	}

	protected void initData() {
		dbModel = new DBModel(mainActivity);
		// The version name read here is the text shown in so_text.
		String name = AppUtil.getAppVersionName(mainActivity);
		so_text.setText(name);
	}

	@Override
	public void onResume() {
		super.onResume();
		isSetting = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		isSetting = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: initView must find the views before initListener attaches to them and
		// before initData writes the version into so_text.
		View mainView = inflater.inflate(R.layout.setting_fragment, null);
		initView(mainView);
		initListener();
		initData();
		return mainView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 百度推送
		case R.id.layout_remind:
			// Tapping the whole row flips the box and then deliberately falls through into the
			// checkbox case, so both paths apply the new checked state.
			remindcheck_cb.setChecked(!remindcheck_cb.isChecked());
		case R.id.remindcheck_cb:
			if (remindcheck_cb.isChecked()) {
				// Checked starts push delivery with the value stored under "api_key"; unchecked
				// stops it.
				PushManager.startWork(mainActivity, 0, Utils.getMetaValue(
					mainActivity, "api_key"));
			} else {
				PushManager.stopWork(mainActivity);
			}
			break;
		case R.id.layout_help:
			Intent in = new Intent();
			in.setClass(mainActivity, ConnectHelpFragment.class);
			startActivity(in);
			break;
		case R.id.layout_app_share:
			ShareUtil.share(mainActivity).openShare(mainActivity, false);
			break;
		case R.id.layout_xiugai:
			Intent modifyIntent = new Intent();
			modifyIntent.setClass(mainActivity, SettingModifyActivity.class);
			startActivity(modifyIntent);
			break;
		case R.id.layout_saoyisao:
			Intent intent = new Intent();
			intent.setClass(mainActivity, CaptureActivity.class);
			// Started through the activity with request code 0, so the scan result is delivered to
			// the activity's onActivityResult, not to this fragment's.
			mainActivity.startActivityForResult(intent, 0);
			break;
		case R.id.layout_gongneng:
			Intent functionIntent = new Intent();
			functionIntent.setClass(mainActivity, Functionfragment.class);
			startActivity(functionIntent);
			break;
		case R.id.layout_yijian:
			Intent feedbackIntent = new Intent();
			feedbackIntent.setClass(mainActivity, FeedbackFragment.class);
			startActivity(feedbackIntent);
			break;
		case R.id.layout_update:
			LanbefenService.doVersionUpdate(mainActivity);
			break;
		case R.id.updateshow_ll:
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(mainActivity, AboutUsFragment.class);
			startActivity(aboutIntent);
			break;

		case R.id.layout_button:
			Intent loginIntent = new Intent();
			loginIntent.setClass(mainActivity, LoginActivity.class);
			startActivity(loginIntent);
			// Logout: the login screen is launched first, then current data is saved before the
			// preferences, app data directory and user fields are wiped.
			mainActivity.saveData();

			AppSharedPreferenceUtils.putString(mainActivity, "riding_top_data", null);
			AppSharedPreferenceUtils.putString(mainActivity, "pedo_top_data", null);
			AppSharedPreferenceUtils.putBoolean(mainActivity, "isFirst", false);

			DataCleanManager.cleanApplicationData(mainActivity, "/data/data/" + mainActivity.getPackageName());

			UserInfo.setUserMail(mainActivity, null);
			UserInfo.setUserNick(mainActivity, null);
			UserInfo.setUserGender(mainActivity, true);
			// Profile fields are reset to defaults rather than cleared: gender true, weight 60,
			// height 170.
			UserInfo.setUserWeight(mainActivity, 60);
			UserInfo.setUserHeight(mainActivity, 170);
			UserInfo.setUserBirthday(mainActivity, null);
			UserInfo.setUserDeclaration(mainActivity, null);

			OtherAccountAPI mOtherAccountAPI = new OtherAccountAPI(mainActivity, BaseApplication.channelName);
			mOtherAccountAPI.logout();

			UserInfo.logout(mainActivity);

			// Closing the main activity leaves the already started login screen in front.
			mainActivity.finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// With the drawer open the bar shows the menu title; otherwise this screen's title is
		// restored.
		if (!mainActivity.getDrawer().isDrawerOpen()) {
			restoreActionBar();
		} else {
			mainActivity.getSupportActionBar().setTitle("菜单");
		}
	}

	private void restoreActionBar() {

		ActionBar ab = mainActivity.getSupportActionBar();

		ab.setDisplayShowTitleEnabled(true);
		// Custom action bar views are turned off so the plain setting title is visible.
		ab.setDisplayShowCustomEnabled(false);
		ab.setTitle(R.string.setting);
	}

	private Handler	myhandler	= new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			System.exit(0);
			return false;
		}

	});

}
