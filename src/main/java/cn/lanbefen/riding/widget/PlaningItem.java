/*
 * Shows an ongoing plan of any of six kinds as a row with a title, calorie text, info text and a
 * progress bar. A caller stores one plan bean through the matching setter and can enable clicks
 * with setClick. onClick then converts the stored bean with PlanChange and sends it to
 * PlanItemDetailActivity, together with a numeric plan code. The text and progress methods pass
 * straight through to child views, which exist only after the Context constructor has run
 * initView.
 */
package cn.lanbefen.riding.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.util.PlanChange;
import cn.lanbefen.riding.view.PlanItemDetailActivity;
import cn.lanbefen.widget.progressbar.TitleProgressBar;

import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;

public class PlaningItem extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private PlanSlimming slimming;
	private PlanChallenge challenge;
	private PlanKeep keep;
	private PlanLearning learning;
	private PlanShaping shaping;
	private PlanTalent talent;
	private TextView plan_tv, plan_calorie_tv, plan_info_tv;
	private TitleProgressBar progressbar;
	private boolean isClick = false;

	/**
	 * Passing true registers this row as its own click listener. Passing false afterwards only
	 * changes the flag and leaves an earlier listener attached.
	 */
	public void setClick(boolean isClick) {
		this.isClick = isClick;
		if (isClick) {
			this.setOnClickListener(this);
		}
	}

	public PlaningItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * This constructor does not inflate, so every view-backed method would hit a null field.
	 */
	public PlaningItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.planing_item, this);
		plan_tv = (TextView) findViewById(R.id.plan_tv);
		plan_calorie_tv = (TextView) findViewById(R.id.plan_calorie_tv);
		plan_info_tv = (TextView) findViewById(R.id.plan_info_tv);
		progressbar = (TitleProgressBar) findViewById(R.id.progressbar);
		// The bar starts empty on a 0 to 100 scale, and setMax can change the scale later.
		progressbar.setMax(100);
		progressbar.setProgress(0);
	}

	@Override
	public void onClick(View v) {
		// Beans are checked in a fixed order: slimming 1, challenge 2, keep 3, learning 4, shaping
		// 5, talent 6. The first non-null bean wins, so after both setKeep and setTalent the
		// intent carries code 3. With no bean set, the activity still opens, but without a plan
		// extra.
		Intent intent = new Intent(mContext,
				PlanItemDetailActivity.class);
		if (slimming != null) {
			intent.putExtra("plan", 1);
			intent.putExtras(PlanChange.bean2Slimming(slimming));
		} else if (challenge != null) {
			intent.putExtra("plan", 2);
			intent.putExtras(PlanChange.bean2Challenge(challenge));
		} else if (keep != null) {
			intent.putExtra("plan", 3);
			intent.putExtras(PlanChange.bean2Keep(keep));
		} else if (learning != null) {
			intent.putExtra("plan", 4);
			intent.putExtras(PlanChange.bean2Learning(learning));
		} else if (shaping != null) {
			intent.putExtra("plan", 5);
			intent.putExtras(PlanChange.bean2Shaping(shaping));
		} else if (talent != null) {
			intent.putExtra("plan", 6);
			intent.putExtras(PlanChange.bean2Talent(talent));
		}
		// Rows built here always send true, while PlanItemE and PlanItemF send false.
		intent.putExtra("isShowStop", true);
		mContext.startActivity(intent);
	}

	public void setPlanCalorieText(String calories) {
		plan_calorie_tv.setText(calories);
	}

	public void setPlanInfoText(String infoStr) {
		// Wrapping the string in u tags and parsing it with Html.fromHtml underlines it. Any
		// markup inside infoStr is parsed as HTML as well, whereas setPlanInfo shows the string
		// unchanged.
		plan_info_tv.setText(Html.fromHtml("<u>" + infoStr + "</u>"));
	}

	public void setPlanInfo(String infoStr) {
		plan_info_tv.setText(infoStr);
	}

	public void setProgress(int progress) {
		progressbar.setProgress(progress);
	}

	public int getProgress() {
		return progressbar.getProgress();
	}

	public void setMax(int max) {
		progressbar.setMax(max);
	}

	public int getMax() {
		return progressbar.getMax();
	}

	/**
	 * Each setter reads a field of the bean immediately, so a null bean throws. Setting one bean
	 * does not clear the others.
	 */
	public void setSlimming(PlanSlimming slimming) {
		this.slimming = slimming;
		plan_tv.setText(slimming.name);
	}

	public void setChallenge(PlanChallenge challenge) {
		this.challenge = challenge;
		plan_tv.setText(challenge.name);
	}

	public void setKeep(PlanKeep keep) {
		this.keep = keep;
		plan_tv.setText(keep.name);
	}

	public void setLearning(PlanLearning learning) {
		this.learning = learning;
		plan_tv.setText(learning.name);
	}

	public void setShaping(PlanShaping shaping) {
		this.shaping = shaping;
		// Shaping and talent rows show a fixed title literal instead of the bean's name.
		plan_tv.setText("塑形美体");
	}

	public void setTalent(PlanTalent talent) {
		this.talent = talent;
		plan_tv.setText("运动达人");
	}
}
