/*
 * Base for workout screens driven by one BLE sports device. While resumed, it listens to the BLE
 * service, keeps only updates whose mac matches the chosen device and hands them to onDataChange
 * on the UI thread. An update that is not type 3 with state 0 ends the session through
 * onDisconnetOrStop, once at most. Unless the screen is in base-data mode or already sporting,
 * onResume also pushes a calorie, distance, time or step target from the intent.
 */
package cn.lanbefen.riding.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.lanbefen.riding.net.bean.Sceneselect;
import cn.lanbefen.riding.utils.CPUtils;

import com.google.gson.Gson;

import java.util.TimerTask;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;

/**
 * 运动界面基础类
 */
public abstract class BaseSportActivity extends BaseActivity {
    private int lastTime;
    private String deviceMac;
    public DeviceDataBean resultDeviceBean = new DeviceDataBean();
    public Sceneselect sceneselect;
    private DeviceDataBean deviceDataBean;
    /**
     * Runs through runOnUiThread rather than on a Timer, and reads the latest deviceDataBean
     * stored by the callback.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The isFinish flag in stop makes the disconnect handling fire only once, though the
            // toast shows for each bad update.
            if (deviceDataBean.type==3 && deviceDataBean.state==0) {
                Logd(new Gson().toJson(deviceDataBean));
                onDataChange(deviceDataBean);
            }else {
                ToastLong("设备连接已断开");
                stop();
            }
        }
    };

    @Override
    public String getActivitName() {
        return "";
    }
    public boolean isBaseData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止屏幕熄灭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isBaseData = getIntent().getBooleanExtra("isBaseData",false);
    }

    CPCallBack cpCallBack = new CPCallBack() {
        @Override
        public void onDataChanged(DeviceDataBean resultDeviceBean) {
            super.onDataChanged(resultDeviceBean);
            // Until onResume assigns deviceMac, no update passes this check.
            if (resultDeviceBean==null || !resultDeviceBean.mac.equals(deviceMac))return;
            deviceDataBean = resultDeviceBean;
            BaseSportActivity.this.resultDeviceBean = resultDeviceBean;
            runOnUiThread(timerTask);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A device id of 0 means there is no device, so nothing is registered.
        if (getSportDeviceId()==0)return;
        if (isConnectById(getSportDeviceId())){

            getBleservice().addCallBack(cpCallBack);
            getBleservice().setSelectDevice(CPUtils.changeToCPDevice(getSportDeviceId()));
            // Select mode is 0 for base data and 1 otherwise.
            getBleservice().setSelect(isBaseData?0:1);
            // Once sporting, a resume only re-registers: the target and scene are not pushed again
            // and deviceMac keeps its earlier value.
            if (isSport)return;
            if (!isBaseData){
                // Only the first nonzero target is sent, checked in the order cal, dis, time,
                // step. time arrives in minutes and is sent multiplied by 60, so 30 becomes 1800.
                if (getIntentInt("cal") != 0){
                    getBleservice().setCalorie(getIntentInt("cal"));
                }else if (getIntentInt("dis") != 0){
                    getBleservice().setDistance(getIntentInt("dis"));
                }else if (getIntentInt("time") != 0){
                    getBleservice().setTime(getIntentInt("time")*60);
                }else if (getIntentInt("step")!=0){
                    getBleservice().setStep(getIntentInt("step"));
                }
                if (getIntent().getStringExtra("scene")!=null){
                    sceneselect = new Gson().fromJson(getIntent().getStringExtra("scene"), Sceneselect.class);
                }

            }
            deviceMac = getDeviceDataBeanById(getSportDeviceId()).mac;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getBleservice()!=null){
            // Removing the callback while paused stops device updates from reaching a screen that
            // is not showing.
            getBleservice().removeCallBack(cpCallBack);
        }
    }
    private int getIntentInt(String key){
        return getIntent().getIntExtra(key,0);
    }

    @Override
    protected abstract int getSportDeviceId();
    protected abstract void onDisconnetOrStop(DeviceDataBean deviceDataBean);
    protected abstract void onDataChange(DeviceDataBean resultDeviceBean);
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on the activity handler so none of them runs
        // after destruction.
        getHandler().removeCallbacksAndMessages(null);
    }
    private boolean isStop;
    private void stop(){
        if (!isFinish){
            isFinish = true;
            onDisconnetOrStop(deviceDataBean);
        }

    }
    public boolean isSport;

    public boolean isControl(){
     return getBleservice()!=null && getBleservice().getIUnitable();
    }

    /**
     * 当前值占总值的百分比
     */
    public int getPercent(int total,int current){
        // Truncates toward zero, so 1 of 3 gives 33 and 50 of 200 gives 25. With total 0 the float
        // division gives Integer.MAX_VALUE for any current above 0, and 0 for 0 of 0.
        int i = (int)((float) current / (float)total * 100);
        return i;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPress is a hook for subclasses. The key still goes to super, so default back
        // handling runs after it.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            onBackPress();
        }
        return super.onKeyDown(keyCode, event);
    }
    public void onBackPress(){

    }
    private boolean isFinish;

}
