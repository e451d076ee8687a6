// Stand-in for the Prolific PL2303 USB-serial driver (tw.com.prolific.driver.pl2303, not served).
// It finds a Prolific adapter (vendor 0x067B) among the UsbManager's attached devices, opens it
// on enumerate(), keeps what the app writes and hands the app the bytes fed to it through
// feed(byte[]) (the bridge's side of the serial line). It logs what is asked of it.
package tw.com.prolific.driver.pl2303;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class PL2303Driver {

    public enum BaudRate {
        B9600, B19200, B38400, B57600, B115200
    }

    private static final int PROLIFIC_VENDOR_ID = 0x067B;
    private static final String TAG = "PL2303Driver";

    private final UsbManager usbManager;
    private boolean connected;
    private BaudRate baudRate;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    public PL2303Driver(UsbManager usbManager, Context context, String permissionAction) {
        this.usbManager = usbManager;
    }

    private UsbDevice findAdapter() {
        if (usbManager == null || usbManager.getDeviceList() == null) {
            return null;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == PROLIFIC_VENDOR_ID) {
                return device;
            }
        }
        return null;
    }

    public boolean PL2303USBFeatureSupported() {
        return usbManager != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean enumerate() {
        connected = findAdapter() != null;
        Log.i(TAG, "enumerate " + connected);
        return connected;
    }

    public boolean InitByBaudRate(BaudRate baudRate, int timeoutMs) {
        Log.i(TAG, "InitByBaudRate " + baudRate);
        this.baudRate = baudRate;
        return connected;
    }

    public void setDTR(boolean on) {
        Log.i(TAG, "setDTR " + on);
    }

    public synchronized int read(byte[] buffer) {
        if (!connected) {
            return -1;
        }
        byte[] data = incoming.toByteArray();
        int len = Math.min(buffer.length, data.length);
        System.arraycopy(data, 0, buffer, 0, len);
        incoming.reset();
        incoming.write(data, len, data.length - len);
        return len;
    }

    public synchronized int write(byte[] data, int len) {
        if (!connected) {
            return -1;
        }
        written.write(data, 0, len);
        return len;
    }

    public void end() {
        Log.i(TAG, "end");
        connected = false;
    }

    /** The bridge sends these bytes to the app (stand-in side of the serial line). */
    public synchronized void feed(byte[] data) {
        incoming.write(data, 0, data.length);
    }

    /** Everything the app has written so far (stand-in side of the serial line). */
    public synchronized byte[] getWritten() {
        return written.toByteArray();
    }
}
