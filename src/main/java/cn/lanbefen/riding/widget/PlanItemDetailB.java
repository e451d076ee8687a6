/*
 * The detail view for a challenge plan. It inflates plan_item_detail_b and shows the challenge
 * name and its challengetime date. It also shows three texts that PlanUtils builds from the
 * challenge type and difficulty. It then queries DBModel for sport records starting from the
 * challenge date and charts their calories by date in a RectChart. setPercent shows the percent
 * text handed over from the list row.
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
import cn.lanbefen.riding.util.PlanUtils;
import cn.lanbefen.widget.chart.RectChart;

import java.util.ArrayList;

import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanItemDetailB extends LinearLayout {
	private TextView bili_tv;
	private TextView plan_date_begin_tv;
	private TextView today_target_tv;
	private TextView plan_title_tv;
	private TextView plan_b_challenge_tv;
	private TextView plan_b_hard_tv;
	private Context context;
	private PlanChallenge challenge;

	/**
	 * context and challenge must be set before initView, because every label and the query depend
	 * on them.
	 */
	public PlanItemDetailB(Context context, PlanChallenge challenge) {
		super(context);
		this.context = context;
		this.challenge = challenge;
		initView();
	}

	/**
	 * Only calls the LinearLayout constructor; the view is not inflated here.
	 */
	public PlanItemDetailB(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan_item_detail_b, this);

		plan_title_tv = (TextView) findViewById(R.id.plan_title_tv);
		bili_tv = (TextView) findViewById(R.id.bili_tv);
		plan_date_begin_tv = (TextView) findViewById(R.id.plan_date_begin_tv);
		plan_b_challenge_tv = (TextView) findViewById(R.id.plan_b_challenge_tv);
		plan_b_hard_tv = (TextView) findViewById(R.id.plan_b_hard_tv);
		today_target_tv = (TextView) findViewById(R.id.today_target_tv);

		plan_title_tv.setText(challenge.name);
		// Uses challengetime as the begin date; this view has no end-date label.
		plan_date_begin_tv.setText(TimeUtil.getDate(challenge.challengetime));
		// Only the challenge type goes in here, while the level and today-target texts below also
		// take the difficulty.
		plan_b_challenge_tv.setText(PlanUtils.getChallenge(context,
				challenge.challenges));
		plan_b_hard_tv.setText(PlanUtils.getLevel(context, challenge.challenges, challenge.difficulty));
		today_target_tv.setText(PlanUtils.getChallengeStr(context,
				challenge.challenges, challenge.difficulty));

		RectChart item_detail_rc = (RectChart) this
				.findViewById(R.id.item_detail_rc);
		DBModel dbModel = new DBModel(context);
		// Uses the single-date form of getSportDataForTime, keyed on the challenge's date string.
		SportsDataUploadRequest result = dbModel.getSportDataForTime(
				TimeUtil.getDate(challenge.challengetime), true);
		// Returns early when there are no records, leaving the chart unfilled while the text
		// labels stay set.
		if (result == null || result.datas == null || result.datas.size() == 0) {
			return;
		}
		ArrayList<Float> caloriesList = new ArrayList<Float>();
		ArrayList<String> datesList = new ArrayList<String>();
		// Fills the values and labels in step, one pair per record, so each bar sits over its own
		// date.
		for (SportsDataUpload bean : result.datas) {
			caloriesList.add(bean.calorie);
			datesList.add(CalendarUtil.dateToDate(TimeUtil
					.getTimeStamp(bean.uploadDate)));
		}
		// ARGB colour with alpha aa, a semi-transparent grey for the bars.
		item_detail_rc.setRectBgColor(Color.parseColor("#aa898989"));
		item_detail_rc.setRectTextColor(Color.parseColor("#ffffff"));
		item_detail_rc.setData(caloriesList);
		item_detail_rc.setBottomText(datesList);
		// Index 0 points at the first charted record.
		item_detail_rc.setCurrentIndex(0);
	}

	/**
	 * Shows the given text as-is, e.g. "75%".
	 */
	public void setPercent(String text) {
		bili_tv.setText(text);
	}
}
