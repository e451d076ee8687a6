/*
 * Login screen for the riding app: it (re)starts the BLE service, plays a looping intro animation,
 * validates mail and password input and starts either a mail login or a third-party login through
 * LanbefenService. A receiver registered for the internal login_succeed and login_fail broadcasts
 * handles the outcome. On success it compares login counts, may re-sync history plans, and then
 * opens HomeActivity or DeviceInfoActivity. The shared Handler drives the timed panel animation
 * with messages 0, 1 and 3, and scrolls the form on SCROLL_DOWN.
 */
package cn.lanbefen.riding.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.Utils;

import tv.lanbefen.blemodule.service.BLEService;
import cn.lanbefen.riding.net.bean.GetHistoryPlansResult;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;
import tv.lanbefen.otherapi.OtherAccountAPI;
import tv.lanbefen.otherapi.OtherLoginCallBack;
import tv.lanbefen.otherapi.OtherLoginInfo;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.common.StringUtils;
import tv.lanbefen.utils.toast.ToastUtil;

/**
 * 登陆页面
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		OtherLoginCallBack {
	private TextView register_tv;// 注册
	private TextView findpassword;// 忘记密码
	private LinearLayout login_btn;// 登录
	private EditText mail_tv;// 邮箱
	private EditText password_tv;// 密码
	private LinearLayout input_ll;
	private ScrollView scrollview;

	private ImageView baidu_iv;// 百度
	private ImageView weibo_iv;// 新浪
	private ImageView qq_iv;// qq
	/**
	 * Four intro panels; the handler shows one of them at a time as the animation loop advances.
	 */
	private RelativeLayout loginbike_rl, loginplan_rl, loginspeed_rl,
			loginstar_rl;
	private ImageView plan_iv, star_iv;
	/**
	 * Message code for scrolling the form; the other handler codes (0, 1, 3) are plain literals.
	 */
	private static final int SCROLL_DOWN = 0x00000005;
	@Override
	protected String initChildName() {

		return "LoginActivity";
	}

	@Override
	protected void initView() {
		getSupportActionBar().hide();
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		register_tv = (TextView) findViewById(R.id.register_tv);
		findpassword = (TextView) findViewById(R.id.findpassword);
		login_btn = (LinearLayout) findViewById(R.id.login_btn);
		input_ll = (LinearLayout) findViewById(R.id.input_ll);
		baidu_iv = (ImageView) findViewById(R.id.baidu_iv);
		weibo_iv = (ImageView) findViewById(R.id.weibo_iv);
		qq_iv = (ImageView) findViewById(R.id.qq_iv);

		ImageView bike1_iv = (ImageView) findViewById(R.id.bike1_iv);
		ImageView point_iv = (ImageView) findViewById(R.id.point_iv);

		plan_iv = (ImageView) findViewById(R.id.plan_iv);
		star_iv = (ImageView) findViewById(R.id.star_iv);

		Animation animation_bike = AnimationUtils.loadAnimation(context,
				R.anim.round);
		Animation animation_speed = AnimationUtils.loadAnimation(context,
				R.anim.speed);
		bike1_iv.setAnimation(animation_bike);
		point_iv.setAnimation(animation_speed);

		ImageView yun_iv = (ImageView) findViewById(R.id.yun_iv);
		ImageView yun1_iv = (ImageView) findViewById(R.id.yun1_iv);

		Animation animation = AnimationUtils.loadAnimation(context, R.anim.yun);
		Animation animation1 = AnimationUtils
				.loadAnimation(context, R.anim.yun1);
		yun_iv.setAnimation(animation);
		yun1_iv.setAnimation(animation1);

		loginbike_rl = (RelativeLayout) findViewById(R.id.loginbike_rl);
		loginplan_rl = (RelativeLayout) findViewById(R.id.loginplan_rl);
		loginspeed_rl = (RelativeLayout) findViewById(R.id.loginspeed_rl);
		loginstar_rl = (RelativeLayout) findViewById(R.id.loginstar_rl);
		// Starts the self-repeating animation loop (case 3), which keeps running until onDestroy
		// clears the handler.
		handler.sendEmptyMessage(3);
		mail_tv = (EditText) findViewById(R.id.mail_tv);
		mail_tv.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			// Fires on every edit of the mail field, so each keystroke queues another scroll to
			// the bottom.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				handler.sendEmptyMessage(SCROLL_DOWN);
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		password_tv = (EditText) findViewById(R.id.password_tv);
		
		
	}

	@Override
	protected void initListener() {
		login_btn.setOnClickListener(this);
		register_tv.setOnClickListener(this);
		baidu_iv.setOnClickListener(this);
		weibo_iv.setOnClickListener(this);
		qq_iv.setOnClickListener(this);
		findpassword.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// If BLEService is already running it is stopped and started again, so this screen always
		// begins with a newly started service.
		if (Utils.isServiceRunning(this, "BLEService")) {
			stopService(new Intent(context, BLEService.class));
			startService(new Intent(context, BLEService.class));

		} else {
			startService(new Intent(context, BLEService.class));

		}
		// Views must be bound before initListener attaches click handlers to them. The receiver is
		// registered only after the UI exists.
		initView();
		initListener();
		initData();
		registerReceiver();
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("login_succeed");
		filter.addAction("login_fail");
		// Only senders holding this permission can deliver these broadcasts. The null scheduler
		// means onReceive runs on the main thread.
		registerReceiver(loginReceiver, filter, "cn.lanbefen.riding.permission.INTERNAL_BROADCAST", null);
	}

	/**
	 * 接收广播
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if ("login_succeed".equals(intent
						.getAction())) {
					// Login counts and plan sync are handled before navigating, while password_tv
					// still holds the value typed here.
					loadData(intent);

					Intent intent1 = new Intent();
					// A non-empty nickname leads to HomeActivity. A null or empty one leads to
					// DeviceInfoActivity.
					if (UserInfo.getUserNick(LoginActivity.this) != null
							&& UserInfo.getUserNick(LoginActivity.this)
									.length() != 0) {
						intent1.setClass(context, HomeActivity.class);
					} else {
						intent1.setClass(context, DeviceInfoActivity.class);
					}
					context.startActivity(intent1);
					finish();
				} else if ("login_fail".equals(intent
						.getAction())) {
					ToastUtil.toastShortById(LoginActivity.this,
							R.string.login_fail);
				}
			}
		}
	};

	/**
	 * 加载用户的历史数据
	 * 
	 * @param intent
	 */
	private void loadData(Intent intent) {
		// The userlogin extra (default 0) is compared with the stored count for this user id. For
		// example, server 5 and stored 3 give a difference of 2, so data is re-synced; stored 4
		// gives 1, so only the count is saved.
		if ((intent.getIntExtra("userlogin", 0) - UserInfo
				.getUserLoginCounts(LoginActivity.this,
						UserInfo.getUserId(LoginActivity.this) + "")) > 1) {
			UserInfo.setUserLoginCounts(LoginActivity.this,
					UserInfo.getUserId(LoginActivity.this) + "",
					intent.getIntExtra("userlogin", 0));
			// The password is taken from the field and trimmed, so after an automatic login (with
			// no typed value) it would be empty.
			UserInfo.setUserPassword(LoginActivity.this, password_tv.getText()
					.toString().trim());
			DBModel dbModel = new DBModel(context);
			LanbefenService.doLoadData(LoginActivity.this);
			LanbefenService.doLoadHistoryPlan(LoginActivity.this);
			// Local plans are read on the calling thread. Only the per-plan service requests run
			// on the worker thread below.
			final GetHistoryPlansResult result = dbModel.getHistoryPlansLocal();
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Each plan category is skipped when its list is null or empty. Otherwise
					// every entry is sent again as a create request.
					if (result.slimming != null && result.slimming.size() != 0) {
						for (PlanSlimming p : result.slimming) {
							LanbefenService.doCreatePlanSwimming(
									LoginActivity.this, p.currentweight,
									p.targetweight, p.starttime, p.endtime,
									p.name);
						}
					}
					if (result.challenge != null && result.challenge.size() != 0) {
						for (PlanChallenge p : result.challenge) {
							LanbefenService.doCreatePlanChallenge(
									LoginActivity.this, p.challenges,
									p.difficulty, p.challengetime, p.name);
						}
					}
					if (result.keep != null && result.keep.size() != 0) {
						for (PlanKeep p : result.keep) {
							LanbefenService.doCreatePlanKeep(LoginActivity.this,
									p.type, p.index, p.name);
						}
					}
					if (result.learning != null && result.learning.size() != 0) {
						for (PlanLearning p : result.learning) {
							LanbefenService.doCreatePlanLearning(
									LoginActivity.this, p.starttime, p.name);
						}
					}
					if (result.shaping != null && result.shaping.size() != 0) {
						for (PlanShaping p : result.shaping) {
							LanbefenService.doCreatePlanShaping(
									LoginActivity.this, p.states, p.name);
						}
					}
					if (result.talent != null && result.talent.size() != 0) {
						for (PlanTalent p : result.talent) {
							LanbefenService.doCreatePlanTalent(
									LoginActivity.this, p.states, p.name);
						}

					}

				}
			}).start();

		} else {
			// No re-sync is needed here; the count is still updated so the next comparison uses
			// the newest value.
			UserInfo.setUserLoginCounts(LoginActivity.this,
					UserInfo.getUserId(LoginActivity.this) + "",
					intent.getIntExtra("userlogin", 0));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing all callbacks stops the otherwise endless animation loop from touching views
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(loginReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			// Checks run in order (empty account, not an email, empty password). The first failure
			// shows its toast and stops before any login call.
			if (StringUtils.isEmpty(mail_tv.getText().toString().trim())) {
				ToastUtil.toastShortById(context, R.string.empty_account);
				break;
			}
			if (!StringUtils.isEmail(mail_tv.getText().toString().trim())) {
				ToastUtil.toastShortById(context, R.string.notemail);
				break;
			}
			if (StringUtils.isEmpty(password_tv.getText().toString().trim())) {
				ToastUtil.toastShortById(context, R.string.empty_password);
				break;
			}
			// Both values are trimmed, so surrounding spaces never reach the login request.
			LanbefenService.doLogin(context, mail_tv.getText().toString()
					.trim(), password_tv.getText().toString().trim());
			break;
		case R.id.weibo_iv:
			LogUtil.log("sina登录====");
			setUserAuth("新浪");
			break;
		case R.id.qq_iv:
			LogUtil.log("qq登录====");
			setUserAuth("腾讯");
			break;
		case R.id.baidu_iv:
			setUserAuth("百度");
			break;
		case R.id.findpassword:
			Intent intent1 = new Intent();
			intent1.setClass(this, FindpasswordActivity.class);
			startActivity(intent1);
			break;
		case R.id.register_tv:
			Intent intent = new Intent();
			intent.setClass(context, RegisterActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * 第三方账户登录
	 */
	private void setUserAuth(String channelName) {
		// The channel string is passed to OtherAccountAPI as it is. Results come back through
		// onSuccess or onError of this activity.
		OtherAccountAPI otherAccountAPI = new OtherAccountAPI(this, channelName);
		otherAccountAPI.setCallBack(this);
		otherAccountAPI.showLoginView();
	}

	@Override
	public void onSuccess(OtherLoginInfo info) {
		// The third-party uid and token are stored before the login call. LogoActivity later
		// checks them to pick third-party login at startup.
		UserInfo.setThirdUID(context, info.uid);
		UserInfo.setThirdToken(context, info.accessToken);
		LogUtil.log("登录：" + "uid:" + info.uid);
		// doLoginForBaidu is used whatever channel produced the info.
		LanbefenService.doLoginForBaidu(context, info.uid, info.accessToken);
	}

	@Override
	public void onError() {

	}
	/**
	 * Shared by the plan and star sequences. The star sequence starts at level 4 only because the
	 * plan sequence has already advanced it from 1 to 4.
	 */
	private int imageLevel = 1;
	/**
	 * Tick counter of the case-3 loop, running 1 to 13 with about one second per tick.
	 */
	private int time = 1;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Each step shows the plan panel, sets plan_iv to levels 1, 2, 3 on successive
			// seconds, and stops once imageLevel passes 3.
			case 0:
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						loginbike_rl.setVisibility(View.GONE);
						loginspeed_rl.setVisibility(View.GONE);
						loginplan_rl.setVisibility(View.VISIBLE);
						loginstar_rl.setVisibility(View.GONE);
						plan_iv.setImageLevel(imageLevel++);
						if (imageLevel <= 3) {
							handler.sendEmptyMessage(0);
						}
					}
				}, 1000);

				break;
			// Same as case 0 for the star panel: levels 4, 5, 6, then it stops once imageLevel
			// passes 6.
			case 1:
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						loginbike_rl.setVisibility(View.GONE);
						loginspeed_rl.setVisibility(View.GONE);
						loginplan_rl.setVisibility(View.GONE);
						loginstar_rl.setVisibility(View.VISIBLE);
						star_iv.setImageLevel(imageLevel++);
						if (imageLevel <= 6) {
							handler.sendEmptyMessage(1);
						}
					}
				}, 1000);

				break;
			// Timeline per 13-tick cycle: tick 1 shows bike, tick 4 shows speed, tick 7 starts the
			// plan sequence, tick 10 starts the star sequence.
			case 3:
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (time == 1) {
							loginbike_rl.setVisibility(View.VISIBLE);
							loginspeed_rl.setVisibility(View.GONE);
							loginplan_rl.setVisibility(View.GONE);
							loginstar_rl.setVisibility(View.GONE);
						} else if (time == 4) {
							loginbike_rl.setVisibility(View.GONE);
							loginspeed_rl.setVisibility(View.VISIBLE);
							loginplan_rl.setVisibility(View.GONE);
							loginstar_rl.setVisibility(View.GONE);
						} else if (time == 7) {
							handler.sendEmptyMessage(0);
						} else if (time == 10) {
							handler.sendEmptyMessage(1);
						}
						time++;
						// After tick 13 the counters reset, so the whole intro repeats about every
						// 13 seconds.
						if (time > 13) {
							time = 1;
							imageLevel = 1;
						}
						handler.sendEmptyMessage(3);
					}
				}, 1000);
				break;
				
			case SCROLL_DOWN:// 软键盘弹起时，滚动到底部才可以看见登录按钮
				// Scrolling by the view's own height reaches the bottom, where the login button is
				// visible above the soft keyboard.
				scrollview.scrollTo(0, scrollview.getHeight());
				break;
			default:
				break;
			}
		}

	};
}
