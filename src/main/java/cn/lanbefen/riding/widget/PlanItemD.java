/*
 * A list row for a learning plan. It inflates plan_item_d, binds its views, and shows the name,
 * creation date and a duration label. The duration label is derived with CalendarUtil.getTwoDay
 * from today's date and the plan's start time. setPercent fills the percent label. A click
 * launches PlanItemDetailActivity with type code 4, that label's text, and the learning-plan
 * fields.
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

import cn.lanbefen.riding.net.bean.PlanLearning;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemD extends LinearLayout implements View.OnClickListener {
	private TextView plan_time_tv;
	private TextView calorie_tv;
	private TextView percent_tv;
	private TextView plan_continue_time_tv;
	private TextView plan_name_tv;
	private ImageView is_finish_iv;
	private Context context;
	private PlanLearning planLearning;

	/**
	 * The plan and context must be set before initView, since binding reads both fields.
	 */
	public PlanItemD(Context context, PlanLearning planLearning) {
		super(context);
		this.planLearning = planLearning;
		this.context = context;
		initView();
	}

	/**
	 * Only calls the LinearLayout constructor; no layout is inflated on this path.
	 */
	public PlanItemD(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_d, this);

		plan_time_tv = (TextView) findViewById(R.id.plan_time_tv);
		calorie_tv = (TextView) findViewById(R.id.calorie_tv);
		percent_tv = (TextView) findViewById(R.id.percent_tv);
		plan_name_tv = (TextView) findViewById(R.id.plan_name_tv);
		plan_continue_time_tv = (TextView) findViewById(R.id.plan_continue_time_tv);
		is_finish_iv = (ImageView) findViewById(R.id.is_finish_iv);

		// Shows the creation date at once; initData then sets the same text again with the other
		// fields.
		plan_time_tv.setText(TimeUtil.getDate(Long.valueOf(planLearning.createtime)));

		this.setOnClickListener(this);
		initData();
	}

	private void initData() {
		plan_name_tv.setText(planLearning.name);
		plan_time_tv.setText(TimeUtil.getDate(planLearning.createtime));
		// Formats the plan_time string with the getTwoDay value for today's date string against
		// the start date string.
		plan_continue_time_tv.setText(String.format(
				context.getString(R.string.plan_time),
				CalendarUtil.getTwoDay(
						TimeUtil.getDate(System.currentTimeMillis()),
						TimeUtil.getDate(planLearning.starttime))));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, PlanItemDetailActivity.class);
		intent.putExtra("isShowStop", false);
		// Code 4 identifies a learning plan to the detail screen.
		intent.putExtra("plan", 4);
		// Carries the label's current text, so callers should set the percent before users can
		// tap.
		intent.putExtra("percent", percent_tv.getText().toString());
		intent.putExtras(bean2Bundle());
		context.startActivity(intent);
	}

	/**
	 * Packs the name, start and creation times and the float bmi under the key names the detail
	 * screen reads.
	 */
	public Bundle bean2Bundle() {
		Bundle bundle = new Bundle();
		bundle.putString("name", planLearning.name);
		bundle.putLong("starttime", planLearning.starttime);
		bundle.putLong("createtime", planLearning.createtime);
		bundle.putFloat("bmi", planLearning.bmi);
		return bundle;
	}

	/**
	 * For example, 0 displays as "0%".
	 */
	public void setPercent(int percent) {
		percent_tv.setText(percent + "%");
	}
}
