/*
 * A list row for a slimming plan. The plan-data constructor inflates plan_item_a into this
 * LinearLayout, binds its child views, and fills them from the stored PlanSlimming. The calorie
 * figure comes from PlanUtils.getSwimmingPlan, and the duration label comes from
 * CalendarUtil.getTwoDay. setPercent writes the percent label. A tap opens PlanItemDetailActivity
 * with that label's current text and the plan's fields, so set the percent before the row can be
 * tapped.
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
import cn.lanbefen.riding.util.PlanUtils;
import cn.lanbefen.riding.view.PlanItemDetailActivity;

import java.text.DecimalFormat;

import cn.lanbefen.riding.net.bean.PlanSlimming;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemA extends LinearLayout implements View.OnClickListener {
	private TextView plan_time_tv;
	private TextView calorie_tv;
	private TextView percent_tv;
	private TextView plan_continue_time_tv;
	private TextView plan_name_tv;
	private ImageView is_finish_iv;
	private Context context;
	private PlanSlimming planSlimming;
	/**
	 * Both fields must be assigned before initView runs, because inflation and binding read
	 * context and planSlimming.
	 */
	public PlanItemA(Context context,PlanSlimming planSlimming) {
		super(context);
		this.planSlimming = planSlimming;
		this.context=context;
		initView();
	}

	/**
	 * Only forwards to LinearLayout and does no inflation or binding; only the plan-data
	 * constructor fills the row.
	 */
	public PlanItemA(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private void initView() {
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService
	    	      (Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.plan_item_a, this);
	    
	    plan_time_tv = (TextView)findViewById(R.id.plan_time_tv);
	    calorie_tv = (TextView)findViewById(R.id.calorie_tv);
	    percent_tv = (TextView)findViewById(R.id.percent_tv);
	    plan_continue_time_tv = (TextView)findViewById(R.id.plan_continue_time_tv);
	    plan_name_tv = (TextView)findViewById(R.id.plan_name_tv);
	    is_finish_iv = (ImageView)findViewById(R.id.is_finish_iv);
	    
	    plan_time_tv.setText(TimeUtil.getDate(planSlimming.createtime));
	    
	    this.setOnClickListener(this);
	    initData();
	}
	private void initData(){
		plan_name_tv.setText(planSlimming.name);
		// The pattern has no fraction digits, so the calorie value is rounded to a whole number,
		// e.g. 123.6 becomes "124".
		DecimalFormat df = new DecimalFormat("####"); 
		calorie_tv.setText(df.format(PlanUtils.getSwimmingPlan(planSlimming)));
		plan_time_tv.setText(TimeUtil.getDate(planSlimming.createtime));
		// Fills the plan_time string resource with the result CalendarUtil.getTwoDay gives for
		// today's date string and the plan's start date string.
		plan_continue_time_tv.setText(String.format(context.getString(R.string.plan_time), CalendarUtil.getTwoDay(TimeUtil.getDate(System.currentTimeMillis()),TimeUtil.getDate(planSlimming.starttime))));
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,PlanItemDetailActivity.class);
		intent.putExtra("isShowStop", false);
		// Type code 1 tells the detail screen this is a slimming plan; the sibling rows send 2, 3
		// and 4.
		intent.putExtra("plan", 1);
		// Sends whatever the label shows at tap time, so a row whose setPercent was never called
		// passes the layout's default text.
		intent.putExtra("percent", percent_tv.getText().toString());
		intent.putExtras(bean2Bundle());
		context.startActivity(intent);
	}
	/**
	 * These entries are merged into the intent extras, so the receiving screen must read them by
	 * exactly these key names.
	 */
	public Bundle bean2Bundle(){
		Bundle bundle = new Bundle();
		bundle.putString("name", planSlimming.name);
		bundle.putLong("createtime", planSlimming.createtime);
		bundle.putFloat("currentweight", planSlimming.currentweight);
		bundle.putFloat("targetweight", planSlimming.targetweight);
		bundle.putLong("starttime", planSlimming.starttime);
		bundle.putLong("endtime", planSlimming.endtime);
		return bundle;
	}
	/**
	 * For example, 42 shows "42%", and onClick later copies that text unchanged.
	 */
	public void setPercent(int percent){
		percent_tv.setText(percent+"%");
	}
}
