/*
 * Lists device items as 1-based numbered rows showing each device's name and MAC address. setData
 * replaces the whole list and redraws, and until it is called the list has no rows.
 */
package cn.lanbefen.riding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.bean.DeviceItem;

import java.util.List;

public class DeviceInfoAdapter extends BaseAdapter {
	private Context mContext;
	private List<DeviceItem> deviceItems;

	public DeviceInfoAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Stores the caller's list rather than a copy, so later edits to it appear only after another
	 * notifyDataSetChanged.
	 */
	public void setData(List<DeviceItem> deviceItems) {
		this.deviceItems = deviceItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return deviceItems != null ? deviceItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed; getView reads rows straight from deviceItems by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Holder views are looked up once when a row is inflated and reused through the tag after
		// that.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.deviceinfo_item_gym, null);
			holder = new ViewHolder();
			holder.devicenumber_tv = (TextView) convertView.findViewById(R.id.devicenumber_tv);
			holder.devicename_tv = (TextView) convertView.findViewById(R.id.devicename_tv);
			holder.macaddress_tv = (TextView) convertView.findViewById(R.id.macaddress_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DeviceItem list = deviceItems.get(position);
		// Numbering starts at 1, so position 0 fills the devicenumber format with "1".
		Object[] objs = { String.valueOf(position+1) };
		String number = String.format(mContext
				.getResources().getString(R.string.devicenumber), objs);
		holder.devicenumber_tv.setText(number);
		holder.devicename_tv.setText(list.name);
		holder.macaddress_tv.setText(list.mac_address);
		return convertView;
	}

	private final class ViewHolder {
		private TextView devicenumber_tv;
		private TextView devicename_tv;
		private TextView macaddress_tv;
	}
}
