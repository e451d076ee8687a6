/*
 * Callback that reports a numeric connection status for a device address.
 */
package tv.lanbefen.blemodule.usbwatcher;

public interface UsbOnConnectChangeWatcher {

    void UsbOnConnect(String address, int status);
}
