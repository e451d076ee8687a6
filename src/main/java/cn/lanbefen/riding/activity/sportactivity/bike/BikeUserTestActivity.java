/*
 * Runs a timed bike fitness test. initView takes a target speed from the user's BMI plan, builds
 * eight damper-level bars and sets up the speed gauge. The first onResume sets a 480-second device
 * timer without pausing and starts the device. Each data update refreshes the readouts and calls
 * userTestRule, which warns and counts down while the speed is below target, starts the damper at
 * level 1 and raises it each minute. onDisconnetOrStop computes a fitness level and opens the test
 * result screen.
 */
package cn.lanbefen.riding.activity.sportactivity.bike;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.lanbefen.riding.view.SquareBar;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import com.google.gson.Gson;

import java.util.TimerTask;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.blemodule.type.CPDevice;

/**
 * 体测-Bike
 */

public class BikeUserTestActivity extends BaseSportActivity {

    @BindView(R.id.dataview_time)
    DataView dataviewTime;
    @BindView(R.id.dataview_dis)
    DataView dataviewDis;
    @BindView(R.id.dataview_cal)
    DataView dataviewCal;
    @BindView(R.id.dataview_pulse)
    DataView dataviewPulse;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.tv_name_notice)
    TextView tvNameNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    @BindView(R.id.lly_squarebars)
    AutoLinearLayout llySquarebars;
    @BindView(R.id.circleprogressview)
    CircleView circleprogressview;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.finish_countdown)
    TextView finishCountdown;
    @BindView(R.id.tv_reach)
    TextView tvReach;
    @BindView(R.id.lly_notice)
    AutoLinearLayout llyNotice;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_activity_same_program1_back)
    ImageView ivActivitySameProgram1Back;
    /**
     * Target ride speed from PhysicalFitnessTestUtils.judgePlan for the user's BMI; speeds below
     * it start the warning countdown.
     */
    private float minSpeed;
    /**
     * One bar for each damper level from 1 to 8, stored at index level minus 1.
     */
    private SquareBar[] squareBars = new SquareBar[8];
    /**
     * Becomes true once the device reports damper 1; until then every rule pass asks for damper 1
     * again.
     */
    private boolean isNormal;
    /**
     * Set by the countdown runnable and cleared when the speed recovers; while it is true the
     * countdown is not posted again.
     */
    private boolean isWarn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_user_test);
        ButterKnife.bind(this);
        initView();
        setBehavior("usertest", "starttest", (String.valueOf(getSportDeviceId())));
    }

    private void initView() {
        minSpeed = PhysicalFitnessTestUtils.judgePlan(UserUtils.getBmi()).rideSpeed;
        llySquarebars.setOrientation(LinearLayout.VERTICAL);
        // Creates bars labelled 1 to 8. Each has a height of 0 and a weight of 1, so they share
        // the vertical space equally.
        for (int i = 1; i < 9; i++) {
            SquareBar itemLeft = new SquareBar(this, i + "", 16, 0);
            LinearLayout.LayoutParams lpLaySquareBar = new LinearLayout.LayoutParams(-1, 0, 1);
            itemLeft.setLayoutParams(lpLaySquareBar);
            itemLeft.setDrawTextColor(getResources().getColor(R.color.whiteB10_gym));
            itemLeft.setSquareColor(getResources().getColor(R.color.whiteB10_gym));
            squareBars[i - 1] = itemLeft;
            llySquarebars.addView(itemLeft);
        }
        Typeface mFontFace = createTypeFace("fonts/UnidreamLED.ttf");
        tvCountdownTime.setTypeface(mFontFace);
        tvSpeed.setTypeface(mFontFace);
        finishCountdown.setTypeface(mFontFace);

        // The gauge uses a base of 60. Blue marks the target speed truncated to an int, and yellow
        // starts at 0 until speed data arrives.
        circleprogressview.setBasePercent(60);
        circleprogressview.setPercentBlue((int) minSpeed);
        circleprogressview.setPercentYellow(0);
        circleprogressview.setValueBlue("目标速度");
        circleprogressview.setValueYellow("您的速度");
        tvNotice.setText("请尽量让骑行速度保持在" + minSpeed + "以上,但如果感觉到疲劳可以停下来哦");
        CPUtils.showToIV(R.drawable.bg_runningbase,ivBg);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isSport) {
            // Sets 8 * 60 = 480 seconds on the device timer and turns pausing off before switching
            // on; isSport keeps this to the first resume.
            getBleservice().setIsNeedPause(false);
            getBleservice().setTime(8 * 60);
            getBleservice().setOnOff(true);
            isSport = true;
        }
    }

    /**
     * 数据更新
     *
     * @param dataBean
     */
    @Override
    protected void onDataChange(DeviceDataBean dataBean) {
        // When the device has started and then stops, the test ends at once, with the stored
        // resultDeviceBean.
        if (dataBean.newDeviceDataBean.hasStart && !dataBean.newDeviceDataBean.isStart) {
            onDisconnetOrStop(resultDeviceBean);
            return;
        }
        dataviewCal.setData(NumberUtil.format0(dataBean.newDeviceDataBean.realCal));
        dataviewPulse.setData(dataBean.pulse);
        dataviewDis.setData(NumberUtil.format1(dataBean.newDeviceDataBean.distance));
        dataviewTime.setData(NumberUtil.getTime1ByS(dataBean.newDeviceDataBean.realTime));
        tvCountdownTime.setText(dataBean.newDeviceDataBean.time);
        tvSpeed.setText(dataBean.newDeviceDataBean.speed);
        // Speeds of 50 or more are kept off the gauge. Other speeds are formatted with no decimals
        // and parsed to an int for the yellow mark.
        if (Float.valueOf(dataBean.newDeviceDataBean.speed) < 50) {//过滤其他数据
            circleprogressview.setPercentYellow(Integer.parseInt(NumberUtil.format0(dataBean.newDeviceDataBean.speed)));
        }
        userTestRule(dataBean.newDeviceDataBean);
    }

    /**
     * Counts warning seconds for the runnable. It starts at 0 and is reset to 1 when the speed
     * recovers.
     */
    private int time = 0;
    /**
     * Each run shows the current count, reposts itself one second later and increments the count.
     * When the count reaches 10 it stops and ends the test. From a count of 1 it shows 1 to 9 and
     * then ends on the tenth run.
     */
    private Runnable runnable = new TimerTask() {
        @Override
        public void run() {
            isWarn = true;
            if (time == 10) {
                getHandler().removeCallbacks(runnable);
                onDisconnetOrStop(resultDeviceBean);
            } else {
                tvReach.setText("未达到目标速度");
                llyNotice.setVisibility(View.VISIBLE);
                finishCountdown.setText(String.valueOf(time));
                getHandler().postDelayed(this, 1000);
                time++;
            }
        }
    };

    /**
     * 判断逻辑
     */
    private void userTestRule(NewDeviceDataBean dataBean) {
        // Nothing is judged until the device has started and is still running.
        if(!dataBean.hasStart || !dataBean.isStart){
            return;
        }
        // Below target, the countdown is posted only while no warning is active; the warning
        // notice text is shown with it.
        if (minSpeed > Float.valueOf(dataBean.speed)) {
            if (!isWarn) {
                getHandler().post(runnable);
                tvNotice.setText("注意,速度未达到要求,在未感觉到疲劳的前提下,请保持骑行速度在"+minSpeed+"以上哦");
            }
        } else {
            // At or above target, the pending countdown is cancelled, the normal notice comes
            // back, the warning is hidden and the counter goes back to 1.
            getHandler().removeCallbacks(runnable);
            tvNotice.setText("请尽量让骑行速度保持在" + minSpeed + "以上,但如果感觉到疲劳可以停下来哦");
            tvReach.setText("已达到目标速度");
            llyNotice.setVisibility(View.GONE);
            time = 1;
            isWarn = false;
        }
        // If the device reports no maximum damper level above 0, damper control and the bar
        // display are skipped.
        if (getDeviceDataBeanById(getSportDeviceId()).maxdamp<=0) {
            return;
        }
        if (!isNormal) {
            getBleservice().setSelectDevice(CPDevice.RIDING);
            getBleservice().setDamp(1);
        }
        int damp = Integer.valueOf(dataBean.damp);
        if (damp == 1) {
            isNormal = true;
        }
        if (isNormal) {
            Log.d("damp", damp + "");
            // For damper levels 1 to 7, the current bar turns yellow with a count of 2*damp and
            // the next bar turns white with 2*damp+2. For example, at damper 3, index 2 becomes
            // yellow with 6 and index 3 white with 8. Level 8 lights the last bar yellow with 16.
            if (damp>0&&damp < squareBars.length) {
                SquareBar itemLeft = squareBars[damp-1];
                itemLeft.setSquareColor(getResources().getColor(R.color.colorYellow));
                itemLeft.setDrawTextColor(getResources().getColor(R.color.colorYellow));
                itemLeft.setCount(2 * damp);
                SquareBar itemRight = squareBars[damp];
                itemRight.setDrawTextColor(getResources().getColor(R.color.colorWhite));
                itemRight.setSquareColor(getResources().getColor(R.color.colorWhite));
                itemRight.setCount(2 * damp + 2);
            }else if (damp == 8) {
                squareBars[7].setSquareColor(getResources().getColor(R.color.colorYellow));
                squareBars[7].setCount(2 * damp);
                squareBars[7].setDrawTextColor(getResources().getColor(R.color.colorYellow));
            }
        }
        // When realTime in seconds equals damp*60, the next level is requested. For example, at
        // damper 2 and realTime 120, damper 3 is sent.
        if (dataBean.realTime == damp*60){
            damp += 1;
            Log.d("ddddaaammppp",damp+"");
            getBleservice().setSelectDevice(CPUtils.changeToCPDevice(getSportDeviceId()));
            getBleservice().setDamp(damp);
        }
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        onDisconnetOrStop(resultDeviceBean);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setBehavior("usertest", "endtest", (String.valueOf(getSportDeviceId())));
    }
    /**
     * 设备报错 或 点击停止
     *
     * @param dataBean
     */
    @Override
    protected void onDisconnetOrStop(DeviceDataBean dataBean) {
        // If the bean reports a maximum damper above 0, the level is judged from realTime minus
        // the warning count minus 1; for example, 300 - 5 - 1 = 294. Otherwise a fixed 170 is
        // used.
        int level;
        if (dataBean.maxdamp>0){
            level = PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RIDING, dataBean.newDeviceDataBean.realTime-time-1, UserUtils.getBmiLevel());
        }else {
            level = PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RIDING, 170, UserUtils.getBmiLevel());
        }
        Intent intent = new Intent(this, UserTestResultActivity.class);
        // The result screen gets the JSON of newDeviceDataBean, the computed level and the device
        // id, and this screen then finishes.
        intent.putExtra("resultBean", new Gson().toJson(dataBean.newDeviceDataBean));
        intent.putExtra("level", level);
        intent.putExtra("deviceId", getSportDeviceId());
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_activity_same_program1_back)
    public void onViewClicked() {
        onDisconnetOrStop(resultDeviceBean);
    }

    @Override
    public String getActivitName() {
        return "BikeUserTestActivity";
    }

    @Override
    protected int getSportDeviceId() {
        return 4;
    }
}
