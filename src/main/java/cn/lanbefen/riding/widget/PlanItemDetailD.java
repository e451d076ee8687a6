/*
 * Builds the detail card for a learning-type plan from a PlanLearning. It shows the title, the
 * start date, an end label derived from the start time, and a picture picked by the plan's bmi. It
 * also charts calories for sport records from the start date up to today. Everything is set once
 * in initView from the bean constructor, and setPercent later writes a percentage string supplied
 * by the caller into bili_tv.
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

import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemDetailD extends LinearLayout{
	private Context context;
	private PlanLearning  learning;
	private TextView plan_title_tv;
	private TextView bili_tv;
	private TextView plan_date_begin_tv,plan_date_end_tv;
	private ImageView detail_img;
	public PlanItemDetailD(Context context ,PlanLearning  learning) {
		super(context);
		this.context = context;
		this.learning = learning; 
		
		initView();
	}

	/**
	 * This constructor does not inflate the layout, so the view fields stay null and setPercent
	 * needs the PlanLearning constructor.
	 */
	public PlanItemDetailD(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_detail_d, this);
		plan_title_tv = (TextView) findViewById(R.id.plan_title_tv);
		bili_tv = (TextView) findViewById(R.id.bili_tv);
		detail_img = (ImageView) findViewById(R.id.detail_img);
		plan_date_begin_tv = (TextView) this.findViewById(R.id.plan_date_begin_tv);
		plan_date_begin_tv.setText(TimeUtil.getDate(learning.starttime));
		plan_date_end_tv = (TextView) this.findViewById(R.id.plan_date_end_tv);
		// The end label comes from the start time through CalendarUtil.getNext7Days, not from any
		// end time on the bean.
		plan_date_end_tv.setText(CalendarUtil.getNext7Days(learning.starttime));
		
		plan_title_tv.setText(learning.name);
		// bmi picks the picture. Values below 18.5 and from 18.5 through 24.99 both show
		// plan_item_detail_2, and values above 24.99 show plan_item_detail_3. For example, 22.0
		// takes the middle branch and 27.3 the last. A value that matches no branch, such as NaN,
		// leaves the layout's picture.
		if(learning.bmi < 18.5){
			detail_img.setImageResource(R.drawable.plan_item_detail_2);
		}else if(learning.bmi >= 18.5 && learning.bmi <= 24.99){
			detail_img.setImageResource(R.drawable.plan_item_detail_2);
		}else if(learning.bmi > 24.99){
			detail_img.setImageResource(R.drawable.plan_item_detail_3);
		}
		
		RectChart item_detail_rc = (RectChart) findViewById(R.id.item_detail_rc);
		DBModel dbModel = new DBModel(context);
		// The range ends at today's date rather than at a plan end time, so every record stored
		// since the start date is charted.
		SportsDataUploadRequest result = dbModel.getSportDataForTime(
				TimeUtil.getDate(learning.starttime),
				TimeUtil.getDate(System.currentTimeMillis()),
				true);
		if (result != null) {
			if (result.datas != null) {
				// The lists below are filled pairwise, one calorie value and one formatted date
				// per record.
				if (result.datas.size() != 0) {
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
