/*
 * Treadmill fitness test screen. onCreate binds the views and reads a target speed and a plan
 * level from the user's BMI, and onResume starts the device once with an eight-minute session.
 * Each device update in onDataChange refreshes the displays and runs userTestRule. The first three
 * minutes are a warm-up capped at speed 6. After that, a speed below target starts a one-second
 * countdown runnable that ends the test at ten, and reaching target speed cancels it. Every exit
 * goes through onDisconnetOrStop, which grades the run and opens the result screen.
 */
package cn.lanbefen.riding.activity.sportactivity.run;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.UserTestResultActivity;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.PhysicalFitnessTestUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CircleView;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import com.google.gson.Gson;

import java.util.TimerTask;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.blemodule.type.CPDevice;

/**
 * 跑步机体能测试页
 */
public class RunUserTestActivity extends BaseSportActivity {

    @BindView(R.id.dataview_time)
    DataView dataviewTime;
    @BindView(R.id.dataview_dis)
    DataView dataviewDis;
    @BindView(R.id.dataview_cal)
    DataView dataviewCal;
    @BindView(R.id.dataview_pulse)
    DataView dataviewPulse;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    @BindView(R.id.circleprogressview)
    CircleView circleprogressview;
    @BindView(R.id.tv_name_notice)
    TextView tvNameNotice;
    @BindView(R.id.finish_countdown)
    TextView finishCountdown;
    @BindView(R.id.tv_reach)
    TextView tvReach;
    @BindView(R.id.lly_notice)
    AutoLinearLayout llyNotice;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_activity_live_sport_back)
    ImageView ivActivityLiveSportBack;
    /**
     * Target speed for the test phase; set in initView and compared with the live speed in
     * userTestRule.
     */
    private float minSpeed = 0;
    /**
     * Plan level from the same BMI lookup, passed on for grading.
     */
    private int level;
    /**
     * True while the below-speed countdown is running, so further updates do not post the runnable
     * again.
     */
    private boolean isWarn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_user_test);
        ButterKnife.bind(this);
        initView();
        setBehavior("usertest", "starttest", String.valueOf(getSportDeviceId()));
    }

    private void initView() {
        circleprogressview.setValueBlue("目标速度6.0");
        circleprogressview.setValueYellow("你的速度0.0");
        circleprogressview.setBasePercent(100);
        circleprogressview.setPercentBlue(30);
        Typeface type = createTypeFace("fonts/UnidreamLED.ttf");
        CPUtils.showToIV(R.drawable.bg_runningbase,ivBg);
        tvCountdownTime.setTypeface(type);
        finishCountdown.setTypeface(type);

        tvNotice.setText("在前3分钟内以6档以内速度进行自由热身，热身阶段的运动不影响体能测试结果");
        tvReach.setText("自由热身");
        // judgePlan is called twice with the same BMI; runSpeed and intPlan both come from the
        // plan it returns.
        minSpeed = PhysicalFitnessTestUtils.judgePlan(UserUtils.getBmi()).runSpeed;//计算出测试速度
        circleprogressview.setValueBlue("目标速度"+minSpeed);
        level = PhysicalFitnessTestUtils.judgePlan(UserUtils.getBmi()).intPlan;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSport is inherited from the base class; the guard keeps a return to this screen from
        // restarting the device session. 8*60 is 480, the same limit userTestRule checks.
        if(!isSport){
            getBleservice().setTime(8*60);
            getBleservice().setIsNeedPause(false);
            getBleservice().setOnOff(true);
            isSport=true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setBehavior("usertest", "endtest", String.valueOf(getSportDeviceId()));
    }

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        Logd(new Gson().toJson(deviceDataBean));
        // The device reports it had started but is no longer running, so the test ends using the
        // base class's resultDeviceBean, not this update.
        if(deviceDataBean.newDeviceDataBean.hasStart&&!deviceDataBean.newDeviceDataBean.isStart){
            onDisconnetOrStop(resultDeviceBean);
            return;
        }
        dataviewCal.setData(NumberUtil.format0(deviceDataBean.newDeviceDataBean.realCal));
        dataviewPulse.setData(deviceDataBean.newDeviceDataBean.pulse);
        dataviewDis.setData(NumberUtil.format1(deviceDataBean.newDeviceDataBean.distance));
        dataviewTime.setData(NumberUtil.getTime1ByS(deviceDataBean.newDeviceDataBean.realTime));
        tvCountdownTime.setText(deviceDataBean.newDeviceDataBean.time);
        circleprogressview.setValueYellow("您的速度" + deviceDataBean.newDeviceDataBean.speed);
        // Speed is scaled against 20 for the yellow arc: a speed of 10.0 gives (10/20)*100 = 50
        // percent. The arc reads deviceDataBean.speed, while the label above uses
        // newDeviceDataBean.speed.
        circleprogressview.setPercentYellow((int) ((Float.valueOf(NumberUtil.format1(deviceDataBean.speed)) / 20d) * 100));
        userTestRule(deviceDataBean.newDeviceDataBean);
    }

    private void userTestRule(NewDeviceDataBean newDeviceDataBean) {
        // Ignores updates unless the device has started and is running.
        if(!newDeviceDataBean.hasStart||!newDeviceDataBean.isStart)return;
        if (newDeviceDataBean.realTime <= 60 * 3) {//3分钟内
            // The comparison is exact equality, so the notice changes only if an update arrives
            // with realTime of exactly 175, just under the 180 warm-up limit.
            if(newDeviceDataBean.realTime==175){
                Log.d("dddd","改变提示语");
                tvNotice.setText("请将跑步机的速度调至"+minSpeed+"以上,尽量运动更长的时间,但如果感觉到疲劳可以停下来哦");
            }
            // Warm-up cap: any speed above 6 is set back to 6 on the device.
            if(Float.valueOf(newDeviceDataBean.speed)>6){
                getBleservice().setSpeed(6);
            }

        } else if (newDeviceDataBean.realTime >= 60 * 8) {
            return;
        } else {
            if (minSpeed > Float.valueOf(newDeviceDataBean.speed)) {
                if (!isWarn) {
                    // Starts the countdown; the runnable sets isWarn on its first run.
                    getHandler().post(runnable);
                }
            } else {
                getHandler().removeCallbacks(runnable);
                tvReach.setText("已达到目标速度");
                llyNotice.setVisibility(View.GONE);
                // Resets the counter so that a later drop below target shows 2 first, since the
                // runnable increments before it displays.
                time = 1;
                isWarn = false;

            }
        }


    }

    /**
     * Countdown counter shared by the runnable and onDisconnetOrStop, which subtracts it from
     * realTime when grading.
     */
    private int time;
    /**
     * A TimerTask used only as a Runnable on the handler; each run shows the next count and
     * reposts itself one second later.
     */
    private Runnable runnable = new TimerTask() {

        @Override
        public void run() {
            time++;
            isWarn = true;
            // After a reset to 1 the display counts 2 to 9 and the next increment ends the test;
            // from the initial 0 it shows 1 to 9.
            if (time == 10) {
                getHandler().removeCallbacks(runnable);
                onDisconnetOrStop(resultDeviceBean);
                return;
            }
            tvReach.setText("未达到目标速度");
            llyNotice.setVisibility(View.VISIBLE);
            finishCountdown.setText(String.valueOf(time));
            getHandler().postDelayed(this, 1000);
        }
    };

    @Override
    public void onBackPress() {
        super.onBackPress();
        onDisconnetOrStop(resultDeviceBean);
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        // The graded duration is realTime minus time minus 1, e.g. realTime 400 with time 5 gives
        // 394.
        int level = PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RUNING,deviceDataBean.newDeviceDataBean.realTime-time-1,this.level);
        Intent intent = new Intent(this, UserTestResultActivity.class);
        intent.putExtra("resultBean", new Gson().toJson(deviceDataBean.newDeviceDataBean));
        intent.putExtra("deviceId", getSportDeviceId());
        intent.putExtra("level", level);
        startActivity(intent);
        // finish() removes this screen, so going back from the result screen does not return to
        // the ended test.
        finish();

    }

    @Override
    public String getActivitName() {
        return "RunUserTestActivity";
    }

    @Override
    protected int getSportDeviceId() {
        // Fixed device id for this screen, used in the behaviour records and in the result intent.
        return 2;
    }

    @OnClick(R.id.iv_activity_live_sport_back)
    public void onViewClicked() {
        onDisconnetOrStop(resultDeviceBean);
    }
}
