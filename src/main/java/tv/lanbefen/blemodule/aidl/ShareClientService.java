/*
 * Bound service whose binder receives device events as plain ints and strings. It converts them to
 * CPDeviceState or CPRidingType values and forwards them to the DeviceListener set through
 * setCallback. Until a callback is set, every event is dropped. onCreate publishes the running
 * instance in a static field so other code can reach setCallback.
 */
package tv.lanbefen.blemodule.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.DeviceListener;

public class ShareClientService extends Service {
	/**
	 * Assigned in onCreate, so it is null before the service has been created.
	 */
	public static ShareClientService instance;

	//回调函数
	private DeviceListener callback = null;

	private IShareClient.Stub stub = new IShareClient.Stub() {
		/**
		 * 服务返回状态信息
		 */
		@Override
		public void onStateChanged(int stateType) throws RemoteException {
			if (callback != null) {
				// Only the disconnected and disconnecting codes are forwarded; any other state
				// value is ignored.
				if (CPDeviceState.STATE_DISCONNECTED.getValue() == stateType) {
					callback.onStateChanged(CPDeviceState.STATE_DISCONNECTED);
				} else if (CPDeviceState.STATE_DISCONNECTING.getValue() == stateType) {
					callback.onStateChanged(CPDeviceState.STATE_DISCONNECTING);
				}
			}
		}

		/**
		 * 服务数据返回
		 */
		@Override
		public void onDataReceived(int type, String value) throws RemoteException {
			if (callback != null) {
				// The int is checked against each CPRidingType value in turn; an unmatched type is
				// dropped, and value is passed on unchanged.
				if (type == CPRidingType.SPEED.getValue()) {
					callback.onDataReceived(CPRidingType.SPEED, value);
				} else if (type == CPRidingType.TIME.getValue()) {
					callback.onDataReceived(CPRidingType.TIME, value);
				} else if (type == CPRidingType.DISTANCE.getValue()) {
					callback.onDataReceived(CPRidingType.DISTANCE, value);
				} else if (type == CPRidingType.CALORIE.getValue()) {
					callback.onDataReceived(CPRidingType.CALORIE, value);
				} else if (type == CPRidingType.PULSE.getValue()) {
					callback.onDataReceived(CPRidingType.PULSE, value);
				}
			}
		}

		/**
		 * 服务运动次数返回
		 */
		@Override
		public void onExerciseCount(int count) throws RemoteException {
			if (callback != null) {
				// Boxing and unboxing leaves the count unchanged.
				callback.onExerciseCount(Integer.valueOf(count).intValue());
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void setCallback(DeviceListener callback) {
		this.callback = callback;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return stub;
	}
}
