/*
 * Callback for scan results, each reported as an address and a name.
 */
package tv.lanbefen.blemodule.usbwatcher;

public interface OnUsbScanWatcher {

    void UsbOnScan(String address, String name);
}
