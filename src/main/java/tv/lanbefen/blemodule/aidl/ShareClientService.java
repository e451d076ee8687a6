package tv.lanbefen.blemodule.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import tv.lanbefen.blemodule.ConnectionState;
import tv.lanbefen.blemodule.DataType;
import tv.lanbefen.blemodule.DeviceListener;

public class ShareClientService extends Service {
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
				if (ConnectionState.STATE_DISCONNECTED.getValue() == stateType) {
					callback.onStateChanged(ConnectionState.STATE_DISCONNECTED);
				} else if (ConnectionState.STATE_DISCONNECTING.getValue() == stateType) {
					callback.onStateChanged(ConnectionState.STATE_DISCONNECTING);
				}
			}
		}

		/**
		 * 服务数据返回
		 */
		@Override
		public void onDataReceived(int type, String value) throws RemoteException {
			if (callback != null) {
				if (type == DataType.SPEED.getValue()) {
					callback.onDataReceived(DataType.SPEED, value);
				} else if (type == DataType.TIME.getValue()) {
					callback.onDataReceived(DataType.TIME, value);
				} else if (type == DataType.DISTANCE.getValue()) {
					callback.onDataReceived(DataType.DISTANCE, value);
				} else if (type == DataType.CALORIE.getValue()) {
					callback.onDataReceived(DataType.CALORIE, value);
				} else if (type == DataType.PULSE.getValue()) {
					callback.onDataReceived(DataType.PULSE, value);
				}
			}
		}

		/**
		 * 服务运动次数返回
		 */
		@Override
		public void onExerciseCount(int count) throws RemoteException {
			if (callback != null) {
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
