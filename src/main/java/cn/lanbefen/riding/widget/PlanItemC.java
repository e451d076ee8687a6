/*
 * A list row for a keep plan. The plan-data constructor inflates plan_item_c, binds its views, and
 * shows the plan name, creation date and a duration label. The duration label comes from
 * CalendarUtil.getTwoDay applied to today's date and the plan's start date. setPercent writes the
 * percent text. A tap sends that text, type code 3 and the PlanKeep fields to
 * PlanItemDetailActivity.
 */
package cn.lanbefen.riding.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.PlanItemDetailActivity;

import cn.lanbefen.riding.net.bean.PlanKeep;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemC extends LinearLayout implements View.OnClickListener{
	private TextView plan_time_tv;
	private TextView calorie_tv;
	private TextView percent_tv;
	private TextView plan_continue_time_tv;
	private TextView plan_name_tv;
	private ImageView is_finish_iv;
	private Context context;
	private PlanKeep planKeep;
	/**
	 * context and planKeep are assigned before initView, because inflation and binding use both.
	 */
	public PlanItemC(Context context,PlanKeep planKeep) {
		super(context);
		this.planKeep = planKeep;
		this.context=context;
		initView();
	}

	/**
	 * Just calls the LinearLayout constructor; the row is only filled by the constructor that
	 * takes a PlanKeep.
	 */
	public PlanItemC(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private void initView() {
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService
	    	      (Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.plan_item_c, this);
	    
	    plan_time_tv = (TextView)findViewById(R.id.plan_time_tv);
	    plan_continue_time_tv = (TextView)findViewById(R.id.plan_continue_time_tv);
	    calorie_tv = (TextView)findViewById(R.id.calorie_tv);
	    percent_tv = (TextView)findViewById(R.id.percent_tv);
	    plan_name_tv = (TextView)findViewById(R.id.plan_name_tv);
	    is_finish_iv = (ImageView)findViewById(R.id.is_finish_iv);
	    
	    plan_time_tv.setText(TimeUtil.getDate(Long.valueOf(planKeep.createtime)));
	    
	    this.setOnClickListener(this);
	    initData();
	}
	private void initData(){
		plan_name_tv.setText(planKeep.name);
		plan_time_tv.setText(TimeUtil.getDate(planKeep.createtime));
		// Fills the plan_time resource string with the getTwoDay result, computed from two date
		// strings: today's and the plan's start.
		plan_continue_time_tv.setText(String.format(context.getString(R.string.plan_time), 
				CalendarUtil.getTwoDay(TimeUtil.getDate(System.currentTimeMillis()),TimeUtil.getDate(planKeep.starttime))));
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,PlanItemDetailActivity.class);
		intent.putExtra("isShowStop", false);
		// Code 3 tells the detail screen to treat the extras as a keep plan.
		intent.putExtra("plan", 3);
		// The bundle and the percent extra use different keys, so adding the bundle before the
		// percent loses nothing.
		intent.putExtras(bean2Bundle());
		intent.putExtra("percent", percent_tv.getText().toString());
		context.startActivity(intent);
	}
	/**
	 * Besides the dates, this bundle carries the float index and the int type, which only the keep
	 * plan has.
	 */
	public Bundle bean2Bundle(){
		Bundle bundle = new Bundle();
		bundle.putString("name", planKeep.name);
		bundle.putFloat("index", planKeep.index);
		bundle.putLong("createtime", planKeep.createtime);
		bundle.putLong("starttime", planKeep.starttime);
		bundle.putLong("endtime", planKeep.endtime);
		bundle.putInt("type", planKeep.type);
		return bundle;
	}
	/**
	 * For example, an input of 10 shows "10%", which onClick then forwards as text.
	 */
	public void setPercent(int percent){
		percent_tv.setText(percent+"%");
	}
}
