/*
 * Runs a jump-counting screen for device id 1, where isBaseData picks both the behaviour labels
 * logged and which part of each DeviceDataBean is displayed. onCreate binds views and logs a start
 * event, onDestroy logs the matching end event, and onResume switches the BLE service on while
 * isSport is false. onDataChange writes each update's calorie, count, time and speed to the views.
 * The back key, the back icon, the disconnect-or-stop callback and, in non-base mode, a
 * started-then-stopped reading all call stop(), which in non-base mode opens SportResultActivity
 * with the session as JSON before finishing.
 */
package cn.lanbefen.riding.activity.sportactivity.jump;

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

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

/**
 * Jump screen for device id 1. isBaseData, a flag on the base class, picks the data source: the
 * top-level DeviceDataBean count and speed when true (the rope sends only jumps, so time and
 * calorie come from its local count in newDeviceDataBean), newDeviceDataBean otherwise.
 */
public class JumppingBaseActivity extends BaseSportActivity {

    @BindView(R.id.bg_sport)
    ImageView bgSport;
    @BindView(R.id.dataview_count)
    DataView dataviewCount;
    @BindView(R.id.dataview_time)
    DataView dataviewTime;
    @BindView(R.id.dataview_cal)
    DataView dataviewCal;
    @BindView(R.id.tv_devices_name)
    TextView tvDevicesName;
    @BindView(R.id.jump_speed_view)
    SpeedView jumpSpeedView;
    @BindView(R.id.iv_activity_same_program1_back)
    ImageView ivActivitySameProgram1Back;

    /**
     * setContentView must come before ButterKnife.bind, and bind before initView, because initView
     * uses the bound fields; reordering leaves them null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jumpping);
        ButterKnife.bind(this);
        initView();
        // The category and action pair logged here mirrors the end pair logged in onDestroy, so
        // both branch on isBaseData and use the same device id.
        if (isBaseData) {
            setBehavior("customsport", "startcustom", String.valueOf(getSportDeviceId()));
        } else {
            setBehavior("diysport", "startdiy", String.valueOf(getSportDeviceId()));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isSport is set right after the switch-on, so later resumes do not send it again while
        // the flag stays true.
        if (!isSport) {
            getBleservice().setOnOff(true);
            isSport = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBaseData) {
            setBehavior("customsport", "endcustom", String.valueOf(getSportDeviceId()));
        } else {
            setBehavior("diysport", "enddiy", String.valueOf(getSportDeviceId()));
        }
    }

    private void initView() {
        Picasso.with(this).load(R.drawable.bg_runningbase).fit().into(bgSport);
        tvDevicesName.setText(getString(R.string.name_jump));
        // Matches getSportDeviceId, which also returns 1.
        jumpSpeedView.setDeviceId(1);
    }

    @Override
    protected void onDataChange(DeviceDataBean resultDeviceBean) {
        if (isBaseData) {
            dataviewCal.setData(NumberUtil.format0(resultDeviceBean.newDeviceDataBean.calorie));
            // In base mode the count comes from the top-level step field, while time and calorie
            // still come from newDeviceDataBean.
            dataviewCount.setData(resultDeviceBean.step);
            dataviewTime.setData(resultDeviceBean.newDeviceDataBean.time);
            // Integer.valueOf throws NumberFormatException unless format0 yields plain integer
            // text, so the speed must format without decimals here.
            jumpSpeedView.updateSpeed(Integer.valueOf(NumberUtil.format0(resultDeviceBean.speed)));
        } else {
            // the device has started and then stopped: end the session
            if (resultDeviceBean.newDeviceDataBean.hasStart && !resultDeviceBean.newDeviceDataBean.isStart) {
                stop();
                // Returning skips the view updates once the screen is finishing.
                return;
            }
            dataviewCal.setData(NumberUtil.format0(resultDeviceBean.newDeviceDataBean.calorie));
            dataviewCount.setData(resultDeviceBean.newDeviceDataBean.step);
            dataviewTime.setData(resultDeviceBean.newDeviceDataBean.time);
            jumpSpeedView.updateSpeed(Integer.valueOf(NumberUtil.format0(resultDeviceBean.newDeviceDataBean.speed)));
        }
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        stop();
    }

    public void stop() {
        // Only non-base mode opens the result screen, and it serialises the base class's
        // resultDeviceBean field rather than an argument, so the result reflects whatever that
        // field last held.
        if (!isBaseData) {
            Intent intent = new Intent(this, SportResultActivity.class);
            intent.putExtra("resultBean", new Gson().toJson(resultDeviceBean.newDeviceDataBean));
            intent.putExtra("deviceId", getSportDeviceId());
            startActivity(intent);
            finish();
        }
        finish();
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean resultDeviceBean) {
        stop();
    }

    @Override
    public String getActivitName() {
        return "JumppingBaseActivity";
    }

    @OnClick(R.id.iv_activity_same_program1_back)
    public void onViewClicked() {
        stop();
    }

    @Override
    protected int getSportDeviceId() {
        return 1;
    }
}
