/*
 * Plays a looping scenery video while showing live readings from one connected BLE fitness device,
 * then hands the final readings to SportResultActivity. onCreate binds the views, reads the scene
 * from the "sceneselect" intent extra and the stored task list, and starts playback. onResume
 * registers cpCallBack with the BLE service and lets getBean pick the device to follow; onPause
 * removes the callback again. cpCallBack never touches views itself: it posts messages to handler,
 * and handleMessage refreshes the readouts for what 1 or opens the result screen for what 5. A
 * runnable on the same handler cycles task names every five seconds.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.net.bean.DayTask;
import cn.lanbefen.riding.net.bean.Sceneselect;
import cn.lanbefen.riding.net.bean.TaskGetResult;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.view.CPVideoView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.util.AppSharedPreferenceUtils;

public class CustomSportActivity extends BaseActivity implements Handler.Callback{

    @BindView(R.id.player_cpvv)
    CPVideoView playerCpvv;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_slope)
    TextView tvSlope;
    @BindView(R.id.tv_pulse)
    TextView tvPulse;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_task)
    TextView tvTask;

    /**
     * Created with the default constructor on the thread that builds the activity, so both
     * messages and taskRunnable run there. The activity itself is the Callback, so messages reach
     * handleMessage.
     */
    private Handler handler = new Handler(this);
    private Gson gson = new Gson();

    /**
     * Set by getBean. cpCallBack drops every update whose mac differs from this one, and all
     * updates while it is still null.
     */
    private DeviceDataBean deviceDataBean;
    /**
     * Last readings from the followed device; serialized to JSON and passed on when the session
     * ends.
     */
    private NewDeviceDataBean resultBean;
    /**
     * Day tasks followed by week tasks, shown one at a time by taskRunnable.
     */
    private ArrayList<DayTask> taskList;
    /**
     * Default local video. play replaces it with the scene address if this file is missing, and
     * with a scene-named file if one exists.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanbefen/blh.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_sport);
        ButterKnife.bind(this);
        taskList = new ArrayList<>();
        // Must follow bind and the list creation, since init adds to taskList and play uses
        // playerCpvv.
        init();
    }

    private void init() {

        String sceneselectStr = getIntent().getStringExtra("sceneselect");
        Sceneselect sceneselect;
        // A missing or empty extra falls back to a built-in scene with a fixed name and address.
        if (sceneselectStr != null && sceneselectStr.length() > 0) {
            sceneselect = new Gson().fromJson(sceneselectStr, Sceneselect.class);
        } else {
            sceneselect = new Sceneselect();
            sceneselect.name = "asdas";
            sceneselect.address = "http://video.example/streetscape/new1/yalaxueshan.mp4";
        }

        String taskString = SharePrefrenceUtils.getStringValue(this,"task");
        // Gson returns null for a null or empty string, so an absent preference gives no tasks and
        // no rotation.
        TaskGetResult result = new Gson().fromJson(taskString,TaskGetResult.class);
        // Both lists must be present. A delay of 0 shows the first task at once.
        if (result != null && result.dayTask != null && result.weekTask != null){
            taskList.addAll(result.dayTask);
            taskList.addAll(result.weekTask);
            handler.postDelayed(taskRunnable,0);
        }
        //CPVideoView控制播放
        playerCpvv.setLoop(true);
        play(playerCpvv, sceneselect);
    }
    /**
     * 场景播放
     */
    private void play(CPVideoView playerCpvv, Sceneselect addressAndWqi) {
        // Resulting order of preference: the scene-named file in external storage, then the same
        // name under the stored usbpath, then the default file if it exists, otherwise the scene's
        // address.
        if (!new File(path).exists()) {
            if (addressAndWqi.address != null && addressAndWqi.address.length() > 0) {
                path = addressAndWqi.address;
            } else if (addressAndWqi.address != null && addressAndWqi.address.length() > 0) {
                path = addressAndWqi.address;
            }
        }
        String pathtmp = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanbefen/" + addressAndWqi.name.trim() + ".mp4";
        if (!new File(pathtmp).exists()) {
            pathtmp = AppSharedPreferenceUtils.getString(getApplication(), "usbpath") + "/lanbefen/" + addressAndWqi.name.trim() + ".mp4";
        }
        if (new File(pathtmp).exists()) {
            path = pathtmp;
        }
        Log.d("dddd",path);
        // 播放视频，这里是单曲循环播放
        playerCpvv.playUrl(path);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is attached only while the screen is visible, so readings stop reaching the
        // views once it is paused.
        if (getBleservice()!=null) {
            getBleservice().addCallBack(cpCallBack);
        }
        getBean();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getBleservice()!=null) {
            getBleservice().removeCallBack(cpCallBack);
        }
    }


    private void getBean() {
        // Takes the first connected device for id 2 and puts the service into running-device mode
        // with output on. With none connected the field is left unchanged.
        List<DeviceDataBean> deviceDataBeans = getBleservice().isConnectById(2);
        if (deviceDataBeans != null) {
            deviceDataBean = deviceDataBeans.get(0);
            getBleservice().setSelect(1);
            getBleservice().setSelectDevice(CPDevice.RUNING);
            getBleservice().setOnOff(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the task rotation and any pending readout messages before the device output is
        // turned off.
        handler.removeCallbacksAndMessages(null);
        getBleservice().setOnOff(false);
        getBleservice().setModel("qq");
        if (playerCpvv != null)
            playerCpvv.destory();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
        getBleservice().setOnOff(false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Speed, distance and calorie arrive as strings and are parsed to float for formatting.
        // Slope, pulse and time are shown exactly as received.
        if (msg.what == 1){
            Log.d("dddd","changeData");
            DeviceDataBean deviceDataBean = (DeviceDataBean) msg.obj;
            NewDeviceDataBean entity =  deviceDataBean.newDeviceDataBean;

            tvSpeed.setText(NumberUtil.format1(Float.valueOf(entity.speed)));
            tvSlope.setText(entity.slope);
            tvDis.setText(NumberUtil.format1(Float.valueOf(entity.distance)));
            tvCal.setText(NumberUtil.format0(Float.valueOf(entity.calorie)));
            tvPulse.setText(entity.pulse);
            tvTime.setText(entity.time);
        } else if (msg.what == 5){
            startResult((String) msg.obj);
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }
    CPCallBack cpCallBack = new CPCallBack(){
        @Override
        public void onDataChanged(DeviceDataBean deviceDataBean) {
            super.onDataChanged(deviceDataBean);
            // Updates from other devices are ignored, as are callbacks before getBean sets the
            // field.
            if (deviceDataBean!=null&&CustomSportActivity.this.deviceDataBean!=null&&CustomSportActivity.this.deviceDataBean.mac.equals(deviceDataBean.mac)){
                resultBean = deviceDataBean.newDeviceDataBean;
                Log.d("eventtt",gson.toJson(deviceDataBean.newDeviceDataBean)+"---");
                // && binds tighter than ||, so this matches type 1 in any state, or type 2 with
                // state 1. These send what 6, which handleMessage has no branch for.
                if (deviceDataBean.type == 2&&deviceDataBean.state==1||deviceDataBean.type==1){
                    handler.sendEmptyMessage(6);
                }else {
                    // A session that has started and is no longer running counts as finished, and
                    // the last readings go to the result screen. Any other update refreshes the
                    // readouts.
                    if (deviceDataBean.newDeviceDataBean.hasStart&&!deviceDataBean.newDeviceDataBean.isStart){
                        Message message = Message.obtain();
                        message.what = 5;
                        message.obj = gson.toJson(resultBean);
                        handler.sendMessage(message);
                    }else {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = deviceDataBean;
                        handler.sendMessage(message);
                    }
                }

            }
        }
    };



    /**
     * Turns the device output off and resets the model before leaving. finish keeps this screen
     * off the back stack.
     */
    private void startResult(String str) {
        Intent intent = new Intent();
        Log.d("resultbean",str);
        intent.setClass(this,SportResultActivity.class);
        intent.putExtra("resultBean",str);
        getBleservice().setOnOff(false);
        getBleservice().setModel("qq");
        startActivity(intent);
        finish();

    }
    private int count;
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps count back to 0 at the end. For example, with 3 tasks the shown indexes run 0,
            // 1, 2, 0, one every 5000 ms. With an empty list nothing is shown.
            if (count >= taskList.size()) count = 0;
            if (count < taskList.size()) {
                tvTask.setText(taskList.get(count).taskName);
                count++;
            }
            // Reposts itself, so the loop runs until onDestroy clears the handler.
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    public String getActivitName() {
        return "CustomSportActivity";
    }
}
