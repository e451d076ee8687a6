/*
 * Scans for BLE devices, keeps those whose advertised name maps to the selected device type,
 * records them in the shared BLEDataBean store, and connects automatically to any whose address
 * matches one remembered by CPAddressManager. startScan sets curDevice and starts the scan;
 * onLeScan filters each result; findDevice reports the device and posts a message; handleMessage
 * compares remembered addresses and calls connectDevice. The Handler is created without a Looper,
 * so the constructing thread must have one, and handleMessage runs on it. curDevice is shared
 * state: it selects the filter, picks which remembered address counts, and is passed to every new
 * controller.
 */
package tv.lanbefen.blemodule.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.CPBluetoothDevice;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.cybercloudmanager.BaseConnect;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.util.JudgeDeviceType;

public class CPConnectManager implements BluetoothAdapter.LeScanCallback, Handler.Callback, BaseConnect {
    private final String TAG = "CPConnectManager";
    private BluetoothAdapter bluetoothAdapter;
    private Context context;
    /**
     * Devices already accepted in the current scan; it is cleared by startScan, so a device that
     * keeps advertising is reported only once per scan.
     */
    private ArrayList<BluetoothDevice> scanResult = new ArrayList<BluetoothDevice>();
    private CPCallBack callBack;
    //当前的设备类型
    private CPDevice curDevice = null;
    private Handler handler = new Handler(this);
    //跳绳的蓝牙名称
    private final String[] jumpingNames = {"ITONPedometerBLE", "LanbefenSkip_1", "CP_Skipping?"};
    //动感单车的蓝牙名称
    private final String[] ridingNames = {"Henortek BT Fitness", "HRT QPPS", "FLAMME_BLE", "HNKSPFAF0"};
    //跑步机的蓝牙名称
    private final String[] runningNames = {"HNKSPFAF1", "HNKSPFAFA1"};
    //摇摆仪的蓝牙名称
    private final String[] shakingNames = {"HNKSPFAF3"};
    /**
     * Controllers keyed by device type, read by disconnectDevice, disconnectAllDevice and
     * getDevice.
     */
    private HashMap<CPDevice, CPControlManager> devides = new HashMap<CPDevice, CPControlManager>();
    /**
     * When false, findDevice still reports and stores the device but posts no message, so no
     * auto-connect happens.
     */
    private boolean isAutoConnect = true;

    public CPConnectManager(Context context, CPCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        // Asks the system to turn Bluetooth on; the call returns before the adapter is ready.
        bluetoothAdapter.enable();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.i(TAG, "curDevice***" + curDevice);
        Log.i(TAG, "address***" + CPAddressManager.getAutoAddress(context, curDevice));
        // The object is the CPBluetoothDevice built in findDevice; the message's what value is
        // never checked.
        CPBluetoothDevice cpDevice = (CPBluetoothDevice) msg.obj;
        //如果没有连接过或者没有自动连接的
        if (curDevice == CPDevice.NONE) {
            // Every type is checked, so if the same address is remembered under two types,
            // connectDevice runs once for each match, with curDevice set to each type in turn.
            for (CPDevice device : CPDevice.values()) {
                String address = CPAddressManager.getAutoAddress(context, device);
                if (address != null && (address.equals(cpDevice.macAddress))) {
                    curDevice = device;
                    connectDevice(cpDevice.macAddress);
                }
            }
        } else {
            // Only the remembered address of the selected type triggers a connect; a missing
            // address gives null, so equals returns false.
            if (cpDevice.macAddress.equals(CPAddressManager.getAutoAddress(context, curDevice))) {
                connectDevice(cpDevice.macAddress);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Log.i(TAG, device.getName() + "***" + device.getAddress());
        if (scanResult == null || scanResult.contains(device)) return;
        // 没有名称的设备无法匹配
        if (device.getName() == null) return;
        String deviceName = device.getName().trim();
        String deviceAddress = device.getAddress();
        // A match both records the device for this scan and passes it on to findDevice.
        if (isCurDevice(deviceName)) {
            scanResult.add(device);
            findDevice(deviceName, deviceAddress);
        }
    }

    public void startScan(CPDevice cpDevice) {
        Log.i(TAG, "***startScan***" + cpDevice);
        scanResult.clear();
        curDevice = cpDevice;
        // Stops any scan already running with this callback before starting a new one.
        stopScan();
        bluetoothAdapter.startLeScan(this);
    }

    public void stopScan() {
        Log.i(TAG, "***stopScan***");
        bluetoothAdapter.stopLeScan(this);
    }

    //判断设备是不是该扫描的设备
    private boolean isCurDevice(String deviceName) {
        boolean isCurDevice = false;
        // A name matches when JudgeDeviceType maps it to this type and the selected type is the
        // same or NONE; for example, with SHAKING selected, a name mapped to RIDING fails every
        // check.
        if (isMyDevice(CPDevice.JUMPING, deviceName) && (curDevice == CPDevice.JUMPING || curDevice == CPDevice.NONE)) {
            isCurDevice = true;
        }
        if (isMyDevice(CPDevice.RIDING, deviceName) && (curDevice == CPDevice.RIDING || curDevice == CPDevice.NONE)) {
            isCurDevice = true;
        }
        if (isMyDevice(CPDevice.RUNING, deviceName) && (curDevice == CPDevice.RUNING || curDevice == CPDevice.NONE)) {
            isCurDevice = true;
        }
        if (isMyDevice(CPDevice.SHAKING, deviceName) && (curDevice == CPDevice.SHAKING || curDevice == CPDevice.NONE)) {
            isCurDevice = true;
        }
        if (isMyDevice(CPDevice.ABPOWER, deviceName) && (curDevice == CPDevice.ABPOWER || curDevice == CPDevice.NONE)) {
            isCurDevice = true;
        }
        if (isMyDevice(CPDevice.EMPOWER, deviceName) && (curDevice == CPDevice.EMPOWER || curDevice == CPDevice.NONE)) {
            isCurDevice = true;
        }
        return isCurDevice;
    }

    //根据蓝牙名称得到是哪个设备
    private boolean isLocalBlueTooth(CPDevice device, String bleName) {
        boolean isLocalDevice = false;
        String[] names = null;
        switch (device) {
            case JUMPING:
                names = jumpingNames;
                break;
            case RIDING:
                names = ridingNames;
                break;
            case RUNING:
                names = runningNames;
                break;
            case SHAKING:
                names = shakingNames;
                break;
            default:
                break;
        }
        // The match is exact and case-sensitive; ABPOWER and EMPOWER have no name list, so they
        // always give false.
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                if (bleName.equals(name)) {
                    isLocalDevice = true;
                    break;
                }
            }
        }
        return isLocalDevice;
    }

    //判断设备类型
    private boolean isMyDevice(CPDevice device, String deviceName) {
        boolean isMyDevice = false;
        // A new JudgeDeviceType is built for every check, so a single name is classified up to six
        // times.
        if (new JudgeDeviceType(context).isCPDeviceByName(deviceName) == device) {
            isMyDevice = true;
        }
        return isMyDevice;
    }

    private void findDevice(String name, String macAddress) {
        callBack.onDevicesChanged(macAddress, name);
        // type 1 with state 0 marks a device found by scanning
        DeviceDataBean bean = BLEDataBean.getInstance().getBeanFromMac(macAddress);
        // Reuses the stored bean for a known address, so its other fields stay as they were, and
        // creates one only for a new address.
        if (bean == null) {
            bean = new DeviceDataBean();
        }
        bean.type = 1;
        bean.state = 0;
        bean.mac = macAddress;
        bean.name = name;
        BLEDataBean.getInstance().put(bean);
        callBack.onDataChanged(bean);
        if (!isAutoConnect) return;
        Message message = Message.obtain();
        message.what = 1;
        CPBluetoothDevice cpDevice = new CPBluetoothDevice();
        cpDevice.macAddress = macAddress;
        cpDevice.name = name;
        message.obj = cpDevice;
        handler.sendMessage(message);
    }

    public void connectDevice(String address) {
        // Each call builds a new controller for the type selected at that moment and passes this
        // manager as its BaseConnect.
        CPControlManager manager = new CPControlManager(context, bluetoothAdapter, callBack, curDevice, this);
        manager.connect(address);
    }

    public void disconnectDevice() {
        // Disconnects only the selected type's controller and does nothing when none is stored.
        CPControlManager manager = devides.get(curDevice);
        if (manager != null) manager.disconnect();
    }

    @Override
    public void disconnectAllDevice() {
        for (Map.Entry<CPDevice, CPControlManager> entry : devides.entrySet()) {
            if (entry.getValue() != null) entry.getValue().disconnect();
        }
    }

    @Override
    public void setIsAutoConnect(boolean isAuto) {
        this.isAutoConnect = isAuto;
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

    public BaseDevice getDevice() {
        CPControlManager manager = devides.get(curDevice);
        return manager != null ? manager.getDevice() : null;
    }

    public void setCurDevice(CPDevice device) {
        curDevice = device;
    }

    public HashMap<CPDevice, CPControlManager> getDevices() {
        // Returns the map itself, not a copy, so a caller's changes show up here.
        return devides;
    }
}
