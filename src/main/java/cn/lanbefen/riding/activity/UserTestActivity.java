/*
 * Runs a timed treadmill fitness test. On each resume it looks up the connected device of kind 2
 * and, if that device reports a speed under 1, sets a 480 time limit and switches the device on.
 * Device events reach cpCallBack, which keeps the latest reading in resultBean and turns events
 * into Handler messages. handleMessage, running on the Handler's looper, refreshes the dials,
 * holds warm-up speed to 6, counts down slow-speed warnings and ends the test. The back key, the
 * back image and message 99 all lead to startResult, which the isFinish flag lets run only once.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.PhysicalFitnessTestUtils;
import cn.lanbefen.riding.view.ArcProgress;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDevice;

public class UserTestActivity extends BaseActivity
implements Handler.Callback{


    @BindView(R.id.bg_runningtest)
    ImageView bgRunningtest;
    @BindView(R.id.annulus_view)
    ArcProgress arcProgress;
    @BindView(R.id.tv_test_back)
    ImageView tvTestBack;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_test_warn)
    TextView tvTestWarn;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_test_dis)
    TextView tvTestDis;
    @BindView(R.id.tv_test_rate)
    TextView tvTestRate;
    @BindView(R.id.tv_test_speed)
    TextView tvTestSpeed;
    @BindView(R.id.tv_test_cal)
    TextView tvTestCal;
    @BindView(R.id.activity_user_test)
    AutoFrameLayout activityUserTest;

    /**
     * Device kind that selects timers, the progress scale and the scoring branch; isConnected sets
     * it to 2.
     */
    private int id;

    /**
     * First device returned by isConnectById(2); while it is null the callback ignores every
     * event.
     */
    private DeviceDataBean deviceDataBean;
    /**
     * Latest reading from the device whose MAC matches deviceDataBean; startResult uses an empty
     * bean in its place if no reading has arrived.
     */
    private NewDeviceDataBean resultBean;

    /**
     * Set by startResult so that repeated end triggers open the result screen only once.
     */
    private  boolean isFinish = false;
    private int level;
    private int resultLevel;
    /**
     * Speed the user must hold after the warm-up, taken from judgePlan(22.4f) in isConnected.
     */
    private float minSpeed;
    /**
     * True while a below-minSpeed warning countdown is running; cleared by any reading that
     * reaches minSpeed.
     */
    private boolean isWarn;
    /**
     * realTime of the last event that was processed; it starts at -1 so the first event always
     * passes the duplicate check.
     */
    private int handleTime = -1;
    /**
     * Built while the activity is being constructed on the main thread, so its messages run on the
     * main looper, where views may be changed.
     */
    private Handler handler = new Handler(this);
    /**
     * Warning counter shown in the toast; the countdown ends the test once this reaches 11.
     */
    private int time = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_test);
        ButterKnife.bind(this);
        Picasso.with(this).load(R.drawable.usertest_bg).fit().into(bgRunningtest);

        tvTestBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResult(resultBean);
            }
        });
    }

    @Override
    public String getActivitName() {
        return "UserTestActivity";
    }

    /**
     * Configures and starts the test only if a device is found and its speed reading is below 1;
     * Float.valueOf throws if speed is not numeric.
     */
    private void isConnected() {
        id = 2;
        List<DeviceDataBean> connectById = getBleservice().isConnectById(2);
        if (connectById != null&&connectById.size()>0&&connectById.get(0)!=null){
            deviceDataBean = connectById.get(0);
        }
        if (deviceDataBean == null){
            return;
        }
        if (Float.valueOf(deviceDataBean.speed)<1f){
            minSpeed = PhysicalFitnessTestUtils.judgePlan(22.4f).runSpeed;
            getBleservice().setModel("qq");
            if (id == 6) {
                getBleservice().setIsNeedPause(false);
                getBleservice().setTime(60);
            }else if (id == 4){
                getBleservice().setIsNeedPause(false);
                getBleservice().setTime(480);
                getBleservice().setDamp(1);
            }else if (id == 2){
                // 480 matches the 8*60 realTime limit at which the callback ends the test.
                getBleservice().setTime(480);
                tvTestWarn.setText("在前3分钟内以6档以内速度进行自由热身，热身阶段的运动不影响体能测试结果");
            }else if (id == 8){
                getBleservice().setIsNeedPause(false);
                getBleservice().setTime(480);
            }else if (id == 7){
                getBleservice().setIsNeedPause(false);
                getBleservice().setTime(30);
            }else if (id == 1){
                getBleservice().setIsNeedPause(false);
                getBleservice().setTime(60);
            }
            getBleservice().setSelect(1);
            // The switch-on runs 300 ms after the settings above; removeCallbacksAndMessages(null)
            // in onDestroy or startResult drops it if the screen closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBleservice().setOnOff(true);
                }
            },300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before isConnected, so readings from a device that has just
        // been started reach cpCallBack; both steps run again on every resume.
        getBleservice().addCallBack(cpCallBack);
        isConnected();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the result screen first; super still receives the key afterwards.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            startResult(resultBean);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed switch-on, any pending countdown steps and queued updates, so none of
        // them run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        getBleservice().removeCallBack(cpCallBack);
        getBleservice().setModel("qq");
    }

    /**
     * Filters device events and forwards them as Handler messages: 99 ends the test, 10 refreshes
     * the display, 6 holds the speed to 6, 666 changes the hint and 100 starts a warning
     * countdown.
     */
    private CPCallBack cpCallBack = new CPCallBack(){

        @Override
        public void onDataChanged(DeviceDataBean obj) {
            super.onDataChanged(obj);
            if (deviceDataBean == null){
                return;
            }
            // Only readings from the chosen device are kept as the result; events from other
            // devices still go through the checks below.
            if (deviceDataBean.mac.equals(obj.mac)){
                resultBean = obj.newDeviceDataBean;
                Log.d("eventtt",new Gson().toJson(obj.newDeviceDataBean));
            }

            // && binds tighter than ||, so this reads (type 2 and state 1) or type 1, and it tests
            // the stored device, not the incoming event.
            if (deviceDataBean.type == 2&&deviceDataBean.state == 1
                    || deviceDataBean.type == 1){
                handler.sendEmptyMessage(99);
                return;
            }

            if (deviceDataBean != null && obj.type == 3 && obj.state == 0) {
                // A session that has started but is no longer running counts as finished.
                if (obj.newDeviceDataBean.hasStart&&!obj.newDeviceDataBean.isStart){
                    handler.sendEmptyMessage(99);
                    return;
                }
                Message message = Message.obtain(handler);
                message.obj = obj;
                message.what = 10;
                handler.sendMessage(message);
                // The display update above is sent for every event, but the test logic below runs
                // once per realTime value; for example, three events at realTime 120 run it once.
                if (handleTime == obj.newDeviceDataBean.realTime){
                    return;
                }else {
                    handleTime = obj.newDeviceDataBean.realTime;
                }
                int id = obj.id;
                if (id == 2){
                    // In the first 180 s of realTime, a speed above 6 sends message 6, which sets
                    // the speed to 6.
                    if (Float.valueOf(obj.newDeviceDataBean.speed)>6&&obj.newDeviceDataBean.realTime<=3*60){
                        handler.sendEmptyMessage(6);
                    }
                    if (obj.newDeviceDataBean.hasStart&&obj.newDeviceDataBean.isStart){
                        // At realTime 175, five seconds before the warm-up ends, the hint changes
                        // to the minimum-speed instruction.
                        if (obj.newDeviceDataBean.realTime == 3*60 - 5){
                            Log.d("dddd", "改变提示语");
                            handler.sendEmptyMessage(666);
                        }
                        if (obj.newDeviceDataBean.realTime>=3*60){
                            if (obj.newDeviceDataBean.realTime>=8*60){
                                handler.sendEmptyMessage(99);
                            }else {
                                //计算速度是否有小于检查速度
                                if (Float.valueOf(obj.newDeviceDataBean.speed)<minSpeed){
                                    // Only the first slow reading starts a countdown, and pending
                                    // countdown steps are removed first so that two chains never
                                    // run at once.
                                    if (!isWarn){
                                        handler.removeCallbacks(timeRunnable);
                                        handler.removeMessages(100);
                                        isWarn = true;
                                        time = 1;
                                        handler.sendEmptyMessage(100);
                                    }
                                }else {
                                    // Reaching minSpeed ends the warning: the next message 100
                                    // finds isWarn false and does not reschedule.
                                    isWarn = false;
                                    time = 1;
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Each tick of the warning countdown comes back into handleMessage as message 100.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(100);
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 6:
                getBleservice().setSelectDevice(CPDevice.RUNING);
                getBleservice().setSpeed(6f);
                break;
            case 10:
                DeviceDataBean bean = (DeviceDataBean) msg.obj;
                tvCountDown.setText(bean.newDeviceDataBean.time);
                tvTestTime.setText(NumberUtil.getTime1ByS(bean.newDeviceDataBean.realTime));
                tvTestCal.setText(NumberUtil.format0(bean.newDeviceDataBean.calorie));
                tvTestDis.setText(NumberUtil.format1(bean.newDeviceDataBean.distance));
                tvTestRate.setText(bean.newDeviceDataBean.pulse);
                tvTestSpeed.setText(bean.newDeviceDataBean.speed);
                // Progress is a percentage of full scale, which is 22 for id 2 and 50 for id 4;
                // for example, speed 11.0 with id 2 gives 50.
                float speed = Float.valueOf(bean.newDeviceDataBean.speed) * 1.0f;
                if (id == 2) {
                    arcProgress.setProgress((int) (speed / 22.0 * 100));
                } else if (id == 4) {
                    arcProgress.setProgress((int) (speed / 50.0 * 100));
                }

                break;
            case 100:
                // With time starting at 1, toasts 1 to 10 appear one second apart, and the message
                // that finds time at 11 ends the test; if isWarn was cleared in between, the chain
                // stops.
                if (isWarn){
                    if (time == 11){
                        handler.sendEmptyMessage(99);
                        Log.d("dddd", "清零");
                    }else {
                        if (id == 2){
                            ToastLong("未达到目标速度"+time);
                            time++;
                            handler.postDelayed(timeRunnable,1000);
                        }
                    }
                }
                break;
            case 666:
                tvTestWarn.setText("请将跑步机的速度调至"+minSpeed+"以上,尽量运动更长的时间,但如果感觉到疲劳可以停下来哦");
                break;
            // All end conditions arrive here.
            case 99:
                startResult(resultBean);
                break;
        }
        return false;
    }

    /**
     * Scores the test from bean, stops the device and opens SportResultActivity; after the first
     * call, the isFinish check makes any later call return at once.
     */
    private void startResult(NewDeviceDataBean bean) {

        if (isFinish){
            return;
        }
        Intent intent = new Intent();
        // If no reading has been received, an empty bean is scored and serialised instead.
        if (bean == null){
            bean = new NewDeviceDataBean();
        }
        // Ids 1, 6 and 7 score by step count, and ids 4, 2 and 8 by realTime - time - 1; for
        // example, realTime 300 after a full countdown (time 11) gives 288. Integer.valueOf throws
        // if step is not numeric.
        if (id == 1) {
            //原地跳
            resultLevel = PhysicalFitnessTestUtils.judgeLevel(CPDevice.JUMPING, Integer.valueOf(bean.step), level);
        } else if (id == 6){
       // 抖腿机
            resultLevel = PhysicalFitnessTestUtils.judgeLevel(CPDevice.SHAKING, Integer.valueOf(bean.step), level);
        }else if (id == 7){
            //腹肌训练
            resultLevel = PhysicalFitnessTestUtils.judgeLevel(CPDevice.ABPOWER, Integer.valueOf(bean.step), level);
        }else if (id == 4){
            // 磁控车
            resultLevel = PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RIDING, bean.realTime-time-1, level);
        }else if (id == 2){
            // 跑步机
            resultLevel = PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RUNING, bean.realTime-time-1, level);
        }else if (id == 8){
            // 助力车
            resultLevel = PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.EMPOWER, bean.realTime-time-1, level);
        }
        // Passes deviceId, the computed level and the bean serialised to JSON by Gson.
        intent.setClass(this, SportResultActivity.class);
        intent.putExtra("deviceId",id);
        intent.putExtra("level",resultLevel);
        intent.putExtra("resultBean",new Gson().toJson(bean));
        // The device is switched off before the result screen starts, and queued messages are
        // cleared so that no 99 or 100 arrives after finish.
        getBleservice().setSelectDevice(CPDevice.RUNING);
        getBleservice().setOnOff(false);
        getBleservice().setModel("qq");
        startActivity(intent);
        handler.removeCallbacksAndMessages(null);
        isFinish = true;
        finish();
    }

    @OnClick(R.id.tv_test_back)
    public void onViewClicked() {
        // Math.random() * 60 lies in [0, 60); formatting with format1 and parsing back gives a
        // float such as 37.4, which the int cast cuts to 37 for the arc.
        String numbers = NumberUtil.format1((float) (Math.random() * 60));
        float progress = Float.parseFloat(numbers);
        arcProgress.setProgress((int) progress);
        tvTestSpeed.setText(String.valueOf(progress));
    }
}
