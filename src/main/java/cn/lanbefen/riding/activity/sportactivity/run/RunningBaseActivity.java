/*
 * Lets the user set one workout target (time in minutes, calories, distance, or a program with a
 * duration) and start the treadmill through the shared BLE service. After start, only speed and
 * slope stay adjustable. Every AdjustView reports to onChange, which uses lastAdjustView to reset
 * the previously chosen target when a different one is picked. onDataChange copies live device
 * readings into the text views and stores the speed and slope maxima that onChange checks before
 * sending. A second start press, the back arrow, or a disconnect closes the screen, and a side
 * panel slides using two animators rebuilt in onResume.
 */
package cn.lanbefen.riding.activity.sportactivity.run;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.listener.CountChangeListener;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.AdjustView;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.TimerTask;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.type.CPDevice;

public class RunningBaseActivity extends BaseSportActivity implements CountChangeListener {

    @BindView(R.id.running_base_back)
    ImageView runningBaseBack;
    @BindView(R.id.bg_runningbase)
    ImageView bgRunningbase;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_slope)
    TextView tvSlope;
    @BindView(R.id.lly_hidden)
    AutoFrameLayout llyHidden;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_program)
    TextView tvProgram;

    @BindView(R.id.tv_program_time)
    TextView tvProgramTime;
    @BindView(R.id.adjust_time)
    AdjustView adjustTime;
    @BindView(R.id.adjust_cal)
    AdjustView adjustCal;
    @BindView(R.id.adjust_dis)
    AdjustView adjustDis;
    @BindView(R.id.adjust_program)
    AdjustView adjustProgram;
    @BindView(R.id.adjust_program_time)
    AdjustView adjustProgramTime;
    @BindView(R.id.frl_show_hide)
    AutoFrameLayout frlShowHide;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.adjust_speed)
    AdjustView adjustSpeed;
    @BindView(R.id.adjust_slope)
    AdjustView adjustSlope;
    @BindView(R.id.frl_right)
    AutoFrameLayout frlRight;

    /**
     * Becomes true only in the delayed task, 3000 ms after the start command. Once true, the next
     * press of btStart takes the stop branch and closes the screen.
     */
    private boolean isStart;
    /**
     * Last target control touched among time, calories, distance and program. Picking a different
     * one clears this one, so the previous target is reset.
     */
    private AdjustView lastAdjustView;
    /**
     * Both limits keep their default of zero until the first onDataChange, so any positive slope
     * or speed request before then is refused with a toast.
     */
    private int maxSlope;
    private double maxSpeed;

    @OnClick({R.id.running_base_back, R.id.frl_show_hide, R.id.bt_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_start://主页的开始暂停
                // The control check comes first, so nothing is sent to the service for a treadmill
                // that cannot be controlled.
                if (!isControl()) {
                    ToastLong("当前跑步机不可下控");
                    return;
                }
                if (!isStart) {//没有开始
                    getBleservice().setSelect(0);
                    getBleservice().setSelectDevice(CPDevice.RUNING);
                    Log.d("ddddd", "time" + adjustTime.getIntValue() + "cal" + adjustCal.getIntValue() + "dis" + adjustDis.getFloatValue() + "program" + adjustProgram.getIntValue());
                    // Only the first positive target in the order time, calories, distance,
                    // program is sent. For example, time 20 with calories 300 sends only
                    // setTime(1200), because minutes are converted to seconds.
                    if (adjustTime.getIntValue() > 0) {
                        getBleservice().setTime(adjustTime.getIntValue() * 60);
                    } else if (adjustCal.getIntValue() > 0) {
                        Log.d("PANXING", "cal" + adjustCal.getIntValue());
                        getBleservice().setCalorie(adjustCal.getIntValue());
                    } else if (adjustDis.getFloatValue() > 0) {
                        getBleservice().setDistance(adjustDis.getFloatValue());
                    } else if (adjustProgram.getIntValue() > 0) {
                        getBleservice().setProgram(adjustProgram.getIntValue(), adjustProgramTime.getIntValue());
                    }
                    getBleservice().setOnOff(true);
                    // The button is unclickable until the delayed task runs, so a second tap
                    // cannot resend the start sequence while isStart is still false.
                    btStart.setClickable(false);
                    if (getBleservice() != null) {
                        new Handler().postDelayed(new TimerTask() {
                            @Override
                            public void run() {
                                isStart = true;
                                btStart.setClickable(true);
                                btStart.setText("停止");
                                btStart.setBackgroundResource(R.drawable.shadow_bt_stop);
                            }
                        }, 3000);
                    }
                    //开始后只可调节速度和坡度
                    adjustSpeed.setClickAble(true);
                    adjustSlope.setClickAble(true);
                    adjustCal.setClickAble(false);
                    adjustTime.setClickAble(false);
                    adjustProgram.setClickAble(false);
                    adjustProgramTime.setClickAble(false);
                    adjustDis.setClickAble(false);
                } else {//正在运行,停止设备
                    if (getBleservice() != null) {
                        getBleservice().setOnOff(false);
                    }
                    finish();
                }
                break;
            case R.id.frl_show_hide:
                // isOpen starts true, matching the panel's initial shown position, and each tap
                // plays the opposite animator and flips the flag.
                if (isOpen) {
                    animatorHide.start();
                    isOpen = false;
                } else {
                    animatorShow.start();
                    isOpen = true;
                }
                break;
            case R.id.running_base_back:
                // Without control, the back arrow still closes the screen but sends no stop
                // command; it only asks the user to stop the treadmill by hand.
                if (!isControl()) {
                    ToastLong("当前跑步机不可下控，请手动停止");
                    finish();
                    return;
                }
                getBleservice().setOnOff(false);
                finish();
                break;
        }
    }

    /**
     * w is the translationX used for the hidden state. shownX is the panel's resting translationX,
     * and both animators run between these two values.
     */
    private boolean isOpen = true;
    private float w;
    private float shownX;
    private ObjectAnimator animatorHide;
    private ObjectAnimator animatorShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningbase);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        w = AutoUtils.getPercentWidthSizeBigger(true, 900);
        // Read once here, before any animation has moved the panel, so it records the resting
        // position that animatorShow returns to.
        shownX = llyHidden.getTranslationX();
        Picasso.with(this).load(R.drawable.bg_runningbase).into(bgRunningbase);
        adjustCal.setMode(2);
        adjustTime.setMode(1);
        adjustDis.setMode(3);
        adjustProgram.setMode(6);
        adjustProgramTime.setMode(7);

        adjustSpeed.setMode(4);
        adjustSlope.setMode(5);
        // Speed and slope stay locked until the start branch of onViewClicked unlocks them.
        adjustSpeed.setClickAble(false);
        adjustSlope.setClickAble(false);
        // Upper bounds for the targets. The program and program-duration bounds are set later in
        // onResume from the service.
        adjustCal.setMax(9950);
        adjustTime.setMax(99);
        adjustDis.setMax(99);
        // Registers this activity for all seven controls, so every value change goes through
        // onChange.
        addListener();
        // Paired with the endcustom event sent in onDestroy, using the same device id.
        setBehavior("customsport", "startcustom", String.valueOf(getSportDeviceId()));
    }

    private void addListener() {
        adjustCal.setCountChangeListener(this);
        adjustSpeed.setCountChangeListener(this);
        adjustProgramTime.setCountChangeListener(this);
        adjustSlope.setCountChangeListener(this);
        adjustProgram.setCountChangeListener(this);
        adjustDis.setCountChangeListener(this);
        adjustTime.setCountChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both animators are rebuilt on every resume. They slide between the shown translationX
        // recorded in initView and w.
        animatorHide = ObjectAnimator.ofFloat(llyHidden, "translationX", shownX, w);
        animatorHide.setDuration(400);
        animatorHide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                ivShow.setVisibility(View.VISIBLE);
                ivHide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorShow = ObjectAnimator.ofFloat(llyHidden, "translationX", w, shownX);
        animatorShow.setDuration(400);
        animatorShow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                ivShow.setVisibility(View.GONE);
                ivHide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // A maximum program count of zero caps both program controls at 0. In that case onChange
        // also refuses program selection with a toast.
        if (getBleservice() != null) {
            if (getBleservice().getMaxProgram() == 0) {
                adjustProgram.setMax(0);
                adjustProgramTime.setMax(0);
            } else {
                adjustProgram.setMax(getBleservice().getMaxProgram());
                adjustProgramTime.setMax(99);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setBehavior("customsport", "endcustom", String.valueOf(getSportDeviceId()));
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        getBleservice().setOnOff(false);
        finish();
    }

    @Override
    protected int getSportDeviceId() {
        return 2;
    }

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        // A device reporting model "f4" closes the screen before any field or control is updated.
        if ("f4".equals(deviceDataBean.model)) {//f4固件号的跑步机不能进入该页面
            finish();
            return;
        }
        // The maxima are both stored for onChange's limit checks and applied as the controls'
        // caps.
        maxSlope = deviceDataBean.maxslope;
        maxSpeed = deviceDataBean.maxspeed;
        adjustSlope.setMax(deviceDataBean.maxslope);
        adjustSpeed.setMax(deviceDataBean.maxspeed);
        tvCal.setText(NumberUtil.format0(deviceDataBean.calorie));
        tvTime.setText(deviceDataBean.time);
        tvDis.setText(deviceDataBean.distance);
        tvProgram.setText(String.valueOf(deviceDataBean.program));
        tvSlope.setText(deviceDataBean.slope);
        tvSpeed.setText(deviceDataBean.speed);
        adjustSpeed.setMax(deviceDataBean.maxspeed);
        // Mirrors the device's current speed and slope into the controls, so the next adjustment
        // starts from the live value.
        adjustSpeed.setData(deviceDataBean.speed);
        adjustSlope.setData(deviceDataBean.slope);
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        finish();
    }

    @Override
    public void onChange(AdjustView who, float current) {
        switch (who.getId()) {
            case R.id.adjust_program:
                // The rejection returns before lastAdjustView is touched, so the previously chosen
                // target keeps its value.
                if (getBleservice().getMaxProgram() == 0) {
                    ToastLong("当前跑步机不支持程式设置");
                    return;
                }
                if (lastAdjustView != null && !lastAdjustView.equals(who)) {
                    lastAdjustView.clear();
                }
                lastAdjustView = who;
                // Choosing any program above 0 presets the duration to 30, for example program 3
                // gives duration 30. Going back to 0 resets the duration to 0.
                if (who.getIntValue() > 0) {
                    adjustProgramTime.setData(String.valueOf(30));
                    tvProgramTime.setText(String.valueOf(30));
                } else {
                    adjustProgramTime.setData(String.valueOf(0));
                    tvProgramTime.setText(String.valueOf(0));
                }
                tvProgram.setText(String.valueOf((int) current));
                break;
            case R.id.adjust_program_time:
                // A duration is only accepted once a program is chosen; otherwise the control and
                // its label are snapped back to 0.
                if (adjustProgram.getIntValue() == 0) {
                    ToastLong("请先选择程式");
                    adjustProgramTime.setData(String.valueOf(0));
                    tvProgramTime.setText(String.valueOf(0));
                    return;
                }
                tvProgramTime.setText(String.valueOf((int) current));
                break;
            case R.id.adjust_time:
                if (lastAdjustView != null && !lastAdjustView.equals(who)) {
                    lastAdjustView.clear();
                }
                lastAdjustView = who;
                // Program duration is not one of the controls cleared through lastAdjustView, so
                // choosing another target zeroes it explicitly.
                adjustProgramTime.setData(String.valueOf(0));
                break;
            case R.id.adjust_cal:
                if (lastAdjustView != null && !lastAdjustView.equals(who)) {
                    lastAdjustView.clear();
                }
                lastAdjustView = who;
                adjustProgramTime.setData(String.valueOf(0));
                break;
            case R.id.adjust_dis:
                if (lastAdjustView != null && !lastAdjustView.equals(who)) {
                    lastAdjustView.clear();
                }
                lastAdjustView = who;
                adjustProgramTime.setData(String.valueOf(0));
                break;

            case R.id.adjust_slope://调坡
                if (!isControl()) {
                    ToastLong("当前跑步机不可下控");
                    return;
                }
                // The check is inclusive: with a maximum slope of 15, a requested 15 is sent and
                // only values above it show a toast instead.
                if (who.getFloatValue() <= maxSlope) {
                    // The value is compared as a float but sent as an int.
                    getBleservice().setSlope(who.getIntValue());
                } else {
                    ToastLong("当前跑步机已达到最大坡度");
                }
                break;
            case R.id.adjust_speed://调速
                if (!isControl()) {
                    ToastLong("当前跑步机不可下控");
                    return;
                }
                // The same inclusive limit applies to speed, compared as a float against the device
                // maximum.
                if (who.getFloatValue() <= (float) maxSpeed) {
                    // Unlike slope, speed is sent as the float value itself.
                    getBleservice().setSpeed(who.getFloatValue());
                } else {
                    ToastLong("当前跑步机已达到最大速度");
                }
                break;
        }
    }

    @Override
    public String getActivitName() {
        return "RunningBaseActivity";
    }
}
