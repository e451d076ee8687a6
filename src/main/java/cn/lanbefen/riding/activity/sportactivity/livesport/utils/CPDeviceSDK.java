/*
 * Connects an Activity to the device data services and relays readings to a CPSDKInterface
 * listener. The constructor binds two services: the client service's callback stores readings into
 * per-sport DataBean objects and posts handler messages, and the server service's IShareServer
 * binder answers queries and takes commands. handleMessage runs on the constructing thread, where
 * it clears the disconnect flags and forwards ride and run beans, while a self-rescheduling
 * 7-second check reports a break when no message arrives. Commands add a delta to the latest known
 * bean value, so they only act after binding and some data; unbindSDKService ends the cycle.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import tv.lanbefen.blemodule.aidl.IShareServer;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.service.ShareClientService;
import tv.lanbefen.blemodule.service.ShareServer2Service;
import tv.lanbefen.blemodule.type.CPABPowerType;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.type.CPShakingType;

/**
 * Lanbefen Device Manager SDK
 */
public class CPDeviceSDK implements Handler.Callback {

	private final String TAG = "LanbeFen";
	/**
	 * Static, so it is shared by every instance. The constructor sets it and unbindSDKService
	 * clears it, which stops sport data forwarding and stops checkBreak from rescheduling.
	 */
	public static boolean isRun = true;

	private Intent shareserverIntent,shareClientIntent;
	private IShareServer shareServer;
	private Activity myActivity;


	private CPSDKInterface cpi;

	public CPDeviceSDK(Activity activity, CPSDKInterface cpi) {
		this.myActivity = activity;
		this.cpi = cpi;
		isRun = true;

		init();

	}
	
	/**
	 * 
	 * 函数名: unbindSDKService</br>
	 * 功能描述: 解绑设备的传入服务</br>
	 * 调用规则:exit create </br>
	 */
	public void unbindSDKService(){
		// Cleared first so the break check stops rescheduling and messages handled during teardown
		// are no longer forwarded.
		isRun = false;

		if (ShareClientService.clientService != null) {
			ShareClientService.clientService.addCallBack(null);
		}
		myActivity.unbindService(clientConnect);
		myActivity.unbindService(serverConnect);
		myActivity.stopService(shareClientIntent);
		myActivity.stopService(shareserverIntent);
	}
	
	/**
	 * 
	 * 函数名: getDeviceType</br>
	 * 功能描述: 获取设备的型号</br>
	 * 调用规则: create </br>
	 * 参数描述:</br>
	 * @return </br>
	 */
	public int getDeviceType() {
		try {
			// Returns 0 both before the server binding arrives and when the remote call throws.
			if (null != shareServer) {
				return shareServer.getDeviceType();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 
	 * 函数名: init
	 * 功能描述: 绑定设备数据服务并开始断线检测
	 * 调用规则: 初始化调用
	 */
	private Handler handler = null;
	private void init(){
		// Created on the thread running the constructor, so handleMessage runs on that thread,
		// which needs a Looper.
		handler = new Handler(this);
		shareClientIntent = new Intent(CPDeviceSDK.this.myActivity,ShareClientService.class);
		shareserverIntent = ShareServer2Service.getExplicitIntent(myActivity, new Intent("tv.lanbefen.gym.action.shareserver"));

		// Both bindings complete asynchronously, so shareServer and the data callback are still
		// unset when init returns.
		myActivity.bindService(shareClientIntent, clientConnect,
				Context.BIND_AUTO_CREATE);
		myActivity.bindService(shareserverIntent,serverConnect, Context.BIND_AUTO_CREATE);

		// Starts the watchdog right away, so silence is reported even if the device never sends
		// data.
		checkBreak();

	}

	/**
	 * 设备阻尼的调用接口
	 * @param rideDamp
	 */
	public void setRideDamp(int rideDamp) {
		try {
			// Passes a delta, not an absolute value: if the current bean damp is "5", a call with
			// 2 sends damp 7.
			setData(0, rideDamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设备速度的调用接口
	 * @param rideDamp
	 */
	public void setRunSpeed(int rideDamp) {

		try {
			setData(2, rideDamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设备坡度的调用接口
	 * @param rideDamp
	 */
	public void setRunSlope(int rideDamp) {

		try {
			setData(1, rideDamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 启动设备
	 */
	public void setDeviceStart() {
		try {
			// Command 6 with 1 switches the device on; setDeviceStop sends 0 instead.
			setData(6, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止设备
	 */
	public void setDeviceStop() {
		try {
			setData(6, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDataBean(){
	}

	/**
	 * 
	 * 函数名: setData</br>
	 * 功能描述: 改变设备数据</br>
	 * 调用规则:create </br>
	 * 参数描述:</br>
	 * @param viewId
	 * @param value </br>
	 * @throws Exception </br>
	 */
	private void setData(int viewId, int value) throws Exception {
		DataBean bean = null;
		try {
			// Takes the first bean that exists in the order jump, run, ride, shake, abpower. If
			// none exists yet, bean stays null and the exception from the switch is caught below.
			if (jumpDataBean != null) {
				bean = jumpDataBean;
			} else if (runDataBean != null) {
				bean = runDataBean;
			} else if (rideDataBean != null) {
				bean = rideDataBean;
			} else if (shakeDataBean != null) {
				bean = shakeDataBean;
			} else if (abpowerDataBean != null) {
				bean = abpowerDataBean;
			}
			// Each numeric command parses the bean's current string, adds value and sends the sum,
			// so repeated calls step from the last reported reading.
			switch (viewId) {
				case 0:
					shareServer.setDamp(Integer.valueOf(bean.damp) + value);
					break;
				case 1:
					shareServer.setSlope(Integer.valueOf(bean.slope) + value);
					break;
				case 2:
					shareServer.setSpeed(Float.valueOf(bean.speed) + value);
					break;
				case 3:
					// For "12:30" with value 2 this sends 12*60 + 30 + 2*60 = 870, so value counts
					// in units of the first field.
					String[] time = bean.time.split(":");
					shareServer.setTime(Integer.valueOf(time[0]) * 60
							+ Integer.valueOf(time[1]) + value * 60);
					break;
				case 4:
					shareServer.setDistance(Float.valueOf(bean.distance) + value);
					break;
				case 5:
					shareServer.setCalorie(Float.valueOf(bean.calorie) + value);
					break;
				case 6:
					// Any value other than 1 switches the device off.
					shareServer.setOnOff(value == 1);
					break;

				case 7:
					shareServer.setProgram(Integer.valueOf(bean.program) + value,30);
					// The bean's program is advanced locally, so the next call steps from the new
					// number.
					bean.program = String.valueOf(Integer.valueOf(bean.program)+value);
					break;

				case 9:
					shareServer.setStep(Integer.valueOf(bean.step) + value);
					break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Latest readings per sport kind. Each bean is created on its first callback, then updated
	 * field by field, and read by setData and handleMessage.
	 */
	private DataBean abpowerDataBean;
	private DataBean jumpDataBean;
	private DataBean rideDataBean;
	private DataBean runDataBean;
	private DataBean shakeDataBean;

	private CPCallBack callBack = new CPCallBack() {

		@Override
		public void onStateChanged(CPDeviceState cpDeviceState) {
			super.onStateChanged(cpDeviceState);


			// Only OK and DISCONNECTED are posted, as message 1 with true or false; any other
			// state returns before the log line.
			Message message = Message.obtain();
			message.what = 1;
			if(CPDeviceState.STATE_OK == cpDeviceState) {
				message.obj = true;
			}else if(CPDeviceState.STATE_DISCONNECTED  == cpDeviceState) {
				message.obj = false;
			}else{
				return;
			}
			handler.sendMessage(message);

			Log.i(TAG, "onStateChanged**" + cpDeviceState);
		}

		@Override
		public void onJumpingDataChanged(int i) {
			Log.i(TAG, "onJumpingDataChanged**" + i);
			if (jumpDataBean == null) {
				jumpDataBean = new DataBean();

			}
			jumpDataBean.count = String.valueOf(i);
			// Message 2 has no case in handleMessage, but it still clears the break flags, so jump
			// data keeps the connection counted as alive.
			handler.sendEmptyMessage(2);
		}

		@Override
		public void onRidingDataChanged(CPRidingType cpRidingType, String value) {
			try{
				Log.i("leixing",shareServer.getDeviceType()+"----");
			} catch (Exception e) {

			}
			if (rideDataBean == null) {
				rideDataBean = new DataBean();
			}
			rideDataBean.sportType = SportType.RIDE;
			switch (cpRidingType) {
				case TIME:
					rideDataBean.time = value;
					break;
				case SPEED:
					rideDataBean.speed = value;
					break;
				case DISTANCE:
					rideDataBean.distance = value;
					break;
				case CALORIE:
					rideDataBean.calorie = value;
					break;
				case PULSE:
					rideDataBean.pulse = value;
					break;
				case MODEL:
					rideDataBean.model = value;
					break;
				case DAMP:
					rideDataBean.damp = value;
					break;
				default:
					break;
			}
			handler.sendEmptyMessage(3);
		}


		@Override
		public void onRunningDataChanged(CPRunningType cpRunningType,
				String value) {
			try{
				Log.i("leixing",shareServer.getDeviceType()+"----");
			} catch (Exception e) {

			}
			// The bean is created once, so the slope read below is requested 500 ms after the
			// first running reading only.
			if (runDataBean == null) {
				runDataBean = new DataBean();

				// 首次收到跑步数据后延时读取坡度
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						try {
							shareServer.getSlope();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 500);
			}
			runDataBean.sportType = SportType.RUN;
			switch (cpRunningType) {
				case TIME:
					runDataBean.time = value;
					break;
				case SPEED:
					runDataBean.speed = value;
					break;
				case DISTANCE:
					runDataBean.distance = value;
					break;
				case CALORIE:
					runDataBean.calorie = value;
					break;
				case PULSE:
					runDataBean.pulse = value;
					break;
				case MODEL:
					runDataBean.model = value;
					break;
				case SLOPE:
					runDataBean.slope = value;
					break;
			}
			handler.sendEmptyMessage(4);
		}

		@Override
		public void onShakingDataChanged(CPShakingType cpType, String value) {

			super.onShakingDataChanged(cpType, value);
			Log.i(TAG,cpType+"**onShakingDataChanged**"+value);
			if(shakeDataBean == null) {
				shakeDataBean = new DataBean();
			}
			switch (cpType) {
				case TIME:
					shakeDataBean.time = value;
					break;
				case STEP:
					shakeDataBean.step = value;
					break;
			}
			// Shake (5) and ABPower (7) beans get no sportType and are never forwarded; their
			// messages only reset the break flags.
			handler.sendEmptyMessage(5);
		}


		@Override
		public void onABPowerDataChanged(CPABPowerType cpType, String value) {
			super.onABPowerDataChanged(cpType,value);
			Log.i(TAG,cpType+"**onABPowerDataChanged**"+value);
			if(abpowerDataBean == null){
				abpowerDataBean = new DataBean();
			}
			switch (cpType) {
				case TIME:
					abpowerDataBean.time = value;
					break;
				case STEP:
					abpowerDataBean.step = value;
					break;
			}

			handler.sendEmptyMessage(7);
		}
	};

	/**
	 * 
	 * 函数名: serverConnect
	 * 功能描述: 与coolplay设备同步数据的服务连接
	 * 调用规则: 建立与coolplay设备数据同步产生的通信
	 */
	private ServiceConnection serverConnect = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			shareServer = IShareServer.Stub.asInterface(service);
			try {
				shareServer.registerService("com.lanbefen.vrrun.action.shareclient");
				final String userInfo = shareServer.getUserInfo(0);
				cpi.userInfoCallback(userInfo);
				// Reached only if registration and the user-info read both succeed.
				isLink = true;
				Log.i(TAG, "userdata**" + userInfo);

			} catch (RemoteException e) {
				e.printStackTrace();

			}
			// Posted even when the calls above threw, reporting a connected state and clearing the
			// break flags.
			Message message = Message.obtain();
			message.what = 1;
			message.obj = true;
			handler.sendMessage(message);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	/**
	 * 
	 * 函数名: clientConnect
	 * 功能描述: 与coolplay设备同步数据的Service监听
	 * 调用规则: 建立与coolplay设备同步数据的监听Service
	 */
	private ServiceConnection clientConnect = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Requires the static client service instance to be non-null when this connection
			// completes.
			ShareClientService.clientService.addCallBack(callBack);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		// Any message, including kinds with no case below, counts as a sign of a live connection
		// and resets the watchdog.
		isBreak = false;
		isBreakCallBack = false;
		switch (msg.what) {
			case 1:
				boolean b = (Boolean) msg.obj;
				if (!b) {
					Toast.makeText(myActivity, "未连接设备", 0).show();
				}
				break;
			case 3:
				if (isRun) {
					// Speeds above 100 are rewritten to "1" in the shared bean itself, e.g.
					// "120.5" becomes "1". The listener receives the same bean instance on every
					// reading.
					if (Double.parseDouble(rideDataBean.speed) > 100) {
						rideDataBean.speed = "1";
					}
					cpi.sportCallback(rideDataBean);
				}
				break;
			case 4:
				if (isRun) {
					if (Double.parseDouble(runDataBean.speed) > 100) {
						runDataBean.speed = "1";
					}
					cpi.sportCallback(runDataBean);
				}
				break;

		}

		// Returning false lets Handler fall through to its own handleMessage, which a plain
		// Handler leaves empty.
		return false;
	}

	/**
	 * Every field is a string defaulting to "0", so setData can parse a field the device has never
	 * reported. sportType is set only for ride and run beans.
	 */
	public static class DataBean {
		public String count = "0";
		public String time = "0";
		public String speed = "0";
		public String calorie = "0";
		public String distance = "0";
		public String pulse = "0";
		public String damp = "0";
		public String slope = "0";
		public String model = "0";
		public String program = "0";
		public String step = "0";
		public SportType sportType;
	}

	public enum SportType{
		RUN,sportType,RIDE;
	}

	/**
	 * Set true once the server registers and returns user info; nothing in this class sets it back
	 * to false.
	 */
	public boolean isLink = false;

	/**
	 * isBreak is set by each watchdog tick and cleared by every handler message; isBreakCallBack
	 * limits reports to one per silence.
	 */
	private boolean isBreak = false;
	private boolean isBreakCallBack = false;
	// 每7秒检查一次，期间没有收到任何消息则回调一次断开
	private void checkBreak() {
		// One tick sets isBreak. If no message clears it before the next tick,
		// connectBreakCallback fires once, 7 to 14 seconds after the last message, and not again
		// until a message resets both flags. isRun is checked only when scheduling, so a tick
		// already queued still runs after unbinding.
		if(isRun) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isBreak && !isBreakCallBack) {
						cpi.connectBreakCallback();
						isBreakCallBack = true;
						checkBreak();
					} else {
						isBreak = true;
						checkBreak();
					}
				}
			}, 7000);
		}
	}
	
	/**
	 * Listener supplied by the caller. It gets user info after the server binds, one break report
	 * per silence, and the ride or run bean on each reading.
	 */
	public static interface CPSDKInterface {
		public void userInfoCallback(String userInfo);
		public void connectBreakCallback();
		public void sportCallback(DataBean dataBean);
	}
	
}
