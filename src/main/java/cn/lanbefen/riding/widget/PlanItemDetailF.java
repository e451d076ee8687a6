/*
 * Builds the detail card for a talent-type plan from a PlanTalent. It shows start and end date
 * labels and charts calories for the sport records stored between createtime and endtime.
 * Everything is set once in initView from the bean constructor, and afterwards setPercent only
 * replaces the text of bili_tv.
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

import cn.lanbefen.riding.net.bean.PlanTalent;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemDetailF extends LinearLayout{
	private Context context;
	private PlanTalent talent;
	private TextView plan_date_begin_tv,plan_date_end_tv,bili_tv;
	private ImageView detail_img;
	public PlanItemDetailF(Context context ,PlanTalent planTalent) {
		super(context);
		this.context = context;
		talent = planTalent;
		initView();
	}

	/**
	 * This constructor skips initView, so the view fields stay null and setPercent needs the
	 * PlanTalent constructor.
	 */
	public PlanItemDetailF(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_detail_f, this);
		
		detail_img = (ImageView) findViewById(R.id.detail_img);
		bili_tv = (TextView) findViewById(R.id.bili_tv);
		
		plan_date_begin_tv = (TextView) this.findViewById(R.id.plan_date_begin_tv);
		plan_date_begin_tv.setText(TimeUtil.getDate(talent.createtime));
		plan_date_end_tv = (TextView) this.findViewById(R.id.plan_date_end_tv);
		// The end label is one day (86,400,000 ms) before endtime, so it can name an earlier date
		// than the endtime bound passed to the query below.
		plan_date_end_tv.setText( TimeUtil.getDate(talent.endtime - 24 * 60 * 60 * 1000));
		
		RectChart item_detail_rc = (RectChart) findViewById(R.id.item_detail_rc);
		DBModel dbModel = new DBModel(context);
		SportsDataUploadRequest result = dbModel.getSportDataForTime(
				TimeUtil.getDate(talent.createtime),
				TimeUtil.getDate(talent.endtime),
				true);
		// The chart receives data only when a request with at least one record comes back.
		if (result != null) {
			if (result.datas != null) {
				if (result.datas.size() != 0) {
					// calories and dates are filled pairwise, so each chart bar lines up with the
					// label at the same index.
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
