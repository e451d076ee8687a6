/*
 * Debug screen that wires eight buttons from the dbtestmain layout to DBModel calls and logs each
 * outcome through LogUtil. The three "put" buttons store values built by TestData, read them back
 * through the matching getter and log the boolean result joined to the Gson JSON of what was read.
 * The other buttons clear the database, query sport data for a fixed day, mark local data or plans
 * as uploaded, or edit and save the stored challenge plan.
 */
package cn.lanbefen.db;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.lanbefen.db.index.PlanIndex;
import cn.lanbefen.db.model.DBModel;

import com.google.gson.Gson;

import cn.lanbefen.riding.net.bean.GetPlansResult;
import tv.lanbefen.utils.LogUtil;

public class DBTestActivity extends Activity implements View.OnClickListener {
	private DBModel dbModel;
	private TestData testData;
	private Gson gson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById looks up the buttons in the
		// view hierarchy it creates.
		setContentView(R.layout.dbtestmain);
		initView();

		// These helpers are only used from onClick, which cannot run before onCreate returns, so
		// creating them after the listeners are attached is fine.
		dbModel = new DBModel(this);
		testData = new TestData();
		gson = new Gson();
	}

	/**
	 * Every button shares this activity as its listener, and onClick tells them apart by view id.
	 */
	private void initView() {
		Button down_btn = (Button) findViewById(R.id.down_btn);
		down_btn.setOnClickListener(this);

		Button downplans_btn = (Button) findViewById(R.id.downplans_btn);
		downplans_btn.setOnClickListener(this);

		Button downplan_btn = (Button) findViewById(R.id.downplan_btn);
		downplan_btn.setOnClickListener(this);

		Button cleardb_btn = (Button) findViewById(R.id.cleardb_btn);
		cleardb_btn.setOnClickListener(this);

		Button gettodaydata_btn = (Button) findViewById(R.id.gettodaydata_btn);
		gettodaydata_btn.setOnClickListener(this);

		Button uploaded_btn = (Button) findViewById(R.id.uploaded_btn);
		uploaded_btn.setOnClickListener(this);

		Button planuploaded_btn = (Button) findViewById(R.id.planuploaded_btn);
		planuploaded_btn.setOnClickListener(this);

		Button planmotigy_btn = (Button) findViewById(R.id.planmotigy_btn);
		planmotigy_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// For each put button the value written and the value logged come from two separate calls,
		// the put and then the matching get, so the logged JSON reflects what DBModel returns
		// after the write.
		int id = v.getId();
		if (id == R.id.down_btn) {
			boolean result = dbModel.putSportData(testData.getTestSportData(),
					true, 0, 0);
			String json = gson.toJson(dbModel.getSportData());
			LogUtil.log(result + "***" + json);
		} else if (id == R.id.downplans_btn) {
			boolean result = dbModel.putHistoryPlans(testData
					.getTestHistoryPlans());
			String json = gson.toJson(dbModel.getHistoryPlans());
			LogUtil.log(result + "***" + json);

		} else if (id == R.id.downplan_btn) {
			boolean result = dbModel.putCurrentPlans(testData
					.getTestCurrentPlans());
			String json = gson.toJson(dbModel.getCurrentPlans());
			LogUtil.log(result + "***" + json);

		} else if (id == R.id.cleardb_btn) {
			boolean result = dbModel.clearDB();
			LogUtil.log(result + "***");
		} else if (id == R.id.gettodaydata_btn) {
			// The returned data is discarded, so this branch logs nothing here.
			dbModel.getSportDataForTime("2014-8-1", false);
		} else if (id == R.id.uploaded_btn) {
			boolean result = dbModel.setLocalDataUploaded();
			LogUtil.log(result + "***");
		} else if (id == R.id.planuploaded_btn) {
			boolean result = dbModel.setLocalPlansUploaded();
			LogUtil.log(result + "***");
		} else if (id == R.id.planmotigy_btn) {
			// Edits the challenge object returned by getCurrentPlans in memory, setting id 10 and
			// states 2, then passes it to updatePlan under the CHALLENGE index.
			GetPlansResult plansResult = dbModel.getCurrentPlans();
			plansResult.challenge.id = 10;
			plansResult.challenge.states = 2;
			boolean result = dbModel.updatePlan(PlanIndex.CHALLENGE,
					plansResult.challenge);
			LogUtil.log(result + "***");
		}

	}

}
