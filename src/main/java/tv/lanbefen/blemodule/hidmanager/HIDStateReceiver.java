/*
 * Watches USB attach and detach broadcasts and reacts only to a device with product id 26248 and
 * vendor id 1241. On attach it calls the service's changeToHID; on detach it disconnects the HID
 * manager and then calls the service's changeManager. registerReceiver must run before any event
 * can arrive, and unRegisterReceiver must be paired with it.
 */
package tv.lanbefen.blemodule.hidmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import tv.lanbefen.blemodule.Contans;
import tv.lanbefen.blemodule.hidbarmanager.HIDBarConnectManager;
import tv.lanbefen.blemodule.service.BLEService;

public class HIDStateReceiver extends BroadcastReceiver {
    private static final String TAG = "HIDStateReceiver";

    private static final String ACTION = "android.hardware.usb.action.USB_STATE";

    private Context mContext;
    private BLEService bleService;
    private HIDConnectManager hidConnectManager;
    private HIDBarConnectManager hidBarConnectManager;


    public HIDStateReceiver(Context mContext, BLEService bleService,HIDConnectManager hidConnectManager,HIDBarConnectManager hidBarConnectManager) {
        this.mContext = mContext;
        this.bleService = bleService;
        this.hidConnectManager = hidConnectManager;
        this.hidBarConnectManager = hidBarConnectManager;

        Log.d(TAG,""+mContext);
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registration uses the stored context; unRegisterReceiver must use the same one, and
        // Android throws if it is called without a prior registration.
        mContext.registerReceiver(this, filter);
    }

    public void unRegisterReceiver() {
        mContext.unregisterReceiver(this);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("onReceive---hid",""+action.toString());
        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // Both ids must match; a missing device extra or any other USB device is skipped.
            if (device != null && device.getProductId() == 26248 && device.getVendorId() == 1241) {
                Log.d("onReceive---hid","拔了");
                // The HID device is disconnected first so its disconnect data and state are
                // reported before the service changes manager.
                hidConnectManager.disconnectDevice();
                bleService.changeManager();
            }
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device != null && device.getProductId() == 26248 && device.getVendorId() == 1241) {
                Log.d("onReceive---hid",  "插入");
                bleService.changeToHID();

                Log.d("onReceive---hid",  ""+Contans.isBle);
            }
        }
    }

}
