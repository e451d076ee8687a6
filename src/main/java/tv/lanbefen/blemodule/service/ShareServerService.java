/*
 * Exposes BLE operations to other processes. When a client binds, onBind also binds the in-process
 * BLEService and keeps its reference once that connection completes. Remote setters forward to
 * BLEService and getters return its answers; until the binding completes they do nothing or return
 * a default (NONE, false, 0). registerService lets the client ask for a binding back to a
 * client-side service by action, and stores the resulting IShareClient statically so other code
 * can push events to it.
 */
package tv.lanbefen.blemodule.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import tv.lanbefen.blemodule.aidl.IShareClient;
import tv.lanbefen.blemodule.aidl.IShareServer;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.util.DataCache;

/**
 * 
* @ClassName: ShareServerService  
* @Description: 跨进程服务，为Client服务提供蓝牙服务的数据和操作
*
 */
public class ShareServerService extends Service {
	
	/**
	 * Null until a registerService binding connects, and reset to null when that binding
	 * disconnects.
	 */
	public static IShareClient clientService = null;
	private BLEService bleService;
	private ServiceConnection serviceConnection = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast only works because BLEService runs in this process; a binder from another
			// process would be a proxy and throw ClassCastException.
			BLEService.BLEBinder bleBinder = (BLEService.BLEBinder) service;
			bleService = bleBinder.getService();
		}
	};
	
	private IShareServer.Stub shareServer = new IShareServer.Stub() {
		
		@Override
		public void setDamp(int data) throws RemoteException {
			if (bleService == null) return;
			bleService.setDamp(data);
		}

		@Override
		public int getDeviceType() throws RemoteException {
			// Returns NONE (0) in two cases: BLEService is not bound yet, or it has no connected
			// device.
			if (bleService == null) return CPDevice.NONE.getValue();
			BaseDevice device = bleService.getConnectManager().getDevice();
			return device != null ? device.getDeviceType().getValue() : CPDevice.NONE.getValue();
		}

		@Override
		public void setSlope(int slope) throws RemoteException {
			if (bleService == null) return;
			bleService.setSlope(slope);
		}

		@Override
		public boolean getSlope() throws RemoteException {
			if (bleService == null) return false;
			return bleService.getSlope();
		}

		@Override
		public void setSpeed(float speed) throws RemoteException {
			if (bleService == null) return;
			bleService.setSpeed(speed);
		}

		@Override
		public void setTime(int second) throws RemoteException {
			if (bleService == null) return;
			bleService.setTime(second);
		}

		@Override
		public void setDistance(float distance) throws RemoteException {
			if (bleService == null) return;
			bleService.setDistance(distance);
		}

		@Override
		public void setCalorie(float calorie) throws RemoteException {
			if (bleService == null) return;
			bleService.setCalorie(calorie);
		}

		@Override
		public void setOnOff(boolean isOn) throws RemoteException {
			if (bleService == null) return;
			bleService.setOnOff(isOn);
		}

		@Override
		public void setProgram(int program, int time) throws RemoteException {
			if (bleService == null) return;
			bleService.setProgram(program, time);
		}

		@Override
		public void setStep(int step) throws RemoteException {
			if (bleService == null) return;
			bleService.setStep(step);
		}
		
		@Override
		public boolean getDamp() throws RemoteException {
			if (bleService == null) return false;
			return bleService.getDamp();
		}
		
		@Override
		public int getMaxDamp() throws RemoteException {
			if (bleService == null) return 0;
			return bleService.getMaxDamp();
		}
		
		@Override
		public String getUserInfo(int index) throws RemoteException {
			String info = null;
			// Only index 0 is defined and returns DataCache.userinfo, which may itself be null;
			// every other index returns null.
			switch (index) {
			case 0:
				info = DataCache.userinfo;
				break;
			default:
				break;
			}
			return info;
		}
		
		@Override
		public void registerService(String action) throws RemoteException {
			// Each call creates a new connection and binding, and whichever connects last
			// overwrites clientService.
			ServiceConnection connection = new ServiceConnection() {
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
					clientService = null;
				}
				
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					clientService = IShareClient.Stub.asInterface(service);
				}
			};
			// When getExplicitIntent yields null, nothing is bound and clientService keeps its
			// previous value.
			Intent intent = ShareServer2Service.getExplicitIntent(ShareServerService.this, new Intent(action));
			if (intent != null) {
				bindService(intent, connection, BIND_AUTO_CREATE);
			}
		}
	}; 
	
	@Override
	public IBinder onBind(Intent intent) {
		// The BLEService reference arrives asynchronously, so remote calls made right after the
		// client connects can still find bleService null.
		bindService(new Intent(this, BLEService.class), serviceConnection, Service.BIND_AUTO_CREATE);
		return shareServer;
	}

}
