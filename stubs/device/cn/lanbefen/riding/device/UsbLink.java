// Stand-in for the USB side of the fitness devices (no real USB here): it plugs a USB device (the
// PL2303 Bluetooth bridge, vendor 0x067B, or the HID console, 0x04D9/0x6688) into Robolectric's
// UsbManager with one interface of an interrupt IN and an interrupt OUT endpoint, and, as the
// shadow of UsbDeviceConnection (use with @Config(shadows = UsbLink.class)), plays the console's
// 32-byte reports: an IN transfer hands the app the next report given to report(...), or times
// out (-1) when there is none; OUT transfers are kept in `written`.
package cn.lanbefen.riding.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import tv.lanbefen.blemodule.device.BaseDevice;

@Implements(UsbDeviceConnection.class)
public class UsbLink extends ShadowUsbDeviceConnection {

    public static final int PROLIFIC = 0x067B, PL2303 = 0x2303, HID_VENDOR = 0x04D9, HID_PRODUCT = 0x6688;

    private static final LinkedList<byte[]> reports = new LinkedList<>();
    /** What the app wrote to the console, as lowercase hex, one entry per transfer. */
    public static final List<String> written = new ArrayList<>();

    /** Plugs the device in (permission granted) and sends the attach broadcast Android sends. */
    public static UsbDevice attach(Context context, int vendorId, int productId) {
        UsbInterface usbInterface = new UsbInterface(0, 0, "console", 3, 0, 0);
        usbInterface.setEndpoints(new UsbEndpoint[] {
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 32, 1),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, 32, 1)});
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0, 50);
        configuration.setInterfaces(new UsbInterface[] {usbInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/00" + (vendorId & 7), vendorId, productId,
                0, 0, 0, "maker", "console", "1.0", new UsbConfiguration[] {configuration}, "1",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(device, true);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
        return device;
    }

    /** The console sends one report (padded with zeros to 32 bytes). */
    public static synchronized void report(String hex) {
        byte[] report = new byte[32];
        byte[] data = BaseDevice.parseHexStringToBytes(hex);
        System.arraycopy(data, 0, report, 0, data.length);
        reports.add(report);
    }

    public static synchronized void reset() {
        reports.clear();
        written.clear();
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        synchronized (UsbLink.class) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                byte[] out = new byte[length];
                System.arraycopy(buffer, 0, out, 0, length);
                written.add(BaseDevice.bytesToHexString(out));
                return length;
            }
            if (reports.isEmpty()) {
                return -1;
            }
            byte[] report = reports.remove();
            int n = Math.min(length, report.length);
            System.arraycopy(report, 0, buffer, 0, n);
            return n;
        }
    }
}
