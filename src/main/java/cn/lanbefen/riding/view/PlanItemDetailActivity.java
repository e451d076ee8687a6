/*
 * Shows one plan's details and, when the caller asks for it, lets the user stop that plan.
 * initData reads the "plan" extra (1 to 6). It turns the intent extras into the matching plan bean
 * through PlanChange and adds the matching detail widget with the "percent" text. It also keeps
 * that bean in stopPlan along with its PlanIndex, which the stop flow needs later. The menu item
 * opens a confirm dialog. Confirming marks the plan stopped, writes it to the local database,
 * sends it to LanbefenService and closes the screen.
 */
package cn.lanbefen.riding.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.lanbefen.db.index.PlanIndex;
import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseDialogFragment;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.PlanChange;
import cn.lanbefen.riding.widget.PlanItemDetailA;
import cn.lanbefen.riding.widget.PlanItemDetailB;
import cn.lanbefen.riding.widget.PlanItemDetailC;
import cn.lanbefen.riding.widget.PlanItemDetailD;
import cn.lanbefen.riding.widget.PlanItemDetailE;
import cn.lanbefen.riding.widget.PlanItemDetailF;

import cn.lanbefen.riding.net.bean.Plan;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;
import tv.lanbefen.utils.toast.ToastUtil;

public class PlanItemDetailActivity extends BaseActivity {
	/**
	 * Only the field for the chosen plan type is set; the other five stay null.
	 */
	private PlanSlimming planSlimming;
	private PlanChallenge planChallenge;
	private PlanKeep planKeep;
	private PlanLearning planLearning;
	private PlanShaping planShaping;
	private PlanTalent planTalent;
	/**
	 * Read from the "isShowStop" extra in onCreate and checked in onCreateOptionsMenu to decide
	 * whether the stop item appears.
	 */
	private boolean isShowStop = false;
	/**
	 * The bean to stop, held as the common Plan type so stopPlan() works for every plan type;
	 * initData sets it together with planIndex.
	 */
	private Plan stopPlan;
	private PlanIndex planIndex;
	private DBModel dbModel;

	@Override
	public String getActivitName() {
		return "PlanItemDetailActivity";
	}

	protected void initView() {
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(R.string.plan_see);
	}

	protected void initListener() {
	}

	protected void initData() {
		dbModel = new DBModel(this);
		// A missing "plan" extra defaults to 1, the slimming case. A value outside 1 to 6 matches
		// no branch, so no widget is added and stopPlan and planIndex stay null.
		int plan = getIntent().getIntExtra("plan", 1);
		String percent = getIntent().getStringExtra("percent");
		// The whole extras bundle is handed to PlanChange, which builds the bean for the chosen
		// type from it.
		Bundle bundle = getIntent().getExtras();
		LinearLayout.LayoutParams params;
		if (plan == 1) {
			planSlimming = PlanChange.bundle2Slimming(bundle);
			planIndex = PlanIndex.SLIMMING;
			stopPlan = planSlimming;
			PlanItemDetailA planItemDetailA = new PlanItemDetailA(this,
					planSlimming);
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			// addContentView places the widget on top of the layout set in onCreate rather than
			// replacing it.
			addContentView(planItemDetailA, params);
			// setPercent runs after the widget is built with its bean; a missing "percent" extra
			// passes null.
			planItemDetailA.setPercent(percent);
		} else if (plan == 2) {
			planChallenge = PlanChange.bundle2Challenge(bundle);
			planIndex = PlanIndex.CHALLENGE;
			stopPlan = planChallenge;
			PlanItemDetailB planItemDetailB = new PlanItemDetailB(this,
					planChallenge);
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			addContentView(planItemDetailB, params);
			planItemDetailB.setPercent(percent);
		} else if (plan == 3) {
			planKeep = PlanChange.bundle2Keep(bundle);
			planIndex = PlanIndex.KEEP;
			stopPlan = planKeep;
			PlanItemDetailC planItemDetailC = new PlanItemDetailC(this,
					planKeep);
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			addContentView(planItemDetailC, params);
			planItemDetailC.setPercent(percent);
		} else if (plan == 4) {
			planLearning = PlanChange.bundle2Learning(bundle);
			planIndex = PlanIndex.LEARNING;
			stopPlan = planLearning;
			PlanItemDetailD planItemDetailD = new PlanItemDetailD(this,
					planLearning);
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			addContentView(planItemDetailD, params);
			planItemDetailD.setPercent(percent);
		} else if (plan == 5) {
			planShaping = PlanChange.bundle2Shaping(bundle);
			planIndex = PlanIndex.SHAPING;
			stopPlan = planShaping;
			PlanItemDetailE planItemDetailE = new PlanItemDetailE(this,
					planShaping);
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			addContentView(planItemDetailE, params);
			planItemDetailE.setPercent(percent);
		} else if (plan == 6) {
			planTalent = PlanChange.bundle2Talent(bundle);
			planIndex = PlanIndex.TALENT;
			stopPlan = planTalent;
			PlanItemDetailF planItemDetailF = new PlanItemDetailF(this,
					planTalent);
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			addContentView(planItemDetailF, params);
			planItemDetailF.setPercent(percent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plan_item_detail_activity);
		// Must be read here, before the menu is built; Android calls onCreateOptionsMenu after
		// onCreate.
		isShowStop = getIntent().getBooleanExtra("isShowStop", false);
		initView();
		initListener();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Without the flag the menu stays empty, so the plan cannot be stopped from this screen.
		if (isShowStop == true) {
			getMenuInflater().inflate(R.menu.plan_detail, menu);
			menu.findItem(R.id.stop_plan).setShowAsAction(
					MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.stop_plan:
			showDeleteDialog();
			break;
		default:
			break;
		}
		// Both handled items are also passed on to the base class.
		return super.onOptionsItemSelected(item);
	}

	private void stopPlan() {
		// states = 1 marks the plan stopped. The user and character ids come from UserInfo, so the
		// update is tied to the current user.
		stopPlan.states = 1;
		stopPlan.character_id = UserInfo.getCharacterId(context);
		stopPlan.user_id = UserInfo.getUserId(context);
		// The local row is updated first, then the same bean is sent to the service, and only then
		// does the screen close.
		dbModel.updatePlan(planIndex, stopPlan);
		LanbefenService.doStopPlan(this, planIndex, stopPlan);
		finish();
	}

	private void showDeleteDialog() {
		View dialogView = View.inflate(this, R.layout.finishplan_dialog, null);
		final BaseDialogFragment dialogFragment = new BaseDialogFragment(
				dialogView);
		Button left_btn = (Button) dialogView.findViewById(R.id.left_btn);
		// The left button only closes the dialog, leaving the plan unchanged.
		left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogFragment.dismiss();
			}

		});
		Button right_btn = (Button) dialogView.findViewById(R.id.right_btn);
		// The right button confirms; stopPlan() ends by finishing the activity.
		right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtil.toastShort(context, "终止计划");
				stopPlan();
			}

		});
		dialogFragment.show(getFragmentManager(), "");
	}
}
