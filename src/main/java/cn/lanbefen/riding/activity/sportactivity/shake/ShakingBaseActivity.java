/*
 * Shows a live shaking session on device 6 and works in one of two modes, chosen by the inherited
 * isBaseData flag. In the isBaseData mode it reads the top-level bean fields and simply closes
 * when stopped. In the other mode it reads the nested newDeviceDataBean and ends itself when the
 * device reports a finished session. It then opens SportResultActivity with the inherited
 * resultDeviceBean. Back press, the back icon, and disconnect or device stop all end through
 * stop().
 */
package cn.lanbefen.riding.activity.sportactivity.shake;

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
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;

import com.google.gson.Gson;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

public class ShakingBaseActivity extends BaseSportActivity {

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

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the jumping layout; initView relabels it and points the speed view at device 6.
        setContentView(R.layout.activity_jumpping);
        ButterKnife.bind(this);
        // The mode flag selects the behavior category and event names; onDestroy logs the matching
        // end event.
        if (isBaseData) {
            setBehavior("customsport", "startcustom", String.valueOf(getSportDeviceId()));
        } else {
            setBehavior("diysport", "startdiy", String.valueOf(getSportDeviceId()));
        }
       initView();

    }

    @Override protected void onResume() {
        super.onResume();
        // Guard so the device is switched on only on the first resume of this instance.
        if (isSport) {
            return;
        }
        getBleservice().setOnOff(true);
        isSport = true;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (isBaseData) {
            setBehavior("customsport", "endcustom", String.valueOf(getSportDeviceId()));
        } else {
            setBehavior("diysport", "enddiy", String.valueOf(getSportDeviceId()));
        }
    }

    private void initView() {
        CPUtils.showToIV(R.drawable.bg_runningbase, bgSport);
        tvDevicesName.setText(getString(R.string.name_shake));
        jumpSpeedView.setDeviceId(6);
    }

    @Override
    protected void onDataChange(DeviceDataBean bean) {
        if (isBaseData) {
            dataviewCal.setData(NumberUtil.format0(bean.calorie));
            dataviewCount.setData(bean.step);
            dataviewTime.setData(bean.time);
            // Speed is formatted by NumberUtil.format0 and parsed back into an int for the speed
            // view.
            jumpSpeedView.updateSpeed(Integer.valueOf(NumberUtil.format0(bean.speed)));
        } else {
            // Started but no longer running means the session ended; stop() finishes the screen,
            // while this update is still shown.
            if (bean.newDeviceDataBean.hasStart && !bean.newDeviceDataBean.isStart) {
                stop();
            }
            jumpSpeedView.updateSpeed(Integer.valueOf(NumberUtil.format0(bean.speed)));
            dataviewCal.setData(NumberUtil.format0(bean.newDeviceDataBean.calorie));
            dataviewCount.setData(bean.newDeviceDataBean.step);
            dataviewTime.setData(bean.newDeviceDataBean.time);
        }

    }

    @Override public void onBackPress() {
        super.onBackPress();
        stop();
    }

    private void stop() {
        // Only the second mode produces a result screen; the isBaseData mode just closes.
        if (!isBaseData) {
            Intent intent =
                    new Intent(ShakingBaseActivity.this, SportResultActivity.class);
            // The result comes from the inherited resultDeviceBean, not the last bean passed to
            // onDataChange.
            intent.putExtra("resultBean", new Gson().toJson(resultDeviceBean.newDeviceDataBean));
            intent.putExtra("deviceId", getSportDeviceId());
            ShakingBaseActivity.this.startActivity(intent);
        }
        finish();
    }

    @Override
    protected int getSportDeviceId() {
        // Fixed id used for behavior logging and the result intent, matching the id given to the
        // speed view.
        return 6;
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean resultBean) {
        stop();
    }

    @OnClick(R.id.iv_activity_same_program1_back) public void onViewClicked() {
        stop();
    }

    @Override public String getActivitName() {
        return "ShakingBaseActivity";
    }
}
