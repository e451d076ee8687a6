/*
 * Adapts the BaseConnect interface onto the HIDUtil singleton, whose baseDevice field and handler
 * this class reads and clears directly. Construction initialises the singleton with the context
 * and callback and enumerates devices straight away, and startScan repeats that enumeration.
 * Disconnecting follows a fixed order: publish the device's data bean, report the disconnected
 * state, recycle the device, drop pending handler work, then clear the reference.
 */
package tv.lanbefen.blemodule.hidmanager;

import android.content.Context;

import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.cybercloudmanager.BaseConnect;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.util.HIDUtil;

public class HIDConnectManager implements BaseConnect {

    private Context context;
    private CPCallBack callBack;

    public HIDConnectManager(Context context, CPCallBack callBack){
        this.context = context;
        this.callBack = callBack;

        HIDUtil.getInstance().init(context,callBack);
        HIDUtil.getInstance().enumerateDevice();
    }

    /**
     * 启动扫描
     *
     * @param device 选择要搜索设备的类型
     */
    @Override
    public void startScan(CPDevice device) {
        HIDUtil.getInstance().enumerateDevice();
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
        // STATE_OK is reported before connect() runs, whatever its outcome, and the address
        // argument is unused because HIDUtil.connect takes none.
        callBack.onStateChanged(CPDeviceState.STATE_OK);
        HIDUtil.getInstance().connect();
    }

    /**
     * 断开连接设备
     */
    @Override
    public void disconnectDevice() {
        // With no current device there is nothing to report or recycle, so the method returns
        // without touching the callback.
        if(HIDUtil.getInstance().baseDevice==null){
            return;
        }
        DeviceDataBean dataBean = BLEDataBean.getInstance().getBeanFromMac(HIDUtil.getInstance().baseDevice.getAddress());
        if(dataBean != null){
            // The bean found by the device's address is marked with type 2 and state 1 before it
            // is pushed to listeners; a failed lookup skips this step.
            dataBean.type = 2;
            dataBean.state = 1;
            callBack.onDataChanged(dataBean);
        }
        CPDeviceState state = CPDeviceState.STATE_DISCONNECTED;
        // Failures while tagging or reporting the state are swallowed so the recycling below still
        // runs.
        try{
            state.setDevice(HIDUtil.getInstance().baseDevice.getDeviceType());
            callBack.onStateChanged(state);
        }catch (Exception e){

        }
        try{
            HIDUtil.getInstance().baseDevice.recycler();
            HIDUtil.getInstance().baseDevice = null;
        }catch (Exception e){

        }
        // Removing every queued message and callback keeps delayed handler work from running after
        // the device is released.
        HIDUtil.getInstance().handler.removeCallbacksAndMessages(null);

        HIDUtil.getInstance().baseDevice = null;
    }

    @Override
    public BaseDevice getDevice() {
        return HIDUtil.getInstance().getDevice();
    }

    /**
     * 断开所有设备
     */
    @Override
    public void disconnectAllDevice() {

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
