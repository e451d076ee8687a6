/*
 * Tells whether a device with the same vendor and product IDs that HIDUtil looks for is attached.
 * switchHidType scans the UsbManager's device list and returns 1 on the first match, or 0 when
 * nothing matches or no USB device is present.
 */
package tv.lanbefen.blemodule.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

public class HidTypeUtil {

    private static HidTypeUtil instance;
    private final int VendorID = 1241;
    private final int ProductID = 26248;
    public static HidTypeUtil getInstance() {
        if (instance == null) {
            instance = new HidTypeUtil();
        }
        return instance;
    }
    private UsbManager myUsbManager;
    /**
     * The result is a flag, not a count: several matching devices still give 1.
     */
    public int switchHidType(Context context) {
        myUsbManager = (UsbManager) context.getSystemService(context.USB_SERVICE);
        HashMap<String,UsbDevice> deviceList = myUsbManager.getDeviceList();
        if(!deviceList.isEmpty())
        {
            for (UsbDevice device : deviceList.values()) {
                if (device.getVendorId() == VendorID && device.getProductId() == ProductID) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
