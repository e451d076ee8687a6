/*
 * Handles the USB dongle side of discovering and connecting devices. It registers with the UsbUtil
 * singleton for dongle state and scan results, filters the scanned addresses, and gives each
 * connect attempt a fresh UsbControlManager. UsbState and UsbOnScan fill the parallel lists
 * dataMac and dataNum, and every connect reads the number at the address's index in dataNum.
 * Auto-connect requests are queued through a Handler into handleMessage, which compares the
 * scanned address with the one saved by CPAddressManager. A UsbControlManager that reports a
 * connection adds itself to the devides map, which blocks startScan and is what disconnectDevice
 * and getDevice use.
 */
package tv.lanbefen.blemodule.usbmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.lanbefen.blemodule.Contans;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.BleLyaddress;
import tv.lanbefen.blemodule.bean.BleLyaddressResult;
import tv.lanbefen.blemodule.bean.CPBluetoothDevice;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.cybercloudmanager.BaseConnect;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.manager.CPAddressManager;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.usbwatcher.OnUsbScanWatcher;
import tv.lanbefen.blemodule.usbwatcher.UsbStateChangeWatcher;
import tv.lanbefen.blemodule.util.UsbUtil;

public class UsbConnectManager implements OnUsbScanWatcher, UsbStateChangeWatcher, BaseConnect, Handler.Callback {
    private final String TAG = "UsbConnectManager";
    /**
     * Holds only managers whose connection succeeded, keyed by device kind. UsbControlManager adds
     * and removes its own entry, so a second connection of the same kind replaces the first.
     */
    private HashMap<CPDevice, UsbControlManager> devides = new HashMap<CPDevice, UsbControlManager>();//设备列表
    private boolean isAutoConnect;//是否开启自动连接
    private Context context;
    private CPCallBack callBack;
    private CPDevice curDevice = null;
    private UsbUtil usbUtil;
    /**
     * dataMac and dataNum are parallel lists: the number at index i belongs to the address at
     * index i, so they are always added to and cleared together.
     */
    private List<String> dataMac = new ArrayList<String>();
    private List<String> dataNum = new ArrayList<String>();

    /**
     * These codes are compared with characters 3 and 4 of a scanned address in isLocalBlueTooth.
     * For example, "12:f0:34:56:78:9a" gives "f0", which selects RIDING; the comparison is
     * case-sensitive.
     */
    private final String ridingAddress = "f0";//骑行头
    private final String shakingAddress = "f3";//抖抖乐
    private final String runningAddress = "f1";//跑步
    private final String abpowerAddress = "f4";//跳板ab电混合
    private final String empowerAddress = "f5";//跳板e力电
    private String curMac;//当前连接的Mac
    /**
     * Becomes true only after the dongle opens (UsbState 0), so that startScan can scan at once
     * instead of waiting for init.
     */
    private boolean isCheck = false;
    private boolean isToast;
    /**
     * Counts failed opens in UsbState 1. startScan and a successful open both reset it to zero.
     */
    private int timeout;

    @Override
    public void setIsAutoConnect(boolean isAuto) {
        this.isAutoConnect = isAuto;
    }

    public UsbConnectManager(Context context, CPCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        isAutoConnect = true;
        usbUtil = UsbUtil.getInstance();
        Contans.usbConnectState = false;
        usbUtil.regOnUsbStateWatcher(this);
        usbUtil.regOnLeScanWatcher(this);
        usbUtil.setup(context);
    }

    // USB状态设置
    @Override
    public void UsbState(int state, CPDevice device) {
        switch (state) {
            case 0:
                //打开设备成功
                Contans.usbConnectState = true;
                // A fresh open discards earlier scan results, so no stale address and number pair
                // is used for a connect.
                dataMac.clear();
                dataNum.clear();
                timeout = 0;
                usbUtil.startScanDevice(curDevice);
                isCheck = true;
                break;
            case 1:
                Contans.usbConnectState = false;
                isCheck = false;
                timeout++;
                // Limits the insert-dongle prompt to once per startScan, because startScan resets
                // isToast and the retries below do not.
                if (!isToast) {
                    isToast = true;
                    Toast.makeText(context, "请插入蓝牙棒", Toast.LENGTH_SHORT).show();
                }
                // Retries init for the same device until ten failures. The tenth failure sets
                // timeout to 10, and no further init is started.
                if (timeout < 10) {
                    usbUtil.init(context, device);
                }
                break;
            case 2:
                // 断开后重新连接当前设备
                if (curMac != null) {
                    // The reconnect is posted rather than run here. handleMessage case 2 connects
                    // curMac with its stored number and, if the address is still listed, clears
                    // curMac, so one drop gives one attempt.
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    // 通信线路扫描
    @Override
    public void UsbOnScan(String mac, String num) {
        Log.d("address", mac + "---" + num);
        // A repeated address only gets its number refreshed; the add branch below is skipped
        // because the address is already in dataMac.
        if (dataMac.contains(mac)) {
            int index = dataMac.indexOf(mac);
            dataNum.set(index, num);
        }
        if (mac != null && num != null) {
            if (!dataMac.contains(mac)) {
                // An address is kept if its code matches the selected kind (any kind when
                // curDevice is NONE), or if it appears in the stored net_address list.
                if (isCurDevice(mac) || isNetAddress(mac)) {
                    dataMac.add(mac);
                    dataNum.add(num);
                    String[] names = checkAddress(mac);
                    // checkAddress returns null when no stored entry matches, so such devices are
                    // shown as DefaultName with no icon.
                    String name = "DefaultName";
                    if (names != null) {
                        name = names[0];
                    }
                    //自动连接
                    findDevice(name, mac);

                    //将扫描到的添加到列表
                    findDevice(name, mac, names);
                    callBack.onDevicesChanged(mac, name);
                }
            }
        }
    }

    // 将扫描到的设备添加到缓存表
    private void findDevice(String name, String mac, String[] names) {
        // Reuses the cached bean for this address so its other fields survive. type 1 is the value
        // written at scan time, and UsbControlManager writes 2 on connect or error.
        DeviceDataBean device = BLEDataBean.getInstance().getBeanFromMac(mac);
        if (device == null) {
            device = new DeviceDataBean();
        }
        device.type = 1;
        device.state = 0;
        if (names != null) {
            device.icon = names[1];
        } else {
            device.icon = null;
        }
        device.mac = mac;
        device.name = name;
        BLEDataBean.getInstance().put(device);
        callBack.onDataChanged(device);
    }

    // 自动连接
    private void findDevice(String name, String address) {
        // With auto-connect off nothing is queued, but the other findDevice overload still caches
        // the device.
        if (!isAutoConnect) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1;
        CPBluetoothDevice bleDevice = new CPBluetoothDevice();
        bleDevice.macAddress = address;
        bleDevice.name = name;
        msg.obj = bleDevice;
        handler.sendMessage(msg);
    }

    // 自动连接部分
    private Handler handler = new Handler(this);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Log.i(TAG, "curDevice***" + curDevice);
                Log.i(TAG, "address***" + CPAddressManager.getAutoAddress(context, curDevice));
                CPBluetoothDevice bleDevice = (CPBluetoothDevice) msg.obj;
                // With no kind selected, every CPDevice value is checked for a saved auto-connect
                // address equal to this one. On a match, curDevice is set to that kind before
                // connectDevice runs.
                if (curDevice == CPDevice.NONE) {
                    for (CPDevice cpDevice : CPDevice.values()) {
                        String selectDeviceAddr = CPAddressManager.getAutoAddress(context, cpDevice);//判断蓝牙地址，自动连接
                        if (selectDeviceAddr != null) {
                            if (selectDeviceAddr.equals(bleDevice.macAddress)) {
                                curDevice = cpDevice;
                                connectDevice(bleDevice.macAddress);
                            }
                        }
                    }
                } else {
                    // With a kind selected, only that kind's saved address is compared. equals is
                    // called on the scanned address, so a null saved address gives false.
                    String selectDeviceAddr = CPAddressManager.getAutoAddress(context,
                            curDevice);
                    if (bleDevice.macAddress.equals(selectDeviceAddr)) {
                        autoConnectDevice(bleDevice.macAddress);//自动连接
                    }
                }
                break;
            case 2:
                UsbControlManager agreement = new UsbControlManager(context,
                        usbUtil, callBack, curDevice, this);
                // A reconnect is attempted only while curMac is still in the scanned list, and its
                // number is taken from the same index in dataNum.
                if (dataMac.indexOf(curMac) == -1) {
                    break;
                }
                agreement.connect(curMac, dataNum.get(dataMac.indexOf(curMac)));
                curMac = null;
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    // 开始扫描
    @Override
    public void startScan(CPDevice device) {
        if (devides != null) {
            // Any entry in devides means a connection is up, so scan requests are ignored until
            // UsbControlManager.error removes it.
            if (devides.size() > 0) {// 已经连接，不重复连接
                return;
            }
        }

        // Clearing curMac and both lists means that later connects and state-2 reconnects only use
        // addresses found in this scan.
        curMac = null;
        dataMac.clear();
        dataNum.clear();

        Log.d("isCheck", isCheck + "----" + Contans.usbConnectState + "---" + device);
        curDevice = device;

        // If the dongle is not open, counters are reset and opening starts. Scanning then begins
        // from UsbState case 0 once the open succeeds.
        if (!Contans.usbConnectState) {
            isCheck = false;
            timeout = 0;
            isToast = false;
            usbUtil.init(context, device);
        }

        // If the dongle is already open, isCheck is still true from that open, so scanning starts
        // immediately.
        if (isCheck) {
            usbUtil.startScanDevice(curDevice);
        }
    }

    // 停止扫描
    @Override
    public void stopScan() {
        usbUtil.stop();
    }

    // 连接设备
    @Override
    public void connectDevice(String address) {
        // curMac is set before the lookup, so a later state-2 reconnect targets this address even
        // if it was not listed at this point.
        curMac = address;

        UsbControlManager agreement = new UsbControlManager(context,
                usbUtil, callBack, curDevice, this);
        if (dataMac.indexOf(curMac) == -1) {
            return;
        }
        // Each connect uses a new UsbControlManager, which enters devides only after UsbOnConnect
        // reports success.
        agreement.connect(curMac, dataNum.get(dataMac.indexOf(curMac)));
    }

    // 自动连接
    public void autoConnectDevice(String address) {
        // Expects an address that is already in dataMac, as it is for messages queued from
        // UsbOnScan; an address no longer in the list is not connected.
        curMac = address;
        if (dataMac.indexOf(curMac) == -1) {
            return;
        }
        Toast.makeText(context, "自动连接中", Toast.LENGTH_SHORT).show();
        UsbControlManager agreement = new UsbControlManager(context,
                usbUtil, callBack, curDevice, this);

        agreement.connect(curMac, dataNum.get(dataMac.indexOf(curMac)));
    }

    // 断开连接
    @Override
    public void disconnectDevice() {
        Log.d("cccsssddaad", "" + curDevice);
        // Only the manager stored under the current kind is disconnected; if none is stored,
        // nothing happens.
        UsbControlManager agreement = devides.get(curDevice);
        Log.d("cccsssddaad", "" + agreement);
        if (agreement != null) {
            agreement.disconnect();
        }
    }

    // 断开所有连接
    @Override
    public void disconnectAllDevice() {
        // Entries stay in the map here; removal from devides happens in UsbControlManager.error.
        for (Map.Entry<CPDevice, UsbControlManager> entry : devides.entrySet()) {
            if (entry.getValue() != null)
                entry.getValue().disconnect();
        }
    }

    // 获取设备
    @Override
    public BaseDevice getDevice() {
        UsbControlManager agreement = devides.get(curDevice);
        if (agreement != null) {
            return agreement.getDevice();
        } else {
            return null;
        }
    }

    // 连接成功后设置当前设备
    @Override
    public void setCurDevice(CPDevice device) {
        // Called by UsbControlManager after a connect, so that later lookups in devides use the
        // kind it resolved.
        this.curDevice = device;

    }

    // 获取设备列表
    public HashMap<CPDevice, UsbControlManager> getDevices() {
        return devides;
    }

    //判断是否为支持的设备
    private boolean isCurDevice(String address) {
        // Each kind matches when its code is in the address and the selected kind is that kind or
        // NONE. For example, with curDevice RUNING an "f0" address is rejected and an "f1" address
        // passes.
        boolean isRide = false;
        boolean isRun = false;
        boolean isShake = false;
        boolean isAbPower = false;
        boolean isEPower = false;

        if (isLocalBlueTooth(CPDevice.RIDING, address) && (curDevice == CPDevice.RIDING || curDevice == CPDevice.NONE)) {//骑行
            isRide = true;
        }
        if (isLocalBlueTooth(CPDevice.RUNING, address) && (curDevice == CPDevice.RUNING || curDevice == CPDevice.NONE)) {//跑步
            isRun = true;
        }
        if (isLocalBlueTooth(CPDevice.SHAKING, address) && (curDevice == CPDevice.SHAKING || curDevice == CPDevice.NONE)) {//抖抖乐
            isShake = true;
        }
        if (isLocalBlueTooth(CPDevice.ABPOWER, address) && (curDevice == CPDevice.ABPOWER || curDevice == CPDevice.NONE)) {//跳板ab电混合
            isAbPower = true;
        }
        if (isLocalBlueTooth(CPDevice.EMPOWER, address) && (curDevice == CPDevice.EMPOWER || curDevice == CPDevice.NONE)) {//跳板E力电
            isEPower = true;
        }

        if (isRide || isRun || isShake || isAbPower || isEPower) {
            return true;
        } else {
            return false;
        }
    }

    // 判断是否为支持的本地设备
    private boolean isLocalBlueTooth(CPDevice device, String address) {
        // Any kind not listed below leaves adr null and never matches. The address must have at
        // least 5 characters, or substring throws.
        String adr = null;
        switch (device) {
            case RIDING:
                adr = ridingAddress;
                break;
            case RUNING:
                adr = runningAddress;
                break;
            case SHAKING:
                adr = shakingAddress;
                break;
            case ABPOWER:
                adr = abpowerAddress;
                break;
            case EMPOWER:
                adr = empowerAddress;
                break;
        }
        if (adr != null) {
            if (address.substring(3, 5).equals(adr)) {//当前选择的设备
                return true;
            }
        }

        return false;
    }

    @Override
    public CPDevice getDeviceByName(String fileName) {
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
     * Reads the net_address JSON from the preferences named after the package. An address matches
     * when an entry contains its first 8 characters, e.g. "12:f0:34" from "12:f0:34:56:78:9a".
     * Parse and substring failures are caught and count as no match.
     */
    private boolean isNetAddress(String address) {
        SharedPreferences sp = context.getSharedPreferences(context
                .getPackageName(), Context.MODE_PRIVATE);
        String str = sp.getString("net_address", "");
        Gson gson = new Gson();
        try {
            BleLyaddressResult urSet = gson.fromJson(str, BleLyaddressResult.class);
            if (urSet != null) {
                if (urSet.address != null) {
                    List<BleLyaddress> mAddr = urSet.address;
                    String temp = address.substring(0, 8);
                    for (BleLyaddress addr : mAddr) {
                        String sourceAddr = addr.address;
                        if (sourceAddr.contains(temp)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Does the same lookup as isNetAddress, but returns the name and logo of the first matching
     * entry. It returns null when nothing matches or any step throws.
     */
    public String[] checkAddress(String address) {
        SharedPreferences sp = context.getSharedPreferences(context
                .getPackageName(), Context.MODE_PRIVATE);
        String str = sp.getString("net_address", "");
        Gson gson = new Gson();
        String[] name = new String[2];
        try {
            // This throws, so the method returns null, when
            // tv.lanbefen.netmodule.bean.LyaddressResult is not on the class path; names are only
            // resolved when that class exists.
            Class.forName("tv.lanbefen.netmodule.bean.LyaddressResult");
            BleLyaddressResult urSet = gson.fromJson(str, BleLyaddressResult.class);
            if (urSet != null) {
                if (urSet.address != null) {
                    List<BleLyaddress> mAddr = urSet.address;
                    String temp = address.substring(0, 8);
                    for (BleLyaddress addr : mAddr) {
                        String sourceAddr = addr.address;
                        if (sourceAddr.contains(temp)) {
                            // Index 0 is the display name (vendors followed by devicename) and
                            // index 1 the icon; UsbOnScan and findDevice read them in that order.
                            name[0] = addr.vendors + addr.devicename;
                            name[1] = addr.vendorlogo;
                            return name;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return null;
    }
}
