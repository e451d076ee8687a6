/*
 * Feeds a BaseAdapter list with scanned devices, each held as a two-element String array.
 * setNewData swaps in the whole list and refreshes. getView reads index 1 as the name and index 0
 * as the address.
 */
package cn.lanbefen.riding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.R;

/**
 * The devices a scan found, each {address, name}: one row with the name over the address.
 */
public class SearchDeviceItemAdapter extends BaseAdapter {
    private final Context context;
    private List<String[]> devices = new ArrayList<>();

    public SearchDeviceItemAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<String[]> devices) {
        // The caller's list is stored as passed, so later changes to it show up on the next
        // refresh.
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one, and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_device, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(devices.get(position)[1]);
        ((TextView) convertView.findViewById(R.id.tv_device_mac)).setText(devices.get(position)[0]);
        return convertView;
    }
}
