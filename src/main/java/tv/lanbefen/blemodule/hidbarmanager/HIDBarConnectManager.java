/*
 * Adapts the BaseConnect interface onto the HIDBarUtil singleton, which holds the device state and
 * does the work. The constructor hands the context and callback to the singleton and enumerates
 * devices at once, before any scan is requested. Scanning, connecting, disconnecting and getDevice
 * each forward to that same singleton, so every instance of this class reports the same device.
 */
package tv.lanbefen.blemodule.hidbarmanager;

import android.content.Context;
import android.util.Log;

import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.cybercloudmanager.BaseConnect;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.util.HIDBarUtil;

public class HIDBarConnectManager implements BaseConnect {

    private Context context;
    private CPCallBack callBack;

    public HIDBarConnectManager(Context context, CPCallBack callBack){
        this.context = context;
        this.callBack = callBack;

        HIDBarUtil.getInstance().init(context,callBack);
        HIDBarUtil.getInstance().enumerateDevice();
    }

    /**
     * 启动扫描
     *
     * @param device 选择要搜索设备的类型
     */
    @Override
    public void startScan(CPDevice device) {
        // The requested device type is not passed on; every call repeats the same enumeration the
        // constructor already ran.
        HIDBarUtil.getInstance().enumerateDevice();
    }

    /**
     * 停止扫描
     */
    @Override
    public void stopScan() {

    }

    /**
     * 根据设备名获取设备
     *
     * @param name
     * @return
     */
    @Override
    public CPDevice getDeviceByName(String name) {
        return null;
    }

    /**
     * 根据设备蓝牙地址获取设备
     *
     * @param adr 蓝牙地址
     * @return
     */
    @Override
    public CPDevice getDeviceByadr(String adr) {
        return null;
    }

    /**
     * 连接设备
     *
     * @param adr 设备的蓝牙地址
     */
    @Override
    public void connectDevice(String adr) {
        Log.d("HIDBarConnectManager",adr+"-----");
        // The address is forwarded exactly as given, with no check for null or format.
        HIDBarUtil.getInstance().connect(adr);
    }

    /**
     * 断开连接设备
     */
    @Override
    public void disconnectDevice() {
        HIDBarUtil.getInstance().disconnectDevice();
    }

    @Override
    public BaseDevice getDevice() {
        return HIDBarUtil.getInstance().getDevice();
    }

    /**
     * 断开所有设备
     */
    @Override
    public void disconnectAllDevice() {
        // Takes the same path as disconnectDevice, since the singleton exposes a single device
        // through getDevice.
        HIDBarUtil.getInstance().disconnectDevice();
    }

    /**
     * 是否自动连接
     *
     * @param isOpen
     */
    @Override
    public void setIsAutoConnect(boolean isOpen) {

    }

    /**
     * 当前选中的设备
     *
     * @param curDevice
     */
    @Override
    public void setCurDevice(CPDevice curDevice) {

    }

    /**
     * 根据蓝牙地址获取设备图标
     *
     * @param mac 设备蓝牙地址
     */
    @Override
    public String getIconByadr(String mac) {
        return null;
    }
}
