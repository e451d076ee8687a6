/*
 * Shows live readings from a connected sport device. onDataChange copies calories, count, time and
 * speed into the data views, reading the top-level fields when isBaseData is set and the
 * newDeviceDataBean fields otherwise. Behaviour events, named by the same mode, mark the start in
 * onCreate and the end in onDestroy. The back image, a back press, a device disconnect or stop,
 * and a finished non-base session all end in stop.
 */
package cn.lanbefen.riding.activity.sportactivity.abpower;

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

public class AbpowerBaseActivity extends BaseSportActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jumpping);
        ButterKnife.bind(this);
        initView();
        if (isBaseData) {
            setBehavior("customsport", "startcustom", String.valueOf(getSportDeviceId()));
        } else {
            setBehavior("diysport", "startdiy", String.valueOf(getSportDeviceId()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSport keeps the BLE service from being switched on again on every resume.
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

    @Override
    public String getActivitName() {
        return "AbpowerBaseActivity";
    }

    @Override
    protected int getSportDeviceId() {
        // The same id is given to jumpSpeedView in initView and sent with the behaviour events and
        // the result extras.
        return 7;
    }

    private void initView() {
        Picasso.with(this).load(R.drawable.bg_runningbase).fit().into(bgSport);
        tvDevicesName.setText(getString(R.string.name_abpower));
        jumpSpeedView.setDeviceId(7);
    }

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        if (isBaseData) {
            dataviewCal.setData(NumberUtil.format0(deviceDataBean.calorie));
            dataviewCount.setData(deviceDataBean.step);
            dataviewTime.setData(deviceDataBean.time);
            // format0 returns a string here, which is parsed back into an int for the speed view.
            jumpSpeedView.updateSpeed(Integer.valueOf(NumberUtil.format0(deviceDataBean.speed)));
        } else {
            // A session that has started and is no longer running ends the screen, just as a user
            // stop would.
            if (deviceDataBean.newDeviceDataBean.hasStart && !deviceDataBean.newDeviceDataBean.isStart) {
                stop();
            }
            dataviewCal.setData(NumberUtil.format0(deviceDataBean.newDeviceDataBean.calorie));
            dataviewCount.setData(deviceDataBean.newDeviceDataBean.step);
            dataviewTime.setData(deviceDataBean.newDeviceDataBean.time);
            jumpSpeedView.updateSpeed(Integer.valueOf(NumberUtil.format0(deviceDataBean.newDeviceDataBean.speed)));
        }
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // super.onBackPress runs first; the screen then closes through stop.
        stop();
    }

    private void stop() {
        if (!isBaseData) {
            Intent intent = new Intent(this, SportResultActivity.class);
            // The result screen receives the non-base reading from resultDeviceBean as JSON, plus
            // the device id.
            intent.putExtra("resultBean", new Gson().toJson(resultDeviceBean.newDeviceDataBean));
            intent.putExtra("deviceId", getSportDeviceId());
            startActivity(intent);
        }
        // Base mode skips the result screen and simply closes.
        finish();
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        stop();
    }

    @OnClick(R.id.iv_activity_same_program1_back)
    public void onViewClicked() {
        stop();
    }
}
