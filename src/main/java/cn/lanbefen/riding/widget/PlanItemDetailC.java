/*
 * Builds the detail card for a keep-type plan from a PlanKeep. It inflates its layout and fills in
 * the title, the start and end dates and the people level. It writes an advice sentence computed
 * from the plan's target, and charts the calories of the sport records stored between the plan's
 * start and end dates. All of this runs once, in initView from the bean constructor. After that,
 * only setPercent changes the card, by writing a percentage string supplied by the caller into
 * bili_tv.
 */
package cn.lanbefen.riding.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.util.PlanUtils;
import cn.lanbefen.riding.util.SportDataUtil;
import cn.lanbefen.widget.chart.RectChart;

import java.text.DecimalFormat;
import java.util.ArrayList;

import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemDetailC extends LinearLayout{
	private Context context;
	private DBModel dbModel;
	private TextView plan_title_tv,plan_c_people_tv;
	private TextView plan_date_begin_tv,plan_date_end_tv,bili_tv;
	private TextView jianyi_tv,calorie_tv;
	private PlanKeep keep;
	/**
	 * Only the PlanKeep constructor inflates the layout. After this constructor, context and every
	 * view field stay null, so setPercent needs the other constructor.
	 */
	public PlanItemDetailC(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlanItemDetailC(Context context,PlanKeep keep) {
		super(context);
		this.context =  context;
		this.keep = keep;
		initView();
	}
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_detail_c, this);
		plan_title_tv = (TextView) findViewById(R.id.plan_title_tv);
		plan_c_people_tv = (TextView) findViewById(R.id.plan_c_people_tv);
		plan_date_begin_tv = (TextView) findViewById(R.id.plan_date_begin_tv);
		plan_date_end_tv = (TextView) findViewById(R.id.plan_date_end_tv);
		bili_tv = (TextView) findViewById(R.id.bili_tv);
		jianyi_tv = (TextView) findViewById(R.id.jianyi_tv);
		
		
		plan_title_tv.setText(keep.name);
		
		plan_date_begin_tv.setText(TimeUtil.getDate(keep.starttime));
		plan_date_end_tv.setText(TimeUtil.getDate(keep.endtime));
		
		plan_c_people_tv.setText(PlanUtils.getPeopleLevel(context,keep.index));
		
		// The pattern has no fraction digits, so values are rounded to whole numbers. For example,
		// a target of 450 prints "450", and 450 / 15.0 = 30.0 prints "30".
		DecimalFormat df = new DecimalFormat("####"); 
		
		
		// plan_c_1 takes three arguments in this order: the rounded target, that target divided by
		// 15 and rounded, and a count from SportDataUtil built from the user's height, weight and
		// the target as a float. getKeepPlan is evaluated three times with the same inputs.
		String show = String.format(context.getString(R.string.plan_c_1),
				df.format(PlanUtils.getKeepPlan(context,keep)),
				df.format(PlanUtils.getKeepPlan(context,keep) / 15.0),
				SportDataUtil.getCountValue(UserInfo.getUserHeight(context),
						UserInfo.getUserWeight(context),
						(float) PlanUtils.getKeepPlan(context,keep))
				);
		
		jianyi_tv.setText(show);
		RectChart item_detail_rc = (RectChart) findViewById(R.id.item_detail_rc);
		dbModel = new DBModel(context);
		SportsDataUploadRequest result = dbModel.getSportDataForTime(
				TimeUtil.getDate(keep.starttime),
				TimeUtil.getDate(keep.endtime),
				true);
		// The chart is filled only when the query returns a request whose datas list is non-null
		// and non-empty. Otherwise the chart keeps whatever the layout gave it.
		if (result != null) {
			if (result.datas != null) {
				if (result.datas.size() != 0) {
					// The two lists grow in step, so calories.get(i) and dates.get(i) come from
					// the same record, in the order the database returned them. The chart relies
					// on this pairing for its bottom labels.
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
					// Index 0 is selected once the data and labels are both set.
					item_detail_rc.setCurrentIndex(0);
				}
			}
		}
	}
	
	
	
	



	public void setPercent(String per){
		bili_tv.setText(per);
	}
}
