/*
 * Runs a free bike session screen that mirrors live device data and lets the user set the damper.
 * onCreate binds the views, sets the background and device name, and wires the damper adjuster to
 * the BLE service. The first onResume switches the device on. Each device update refreshes the
 * calorie, pulse, speed, time, distance and damper readouts. Back press, the back icon and a
 * device stop or error all end in stop(), which may open the result screen and then finishes the
 * activity.
 */
package cn.lanbefen.riding.activity.sportactivity.bike;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.SportResultActivity;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.listener.CountChangeListener;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.AdjustView;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

/**
 * Bike 自定义
 */

public class BikeBaseActivity extends BaseSportActivity {
    /**
     * These views are filled by BikeBaseActivity_ViewBinding during ButterKnife.bind in onCreate,
     * so they are null before that call and again after unbind.
     */
    @BindView(R.id.bg_sport)
    ImageView bgSport;
    @BindView(R.id.dataview_time)
    DataView dataviewTime;
    @BindView(R.id.dataview_cal)
    DataView dataviewCal;
    @BindView(R.id.tv_devices_name)
    TextView tvDevicesName;
    @BindView(R.id.dataview_pulse)
    DataView dataviewPulse;
    @BindView(R.id.dataview_dis)
    DataView dataviewDis;
    @BindView(R.id.adjust_dump)
    AdjustView adjustDump;
    @BindView(R.id.bike_speed_view)
    SpeedView bikeSpeedView;
    @BindView(R.id.iv_activity_same_program1_back)
    ImageView ivActivitySameProgram1Back;
    @BindView(R.id.activity_jumpping)
    AutoFrameLayout activityJumpping;
    /**
     * Holds the latest maximum damper level the device reported; onDataChange overwrites it on
     * every update.
     */
    private int maxDamp ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks the views up in the
        // window's decor view; initView must come after binding, because it uses the bound fields.
        setContentView(R.layout.activity_bike_base);
        ButterKnife.bind(this);
        initView();
        // Records the start of the session with the device id as text; onDestroy records the
        // matching "endcustom" event.
        setBehavior("customsport","startcustom",getSportDeviceId()+"");
    }

    private void initView() {
        Picasso.with(this).load(R.drawable.bg_runningbase).fit().into(bgSport);
        tvDevicesName.setText(getString(R.string.name_bike));
        //调节阻尼
        adjustDump.setMode(8);
        // Each change of the adjuster sends its integer value to the BLE service, so the device
        // damper follows the on-screen control.
        adjustDump.setCountChangeListener(new CountChangeListener() {
            @Override
            public void onChange(AdjustView adjustDump, float value) {
                getBleservice().setDamp(adjustDump.getIntValue());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始运动
        if (!isSport) {
            getBleservice().setOnOff(true);
            isSport = true;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setBehavior("customsport","endcustom",getSportDeviceId()+"");
    }

    /**
     * 数据更新
     *
     * @param dataBean
     */
    @Override
    protected void onDataChange(DeviceDataBean dataBean) {
        dataviewCal.setData(NumberUtil.format0(dataBean.calorie));
        dataviewPulse.setData(NumberUtil.format0(dataBean.pulse));
        bikeSpeedView.updateSpeed(Float.valueOf(dataBean.speed));
        dataviewTime.setData(dataBean.time);
        dataviewDis.setData(NumberUtil.format1(dataBean.distance));
        // Both the damper value and its upper limit are refreshed on every update, so the
        // adjuster's range follows what the device reports.
        adjustDump.setData(dataBean.damp);
        adjustDump.setMax(dataBean.maxdamp);
        maxDamp = dataBean.maxdamp;
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        stop();
    }

    private void stop() {
        // The result screen opens only when isBaseData is false. It receives the JSON of
        // resultDeviceBean's newDeviceDataBean and the device id.
        if (!isBaseData){
            Intent intent = new Intent(this, SportResultActivity.class);
            intent.putExtra("resultBean", new Gson().toJson( resultDeviceBean.newDeviceDataBean));
            intent.putExtra("deviceId", getSportDeviceId());
            startActivity(intent);
        }
        // Whether or not results were shown, the BLE service is given model "qq" before the screen
        // closes.
        getBleservice().setModel("qq");
        finish();
    }

    /**
     * 设备报错 或 点击停止
     *
     * @param dataBean
     */
    @Override
    protected void onDisconnetOrStop(DeviceDataBean dataBean) {
        stop();
    }


    /**
     * The binding class attaches this handler with a debounced click listener.
     */
    @OnClick(R.id.iv_activity_same_program1_back)
    public void onViewClicked() {
        stop();
    }

    @Override
    public String getActivitName() {
        return "BikeBaseActivity";
    }

    @Override
    protected int getSportDeviceId() {
        return 4;
    }
}
