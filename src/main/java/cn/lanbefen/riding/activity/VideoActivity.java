/*
 * Plays a coaching video and, when a device ID is given, shows live readings from the device on
 * arc gauges. BaseSportActivity feeds readings into onDataChange and calls onDisconnetOrStop when
 * the link ends; the device ID read in onCreate decides both the gauge setup in initView and which
 * gauges onDataChange updates. Every exit path (video completion, back press, the back icon and
 * disconnection) goes through stop(), which opens the sport result screen with the accumulated
 * result unless the device ID is 0.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.DataArcProgressView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import com.google.gson.Gson;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

public class VideoActivity extends BaseSportActivity{

    private int deviceId;
    /**
     * Train ID from the Intent, 0 when absent; passed as text to setBehavior.
     */
    private int trainId;

    @Override
    public String getActivitName() {
        return "VideoActivity";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout holding the video view is inflated.
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // Read once here; getSportDeviceId returns the "deviceId" extra, defaulting to 0.
        deviceId=getSportDeviceId();
        trainId=getIntent().getIntExtra("trainId",0);
        setBehavior("coachvideosport","playvideo",String.valueOf(trainId));
        initView();
    }

    private void initView(){
        initVideoView();
        // ID 0 means video only: the countdown and the gauge row are hidden.
        if(deviceId==0){
            tvCountdownTime.setVisibility(View.GONE);
            llyProgress.setVisibility(View.GONE);
        }else{
            tvCountdownTime.setTypeface(createTypeFace("fonts/UnidreamLED.ttf"));
            // Shared maxima are set first and the branches below override some, e.g. IDs 6 and 7
            // raise arcDis from 100 to 3000 because it then counts steps.
            arcCal.setMax(3000);
            arcPulse.setMax(220);
            arcDis.setMax(100);
            // IDs 6 and 7 relabel the distance gauge as a count (次数) and the speed gauge as a rate
            // (频率, 次/分) with a maximum of 500, and hide damping and pulse.
            if(deviceId==6||deviceId==7){
                arcSpeed.setMax(500);
                arcDamp.setVisibility(View.GONE);
                arcPulse.setVisibility(View.GONE);
                arcDis.setDataUnit("");
                arcDis.setDataName("次数");
                arcSpeed.setDataName("频率");
                arcSpeed.setDataUnit("次/分");
                arcDis.setMax(3000);
            }else{
                // ID 8 hides only the damping gauge; any other ID keeps it with a maximum of 12.
                if(deviceId==8){
                    arcDamp.setVisibility(View.GONE);
                    arcSpeed.setMax(100);
                }else{
                    arcSpeed.setMax(100);
                    arcDamp.setMax(12);
                }
            }
        }
    }

    private void initVideoView(){
        videoview= (CpVideoViewPlus) findViewById(R.id.videoview);
        videoview.setSeek(true);
        videoview.playUrl(getIntent().getStringExtra("videoUrl"));
        // Reaching the end of the video ends the session the same way as pressing back.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stop();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSport comes from the base class; setting it here means later resumes skip the
        // setOnOff(true) call.
        if(!isSport){
            getBleservice().setOnOff(true);
            isSport=true;
        }
        videoview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoview.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoview.onDestory();
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        stop();
    }

    /**
     * 停止训练
     */
    public void stop(){
        // With no device there is no result to show, so the activity just finishes.
        if(deviceId!=0){
            Intent intent = new Intent(this, SportResultActivity.class);
            // The result bean goes out as JSON, and the device ID is taken from resultDeviceBean
            // rather than the deviceId field.
            intent.putExtra("resultBean", new Gson().toJson(resultDeviceBean.newDeviceDataBean));
            intent.putExtra("deviceId", resultDeviceBean.id);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        // The value goes through format0 and is parsed back with Integer.valueOf before reaching
        // the gauge.
        arcCal.setData(Integer.valueOf(NumberUtil.format0(deviceDataBean.newDeviceDataBean.calorie)));
        // Same ID split as in initView: 6 and 7 update speed and the step count; other IDs update
        // damping, speed and distance through format1, and pulse.
        if(deviceId==6||deviceId==7){
            arcSpeed.setData(Integer.valueOf( NumberUtil.format0(deviceDataBean.newDeviceDataBean.speed)));
            arcDis.setData(Integer.valueOf(deviceDataBean.newDeviceDataBean.step));
        }else{
            arcDamp.setData(Integer.valueOf(NumberUtil.format0(deviceDataBean.newDeviceDataBean.damp)));
            arcSpeed.setData(Float.valueOf(NumberUtil.format1(deviceDataBean.newDeviceDataBean.speed)));
            arcDis.setData(Float.valueOf(NumberUtil.format1(deviceDataBean.newDeviceDataBean.distance)));
            arcPulse.setData(Integer.valueOf(deviceDataBean.newDeviceDataBean.pulse));
        }
        // The countdown text is the device's time string, shown unchanged.
        tvCountdownTime.setText(deviceDataBean.newDeviceDataBean.time);
    }

    @Override
    protected int getSportDeviceId() {
        return getIntent().getIntExtra("deviceId",0);
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        stop();
    }

    @BindView(R.id.videoview)
    CpVideoViewPlus videoview;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.arc_speed)
    DataArcProgressView arcSpeed;
    @BindView(R.id.arc_cal)
    DataArcProgressView arcCal;
    @BindView(R.id.arc_damp)
    DataArcProgressView arcDamp;
    @BindView(R.id.arc_pulse)
    DataArcProgressView arcPulse;
    @BindView(R.id.arc_dis)
    DataArcProgressView arcDis;
    @BindView(R.id.lly_progress)
    AutoLinearLayout llyProgress;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        stop();
    }
}
