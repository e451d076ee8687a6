/*
 * Shows one shaping plan as a clickable list row. The row holds the creation date, a fixed calorie
 * figure, the plan name and a label computed from the creation date and today. A click opens
 * PlanItemDetailActivity with plan code 5, the percent text currently shown, and the name and time
 * fields packed by bean2Bundle. After construction, setPercent is the only way for a caller to
 * update the row.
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

import cn.lanbefen.riding.net.bean.PlanShaping;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemE extends LinearLayout implements View.OnClickListener {
	private PlanShaping shaping;
	
	private TextView plan_time_tv,calorie_tv,percent_tv;
	private TextView plan_name_tv,plan_continue_time_tv;
	private ImageView is_finish_iv;
	
	private Context context;
	
	public PlanItemE(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PlanItemE(Context context,PlanShaping plan) {
		super(context);
		this.shaping  = plan;
		this.context = context;
		initView();
	}
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_e, this);
		plan_time_tv = (TextView) findViewById(R.id.plan_time_tv);
		calorie_tv = (TextView) findViewById(R.id.calorie_tv);
		percent_tv = (TextView) findViewById(R.id.percent_tv);
		plan_name_tv = (TextView) findViewById(R.id.plan_name_tv);
		plan_continue_time_tv = (TextView) findViewById(R.id.plan_continue_time_tv);
		is_finish_iv = (ImageView) findViewById(R.id.is_finish_iv);
		// initData sets this same text again from createtime.
		plan_time_tv.setText(TimeUtil.getDate(Long.valueOf(shaping.createtime)));
		
		setOnClickListener(this);
		
		initData();
		
	}
	private void initData() {
		calorie_tv.setText("300");
		plan_name_tv.setText(shaping.name);
		plan_time_tv.setText(TimeUtil.getDate(shaping.createtime));
		// plan_time formats the value that CalendarUtil.getTwoDay derives from today's date and
		// the creation date, both as produced by TimeUtil.getDate.
		plan_continue_time_tv.setText(String.format(context.getString(R.string.plan_time),
		CalendarUtil.getTwoDay(TimeUtil.getDate(System.currentTimeMillis()),
				TimeUtil.getDate(shaping.createtime))));
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,
				PlanItemDetailActivity.class);
		// This row sends isShowStop as false, whereas PlaningItem sends true for the same key.
		intent.putExtra("isShowStop", false);
		intent.putExtra("plan", 5);
		// The percent is read at click time, so it is whatever setPercent last wrote, for example
		// "42%" after setPercent(42).
		intent.putExtra("percent", percent_tv.getText().toString());
		intent.putExtras(
				bean2Bundle());
		context.startActivity(intent);
	}
	/**
	 * Only name, endtime and createtime reach the detail screen, under those three keys.
	 */
	public Bundle bean2Bundle() {
		Bundle bundle = new Bundle();
		bundle.putString("name", shaping.name);
		bundle.putLong("endtime", shaping.endtime);
		bundle.putLong("createtime", shaping.createtime);
		return bundle;
	}
	/**
	 * Appends a percent sign, so 42 becomes "42%", which onClick later forwards unchanged.
	 */
	public void setPercent(int per){
		percent_tv.setText(per+"%");
	}
}
