/*
 * Keeps one process-wide manager that binds BLEService through the application context and holds
 * the service reference while bound. init must come first: it stores the listener and starts
 * binding. Once onServiceConnected runs, the manager registers its callback, which forwards each
 * service event to that listener. Until then, and after a disconnect, the search, connect and
 * sport calls do nothing.
 */
package tv.lanbefen.blemodule;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.service.BLEService;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;

/**
 * 蓝牙模块的简单入口：绑定BLEService，把它的回调转给DeviceListener
 */
public class BLEManager {

	private static BLEManager instance = null;
	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected; every public command
	 * checks it before use.
	 */
	private BLEService bleService;
	private DeviceListener listener;

	public static BLEManager getInstance() {
		if (instance == null) {
			synchronized (BLEManager.class) {
				if (instance == null) {
					instance = new BLEManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Maps service events onto listener methods, so scan results become onDeviceFound and jump
	 * counts become onExerciseCount. The listener must already be set by init before any event
	 * arrives.
	 */
	private CPCallBack callBack = new CPCallBack() {

		@Override
		public void onDevicesChanged(String mac, String name) {
			listener.onDeviceFound(mac, name);
		}

		@Override
		public void onStateChanged(CPDeviceState state) {
			listener.onStateChanged(state);
		}

		@Override
		public void onRidingDataChanged(CPRidingType type, String valueStr) {
			listener.onDataReceived(type, valueStr);
		}

		@Override
		public void onJumpingDataChanged(int count) {
			listener.onExerciseCount(count);
		}
	};

	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			bleService = ((BLEService.BLEBinder) service).getService();
			bleService.addCallBack(callBack);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bleService = null;
		}
	};

	public void init(Context context, DeviceListener listener) {
		this.listener = listener;
		// Binding through the application context ties the connection to the app rather than to
		// the caller, and BIND_AUTO_CREATE starts the service if it is not running.
		context.getApplicationContext().bindService(
				new Intent(context, BLEService.class), connection,
				Context.BIND_AUTO_CREATE);
	}

	public void startSearch(CPDevice device) {
		if (bleService != null) {
			bleService.scanDevices(device);
		}
	}

	public void stopSearch() {
		if (bleService != null) {
			bleService.getConnectManager().stopScan();
		}
	}

	public void connect(String address) {
		if (bleService != null) {
			bleService.connectDevice(address, null);
		}
	}

	public void startSport() {
		if (bleService != null) {
			bleService.setOnOff(true);
		}
	}

	public void stopSport() {
		if (bleService != null) {
			bleService.setOnOff(false);
		}
	}
}
