/*
 * Password change screen for the signed-in account. It shows the stored email, checks the old, new
 * and confirm fields, and hands old and new passwords to LanbefenService.doModifyPwd. Success is
 * not returned by that call: the screen waits for an "update_pws_succeed" broadcast. It then saves
 * the new password locally, shows a toast and closes. Error and success messages all go through
 * one Handler that shows message.what as a string resource toast.
 */
package cn.lanbefen.riding.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;

import tv.lanbefen.utils.toast.ToastUtil;

public class SettingModifyActivity extends BaseActivity implements View.OnClickListener{
	private TextView change_text1_et;
	private TextView change_button_tv;
	private EditText change_text2_et, change_text3_et, change_text4_et;
	
	@Override
	public String getActivitName() {
		return "SettingModifyActivity";
	}

	protected void initView () {

	}

	/**
	 * Also performs the view lookups, so it must run after setContentView and before initData.
	 */
	protected void initListener () {
		change_text1_et = (TextView)findViewById(R.id.change_text1_et);
		change_text2_et = (EditText)findViewById(R.id.change_text2_et);
		change_text3_et = (EditText)findViewById(R.id.change_text3_et);
		change_text4_et = (EditText)findViewById(R.id.change_text4_et);
		change_button_tv = (TextView)findViewById(R.id.change_button_tv);
		
		change_text1_et.setOnClickListener(this);
		change_text2_et.setOnClickListener(this);
		change_text3_et.setOnClickListener(this);
		change_text4_et.setOnClickListener(this);
		change_button_tv.setOnClickListener(this);

	}

	protected void initData () {
		change_text1_et.setText(UserInfo.getUserMail(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_button_tv:
			// 验证密码
			Message msg = new Message();
			// Checks run in order and stop at the first failure: empty old password, empty new
			// password, then new and confirm not matching.
			if (change_text2_et.getText().toString().length() <= 0) {
				msg.what = R.string.empty_password;
				handler.sendMessage(msg);
				break;
			}

			if (change_text3_et.getText().toString().length() <= 0) {
				msg.what = R.string.empty_password;
				handler.sendMessage(msg);
				break;
			}

			// Compared before trimming, so "abc " and "abc " pass and "abc" is sent, while "abc"
			// and "abc " fail.
			if (!change_text4_et.getText().toString().equals(change_text3_et.getText().toString())) {
				msg.what = R.string.different_password;
				handler.sendMessage(msg);
				break;
			}
			
			LanbefenService.doModifyPwd(this, change_text2_et.getText().toString().trim(), change_text3_et.getText()
					.toString().trim());
			break;
		default:
			break;
		}
		
	}

	/**
	 * message.what carries a string resource id, so any sender picks the toast text by id.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			ToastUtil.toastShortById(SettingModifyActivity.this, message.what);
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_modify_activity);
		initView();
		initListener();
		initData();
		
		// Registered here and removed in onDestroy, so the receiver lives for the whole activity
		// lifetime.
		registerReceiver();
	}

	protected void onResume() {
		super.onResume();
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(R.string.string_layout_xiugai);
	}

	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_pws_succeed");
		this.registerReceiver(loginReceiver, intentFilter);
	}

	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if ("update_pws_succeed".equals(intent.getAction())) {
					// Stores the trimmed text found in the new-password field when the broadcast
					// arrives.
					UserInfo.setUserPassword(SettingModifyActivity.this, change_text3_et.getText().toString().trim());
					handler.sendEmptyMessage(R.string.modify_successed);
					finish();
				}
			}
		}
	};

	public void onDestroy () {
		super.onDestroy();
		unregisterReceiver(loginReceiver);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		switch (item.getItemId()) {
		// The home button closes the screen; the item is still passed to the superclass
		// afterwards.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
