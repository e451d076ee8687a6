/*
 * Handles one connection to a single address through CyberCloudUtil. connect records the address
 * and saves it as the type's auto-connect address, then status callbacks drive the rest. Success
 * builds the device object once, reports state, starts reading and writing and registers this
 * manager in the connect manager's map. After that, a repeating timer calls the device's
 * setSecurity every 50 seconds. Service discovery starts sport data, and a drop reports
 * disconnection, removes the map entry and cancels the timers.
 */
package tv.lanbefen.blemodule.cybercloudmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.cybercloudwatcher.OnConnectChangeWatcher;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.device.DeviceFactory;
import tv.lanbefen.blemodule.manager.CPAddressManager;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.util.CyberCloudUtil;

public class CyberCloudControlManager implements OnConnectChangeWatcher, Handler.Callback {

    private final String TAG = "CCCManager";

    private CyberCloudUtil cyberCloudUtil = null;
    private Context context;
    private CPCallBack callBack;
    private CPDevice curDevice = null;
    private CyberCloudConnectManager cyberCloudConnectManager = null;
    private String mac = null;
    private BaseDevice baseDevice = null;

    public CyberCloudControlManager(Context context, CyberCloudUtil cyberCloudUtil, CPCallBack callBack, CPDevice curDevice, CyberCloudConnectManager cyberCloudConnectManager) {

        this.context = context;
        this.cyberCloudUtil = cyberCloudUtil;
        this.callBack = callBack;
        this.curDevice = curDevice;
        this.cyberCloudConnectManager = cyberCloudConnectManager;
        // Registering on creation routes status callbacks from the shared CyberCloudUtil to this
        // manager.
        cyberCloudUtil.regOnConnectStatusWatcher(this);
    }

    private Handler handler = new Handler(this);

    /**
     * Sends a message that re-runs handleMessage, which posts this runnable again, forming the
     * 50-second loop until it is nulled or removed.
     */
    private Runnable securityRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };


    @Override
    public void CyberOnConnect(String mac, int status) {
        Log.i(TAG, "**onConnectionStateChange**");
        switch (status) {
            // Uses the callback's mac parameter, not the field; baseDevice is only created on
            // status 0, so this case relies on a success callback having arrived first.
            case 2:
                //发现服务
                baseDevice.sportData(mac);
                break;
            case 1:
                //退出连接
                error();
                break;
            case 0:
                //连接成功
                callBack.onStateChanged(CPDeviceState.STATE_CONNECTED);

                if (baseDevice == null) {
                    baseDevice = DeviceFactory.createDevice(curDevice, context, callBack);
                }
                // STATE_OK is a shared enum constant, so setDevice changes it for every holder;
                // the type is set just before the state is reported.
                CPDeviceState state = CPDeviceState.STATE_OK;
                state.setDevice(baseDevice.getDeviceType());
                callBack.onStateChanged(state);
                cyberCloudUtil.startReadAndWrite();//启动读和写
                // The device's own type replaces curDevice in the connect manager and becomes this
                // manager's key in its map.
                cyberCloudConnectManager.setCurDevice(baseDevice.getDeviceType());
                HashMap<CPDevice, CyberCloudControlManager> mMap = cyberCloudConnectManager.getDevices();
                mMap.put(baseDevice.getDeviceType(), this);


                // Clearing pending messages first keeps a repeated success callback from starting
                // a second security loop; the first setSecurity runs one second later.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(3);
                    }
                }, 1000);



                break;
        }
    }


    public void connect(String address) {
        this.mac = address;
        cyberCloudUtil.connectDevice(address);
        CPAddressManager.setAutoAddress(context, curDevice, address);
    }

    public void disconnect() {
        cyberCloudUtil.disconnectDevice(mac);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Any message runs this, whatever its what value; if baseDevice is not ISecurityable or is
        // still null, the cast or the call throws and the catch stops the loop.
        try {
            ISecurityable iSecurityable = (ISecurityable) baseDevice;
            iSecurityable.setSecurity();
            if (securityRunnable != null) {
                handler.postDelayed(securityRunnable, 50 * 1000);
            }
        } catch (Exception e) {
            handler.removeCallbacks(securityRunnable);

        }
        return false;
    }

    private void error() {
        CPDeviceState state = CPDeviceState.STATE_DISCONNECTED;
        state.setDevice(curDevice);
        callBack.onStateChanged(state);
        disconnect();
        HashMap<CPDevice, CyberCloudControlManager> mMap = cyberCloudConnectManager.getDevices();
        mMap.remove(curDevice);
        // Nulling the runnable makes a later handleMessage skip the re-post, and removing all
        // messages cancels anything already queued.
        if (securityRunnable != null) {
            securityRunnable = null;
        }
        handler.removeCallbacksAndMessages(null);

    }

    public BaseDevice getDevice(){
       return baseDevice;
    }
}
