/*
 * Shows live workout readings from the device on one screen and ends the session when the user
 * leaves or the device stops. onCreate sets the layout, binds views, loads the background and
 * records a start event. onResume turns data sending on once, guarded by the isSport flag from
 * BaseSportActivity. Each onDataChange fills the four DataViews and the SpeedView, either from the
 * top-level fields of DeviceDataBean or from its nested newDeviceDataBean, depending on
 * isBaseData. The back press, the back icon and a disconnect all go through stop(), and onDestroy
 * records the end event.
 */
package cn.lanbefen.riding.activity.sportactivity.empower;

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
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

public class EmpowerBaseActivity extends BaseSportActivity {

    @BindView(R.id.bg_sport)
    ImageView bgSport;
    @BindView(R.id.dataview_cal)
    DataView dataviewCal;
    @BindView(R.id.dataview_count)
    DataView dataviewCount;
    @BindView(R.id.dataview_time)
    DataView dataviewTime;
    @BindView(R.id.tv_devices_name)
    TextView tvDevicesName;
    @BindView(R.id.dataview_dis)
    DataView dataviewDis;
    @BindView(R.id.empower_speed_view)
    SpeedView empowerSpeedView;
    @BindView(R.id.iv_activity_same_program1_back)
    ImageView ivActivitySameProgram1Back;
    @BindView(R.id.activity_jumpping)
    AutoFrameLayout activityJumpping;

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up the views in the
     * inflated layout; initView then needs those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empower);
        ButterKnife.bind(this);
        initView();
        //进行页面统计
        if (isBaseData) {
            // The category and event pair depends on isBaseData, and the id from getSportDeviceId
            // is sent as the string "8".
            setBehavior("customsport","startcustom",String.valueOf(getSportDeviceId()));
        } else {
            setBehavior("diysport","startdiy",String.valueOf(getSportDeviceId()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen returns to the foreground; isSport keeps
        // setOnOff(true) from being sent again after the first time.
        if (!isSport) {
            //开始发送数据
            getBleservice().setOnOff(true);
            isSport = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束统计
        if (isBaseData) {
            // Closes the event pair opened in onCreate, with the same category and id.
            setBehavior("customsport","endcustom",String.valueOf(getSportDeviceId()));
        } else {
            setBehavior("diysport","enddiy",String.valueOf(getSportDeviceId()));
        }
    }

    /**
     * 初始化页面数据
     */
    private void initView() {

        // fit() scales the image to the ImageView's bounds, so Picasso waits until bgSport has
        // been measured before loading.
        Picasso.with(this)
                .load(R.drawable.bg_runningbase)
                .fit()
                .into(bgSport);

        tvDevicesName.setText(getString(R.string.name_empower));
    }

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        // In base-data mode the readouts come from the top-level fields; otherwise they come from
        // the nested newDeviceDataBean.
        if (isBaseData) {
            dataviewCal.setData(NumberUtil.format0(deviceDataBean.calorie));
            dataviewCount.setData(deviceDataBean.step);
            dataviewTime.setData(deviceDataBean.time);
            dataviewDis.setData(deviceDataBean.distance);
            empowerSpeedView.updateSpeed(Float.valueOf(deviceDataBean.speed));
        } else {
            // hasStart true with isStart false means the session had started and has now stopped;
            // stop() ends the screen, and return skips updating views on a finishing activity.
            if (deviceDataBean.newDeviceDataBean.hasStart && !deviceDataBean.newDeviceDataBean.isStart) {
                stop();
                return;
            }
            dataviewCal.setData(NumberUtil.format0(deviceDataBean.newDeviceDataBean.calorie));
            dataviewCount.setData(deviceDataBean.newDeviceDataBean.step);
            dataviewTime.setData(deviceDataBean.newDeviceDataBean.time);
            dataviewDis.setData(NumberUtil.format1(deviceDataBean.newDeviceDataBean.distance));
            empowerSpeedView.updateSpeed(Float.valueOf(deviceDataBean.newDeviceDataBean.speed));
        }
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // super.onBackPress runs first, then stop() decides whether a result screen follows.
        stop();
    }

    private void stop() {
        // Only the non-base mode opens a result screen; in base mode the screen just closes.
        if (!isBaseData) {
            //创建intent对象
            Intent intent = new Intent(EmpowerBaseActivity.this, SportResultActivity.class);
            //传值
            intent.putExtra("resultBean", new Gson().toJson(resultDeviceBean.newDeviceDataBean));
            intent.putExtra("deviceId", getSportDeviceId());
            startActivity(intent);
        }
        // Runs in both modes, so the workout screen never stays under the result screen.
        finish();
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        // The bean passed in is ignored; stop() reads resultDeviceBean itself.
        stop();
    }

    @OnClick(R.id.iv_activity_same_program1_back)
    public void onViewClicked() {
        stop();
    }

    @Override
    public String getActivitName() {
        return "EmpowerBaseActivity";
    }

    @Override
    protected int getSportDeviceId() {
        // This id is used by the setBehavior calls and by the "deviceId" extra.
        return 8;
    }
}
