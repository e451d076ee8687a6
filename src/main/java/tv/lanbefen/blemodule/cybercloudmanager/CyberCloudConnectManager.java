/*
 * Connection back end that turns CyberCloudUtil scan results into connections. Each scanned MAC is
 * accepted once per scan when its first eight characters match a prefix table for the wanted type;
 * it is reported to the callback, then posted through a Handler, which connects it if it equals a
 * saved auto-connect address. Each connect creates a CyberCloudControlManager, which adds itself
 * to the devides map, keyed by device type, only after the link reports success; getDevice and
 * both disconnect calls read that map.
 */
package tv.lanbefen.blemodule.cybercloudmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.lanbefen.blemodule.bean.CPBluetoothDevice;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.cybercloudwatcher.OnLeScanWatcher;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.manager.CPAddressManager;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.util.CyberCloudUtil;

public class CyberCloudConnectManager implements OnLeScanWatcher,BaseConnect, Handler.Callback {

    private final  String TAG = "CCConnectManager";

    private CyberCloudUtil cyberCloudUtil;
    private Context context;
    private CPCallBack callBack;
    /**
     * MACs already reported during the current scan; startScan clears it so a device can be
     * reported again on the next scan.
     */
    private ArrayList<String> scanResult = new ArrayList<>();
    /**
     * Wanted device type; NONE accepts a prefix from any table and lets handleMessage pick the
     * type from saved addresses. The control manager also overwrites it after a successful
     * connect.
     */
    private CPDevice curDevice = null;
    private Handler handler = new Handler(this);

    /**
     * Connected control managers by device type, filled by CyberCloudControlManager on connection
     * success and stripped of an entry on its error path.
     */
    private HashMap<CPDevice, CyberCloudControlManager> devides = new HashMap<>();

    public CyberCloudConnectManager(Context context, CPCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        cyberCloudUtil = CyberCloudUtil.getInstance();
        cyberCloudUtil.init(context);
        cyberCloudUtil.regOnLeScanWatcher(this);

    }

    @Override
    public void CyberOnLeScan(String macAddress) {
        Log.i(TAG, "DefaultName ***" + macAddress);
        // Only the first eight characters, for example AA:JJ:AB from a full address, are checked
        // against the prefix tables; an address shorter than eight characters makes substring
        // throw.
        if (scanResult != null && !scanResult.contains(macAddress) && isCurDevice(macAddress.substring(0, 8))) {
            scanResult.add(macAddress);
            findDevice("DefaultName", macAddress);

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.i(TAG, "curDevice***" + curDevice);
        Log.i(TAG, "address***" + CPAddressManager.getAutoAddress(context, curDevice));
        CPBluetoothDevice device = (CPBluetoothDevice) msg.obj;
        // With no type chosen, each device type is checked for a saved auto address equal to this
        // MAC, and a match both sets curDevice and starts a connection.
        if (curDevice == CPDevice.NONE) {
            for (CPDevice ld : CPDevice.values()) {
                String address = CPAddressManager.getAutoAddress(context, ld);
                if(address!=null && address.equals(device.macAddress)) {
                    curDevice = ld;
                    connectDevice(device.macAddress);
                }

            }
        } else {
            // With a type chosen, only that type's saved address starts a connection; other
            // reported devices are left for the caller to handle.
            if (device.macAddress.equals(CPAddressManager.getAutoAddress(context, curDevice))) {
                connectDevice(device.macAddress);
            }
        }
        return false;
    }

    @Override
    public void startScan(CPDevice deviceType) {
        Log.i(TAG, "***startScan***" + deviceType);
        // The list is cleared and any running scan stopped before the new type is set and scanning
        // restarts.
        scanResult.clear();
        stopScan();
        curDevice = deviceType;
        cyberCloudUtil.startScanDevice();
    }

    @Override
    public void stopScan() {
        Log.i(TAG, "***stopScan***");
        cyberCloudUtil.stopScanDevice();
    }

    @Override
    public void connectDevice(String address) {
        // A new control manager is made on every call and not stored here; it becomes reachable
        // through devides only once its connection reports success.
        CyberCloudControlManager cyberCloudControlManager = new CyberCloudControlManager(context,cyberCloudUtil,callBack,curDevice,this);
        cyberCloudControlManager.connect(address);

    }

    @Override
    public void disconnectDevice() {
        // Only the manager for the current type is disconnected; nothing happens when that type
        // has no entry.
        CyberCloudControlManager cyberCloudControlManager = devides.get(curDevice);
        if(cyberCloudControlManager!=null)
            cyberCloudControlManager.disconnect();
    }

    @Override
    public void disconnectAllDevice() {
        for (Map.Entry<CPDevice, CyberCloudControlManager> entry : devides.entrySet()) {
            if(entry.getValue()!=null)
                entry.getValue().disconnect();
        }
    }

    @Override
    public void setIsAutoConnect(boolean isAuto) {

    }

    @Override
    public CPDevice getDeviceByName(String deviceName) {
        return null;
    }

    @Override
    public CPDevice getDeviceByadr(String address) {
        return null;
    }

    @Override
    public String getIconByadr(String address) {
        return null;
    }

    /**
     * True when the prefix is in the current type's table, or in any table while curDevice is
     * NONE; for example, a riding prefix with curDevice JUMPING gives false.
     */
    private boolean isCurDevice(String address) {
        boolean isJump = isLocalBlueTooth(CPDevice.JUMPING, address) && (curDevice == CPDevice.JUMPING || curDevice == CPDevice.NONE);
        boolean isRide = isLocalBlueTooth(CPDevice.RIDING, address) && (curDevice == CPDevice.RIDING || curDevice == CPDevice.NONE);
        boolean isRun = isLocalBlueTooth(CPDevice.RUNING, address) && (curDevice == CPDevice.RUNING || curDevice == CPDevice.NONE);
        boolean isShake = isLocalBlueTooth(CPDevice.SHAKING, address) && (curDevice == CPDevice.SHAKING || curDevice == CPDevice.NONE);
        boolean isPower = isLocalBlueTooth(CPDevice.ABPOWER, address) && (curDevice == CPDevice.ABPOWER || curDevice == CPDevice.NONE);

        return isJump || isRide || isRun || isShake || isPower;
    }

    private final String[] jumpingAddress = new String[]{"AA:JJ:AA","AA:JJ:AB","AA:JJ:AC"};
    private final String[] ridingAddress = new String[]{"AA:RR:AA","AA:RR:AB","AA:RR:AC","AA:RR:AD"};
    private final String[] runningAddress = new String[]{"AA:RU:AA","AA:RU:AA"};
    private final String[] shakingAddress = new String[]{"AA:SS:AA"};
    private final String[] abpowerAddress = new String[]{"AA:AA:AA"};

    /**
     * Linear search of the table for the given type; a type without a table, such as NONE, matches
     * nothing.
     */
    private boolean isLocalBlueTooth(CPDevice deviceType, String address) {
        String[] toBePrepared = null;
        switch (deviceType) {
            case JUMPING:
                toBePrepared = jumpingAddress;
                break;
            case RIDING:
                toBePrepared = ridingAddress;
                break;
            case RUNING:
                toBePrepared = runningAddress;
                break;
            case SHAKING:
                toBePrepared = shakingAddress;
                break;
            case ABPOWER:
                toBePrepared = abpowerAddress;
                break;
        }
        if (toBePrepared != null) {
            for (int i = 0; i < toBePrepared.length; i++) {
                if (address.equals(toBePrepared[i])) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The callback hears of the device at once on the calling thread, while the connect decision
     * is deferred to the Handler's looper, which is the looper of the thread that created this
     * manager.
     */
    private void findDevice(String name, String macAddress) {
        callBack.onDevicesChanged(macAddress,name);
        Message msg = Message.obtain();
        msg.what = 1;
        CPBluetoothDevice bluetoothDevice = new CPBluetoothDevice();
        bluetoothDevice.macAddress = macAddress;
        bluetoothDevice.name = name;
        msg.obj=  bluetoothDevice;
        handler.sendMessage(msg);
    }

    @Override
    public BaseDevice getDevice() {
        CyberCloudControlManager cyberCloudControlManager = devides.get(curDevice);
        if(cyberCloudControlManager!=null) return cyberCloudControlManager.getDevice();
        else return null;

    }

    @Override
    public void setCurDevice(CPDevice deviceType) {
        this.curDevice = deviceType;
    }

    /**
     * Returns the live map itself, which the control managers change directly.
     */
    public HashMap<CPDevice, CyberCloudControlManager> getDevices() {
        return devides;
    }
}
