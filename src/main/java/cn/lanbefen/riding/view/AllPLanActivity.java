/*
 * Lists every saved plan from the local database as a column of widgets and shows each plan's
 * completion percent. Plans come in six categories, and each category measures progress
 * differently from the sport records in that plan's date range. Some categories sum calories, some
 * sum mileage or time, and some take a peak speed. Each result is divided by a target and
 * truncated. If no category has any plan, the empty-state layout is shown instead.
 */
package cn.lanbefen.riding.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.util.PlanUtils;
import cn.lanbefen.riding.widget.PlanItemA;
import cn.lanbefen.riding.widget.PlanItemB;
import cn.lanbefen.riding.widget.PlanItemC;
import cn.lanbefen.riding.widget.PlanItemD;
import cn.lanbefen.riding.widget.PlanItemE;
import cn.lanbefen.riding.widget.PlanItemF;

import cn.lanbefen.riding.net.bean.GetHistoryPlansResult;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class AllPLanActivity extends BaseActivity {

    /**
     * Stays hidden unless initData finds no plans at all. plan_ll receives one widget per plan.
     */
    private LinearLayout none_ll;
    private LinearLayout plan_ll;

    private GetHistoryPlansResult result;
    private DBModel dbModel;

    /**
     * Number of plan categories that have at least one entry. It starts at 0 and only initData
     * increments it, so a null result leaves it at 0.
     */
    private int count;

    @Override
    public String getActivitName() {
        // Fixed name this screen reports to BaseActivity through this override.
        return "AllPLanActivity";
    }

    /**
     * Must run before initData, which adds its widgets into the plan_ll found here.
     */
    protected void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.plan_history);

        plan_ll = (LinearLayout) findViewById(R.id.plan_ll);
        none_ll = (LinearLayout) findViewById(R.id.none_ll);
    }

    protected void initListener() {

    }

    protected void initData() {

        dbModel = new DBModel(AllPLanActivity.this);
        // Loads the saved plans grouped into six lists. A null result skips every category and
        // leads straight to the empty view.
        result = dbModel.getHistoryPlans();

        if(result != null){
            // Every category below follows the same pattern. It increments count once, then for
            // each plan adds a horizontally centred widget and sets its percent from records in
            // the plan's range. The percent is 0 when the query returns null.
            if (result.slimming.size() > 0) {
                count ++;
                for (PlanSlimming planSlimming : result.slimming) {
                    PlanItemA planItemA = new PlanItemA(AllPLanActivity.this, planSlimming);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    plan_ll.addView(planItemA, layoutParams);

                    SportsDataUploadRequest sportsDataUploadRequest = dbModel.getSportDataForTime(TimeUtil.getDate(planSlimming.starttime), TimeUtil.getDate(planSlimming.endtime), true);
                    if (sportsDataUploadRequest == null) {
                        planItemA.setPercent(0);
                    } else {
                        // days is the span between the plan's end and start dates and scales the
                        // per-day target.
                        int days = CalendarUtil.getTwoDay(TimeUtil.getDate(planSlimming.endtime), TimeUtil.getDate(planSlimming.starttime));
                        float calorie = PlanUtils.getSwimmingPlan(planSlimming);
                        int everyCount = 0;
                        //获取体力消耗
                        if (sportsDataUploadRequest.datas != null) {
                            for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                // Every record counts here whatever its deviceId, unlike in the
                                // challenge and learning plans.
                                everyCount += sportsDataUpload.calorie;
                            }
                        }
                        // Percent = total calories / daily target / days × 100, truncated. For
                        // example, 1500 burned with a target of 300 over 10 days gives
                        // 1500/300/10*100 = 50. A days value of 0 makes the float division
                        // infinite, and the int cast turns that into Integer.MAX_VALUE.
                        planItemA.setPercent((int) (everyCount / calorie / days * 100));

                    }
                }
            }
            if (result.challenge.size() > 0) {
                count ++;
                for (PlanChallenge planChallenge : result.challenge) {
                    PlanItemB planItemB = new PlanItemB(AllPLanActivity.this, planChallenge);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    plan_ll.addView(planItemB, layoutParams);

                    // Challenge data covers only the single day of challengetime.
                    SportsDataUploadRequest sportsDataUploadRequest = dbModel.getSportDataForTime(TimeUtil.getDate(planChallenge.challengetime), true);
                    if (sportsDataUploadRequest == null) {
                        planItemB.setPercent(0);
                    } else {

                        // Despite its name, this total holds calories, mileage or peak average
                        // speed depending on challenges. Any other challenges value leaves it at
                        // 0.
                        float totalCalorie = 0;
                        //获取体力消耗
                        if (planChallenge.challenges == 1) {
                            if (sportsDataUploadRequest.datas != null) {
                                for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                    // For every challenge type, only records with deviceId 4 are
                                    // counted.
                                    if (sportsDataUpload.deviceId == 4) {
                                        totalCalorie += sportsDataUpload.calorie;
                                    }
                                }
                            }
                        }
                        //获取里程
                        else if (planChallenge.challenges == 2) {
                            if (sportsDataUploadRequest.datas != null) {
                                for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                    if (sportsDataUpload.deviceId == 4) {
                                        totalCalorie += sportsDataUpload.totalMileage;
                                    }
                                }
                            }
                        } else if (planChallenge.challenges == 3) {
                            //找最大的
                            if (sportsDataUploadRequest.datas != null) {
                                for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                    if (sportsDataUpload.deviceId == 4) {
                                        // Type 3 keeps the largest averageSpeed instead of
                                        // summing.
                                        totalCalorie = sportsDataUpload.averageSpeed > totalCalorie ? sportsDataUpload.averageSpeed : totalCalorie;
                                    }
                                }
                            }
                        }

                        // Percent = value / difficulty × 100. For example, 15 of mileage against a
                        // difficulty of 20 gives 75.
                        planItemB.setPercent((int) (totalCalorie / planChallenge.difficulty * 100));
                    }
                }
            }
            if (result.keep.size() > 0) {
                count ++;
                for (PlanKeep planKeep : result.keep) {
                    PlanItemC planItemC = new PlanItemC(AllPLanActivity.this, planKeep);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    plan_ll.addView(planItemC, layoutParams);

                    // Unlike the other categories, the day span is computed before the query, even
                    // when the query then returns null.
                    int days = CalendarUtil.getTwoDay(TimeUtil.getDate(planKeep.endtime), TimeUtil.getDate(planKeep.starttime));
                    SportsDataUploadRequest sportsDataUploadRequest = dbModel.getSportDataForTime(TimeUtil.getDate(planKeep.starttime), TimeUtil.getDate(planKeep.endtime), true);
                    if (sportsDataUploadRequest == null) {
                        planItemC.setPercent(0);
                    } else {

                        // The keep target comes back as a double, so the percent below is computed
                        // in double before truncation.
                        double calorie = PlanUtils.getKeepPlan(AllPLanActivity.this, planKeep);

                        float everyCount = 0;
                        //获取卡路里
                        if (sportsDataUploadRequest.datas != null) {
                            for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                everyCount += sportsDataUpload.calorie;
                            }
                        }
                        planItemC.setPercent((int) (everyCount / calorie / days * 100));

                    }

                }
            }
            if (result.learning.size() > 0) {
                count ++;
                for (PlanLearning planLearning : result.learning) {
                    PlanItemD planItemD = new PlanItemD(AllPLanActivity.this, planLearning);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    plan_ll.addView(planItemD, layoutParams);
                    // The window runs from the start date to the date getNext7Days returns for the
                    // same start time.
                    SportsDataUploadRequest sportsDataUploadRequest = dbModel.getSportDataForTime(TimeUtil.getDate(planLearning.starttime), CalendarUtil.getNext7Days(planLearning.starttime), true);
                    if (sportsDataUploadRequest == null) {
                        planItemD.setPercent(0);
                    } else {

                        // days counts from the start date to today, so the branch chosen follows
                        // today's step of the plan. The totals still include every deviceId-4
                        // record in the whole window. A days value outside 1 to 7 matches no
                        // branch and leaves the percent unset.
                        int days = CalendarUtil.getTwoDay(TimeUtil.getDate(System.currentTimeMillis()), TimeUtil.getDate(planLearning.starttime));
                        if (days == 1 || days == 2 || days == 6) {
                            int time = 0;
                            if (sportsDataUploadRequest.datas != null) {
                                for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                    if (sportsDataUpload.deviceId == 4) {
                                        time += sportsDataUpload.totalTime;
                                    }
                                }
                            }
                            // Days 1, 2 and 6 compare total time divided by 60 against the target
                            // for that day. The result is truncated to a whole percent.
                            planItemD.setPercent((int) (time / 60f / PlanUtils.getLearningInt(planLearning.bmi, days) * 100));
                        }
                        // Days 3, 4 and 7 sum totalMileage into an int and compare it with that
                        // day's target from getLearningInt. For example, 6 against a target of 8
                        // gives 6*100f/8 = 75.
                        if (days == 3 || days == 4 || days == 7) {
                            int metc = 0;
                            if (sportsDataUploadRequest.datas != null) {
                                for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                    if (sportsDataUpload.deviceId == 4) {
                                        metc += sportsDataUpload.totalMileage;
                                    }
                                }
                            }
                            planItemD.setPercent((int) (metc * 100f / PlanUtils.getLearningInt(planLearning.bmi, days)));
                        }
                        // Day 5 takes the largest average speed of the deviceId-4 records.
                        if (days == 5) {
                            int metc = 0;
                            if (sportsDataUploadRequest.datas != null) {
                                for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                    if (sportsDataUpload.deviceId == 4) {
                                        // The comparison uses the full speed, but the stored
                                        // maximum is truncated to int.
                                        metc = sportsDataUpload.averageSpeed > metc ? (int) sportsDataUpload.averageSpeed : metc;
                                    }
                                }
                            }
                            planItemD.setPercent((int) (metc * 100f / PlanUtils.getLearningInt(planLearning.bmi, days)));
                        }
                    }
                }
            }
            if (result.shaping.size() > 0) {
                count ++;
                for (PlanShaping planShaping : result.shaping) {
                    PlanItemE planItemE = new PlanItemE(AllPLanActivity.this, planShaping);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    plan_ll.addView(planItemE, layoutParams);

                    // Shaping plans count records from createtime instead of a start time.
                    SportsDataUploadRequest sportsDataUploadRequest = dbModel.getSportDataForTime(TimeUtil.getDate(planShaping.createtime), TimeUtil.getDate(planShaping.endtime), true);
                    if (sportsDataUploadRequest == null) {
                        planItemE.setPercent(0);
                    } else {

                        float everyCount = 0;
                        //获取体力消耗
                        if (sportsDataUploadRequest.datas != null) {
                            for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                everyCount += sportsDataUpload.calorie;
                            }
                        }
                        // Fixed goal of 300 × 30 = 9000 calories for the whole plan. For example,
                        // 4500 burned gives 50.
                        planItemE.setPercent((int) (everyCount / (300f * 30) * 100));
                    }

                }
            }
            if (result.talent.size() > 0) {
                count ++;
                for (PlanTalent planTalent : result.talent) {
                    PlanItemF planItemF = new PlanItemF(AllPLanActivity.this, planTalent);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    plan_ll.addView(planItemF, layoutParams);

                    // Talent plans also run from createtime to endtime.
                    SportsDataUploadRequest sportsDataUploadRequest = dbModel.getSportDataForTime(TimeUtil.getDate(planTalent.createtime), TimeUtil.getDate(planTalent.endtime), true);
                    if (sportsDataUploadRequest == null) {
                        planItemF.setPercent(0);
                    } else {
                        float everyCount = 0;
                        //获取体力消耗
                        if (sportsDataUploadRequest.datas != null) {
                            for (SportsDataUpload sportsDataUpload : sportsDataUploadRequest.datas) {
                                everyCount += sportsDataUpload.calorie;
                            }
                        }
                        // Fixed goal of 500 × 30 = 15000. For example, 3000 burned gives 20.
                        planItemF.setPercent((int) (everyCount / (500f * 30) * 100));

                    }
                }
            }
        }


        // Reached with count at 0 only when all six lists were empty or the result was null.
        if (count == 0) {
            none_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up its views.
        setContentView(R.layout.all_plan_fragment);

        initView();
        initListener();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes this screen, and the event still passes to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
