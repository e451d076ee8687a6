/*
 * Callback that reports a numeric type code together with a CPDevice.
 */
package tv.lanbefen.blemodule.usbwatcher;

import tv.lanbefen.blemodule.type.CPDevice;

public interface UsbStateChangeWatcher {

    void UsbState(int type, CPDevice name);
}
