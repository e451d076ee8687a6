/*
 * Registration screen: checks an email and a password typed twice, then passes the trimmed values
 * to LanbefenService.doRegister and waits for the outcome as a broadcast. onCreate sets the
 * layout, runs initView, initListener and initData in that order, then registers loginReceiver for
 * the success and failure actions; onDestroy unregisters it. A success broadcast opens
 * DeviceInfoActivity and a failure one shows a toast. Each validation message goes through a
 * Handler that toasts the string resource id carried in msg.what.
 */
package cn.lanbefen.riding.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.service.LanbefenService;

import tv.lanbefen.utils.common.StringUtils;
import tv.lanbefen.utils.toast.ToastUtil;

// 注册模块
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout register_btn;
	private TextView service_tv;
	private EditText mail_tv, confirm_password_tv, password_tv;

	/**
	 * Receives the two actions named in registerReceiver; intents with other actions, or null, are
	 * ignored.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if ("update_register_succeed".equals(intent.getAction())) {
					// 注册成功,直接跳转
					Intent i = new Intent();
					// Starts DeviceInfoActivity with the receiver's context and leaves this screen
					// on the back stack.
					i.setClass(context, DeviceInfoActivity.class);
					context.startActivity(i);
				} else if ("update_register_fail".equals(intent.getAction())) {
					ToastUtil.toastShortById(RegisterActivity.this, R.string.register_fail);
				}
			}
		}
	};

	@Override
	protected String initChildName() {
		return null;
	}

	@Override
	protected void initView() {
		getSupportActionBar().hide();
		this.register_btn = (LinearLayout) this.findViewById(R.id.register_btn);
		this.service_tv = (TextView) this.findViewById(R.id.service_tv);

		this.mail_tv = (EditText) this.findViewById(R.id.mail_tv);
		this.password_tv = (EditText) this.findViewById(R.id.password_tv);
		this.confirm_password_tv = (EditText) this.findViewById(R.id.confirm_password_tv);

		ImageView yun_iv = (ImageView) findViewById(R.id.yun_iv);
		ImageView yun1_iv = (ImageView) findViewById(R.id.yun1_iv);
		// Loads two cloud animations and attaches them to the two image views.
		Animation animation2_yun = AnimationUtils.loadAnimation(context, R.anim.yun);
		Animation animation_yun = AnimationUtils.loadAnimation(context, R.anim.yun1);
		yun_iv.setAnimation(animation2_yun);
		yun1_iv.setAnimation(animation_yun);
	}

	@Override
	protected void initListener() {
		this.register_btn.setOnClickListener(this);
		this.service_tv.setOnClickListener(this);
		this.mail_tv.setOnClickListener(this);
		this.password_tv.setOnClickListener(this);
		this.confirm_password_tv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 不需要处理
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		initView();
		initListener();
		initData();
		registerReceiver();
	}

	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_register_succeed");
		intentFilter.addAction("update_register_fail");
		// Paired with unregisterReceiver in onDestroy; registering in onCreate keeps the receiver
		// live for the whole activity lifetime.
		this.registerReceiver(loginReceiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn:
			Message msg = new Message();
			// Checks run in order: email format first, then an empty email, empty password, empty
			// confirmation, and mismatched passwords; the first that fails sends its message and
			// stops.
			if (StringUtils.isEmail(mail_tv.getText().toString())) {
				if (mail_tv.getText().toString().length() <= 0) {
					msg.what = R.string.empty_account;
					handler.sendMessage(msg);
				} else if (password_tv.getText().toString().length() <= 0) {
					msg.what = R.string.empty_password;
					handler.sendMessage(msg);
				} else if (confirm_password_tv.getText().toString().length() <= 0) {
					msg.what = R.string.empty_password;
					handler.sendMessage(msg);
				} else if (!password_tv.getText().toString().equals(confirm_password_tv.getText().toString())) {
					msg.what = R.string.different_password;
					handler.sendMessage(msg);
				} else {
					// The equality check above uses untrimmed text, while the service receives
					// trimmed email and password.
					LanbefenService.doRegister(this, mail_tv.getText().toString().trim(), password_tv.getText().toString().trim());
				}
			} else {
				msg.what = R.string.notemail;
				handler.sendMessage(msg);
			}
			break;
		case R.id.service_tv: {
			Intent i = new Intent();
			// Opens ProtocolActivity when the service text is tapped.
			i.setClass(context, ProtocolActivity.class);
			startActivity(i);
		}
			break;
		default:
			break;
		}
	}

	// 显示 msg.what 对应的提示文字
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// msg.what carries a string resource id, not a message code, so any id sent here is
			// shown directly.
			ToastUtil.toastShortById(RegisterActivity.this, msg.what);
			// Returning false lets the Handler go on to its own handleMessage after the toast.
			return false;
		}
	});

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		this.unregisterReceiver(loginReceiver);
	}
}
