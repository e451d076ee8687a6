/*
 * Supplies three cards to a titled view flow: the best distance, speed and calorie records, each
 * with a date, a value, a unit and an icon. The records are parsed on every getView call from a
 * JSON string in shared preferences, with the key chosen by the device id. When the id is neither
 * 3 nor 4, or the stored string yields no object, the cards show today's date and 0. Titles come
 * from three string resources kept in the same order as the positions.
 */
package cn.lanbefen.riding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.widget.viewflow.TitleProvider;

import com.google.gson.Gson;

import java.text.DecimalFormat;

import cn.lanbefen.riding.net.bean.GetDataMaxResult;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;
import tv.lanbefen.utils.time.TimeUtil;

public class DataInfoAdapter extends BaseAdapter implements TitleProvider{
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Card titles indexed by position; the array's length sets the item count to three.
	 */
	private String[] names;
	/**
	 * Only 3 and 4 select a preferences key in getView; any other value leaves all cards at their
	 * defaults.
	 */
	private int device_id ;
	
	public DataInfoAdapter(Context context,int device_id) {
		this.mContext = context;
		this.device_id = device_id;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		names = new String[3];
		names[0] = context.getResources().getString(R.string.top_distance);
		names[1] = context.getResources().getString(R.string.top_speed);
		names[2] = context.getResources().getString(R.string.top_calorie);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// The card data is built in getView, so the position itself is returned as the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row brings its holder as the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.top_info, null);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date_tv);
			viewHolder.value = (TextView) convertView.findViewById(R.id.top_text_tv);
			viewHolder.unit = (TextView) convertView.findViewById(R.id.top_text_unit_tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.top_icon_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Read afresh on each call, so a record saved to preferences appears on the next redraw.
		GetDataMaxResult max = null ;
		// 3: pedometer, 4: riding
		if(device_id == 3){
           max = new Gson().fromJson(AppSharedPreferenceUtils.getString(mContext, "pedo_top_data"), GetDataMaxResult.class);
        }else if(device_id == 4){
           max = new Gson().fromJson(AppSharedPreferenceUtils.getString(mContext, "riding_top_data"), GetDataMaxResult.class);
        }
		// Defaults for when no record is available: today's date, a value of 0, and the distance
		// icon and unit.
		String date = TimeUtil.getDate(System.currentTimeMillis());
		String value = "0";
		int imgId = R.drawable.home_top_distance;
		int unitId = R.string.record_distance_unit;
		
		// Keeps at most two decimals and drops trailing zeros, so 12.50 shows as 12.5, 3.0 as 3
		// and 7.126 as 7.13.
		DecimalFormat df1 = new DecimalFormat("####.##");
		switch (position) {
		case 0:
			if(max != null){
				// The record's own time string replaces today's date.
				date = max.total_mileage_time;
				value = df1.format(max.total_mileage);
			}
			imgId = R.drawable.home_top_distance;
			unitId = R.string.record_distance_unit;
			break;
		case 1:
			if(max != null){
				date = max.average_speed_time;
				float averageSpeed = max.average_speed;
				// Speeds above 50 display as 35, so 62.3 shows 35 while 50 shows 50.
				if(averageSpeed > 50.0f){
					averageSpeed = 35.00f;
				}
				value = df1.format(averageSpeed);
			}
			imgId = R.drawable.home_top_speed;
			unitId = R.string.record_speed_unit;
			break;
		case 2:
			if(max != null){
				date = max.calorie_time;
				float calorie = max.calorie;
				// Calorie values above 2000 display as 1500, so 2400 shows 1500 while 2000 shows
				// 2000.
				if(calorie > 2000.0f){
					calorie = 1500.00f;
				}
				value = df1.format(calorie);
			}
			imgId = R.drawable.home_top_calorie;
			unitId = R.string.record_calorie_unit;
			break;
		default:
			break;
		}
		viewHolder.date.setText(date);
		viewHolder.value.setText(value);
		viewHolder.img.setImageResource(imgId);
		viewHolder.unit.setText(mContext.getString(unitId));
		return convertView;
	}

	private final class ViewHolder {
		private TextView date;
		private TextView value;
		private TextView unit;
		private ImageView img;

	}

	@Override
	public String getTitle(int position) {
		// Titles follow positions 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
		return names[position];
	}

}
