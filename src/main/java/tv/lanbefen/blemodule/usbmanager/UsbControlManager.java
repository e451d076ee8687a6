/*
 * Runs one USB connection attempt: connect asks UsbUtil to link an address with its number, and
 * the UsbOnConnect callback registered in the constructor handles the outcome. On success it
 * resolves the device kind, builds a BaseDevice through DeviceFactory, stores itself in
 * UsbConnectManager's map and updates the cached DeviceDataBean. It then starts a keep-alive loop
 * on its Handler that repeats every 50 seconds. Received data is passed to the BaseDevice, and
 * failure codes tear the connection down and remove the map entry.
 */
package tv.lanbefen.blemodule.usbmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.device.DeviceFactory;
import tv.lanbefen.blemodule.manager.CPAddressManager;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.usbwatcher.UsbOnConnectChangeWatcher;
import tv.lanbefen.blemodule.util.AppSharedPreferenceUtils;
import tv.lanbefen.blemodule.util.JudgeDeviceType;
import tv.lanbefen.blemodule.util.UsbUtil;

public class UsbControlManager implements UsbOnConnectChangeWatcher,
        Handler.Callback {
    private final String TAG = "UsbControlManager";
    private UsbUtil usbUtil = null;
    private UsbConnectManager usbConnectManager = null;
    private Context context;
    private CPCallBack callBack;
    private BaseDevice baseDevice;
    private String curMac, curNum;
    private int deviceId;
    private CPDevice curDevice = null;
    private Handler handler = new Handler(this);

    /*上层通讯层*/
    public UsbControlManager(Context context, UsbUtil usbUtil,
                             CPCallBack callBack, CPDevice device, UsbConnectManager usbConnect) {
        this.context = context;
        this.usbUtil = usbUtil;
        this.callBack = callBack;
        this.curDevice = device;
        baseDevice = null;
        deviceId = 0;
        usbConnectManager = usbConnect;
        // Registration happens in the constructor, so each instance gets connect events from
        // UsbUtil as soon as it is created.
        usbUtil.regOnConnectStatusWatcher(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message sends one keep-alive. securityRunnable then posts message 0 after 50
        // seconds, and that message returns here, so the loop repeats. If baseDevice is null or
        // not ISecurityable, the call throws and the loop stops.
        try {
            ((ISecurityable) baseDevice).setSecurity();//维持连接
            // 50秒发一次维持
            if (securityRunnable != null) {
                handler.postDelayed(securityRunnable, 50 * 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.removeCallbacks(securityRunnable);
        }
        return false;
    }

    private Runnable securityRunnable = new Runnable() {//维持连接

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    // 连接状态变化
    @Override
    public void UsbOnConnect(String address, int type) {
        switch (type) {
            // Codes 1 and 2 both tear down through error. Code 0 is a successful connect, and code
            // 3 carries received data in the address argument.
            case 1:
                error();
                break;
            case 2:
                error();
                break;
            case 0:
                Log.d("connect", "连接成功");

                callBack.onStateChanged(CPDeviceState.STATE_CONNECTED);
                // With no kind chosen, JudgeDeviceType resolves it from the stored string and
                // curMac. Both branches then compute the numeric id and save curMac as this kind's
                // auto-connect address.
                if (curDevice == CPDevice.NONE) {
                    // 根据名称与地址判断设备类型
                    JudgeDeviceType judgeDeviceType = new JudgeDeviceType(context);
                    curDevice = judgeDeviceType.judgeDeviceType(
                            AppSharedPreferenceUtils.getString(context, ""), curMac, "");

                    deviceId = switchType(curDevice);

                    CPAddressManager.setAutoAddress(context, curDevice, curMac);
                } else {
                    deviceId = switchType(curDevice);

                    CPAddressManager.setAutoAddress(context, curDevice, curMac);
                }

                // The device object is built once per manager. RIDING is created as RIDING_V3,
                // while setDeviceType below still records RIDING.
                if (baseDevice == null) {
                    if (curDevice.equals(CPDevice.RIDING)) {//兼容V3
                        baseDevice = DeviceFactory.createDevice(
                                CPDevice.RIDING_V3, context, callBack);
                    } else {
                        baseDevice = DeviceFactory.createDevice(curDevice,
                                context, callBack);
                    }
                }
                Log.d("connect", "连接成功----" + curDevice);
                CPAddressManager.setAutoAddress(context, curDevice, curMac);

                baseDevice.setDeviceType(curDevice);

                baseDevice.setAddress(address);

                usbConnectManager.setCurDevice(curDevice);

                // Putting this instance in the shared map makes UsbConnectManager.startScan refuse
                // new scans and lets disconnectDevice and getDevice reach it.
                usbConnectManager.getDevices().put(curDevice, this);

                CPDeviceState state = CPDeviceState.STATE_OK;
                state.setDevice(baseDevice.getDeviceType());

                DeviceDataBean device = BLEDataBean.getInstance().getBeanFromMac(curMac);
                if (device == null) {
                    device = new DeviceDataBean();
                }
                // type 2 and state 0 are written on connect, and id comes from switchType; error
                // later writes state 1 on the same bean. For example, RIDING stores id 4.
                device.type = 2;
                device.state = 0;
                device.id = deviceId;
                device.mac = curMac;
                BLEDataBean.getInstance().put(device);
                callBack.onDataChanged(device);
                baseDevice.startSport();
                callBack.onStateChanged(state);

                // 一秒后开始定时发送维持连接
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(3);
                    }
                }, 1000);
                break;
            case 3://收到的数据
                // For code 3 the address parameter holds the received data string, which is passed
                // unchanged to the device.
                if (address != null) {
                    Log.d("23+33", address + "@@@@@@@@@@@@");
                    baseDevice.sportData(address);
                }
                break;
        }

    }

    // 传递来的mac地址与连接码划分为实例之间的不同
    public void connect(String address, String num) {
        // Saving curMac and curNum lets disconnect and error target this link later. The address
        // is also saved as curDevice's auto-connect address before any result arrives.
        curMac = address;
        curNum = num;
        usbUtil.startConnectDevice(curMac, curNum);
        CPAddressManager.setAutoAddress(context, curDevice, curMac);
    }

    /*蓝牙控制层*/
    // 断开连接
    public void disconnect() {
        // Before connect has run there is no address, so nothing is sent.
        if (curMac == null) {
            return;
        }
        usbUtil.disconnectDevice(curMac, curNum);
    }

    // 设备
    public BaseDevice getDevice() {
        return baseDevice;
    }

    /**
     * Marks the cached bean as failed, reports the disconnect, asks UsbUtil to drop the link,
     * frees the device and removes this manager from the shared map. Failures in recycler,
     * including a null baseDevice, are ignored.
     */
    private void error() {
        DeviceDataBean device = BLEDataBean.getInstance().getBeanFromMac(curMac);
        if (device != null) {
            device.type = 2;
            device.state = 1;
            callBack.onDataChanged(device);
        }
        CPDeviceState state = CPDeviceState.STATE_DISCONNECTED;
        state.setDevice(curDevice);
        callBack.onStateChanged(state);
        disconnect();
        try {
            baseDevice.recycler();
        } catch (Exception e) {
        }
        usbConnectManager.getDevices().remove(curDevice);
        // Clearing all callbacks and messages stops the keep-alive loop. curDevice is reset to
        // NONE only after the map removal, which needs the old key.
        handler.removeCallbacksAndMessages(null);
        curDevice = CPDevice.NONE;
    }

    /**
     * Maps a kind to the id stored in DeviceDataBean.id. Any kind not listed, such as NONE, gives
     * 0.
     */
    private int switchType(
            CPDevice curDevice) {

        switch (curDevice) {
            case JUMPING:
                return 1;
            case RUNING:
                return 2;
            case RIDING:
                return 4;
            case SHAKING:
                return 6;
            case ABPOWER:
                return 7;
            case EMPOWER:
                return 8;
        }
        return 0;

    }

}
