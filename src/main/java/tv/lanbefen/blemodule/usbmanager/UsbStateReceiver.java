/*
 * Listens for the tw.PL2303USBMessage broadcast and, on every delivery, marks the dongle as
 * disconnected, ends both its own driver and the UsbUtil driver, stops UsbUtil and sends it
 * message 3. registerReceiver must be called before broadcasts can arrive, and unRegisterReceiver
 * only after registering.
 */
package tv.lanbefen.blemodule.usbmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import tv.lanbefen.blemodule.Contans;
import tv.lanbefen.blemodule.util.UsbUtil;

import tw.com.prolific.driver.pl2303.PL2303Driver;

public class UsbStateReceiver extends BroadcastReceiver {

    private Context mContext;

    private PL2303Driver mSerial;
    private static final String ACTION = "tw.PL2303USBMessage";
    private static final String TAG = "UsbStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read. Both drivers are ended and set to null, so a later
        // init has to open a new one.
        Contans.usbConnectState = false;
        if (mSerial != null) {
            mSerial.end();
            mSerial = null;
        }
        UsbUtil.getInstance().isRun = false;
        if (UsbUtil.getInstance().mSerial != null) {
            UsbUtil.getInstance().mSerial.end();
            UsbUtil.getInstance().mSerial = null;
        }
        UsbUtil.getInstance().handler.sendEmptyMessage(3);
    }


    public UsbStateReceiver(Context context, PL2303Driver mSerial) {
        mContext = context;
        this.mSerial = mSerial;
        Log.d(TAG, mContext + "");
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        mContext.registerReceiver(this, filter);
    }

    public void unRegisterReceiver() {
        mContext.unregisterReceiver(this);
    }
}
