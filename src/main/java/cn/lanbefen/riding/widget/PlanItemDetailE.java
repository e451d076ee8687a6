/*
 * Builds the detail card for a shaping-type plan from a PlanShaping. It shows start and end date
 * labels and charts calories for the sport records stored between createtime and endtime. The work
 * happens once, in initView from the bean constructor, and setPercent then writes a percentage
 * string supplied by the caller into bili_tv. detail_img is looked up, but no image is assigned to
 * it in this class.
 */
package cn.lanbefen.riding.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.widget.chart.RectChart;

import java.util.ArrayList;

import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemDetailE extends LinearLayout{
	private Context context;
	private PlanShaping  shaping;
	private TextView plan_date_begin_tv,plan_date_end_tv,bili_tv;
	private ImageView detail_img;
	public PlanItemDetailE(Context context ,PlanShaping  shaping) {
		super(context);
		this.context = context;
		this.shaping = shaping;
		
		initView();
	}

	/**
	 * No layout is inflated here, so the view fields remain null and setPercent requires the
	 * PlanShaping constructor.
	 */
	public PlanItemDetailE(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_detail_e, this);
		
		detail_img = (ImageView) findViewById(R.id.detail_img);
		bili_tv = (TextView) findViewById(R.id.bili_tv);
		
		plan_date_begin_tv = (TextView) this.findViewById(R.id.plan_date_begin_tv);
		// The card's start is createtime, which is also the lower bound of the query below.
		plan_date_begin_tv.setText(TimeUtil.getDate(shaping.createtime));
		plan_date_end_tv = (TextView) this.findViewById(R.id.plan_date_end_tv);
		// The label subtracts one day (24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int
		// before it is applied to endtime). So an endtime early on the 11th is labelled the 10th,
		// while the query below still uses the unshifted endtime.
		plan_date_end_tv.setText(TimeUtil.getDate( shaping.endtime - 24 * 60 * 60 * 1000));
		
		RectChart item_detail_rc = (RectChart) findViewById(R.id.item_detail_rc);
		DBModel dbModel = new DBModel(context);
		SportsDataUploadRequest result = dbModel.getSportDataForTime(
				TimeUtil.getDate(shaping.createtime),
				TimeUtil.getDate(shaping.endtime),
				true);
		// Chart data is set only for a non-null request with a non-empty datas list. An empty
		// range leaves the chart as inflated.
		if (result != null) {
			if (result.datas != null) {
				if (result.datas.size() != 0) {
					// The two lists are built in step, pairing each record's calorie value with
					// its upload date for the bottom labels.
					ArrayList<Float> calories = new ArrayList<Float>();
					ArrayList<String> dates = new ArrayList<String>();
					for (SportsDataUpload item : result.datas) {
						calories.add(item.calorie);
						dates.add(CalendarUtil.dateToDate(
								TimeUtil.getTimeStamp(item.uploadDate)));
					}
					
					item_detail_rc.setRectBgColor(Color.parseColor("#aa898989"));
					item_detail_rc.setRectTextColor(Color.parseColor("#ffffff"));
					
					item_detail_rc.setData(calories);
					item_detail_rc.setBottomText(dates);
					item_detail_rc.setCurrentIndex(0);
				}
			}
		}
	}
	
	public void setPercent(String per){
		bili_tv.setText(per);
	}
	
}
