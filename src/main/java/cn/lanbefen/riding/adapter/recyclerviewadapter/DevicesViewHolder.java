/*
 * Holds the icon, device-name text and row container of one device row, found once by id when the
 * holder is built. The icon is kept as a plain View, so any kind of view can back it.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;

class DevicesViewHolder extends RecyclerView.ViewHolder {
   View iv_icon;
    TextView tv_devicesName;
    RelativeLayout relativeLayout;
    DevicesViewHolder(View itemView) {
        super(itemView);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_devicesName = (TextView) itemView.findViewById(R.id.tv_devices_name);
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rll_device);
    }
}
