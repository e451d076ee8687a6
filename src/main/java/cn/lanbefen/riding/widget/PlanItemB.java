/*
 * A list row for a challenge plan. It inflates plan_item_b, binds its views, and shows the stored
 * PlanChallenge's name and creation date. setPercent sets the percent label. A tap opens
 * PlanItemDetailActivity with type code 2, the label's current text, and the challenge fields
 * packed by bean2Bundle.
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

import cn.lanbefen.riding.net.bean.PlanChallenge;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemB extends LinearLayout implements View.OnClickListener{
	private TextView plan_time_tv;
	private TextView calorie_tv;
	private TextView percent_tv;
	private TextView plan_name_tv;
	private ImageView is_finish_iv;
	private Context context;
	private PlanChallenge planChallenge;
	/**
	 * The challenge and context are stored before initView, which reads both while binding.
	 */
	public PlanItemB(Context context,PlanChallenge planChallenge) {
		super(context);
		this.planChallenge = planChallenge;
		this.context=context;
		initView();
	}

	/**
	 * Only forwards to LinearLayout; this path inflates nothing and binds nothing.
	 */
	public PlanItemB(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private void initView() {
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService
	    	      (Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.plan_item_b, this);
	    
	    plan_time_tv = (TextView)findViewById(R.id.plan_time_tv);
	    calorie_tv = (TextView)findViewById(R.id.calorie_tv);
	    percent_tv = (TextView)findViewById(R.id.percent_tv);
	    plan_name_tv = (TextView)findViewById(R.id.plan_name_tv);
	    is_finish_iv = (ImageView)findViewById(R.id.is_finish_iv);
	    
	    plan_time_tv.setText(TimeUtil.getDate(Long.valueOf(planChallenge.createtime)));
	    
	    this.setOnClickListener(this);
	    initData();
	}
	/**
	 * Unlike the other plan rows, this row shows no duration text, because the challenge carries
	 * only a single challengetime.
	 */
	private void initData(){
		plan_name_tv.setText(planChallenge.name);
		plan_time_tv.setText(TimeUtil.getDate(planChallenge.createtime));
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,PlanItemDetailActivity.class);
		intent.putExtra("isShowStop", false);
		// Code 2 selects the challenge-plan layout on the detail screen.
		intent.putExtra("plan", 2);
		// The percent must already be set through setPercent, or the layout's default label text
		// is sent instead.
		intent.putExtra("percent", percent_tv.getText().toString());
		intent.putExtras(bean2Bundle());
		context.startActivity(intent);
	}
	/**
	 * Carries challenges and difficulty as ints, so the detail screen can rebuild the challenge
	 * type and level text from them.
	 */
	public Bundle bean2Bundle(){
		Bundle bundle = new Bundle();
		bundle.putString("name", planChallenge.name);
		bundle.putInt("challenges", planChallenge.challenges);
		bundle.putInt("difficulty", planChallenge.difficulty);
		bundle.putLong("challengetime", planChallenge.challengetime);
		bundle.putLong("createtime", planChallenge.createtime);
		return bundle;
	}
	/**
	 * For example, 75 is shown as "75%".
	 */
	public void setPercent(int percent){
		percent_tv.setText(percent+"%");
	}
}
