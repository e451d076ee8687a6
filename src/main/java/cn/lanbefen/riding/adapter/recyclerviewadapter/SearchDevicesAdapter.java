/*
 * Lists devices found by a Bluetooth scan and starts a connection when a row is tapped. Each entry
 * is a String array; slot 0 is passed on as the name and slot 1 as the address. setDevices appends
 * entries whose contents are not already present, and clearDevices empties the list. A tap sends
 * the entry to the app-wide BLE service through connectDevices, shows the shared connecting dialog
 * and schedules a 20-second timeout that shows a failure toast and closes the dialog. Pressing
 * Back on the dialog, or calling destroyDialog, drops the Handler's queued callbacks.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.view.ConnectingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

public class SearchDevicesAdapter extends RecyclerView.Adapter<DevicesViewHolder> {
    private List<String[]> devicesList = new ArrayList<>();
    private Context mContext;
    /**
     * Chooses the row icon in onBindViewHolder; values other than 1, 2, 4, 6, 7 and 8 leave the
     * icon as it was inflated.
     */
    private int deviceId;
    private ConnectingDialog.Builder builder;
    /**
     * Handler() binds to the constructing thread's Looper, so the adapter must be built on a
     * thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    public SearchDevicesAdapter(Context context, int deviceId) {
        mContext = context;
        this.deviceId = deviceId;
        builder = new ConnectingDialog.Builder(mContext); //显示正在蓝牙连接或者扫描时使用
        builder.create();
        // Back closes the dialog and cancels every timeout posted by connectDevices; returning
        // false leaves the key unconsumed, so the dialog's own handling still runs.
        builder.setOnKeyDow(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    builder.dismiss();
                    handler.removeCallbacksAndMessages(null);
                }
                return false;
            }
        });
    }

    @Override
    public DevicesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new DevicesViewHolder(View.inflate(mContext, R.layout.item_deivces, null));
    }

    @Override
    public void onBindViewHolder(DevicesViewHolder devicesViewHolder, int i) {

        StringBuilder sb = new StringBuilder();
        // Names that start with 正星 are shown with that prefix removed and no second field; all
        // others show as name-second field, e.g. {"Bike","X1"} shows Bike-X1.
        if (devicesList.get(i)[0].startsWith("正星")) {
            sb.append(devicesList.get(i)[0].replace("正星", ""));
        } else {
            sb.append(devicesList.get(i)[0]);
            sb.append("-");
            sb.append(devicesList.get(i)[1]);
        }
        devicesViewHolder.tv_devicesName.setText(sb);
        // The position is stored on the row view, so the click listener reads the index from the
        // tapped view at click time.
        devicesViewHolder.relativeLayout.setTag(-1, i);
        switch (deviceId) {
            case 1:
                devicesViewHolder.iv_icon
                        .setBackgroundResource(R.drawable.icon_jumping);
                break;
            case 2:
                devicesViewHolder.iv_icon
                        .setBackgroundResource(R.drawable.icon_running);
                break;
            case 4:
                devicesViewHolder.iv_icon
                        .setBackgroundResource(R.drawable.icon_riding);
                break;
            case 6:
                devicesViewHolder.iv_icon
                        .setBackgroundResource(R.drawable.icon_shaking);
                break;
            case 7:
                devicesViewHolder.iv_icon
                        .setBackgroundResource(R.drawable.icon_abpower_ab);
                break;
            case 8:
                devicesViewHolder.iv_icon
                        .setBackgroundResource(R.drawable.icon_empower_em);
                break;
        }

        devicesViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up again at click time, so the list must still hold that
                // index; the dialog opens after the connect call.
                connectDevices(devicesList.get((int) view.getTag(-1))[1], devicesList.get((int) view.getTag(-1))[0]);
                builder.show();
            }
        });
    }

    private void connectDevices(String deviceAddress, String deviceName) {
        // When the BLE service is absent, no connection starts and no timeout is scheduled, but
        // the caller still shows the dialog.
        if (BaseApplication.getbleservice() != null) {
            BaseApplication.getbleservice().connectDevice(deviceAddress, deviceName);
            // The TimerTask serves only as a Runnable here: after 20000 ms it shows 连接失败 and
            // closes the dialog, unless the callbacks were removed first.
            handler.postDelayed(new TimerTask() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "连接失败", Toast.LENGTH_LONG).show();
                    builder.dismiss();
                }
            }, 20000);
        }
    }

    public void destroyDialog() {
        builder.destory();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        return devicesList == null ? 0 : devicesList.size();
    }

    /**
     * A device is added, and the list refreshed, only when no entry with equal contents is already
     * in the list.
     */
    public void setDevices(String Devices[]) {
        if (!containsDevice(Devices)) {
            devicesList.add(Devices);
            notifyDataSetChanged();
        }
    }

    /**
     * Arrays.equals compares element by element, so a new array with equal name and address counts
     * as a duplicate; the search walks the whole list.
     */
    private boolean containsDevice(String[] device) {
        for (String[] d : devicesList) {
            if (Arrays.equals(d, device)) {
                return true;
            }
        }
        return false;
    }

    public void clearDevices() {
        devicesList.clear();
        notifyDataSetChanged();
    }


}
