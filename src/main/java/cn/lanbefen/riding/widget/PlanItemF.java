/*
 * Shows one talent plan as a clickable list row. The row holds the creation date, a fixed calorie
 * figure and a label computed from the creation date and today. Clicking opens
 * PlanItemDetailActivity with plan code 6, the percent text currently shown, and the fields packed
 * by bean2Bundle. setPercent lets the caller update the percent after construction.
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

import cn.lanbefen.riding.net.bean.PlanTalent;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemF extends LinearLayout implements View.OnClickListener {
	private PlanTalent planTalent;
	
	private TextView plan_time_tv,calorie_tv,percent_tv;
	private TextView plan_continue_time_tv;
	private ImageView is_finish_iv;
	
	private Context context;
	
	public PlanItemF(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PlanItemF(Context context,PlanTalent plan) {
		super(context);
		this.planTalent  = plan;
		this.context = context;
		initView();
	}
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_f, this);
		plan_time_tv = (TextView) findViewById(R.id.plan_time_tv);
		calorie_tv = (TextView) findViewById(R.id.calorie_tv);
		percent_tv = (TextView) findViewById(R.id.percent_tv);
		plan_continue_time_tv = (TextView) findViewById(R.id.plan_continue_time_tv);
		is_finish_iv = (ImageView) findViewById(R.id.is_finish_iv);
		// initData overwrites this with the same date.
		plan_time_tv.setText(TimeUtil.getDate(Long.valueOf(planTalent.createtime)));
		
		setOnClickListener(this);
		
		initData();
		
	}
	private void initData() {
		calorie_tv.setText("500");
		// The plan_time string is formatted with the result of CalendarUtil.getTwoDay for today's
		// date and the creation date.
		plan_continue_time_tv.setText(String.format(context.getString(R.string.plan_time),
				CalendarUtil.getTwoDay(TimeUtil.getDate(System.currentTimeMillis()),
						TimeUtil.getDate(planTalent.createtime))));
		plan_time_tv.setText(TimeUtil.getDate(planTalent.createtime));
	}


	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(context,
				PlanItemDetailActivity.class);
		intent.putExtra("isShowStop", false);
		// Code 6 is the same value PlaningItem sends for a talent plan, and the detail screen
		// switches on it.
		intent.putExtra("plan", 6);
		// The percent is taken from the view at click time, so it reflects the last setPercent
		// call.
		intent.putExtra("percent", percent_tv.getText().toString());
		intent.putExtras(
				bean2Bundle());
		context.startActivity(intent);
	}
	/**
	 * Packs name, endtime and createtime under the same keys that PlanItemE uses.
	 */
	public Bundle bean2Bundle() {
		Bundle bundle = new Bundle();
		bundle.putString("name", planTalent.name);
		bundle.putLong("endtime", planTalent.endtime);
		bundle.putLong("createtime", planTalent.createtime);
		return bundle;
	}
	/**
	 * Appends a percent sign, so 75 becomes "75%", the text onClick forwards.
	 */
	public void setPercent(int per){
		percent_tv.setText(per+"%");
	}
}
