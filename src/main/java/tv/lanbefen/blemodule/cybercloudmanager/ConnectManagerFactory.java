/*
 * Chooses the connection back end by number: 0 gives CPConnectManager, 1 CyberCloudConnectManager,
 * 2 UsbConnectManager.
 */
package tv.lanbefen.blemodule.cybercloudmanager;

import android.content.Context;

import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.manager.CPConnectManager;
import tv.lanbefen.blemodule.usbmanager.UsbConnectManager;

public class ConnectManagerFactory {

    public static BaseConnect CreatConnectManager(Context context, CPCallBack callBack,int type){
        BaseConnect baseConnect = null;
        switch (type){
            case 0:
                baseConnect = new CPConnectManager(context, callBack);
                break;
            case 1:
                baseConnect = new CyberCloudConnectManager(context, callBack);
                break;
            case 2:
                baseConnect = new UsbConnectManager(context, callBack);
                break;
        }
        // Any other type leaves the variable unset, so the caller receives null.
        return baseConnect;
    }
}
