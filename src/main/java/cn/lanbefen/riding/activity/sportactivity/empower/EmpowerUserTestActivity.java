/*
 * Runs a timed fitness test on the device and grades the user when it ends. initView takes four
 * stage targets, em1 to em4, from a plan chosen by the user's BMI. onResume sets the device
 * session to 480, turns pausing off and starts data. Each onDataChange skips samples that repeat
 * the last realTime, updates the readouts and passes the sample to userTestRule. That method
 * checks the step count for each minute against the target for its stage, warns at half-minute
 * marks and announces stage changes. A failed check, realTime 480, the back press, the back icon
 * and a device stop all reach onDisconnetOrStop, which computes a level and opens
 * UserTestResultActivity.
 */
package cn.lanbefen.riding.activity.sportactivity.empower;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

import com.google.gson.Gson;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.blemodule.type.CPDevice;

public class EmpowerUserTestActivity extends BaseSportActivity {

    @BindView(R.id.dataview_time)
    DataView dataviewTime;
    @BindView(R.id.dataview_dis)
    DataView dataviewDis;
    @BindView(R.id.dataview_cal)
    DataView dataviewCal;
    @BindView(R.id.dataview_speed)
    DataView dataviewSpeed;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    @BindView(R.id.circleprogressview)
    CircleView circleprogressview;
    @BindView(R.id.tv_name_notice)
    TextView tvNameNotice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_activity_same_program1_back)
    ImageView ivActivitySameProgram1Back;
    private int[] changeTime = new int[]{30};
    /**
     * Steps counted in the minute that just closed, worked out at each whole-minute mark.
     */
    private int minuteStep;
    /**
     * realStep as it was at the last whole-minute mark; realStep minus this value gives the steps
     * in the current minute.
     */
    private int totalStep;
    private int em1, em2, em3, em4;
    private int current;
    /**
     * Starts at -1 so the first sample's realTime never matches it and is always processed.
     */
    private int lastTime = -1;
    /**
     * Steps in the first half of the current minute, checked at the 30-second point of each
     * minute.
     */
    private int halfStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empower_user_test);
        ButterKnife.bind(this);
        // 初始化页面数据
        initView();
        //统计APP功能页面访问次数
        setBehavior("usertest","starttest",String.valueOf(getSportDeviceId()));
    }

    /**
     * 初始化页面数据
     */
    private void initView() {
        // The four targets apply to realTime 0–120, 120–240, 240–360 and 360–480 in turn.
        em1 = PhysicalFitnessTestUtils.judgePlan(UserUtils.getBmi()).em1;
        em2 = PhysicalFitnessTestUtils.judgePlan(UserUtils.getBmi()).em2;
        em3 = PhysicalFitnessTestUtils.judgePlan(UserUtils.getBmi()).em3;
        em4 = PhysicalFitnessTestUtils.judgePlan(UserUtils.getBmi()).em4;
        current = em1;
        circleprogressview.setValueBlue("目标次数");
        circleprogressview.setValueYellow("你的次数");
        // The blue arc shows the current target and the yellow arc shows the user's steps in the
        // current minute, both against a base of 100.
        circleprogressview.setBasePercent(100);
        circleprogressview.setPercentBlue(em1);

        Typeface typeface = createTypeFace("fonts/UnidreamLED.ttf");
        tvCountdownTime.setTypeface(typeface);
        tvCount.setTypeface(typeface);
        dataviewSpeed.setDataImg(getResources().getDrawable(R.drawable.shake_speed));
        // The first notice names em1, the target of the first stage.
        tvNotice.setText("请尽量让运动频率保持在" + em1 + "以上,但如果感觉到疲劳可以停下来哦");
        CPUtils.showToIV(R.drawable.bg_runningbase, ivBg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isSport) {
            // The session length and the pause setting are sent before setOnOff(true) starts the
            // data flow.
            getBleservice().setTime(480);
            getBleservice().setIsNeedPause(false);
            //开始发送数据
            getBleservice().setOnOff(true);
            isSport = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束统计
        setBehavior("usertest","endtest",String.valueOf(getSportDeviceId()));
    }

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        // A session that started and then stopped ends the test with resultDeviceBean, and the
        // rest of this sample is ignored.
        if (deviceDataBean.newDeviceDataBean.hasStart && !deviceDataBean.newDeviceDataBean.isStart) {
            onDisconnetOrStop(resultDeviceBean);
            return;
        }
        //如果前后两个数据的实时时间相等，则不执行任何操作，去掉波动的数据
        if (lastTime == deviceDataBean.newDeviceDataBean.realTime) {
            return;
        }
        // Only samples with a new realTime reach userTestRule, so each minute or half-minute mark
        // below runs its check once.
        lastTime = deviceDataBean.newDeviceDataBean.realTime;

        dataviewCal.setData(NumberUtil.format0(deviceDataBean.newDeviceDataBean.realCal));
        dataviewSpeed.setData(deviceDataBean.speed);
        dataviewDis.setData(NumberUtil.format1(deviceDataBean.newDeviceDataBean.distance));
        // realTime is shown as elapsed time, while tvCountdownTime shows the device's own time
        // field.
        dataviewTime.setData(NumberUtil.getTime1ByS(deviceDataBean.newDeviceDataBean.realTime));
        tvCountdownTime.setText(deviceDataBean.newDeviceDataBean.time);
        tvCount.setText(deviceDataBean.newDeviceDataBean.step);
        //使用实时计时计算规则
        userTestRule(deviceDataBean.newDeviceDataBean);
    }

    private void userTestRule(NewDeviceDataBean newDeviceDataBean) {
        // 本分钟内已完成的次数，整分钟节点时清零
        int step = newDeviceDataBean.realStep - totalStep;
        // Notices go up five ticks before each stage starts at 120, 240 and 360; this chain is
        // separate from the one below, so the minute checks still run.
        if (newDeviceDataBean.realTime == 115) {
            //第二阶段开始前，提示频率变化
            setSpeedChangeNotice(em2);
        } else if (newDeviceDataBean.realTime == 235) {
            //第三阶段开始前，提示频率变化
            setSpeedChangeNotice(em3);
        } else if (newDeviceDataBean.realTime == 355) {
            //第四阶段开始前，提示频率变化
            setSpeedChangeNotice(em4);
        }
        // At each whole-minute mark the minute's steps are checked and totalStep moves up to
        // realStep. For example, with em1 = 40, realStep 45 at realTime 60 gives minuteStep 45 − 0
        // = 45 ≥ 40, so the test goes on and totalStep becomes 45.
        if (newDeviceDataBean.realTime == 60) {
            minuteStep = newDeviceDataBean.realStep - totalStep;
            totalStep = newDeviceDataBean.realStep;
            if (minuteStep >= em1) {
            } else {
                // Fewer steps than the first stage's target in the first minute ends the test at
                // once.
                onDisconnetOrStop(resultDeviceBean);
            }
            // Taken after totalStep was reset, so step becomes 0 and the yellow arc starts the new
            // minute empty.
            step = newDeviceDataBean.realStep - totalStep;
        } else if (newDeviceDataBean.realTime == 120) {
            minuteStep = newDeviceDataBean.realStep - totalStep;
            totalStep = newDeviceDataBean.realStep;
            // The blue target changes to em2 here, but the minute that just closed still belonged
            // to the first stage, so it is checked against em1.
            current = em2;
            circleprogressview.setPercentBlue(em2);
            if (minuteStep >= em1) {
            } else {
                onDisconnetOrStop(resultDeviceBean);
            }
            step = newDeviceDataBean.realStep - totalStep;
        } else if (newDeviceDataBean.realTime == 180) {
            minuteStep = newDeviceDataBean.realStep - totalStep;
            totalStep = newDeviceDataBean.realStep;
            if (minuteStep >= em2) {
            } else {
                onDisconnetOrStop(resultDeviceBean);
            }
            step = newDeviceDataBean.realStep - totalStep;
        } else if (newDeviceDataBean.realTime == 240) {
            minuteStep = newDeviceDataBean.realStep - totalStep;
            totalStep = newDeviceDataBean.realStep;
            // Stage three begins; the minute 181–240 is still judged against em2.
            current = em3;
            circleprogressview.setPercentBlue(em3);
            if (minuteStep >= em2) {
            } else {
                onDisconnetOrStop(resultDeviceBean);
            }
            step = newDeviceDataBean.realStep - totalStep;
        } else if (newDeviceDataBean.realTime == 300) {
            minuteStep = newDeviceDataBean.realStep - totalStep;
            totalStep = newDeviceDataBean.realStep;
            if (minuteStep >= em3) {
            } else {
                onDisconnetOrStop(resultDeviceBean);
            }
            step = newDeviceDataBean.realStep - totalStep;
        } else if (newDeviceDataBean.realTime == 360) {
            minuteStep = newDeviceDataBean.realStep - totalStep;
            totalStep = newDeviceDataBean.realStep;
            // Stage four begins; the minute 301–360 is still judged against em3.
            current = em4;
            circleprogressview.setPercentBlue(em4);
            if (minuteStep >= em3) {
            } else {
                onDisconnetOrStop(resultDeviceBean);
            }
            step = newDeviceDataBean.realStep - totalStep;
        } else if (newDeviceDataBean.realTime == 420) {
            minuteStep = newDeviceDataBean.realStep - totalStep;
            totalStep = newDeviceDataBean.realStep;
            // The minute 361–420 is the only one checked against em4 by a whole-minute check.
            if (minuteStep >= em4) {
            } else {
                onDisconnetOrStop(resultDeviceBean);
            }
            step = newDeviceDataBean.realStep - totalStep;

        } else if (newDeviceDataBean.realTime == 480) {
            // realTime 480 equals the value given to setTime, and the test ends here without a
            // step check.
            onDisconnetOrStop(resultDeviceBean);
        } else {
            // Half-minute marks only warn and never end the test. With em1 = 40, 15 steps at
            // realTime 90 after a totalStep of 45 means realStep 60; 15 < 40 / 2 = 20, so the em1
            // warning shows.
            if (newDeviceDataBean.realTime == 30) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                // This is integer division, so an odd target such as 41 gives a half-target of 20.
                if (halfStep < em1 / 2) {
                    setSpeedWarnNotice(em1);
                }
            } else if (newDeviceDataBean.realTime == 90) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                if (halfStep < em1 / 2) {
                    setSpeedWarnNotice(em1);
                }
            } else if (newDeviceDataBean.realTime == 150) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                // From 150 on, the half-minute checks use the target of the stage that is running.
                if (halfStep < em2 / 2) {
                    setSpeedWarnNotice(em2);
                }
            } else if (newDeviceDataBean.realTime == 210) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                if (halfStep < em2 / 2) {
                    setSpeedWarnNotice(em2);
                }
            } else if (newDeviceDataBean.realTime == 270) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                if (halfStep < em3 / 2) {
                    setSpeedWarnNotice(em3);
                }
            } else if (newDeviceDataBean.realTime == 330) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                if (halfStep < em3 / 2) {
                    setSpeedWarnNotice(em3);
                }
            } else if (newDeviceDataBean.realTime == 390) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                if (halfStep < em4 / 2) {
                    setSpeedWarnNotice(em4);
                }
            } else if (newDeviceDataBean.realTime == 450) {
                halfStep = newDeviceDataBean.realStep - totalStep;
                if (halfStep < em4 / 2) {
                    setSpeedWarnNotice(em4);
                }
            }
        }
        // Runs for every new sample, so between marks the yellow arc follows the steps counted
        // since the last whole minute.
        circleprogressview.setPercentYellow(step);
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // super.onBackPress runs first, then the test ends and is graded like any other stop.
        onDisconnetOrStop(resultDeviceBean);
    }

    /**
     * 频率未达到标准提醒
     *
     * @param speed
     */
    private void setSpeedWarnNotice(int speed) {
        tvNotice.setText("注意,频率未达到要求,在确保安全的前提下,请保持运动频率在" + speed + "以上哦");
    }

    /**
     * 阶段频率变化
     *
     * @param speed
     */
    private void setSpeedChangeNotice(int speed) {
        tvNotice.setText("注意,频率变化!请尽量让运动频率保持在" + speed + "以上,但如果感觉到疲劳可以停下来哦");
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        // The level comes from the device type, the realTime reached before the stop and the
        // user's BMI level, so stopping earlier changes the grade.
        int level = PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.EMPOWER, deviceDataBean.newDeviceDataBean.realTime, UserUtils.getBmiLevel());
        //创建intent对象
        Intent intent = new Intent(EmpowerUserTestActivity.this, UserTestResultActivity.class);
        //传值
        intent.putExtra("resultBean", new Gson().toJson(deviceDataBean.newDeviceDataBean));
        intent.putExtra("deviceId", getSportDeviceId());
        intent.putExtra("level", level);
        startActivity(intent);
        // finish removes the test screen so Back from the result screen does not return to it.
        finish();
    }

    @OnClick(R.id.iv_activity_same_program1_back)
    public void onViewClicked() {
        // Leaving by the back icon also grades the test instead of just closing it.
        onDisconnetOrStop(resultDeviceBean);
    }

    @Override
    public String getActivitName() {
        return "EmpowerUserTestActivity";
    }

    @Override
    protected int getSportDeviceId() {
        // Sent in the start and end behavior events and in the "deviceId" extra to the result
        // screen.
        return 8;
    }
}
