/*
 * Bound service whose binder lets a caller name another service to bind to. Once that bind
 * connects, its IShareClient proxy is kept in the static remote field for other code to call, and
 * it is cleared on disconnect.
 */
package tv.lanbefen.blemodule.aidl;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import tv.lanbefen.blemodule.service.ShareServer2Service;

public class ShareServerService extends Service {

	public static IShareClient remote = null;

	private IShareServer.Stub callback = new IShareServer.Stub() {
		/**
		 * 绑定服务
		 */
		@Override
		public void bindClient(String serviceName) throws RemoteException {
			ServiceConnection sc = new ServiceConnection() {

				@Override
				public void onServiceConnected(ComponentName n, IBinder b) {
					remote = IShareClient.Stub.asInterface(b);
				}

				@Override
				public void onServiceDisconnected(ComponentName n) {
					remote = null;
				}
			};
			// The action name becomes an explicit intent through ShareServer2Service, and a null
			// result means no bind is made. Each call creates a new connection, and the latest one
			// to connect overwrites remote.
			Intent intent = ShareServer2Service.getExplicitIntent(ShareServerService.this, new Intent(serviceName));
			if (intent != null) {
				bindService(intent, sc, BIND_AUTO_CREATE);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return callback;
	}
}
