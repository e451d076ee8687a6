/*
 * Receives JSON device data over the IShareClient2 binder, parses each string into a
 * DeviceDataBean and hands it to one registered callback. onCreate publishes the running instance
 * in a static field so in-process code can reach addCallBack.
 */
package tv.lanbefen.blemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;

import tv.lanbefen.blemodule.aidl.IShareClient2;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;

public class ShareClient2Service extends Service {

    private final String TAG = "ShareClient2Service";
    public static ShareClient2Service clientService2;
    private CPCallBack callBack = null;

    @Override
    public void onCreate() {
        super.onCreate();
        clientService2 = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return shareClient;
    }

    private IShareClient2.Stub shareClient = new IShareClient2.Stub() {
        @Override
        public void onDataChanged(String s) throws RemoteException {
            // Until addCallBack has been called, incoming data is dropped; a later addCallBack
            // replaces the earlier listener.
            if(callBack!=null)
                callBack.onDataChanged(new Gson().fromJson(s, DeviceDataBean.class));
        }
    };

    public void addCallBack(CPCallBack callBack) {
        this.callBack = callBack;
    }
}
