/*
 * Shows a dialog listing Bluetooth devices found by the app's BLE service and connects to the one
 * tapped. show() clears the list, starts a scan, and then shows the dialog or builds it. Scan
 * results arrive through setNewData, which skips duplicates and posts the list to the adapter on
 * the main thread. Each device is a String array whose first two entries go to connectDevice.
 * dismiss() drops the dialog, so the next show() inflates a fresh one.
 */
package cn.lanbefen.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.SearchDeviceItemAdapter;
import cn.lanbefen.riding.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.lanbefen.blemodule.type.CPDevice;

public class ConnectDialog extends Dialog {

    public ConnectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Passed to the adapter as the list to show; show, dismiss and the re-search button clear
         * it.
         */
        private List<String[]> devices = new ArrayList<String[]>();
        private Context context;
        private ConnectDialog mDialog;
        private ListView listView;
        private SearchDeviceItemAdapter adapter;
        private Button search;
        /**
         * Bound to the main looper, so adapter updates posted from setNewData run on the UI thread
         * whatever thread calls it.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Reuses mDialog if present but always inflates a new layout and makes a new adapter, so a
         * second call replaces the content and listeners.
         */
        public ConnectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (null == mDialog) {
                mDialog = new ConnectDialog(context, R.style.Translucent_NoTitle);

            }
            View layout = inflater.inflate(R.layout.connect_dialog, null);
            mDialog.setContentView(layout);
            // Returning false lets the dialog's own back handling run too, after Builder.dismiss
            // has cleared the list and dropped mDialog.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mDialog.isShowing()){
                        Builder.this.dismiss();
                    }
                    return false;
                }
            });
            listView = (ListView) layout.findViewById(R.id.list);
            search = (Button) layout.findViewById(R.id.research);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties the list and pushes it to the adapter before rescanning, so the new
                    // scan's results start from an empty view.
                    devices.clear();
                    adapter.setNewData(devices);
                    if (BaseApplication.getbleservice() != null)
                        BaseApplication.getbleservice().scanDevices(CPDevice.NONE);
                }
            });
            adapter = new SearchDeviceItemAdapter(context);
            listView.setAdapter(adapter);
            listView.setClickable(true);
            adapter.setNewData(devices);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Looks up the tapped row in devices by position and passes its entries 0 and 1 to
                // connectDevice.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("chenxinming---2", "连接");
                    if (BaseApplication.getbleservice() != null)
                        BaseApplication.getbleservice().connectDevice(devices.get(position)[0], devices.get(position)[1]);
                }
            });
            return mDialog;
        }

        public boolean isShow() {
            return mDialog != null && mDialog.isShowing();
        }

        /**
         * A device whose array has the same contents as one already listed is skipped. The
         * adapter update is posted to the main looper and needs create() to have run first, since
         * create() sets adapter.
         */
        public void setNewData(String[] device) {
            if (!containsDevice(device)) {
                devices.add(device);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(devices);
                    }
                });
            }

        }

        private boolean containsDevice(String[] device) {
            for (String[] d : devices) {
                if (Arrays.equals(d, device)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Removing queued callbacks stops a pending setNewData post from updating the adapter
         * after the list is cleared; nulling mDialog makes the next show() go through create().
         */
        public void dismiss() {
            if (null != mDialog)
                mDialog.dismiss();
            mDialog = null;
            devices.clear();
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * The scan starts before the dialog appears; if the BLE service is null, no scan runs.
         */
        public void show() {
            devices.clear();

            if (BaseApplication.getbleservice() != null)
                BaseApplication.getbleservice().scanDevices(CPDevice.NONE);
            if (mDialog != null) {
                mDialog.show();
            } else
                create().show();
        }
    }
}
