/*
 * Receives device-state and workout-data notifications through a Binder stub and forwards them,
 * turned from raw ints into enum constants, to one registered CPCallBack. On creation the service
 * stores itself in a static field, so code in the same process can reach it and call addCallBack.
 * onBind hands out the single stub. Every stub method does nothing while no callback is set, and
 * an int that matches none of the handled constants is silently dropped.
 */
package tv.lanbefen.blemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import tv.lanbefen.blemodule.aidl.IShareClient;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.type.CPShakingType;

/**
 * 
* @ClassName: ShareClientService  
* @Description: 跨进程服务，接收设备状态和数据变化并转交给回调
*
 */
public class ShareClientService extends Service {
	
	/**
	 * Holds null until the system has run onCreate, so callers must check it before calling
	 * addCallBack.
	 */
	public static ShareClientService clientService;
	/**
	 * Only one callback is held; a later addCallBack replaces the earlier one.
	 */
	private CPCallBack callBack = null;
	/**
	 * Incoming remote calls on this stub run on Binder pool threads, so callBack is read there
	 * while addCallBack may write it from another thread.
	 */
	private IShareClient.Stub shareClient = new IShareClient.Stub() {
		
		@Override
		public void onStateChanged(int state) throws RemoteException {
			// Only DISCONNECTED (2) and DISCONNECTING (5) are forwarded; connected, connecting, OK
			// and error codes are ignored.
			if(callBack != null) {
				if(CPDeviceState.STATE_DISCONNECTED.getValue() == state) {
					callBack.onStateChanged(CPDeviceState.STATE_DISCONNECTED);
				}else if(CPDeviceState.STATE_DISCONNECTING.getValue() == state) {
					callBack.onStateChanged(CPDeviceState.STATE_DISCONNECTING);
				}
			}
		}
		
		@Override
		public void onJumpingDataChanged(int times) throws RemoteException {
			if(callBack != null) {
				callBack.onJumpingDataChanged(times);
			}
		}
		
		@Override
		public void onRidingDataChanged(int type, String value)
				throws RemoteException {
			if(callBack != null) {
				// Codes 60 to 65 are forwarded, e.g. 65 becomes DAMP; MODEL (66) and the negative
				// codes are not.
				if(type == CPRidingType.SPEED.getValue()) {
					callBack.onRidingDataChanged(CPRidingType.SPEED, value);
				}else if(type == CPRidingType.TIME.getValue()) {
					callBack.onRidingDataChanged(CPRidingType.TIME, value);
				}else if(type == CPRidingType.DISTANCE.getValue()) {
					callBack.onRidingDataChanged(CPRidingType.DISTANCE, value);
				}else if(type == CPRidingType.CALORIE.getValue()) {
					callBack.onRidingDataChanged(CPRidingType.CALORIE, value);
				}else if(type == CPRidingType.PULSE.getValue()) {
					callBack.onRidingDataChanged(CPRidingType.PULSE, value);
				}else if(type == CPRidingType.DAMP.getValue()) {
					callBack.onRidingDataChanged(CPRidingType.DAMP, value);
				}
			}
		}

		@Override
		public void onRunningDataChanged(int type, String value)
				throws RemoteException {
			if(callBack != null) {
				// Forwards 60 to 64, 67 (SLOPE) and 68 (STEP); MODEL (66) and the negative codes
				// are dropped.
				if(type == CPRunningType.SPEED.getValue()) {
					callBack.onRunningDataChanged(CPRunningType.SPEED, value);
				}else if(type == CPRunningType.TIME.getValue()) {
					callBack.onRunningDataChanged(CPRunningType.TIME, value);
				}else if(type == CPRunningType.DISTANCE.getValue()) {
					callBack.onRunningDataChanged(CPRunningType.DISTANCE, value);
				}else if(type == CPRunningType.CALORIE.getValue()) {
					callBack.onRunningDataChanged(CPRunningType.CALORIE, value);
				}else if(type == CPRunningType.PULSE.getValue()) {
					callBack.onRunningDataChanged(CPRunningType.PULSE, value);
				}else if(type == CPRunningType.SLOPE.getValue()) {
					callBack.onRunningDataChanged(CPRunningType.SLOPE, value);
				}else if(type == CPRunningType.STEP.getValue()) {
					callBack.onRunningDataChanged(CPRunningType.STEP, value);
				}
			}
		}

		@Override
		public void onShakingDataChanged(int index, String value)
				throws RemoteException {
			if(callBack != null) {
				// SLOPE (67) and the negative codes are not forwarded here even though
				// CPShakingType defines them.
				if(index == CPShakingType.TIME.getValue()) {
					callBack.onShakingDataChanged(CPShakingType.TIME, value);
				}else if(index == CPShakingType.DISTANCE.getValue()) {
					callBack.onShakingDataChanged(CPShakingType.DISTANCE, value);
				}else if(index == CPShakingType.CALORIE.getValue()) {
					callBack.onShakingDataChanged(CPShakingType.CALORIE, value);
				}else if(index == CPShakingType.PULSE.getValue()) {
					callBack.onShakingDataChanged(CPShakingType.PULSE, value);
				}else if(index == CPShakingType.STEP.getValue()) {
					callBack.onShakingDataChanged(CPShakingType.STEP, value);
				}
			}
		}
	};
	
	@Override
	public void onCreate() {
		super.onCreate();
		clientService = this;
	}
	
	public void addCallBack(CPCallBack callBack) {
		this.callBack = callBack;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// The same stub instance is returned for every bind.
		return shareClient;
	}

}
