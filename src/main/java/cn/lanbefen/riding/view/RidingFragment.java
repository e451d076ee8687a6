/*
 * Shows live ride readings from a connected bike and lets the rider change its resistance level.
 * The BLE service calls callBack, and each reading becomes a Message posted to myHandler. On the
 * main looper, myHandler updates the views and stores the figure in TodayData, keeping only the
 * highest speed, calorie and pulse seen. The callback is registered in onResume after clearing
 * earlier ones, and the dim-screen wake lock is held from onResume to onPause. onCreateView must
 * run initView before initListener, because the buttons are looked up in initView.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.data.TodayData;

import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;

/**
 *  骑行应用中的骑行界面
 *
 */
public class RidingFragment extends BaseFragment implements View.OnClickListener {

	private TextView calorie_tv, speed_tv, rate_tv, time_tv, distance_tv;
	private PowerManager.WakeLock mWakeLock;
	private Button plus_btn, minus_btn;
	private ImageView riding_zz;
	private TextView damp_tv;
	private LinearLayout damp_ll;
	/**
	 * Stays 0 unless the service reports a resistance bike in initView; plus clicks are capped at
	 * maxDamp - 1.
	 */
	private int maxDamp = 0;
	/**
	 * Written from three places: the BLE callback (each DAMP reading), the handler (first reading
	 * only) and the buttons. It is the level sent to the device on each accepted click.
	 */
	private int damp;
	/**
	 * Message what codes; the disconnect reset uses the bare value 8, which has no named constant.
	 */
	private static final int UPDATEDISTANCE = 3;
	private static final int UPDATETIME = 4;
	private static final int UPDATESPEED = 5;
	private static final int UPDATECALORIE = 6;
	private static final int UPDATEPULSE = 7;
	private static final int UPDAMP = 9;
	private static final int CONNECT_SUCCEED = 2;

	private CPCallBack callBack = new CPCallBack() {


		@Override
		public void onDevicesChanged(String mac, String name) {
		}

		@Override
		public void onStateChanged(CPDeviceState state) {
			// On disconnect, the speed text is reset to "0" through code 8 and the fragment pops
			// itself off the back stack.
			if(CPDeviceState.STATE_DISCONNECTED == state) {
				myHandler.sendEmptyMessage(8);
				getFragmentManager().popBackStack();
			}
		}

		@Override
		public void onRidingDataChanged(CPRidingType type, String value) {
			// Value travels as the raw string in obj and is parsed on the main thread; types not
			// matched below keep what 0, which the handler's switch ignores.
			Message msg = Message.obtain();
			msg.obj = value;
			if(type == CPRidingType.DISTANCE) {
				msg.what = UPDATEDISTANCE;
			}else if(type == CPRidingType.TIME) {
				msg.what = UPDATETIME;
			}else if(type == CPRidingType.CALORIE) {
				msg.what = UPDATECALORIE;
			}else if(type == CPRidingType.SPEED) {
				msg.what = UPDATESPEED;
			}else if(type == CPRidingType.PULSE) {
				msg.what = UPDATEPULSE;
			}else if(type == CPRidingType.DAMP) {
				msg.what = UPDAMP;
				// Parsed here so damp follows every device report, while the text view shows only
				// the first one (see UPDAMP).
				damp = Integer.parseInt(value);
			}
			
			myHandler.sendMessage(msg);
		}
	};
	private boolean isFirst = true;

	/**
	 * Bound to the main looper, so every view update runs on the UI thread whatever thread the
	 * callback comes from.
	 */
	private Handler myHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case UPDATEDISTANCE:
				distance_tv.setText(Float.valueOf((String) msg.obj) + "");
				TodayData.setRidingDistance(mainActivity, Float.valueOf((String)msg.obj));
				break;
			case UPDATETIME:
				time_tv.setText((String) msg.obj);
				String[] time = String.valueOf(msg.obj).split(":");
				// Time arrives as two colon-separated numbers; "12:34" is stored as 12*60+34 =
				// 754.
				TodayData.setRidingTime(mainActivity, Integer.valueOf(time[0])*60 + Integer.valueOf(time[1]));
				break;
			case UPDATESPEED:
				speed_tv.setText(Float.valueOf((String) msg.obj) + "");
				// Only raises the stored value, so TodayData keeps the peak; calorie and pulse
				// below follow the same rule.
				if(TodayData.getRidingSpeed(mainActivity) < Float.valueOf((String) msg.obj)) {
					TodayData.setRidingSpeed(mainActivity, Float.valueOf((String) msg.obj));
				}
				
				// Maps speed to a needle angle: 270 degrees across 0 to 60, shifted by -38. Speed
				// 30 gives 135-38 = 97, and speed 0 gives -38.
				riding_zz
						.setRotation((int) (Float.valueOf((String) msg.obj) * 270 / 60) - 38);
				break;
			case UPDATECALORIE:
				calorie_tv.setText(Float.valueOf((String) msg.obj) + "");
				if(TodayData.getRidingCalorie(mainActivity) < Float.valueOf((String) msg.obj)) {
					TodayData.setRidingCalorie(mainActivity, Float.valueOf((String) msg.obj));
				}
				break;
			case UPDATEPULSE:
				rate_tv.setText((String) msg.obj);
				if(TodayData.getRidingRate(mainActivity) < Integer.valueOf((String) msg.obj)) {
					TodayData.setRidingRate(mainActivity, Integer.valueOf((String) msg.obj));
				}
				break;
			case 8:
				speed_tv.setText("0");
				break;
			case UPDAMP:
				// Only the first resistance reading is shown, so later device reports do not
				// overwrite the level the rider sets with the buttons.
				if(isFirst) {
					damp = Integer.valueOf((String) msg.obj);
					damp_tv.setText("" + damp);
					isFirst = false;
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained across configuration changes, so damp, maxDamp and isFirst survive, and
		// initView shows the kept damp again.
		setRetainInstance(true);
		// The lock is reference-counted by default, so acquire in onResume and release in onPause
		// must stay paired one to one.
		mWakeLock = ((PowerManager) mainActivity
				.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "Riding");
	}

	@Override
	protected String initChildName() {
		return "RidingFragment";
	}

	@Override
	protected void initView(View view) {
		damp_tv = (TextView) view.findViewById(R.id.damp_tv);
		damp_ll = (LinearLayout) view.findViewById(R.id.damp_ll);
		distance_tv = (TextView) view.findViewById(R.id.distance_tv);
		time_tv = (TextView) view.findViewById(R.id.time_tv);
		calorie_tv = (TextView) view.findViewById(R.id.calorie_tv);
		speed_tv = (TextView) view.findViewById(R.id.speed_tv);
		rate_tv = (TextView) view.findViewById(R.id.rate_tv);
		riding_zz = (ImageView) view.findViewById(R.id.riding_zz);
		plus_btn = (Button) view.findViewById(R.id.plus_btn);
		minus_btn = (Button) view.findViewById(R.id.minus_btn);
		damp_tv.setText("" + damp);
		// Only when the service reports resistance support are the controls shown and maxDamp
		// read.
		if (mainActivity.getBleService(false).getDamp()) {
			maxDamp = mainActivity.getBleService(false).getMaxDamp();
			damp_ll.setVisibility(View.VISIBLE);
			Log.e("RidingFragment -----> ", "最大阻力 = " + maxDamp);
		} else {
			Log.e("RidingFragment -----> ", "不是阻力单车");
		}
	}

	@Override
	protected void initListener() {
		plus_btn.setOnClickListener(this);
		minus_btn.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.e("----------->", "RidingFragment  " + "onCreateView()");

		View view = inflater.inflate(R.layout.riding_fragment, null);

		initView(view);
		initListener();
		initData();
		
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// While the drawer is open the title reads "菜单"; otherwise the riding title is restored.
		if (!mainActivity.getDrawer().isDrawerOpen()) {
			restoreActionBar();
		} else {
			mainActivity.getSupportActionBar().setTitle("菜单");
		}
	}

	private void restoreActionBar() {
		ActionBar actionBar = mainActivity.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setTitle(R.string.riding);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing first leaves this fragment's callback as the only one added here, so riding
		// data is routed to this screen.
		mainActivity.getBleService(false).clearCallBacks();
		mainActivity.getBleService(false).addCallBack(callBack);
		mWakeLock.acquire();
	}

	@Override
	public void onPause() {
		super.onPause();
		mWakeLock.release();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plus_btn:
			// With maxDamp 8 the levels run 0 to 7; clicking at 7 makes 8, which is clamped back
			// to 7, and the method returns without resending.
			damp++;
			if (damp > maxDamp - 1) {
				damp = maxDamp - 1;
				return;
			}
			break;
		case R.id.minus_btn:
			damp--;
			if (damp < 0) {
				damp = 0;
				return;
			}
			break;
		}
		// Reached only when the level actually changed, so the device receives each new value
		// once.
		damp_tv.setText("" + damp);
		mainActivity.getBleService(false).setDamp(damp);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
