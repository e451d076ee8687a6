/*
 * Common contract for the scanning and connection back ends: scan for a device type, connect or
 * disconnect by address, and look up the connected device and device types by name or address.
 */
package tv.lanbefen.blemodule.cybercloudmanager;

import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.type.CPDevice;

public interface BaseConnect {

    void startScan(CPDevice deviceType);

    void stopScan();

    BaseDevice getDevice();

    void connectDevice(String address);

    void disconnectDevice();

    void disconnectAllDevice();

    void setCurDevice(CPDevice deviceType);

    void setIsAutoConnect(boolean isAuto);

    CPDevice getDeviceByName(String deviceName);

    CPDevice getDeviceByadr(String address);

    String getIconByadr(String address);

}
