/*
 * The detail view for a slimming plan. The plan-data constructor inflates plan_item_detail_a, then
 * fills the name, weights and date range from the PlanSlimming. It also derives a calorie figure,
 * a step count and a distance from PlanUtils.getSwimmingPlan. It then loads sport records between
 * the plan's start and end dates from DBModel and plots each record's calories in a RectChart,
 * labelled with that record's date. setPercent shows the percent text passed in from the list row.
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

import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemDetailA extends LinearLayout{
	private TextView bili_tv ;
	private TextView distance_tv ;
	private TextView plan_title_tv ;
	private TextView current_weight_tv ;
	private TextView current_target_tv ;
	private TextView calorie_tv ;
	private TextView steps_tv ;
	private TextView plan_date_begin_tv ;
	private TextView plan_date_end_tv ;
	private Context context;
	private PlanSlimming slimming;
	/**
	 * Both fields are set before initView, which reads them for every label and for the database
	 * query.
	 */
	public PlanItemDetailA(Context context,PlanSlimming slimming) {
		super(context);
		this.context=context;
		this.slimming = slimming;
		initView();
	}
	
	private  DBModel dbModel;
	/**
	 * Forwards to LinearLayout only; no layout is inflated on this path.
	 */
	public PlanItemDetailA(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private void initView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
	    	      (Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.plan_item_detail_a, this);
	    
	    bili_tv = (TextView)findViewById(R.id.bili_tv);
	    distance_tv = (TextView)findViewById(R.id.distance_tv);
	    plan_title_tv = (TextView)findViewById(R.id.plan_title_tv);
	    current_weight_tv = (TextView)findViewById(R.id.current_weight_tv);
	    current_target_tv = (TextView)findViewById(R.id.current_target_tv);
	    plan_date_begin_tv = (TextView)findViewById(R.id.plan_date_begin_tv);
	    plan_date_end_tv = (TextView)findViewById(R.id.plan_date_end_tv);
	    calorie_tv = (TextView)findViewById(R.id.calorie_tv);
	    steps_tv = (TextView)findViewById(R.id.steps_tv);
	    
	    plan_title_tv.setText(slimming.name);
	    // Concatenating with "" turns the floats into their default Java text, e.g. 65.5 shows
	    // "65.5".
	    current_weight_tv.setText(""+slimming.currentweight);
	    current_target_tv.setText(""+slimming.targetweight);
	    plan_date_begin_tv.setText(TimeUtil.getDate(slimming.starttime));
	    plan_date_end_tv.setText(TimeUtil.getDate(slimming.endtime));
	    // Whole-number output; the calorie and distance values are rounded to no decimals.
	    DecimalFormat df = new DecimalFormat("####"); 
	    calorie_tv.setText(df.format(PlanUtils.getSwimmingPlan(slimming)));
	    LogUtil.log("-detail-calorie---"+df.format(PlanUtils.getSwimmingPlan(slimming)));
	    LogUtil.log("-detail-height---"+UserInfo.getUserHeight(context));
	    LogUtil.log("-detail-weight---"+UserInfo.getUserWeight(context));
	    // Steps are computed by SportDataUtil from the user's stored height and weight plus the
	    // plan's calorie figure.
	    steps_tv.setText(""+SportDataUtil.getCountValue(UserInfo.getUserHeight(context), 
	    		UserInfo.getUserWeight(context), PlanUtils.getSwimmingPlan(slimming)));
	    // Distance is the calorie figure divided by 15, e.g. 300 gives "20".
	    distance_tv.setText(df.format(PlanUtils.getSwimmingPlan(slimming)/15.0f));
	    
	    RectChart  item_detail_rc = (RectChart)this.findViewById(R.id.item_detail_rc);
		DBModel dbModel = new DBModel(context);
		// Passing both date strings limits the records to the plan's start-to-end range.
		SportsDataUploadRequest result = dbModel.getSportDataForTime(TimeUtil.getDate(slimming.starttime), TimeUtil.getDate(slimming.endtime), true);
		// With no records the method returns before touching the chart, but the text fields above
		// are already filled.
		if (result==null||result.datas==null||result.datas.size()==0){
			return;
		}
		
		ArrayList<Float> caloriesList = new ArrayList<Float>();
		ArrayList<String> datesList = new ArrayList<String>();
		// Builds one calorie entry and one date label per record in the same order, so the bar
		// values and bottom labels line up index for index.
		for(SportsDataUpload bean:result.datas){
			caloriesList.add(bean.calorie);
			datesList.add(CalendarUtil.dateToDate(TimeUtil.getTimeStamp(bean.uploadDate)));
		}
		// The colour is in ARGB form; the leading aa gives a partly transparent grey bar
		// background.
		item_detail_rc.setRectBgColor(Color.parseColor("#aa898989"));
		item_detail_rc.setRectTextColor(Color.parseColor("#ffffff"));
		item_detail_rc.setData(caloriesList);
		item_detail_rc.setBottomText(datesList);
		// Index 0 is the first record in the list.
		item_detail_rc.setCurrentIndex(0);
	}
	/**
	 * Receives the label text as sent by the list row, e.g. "42%", and shows it unchanged.
	 */
	public void setPercent(String text){
		bili_tv.setText(text);
	}
}
