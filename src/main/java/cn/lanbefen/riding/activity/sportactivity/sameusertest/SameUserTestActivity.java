/*
 * Runs a timed fitness test on the device whose id comes from the launching intent, then hands the
 * graded result to UserTestResultActivity. onCreate reads the id and sets up the font and
 * background. onResume configures and switches on the device through the shared BLE service, once
 * per activity instance. onDataChange copies each update into the calorie, count, countdown and
 * progress views. The test ends when the device reports it has started and then stopped, on back
 * press, or on the back icon. Every one of these paths goes through onDisconnetOrStop, which
 * grades the inherited resultDeviceBean, opens the result screen and finishes this one.
 */
package cn.lanbefen.riding.activity.sportactivity.sameusertest;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.UserTestResultActivity;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.PhysicalFitnessTestUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.LineView;

import com.google.gson.Gson;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.type.CPDevice;

public class SameUserTestActivity extends BaseSportActivity {


  @BindView(R.id.iv_device) ImageView ivDevice;
  @BindView(R.id.dataview_count) DataView dataviewCount;
  @BindView(R.id.dataview_cal) DataView dataviewCal;
  @BindView(R.id.lineprogressview) LineView lineprogressview;
  @BindView(R.id.tv_countdown_time) TextView tvCountdownTime;
  @BindView(R.id.tv_notice) TextView tvNotice;
  @BindView(R.id.iv_bg) ImageView ivBg;
  @BindView(R.id.tv_name_notice) TextView tvNameNotice;
  @BindView(R.id.iv_activity_same_program1_back) ImageView ivActivitySameProgram1Back;
  @BindView(R.id.iv_prompt) ImageView ivPrompt;
  /**
   * Test length in seconds chosen in onResume, 30 or 60; it is the total against which progress is
   * computed.
   */
  private int baseTime;
  /**
   * Device id from the intent, 0 when the extra is absent; it selects the icon, test length and
   * grading, and getSportDeviceId returns it.
   */
  private int deviceId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_same_usertest);
    ButterKnife.bind(this);
    deviceId = getIntent().getIntExtra("deviceId", 0);
    initView();
    // Logs the start event with the device id, so deviceId must be read before this call.
    setBehavior("usertest", "starttest", String.valueOf(getSportDeviceId()));
  }

  private void initView() {
    tvCountdownTime.setTypeface(
        Typeface.createFromAsset(getAssets(), "fonts/" + "UnidreamLED.ttf"));
    CPUtils.showToIV(R.drawable.bg_runningbase, ivBg);
  }

  @Override protected void onResume() {
    super.onResume();
    // isSport is shared with the base class; once it is set, later resumes skip reconfiguring and
    // restarting the device.
    if (isSport) {
      return;
    }
   getBleservice().setIsNeedPause(false);
    // device 7 is tested for 30 seconds, all others for 60
    if (deviceId == 7) {
      getBleservice().setTime(30);
      baseTime = 30;
      CPUtils.showToIV(R.drawable.icon_abpower,ivDevice);
      // Only device 7 sets the notice text; the other branches leave tvNotice as the layout
      // defines it.
      tvNotice.setText(getResources().getString(R.string.fitness_ampower_info));
    } else if (deviceId == 6) {
      getBleservice().setTime(60);
      baseTime = 60;
      CPUtils.showToIV(R.drawable.icon_shake,ivDevice);
    } else {
      getBleservice().setTime(60);
      baseTime = 60;
      CPUtils.showToIV(R.drawable.icon_jump,ivDevice);
    }
    getBleservice().setOnOff(true);
    isSport = true;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    setBehavior("usertest", "endtest", String.valueOf(getSportDeviceId()));
  }

  @Override protected void onDataChange(DeviceDataBean bean) {
    // A bean that has started but is no longer running means the device finished; the stored
    // resultDeviceBean is graded, not this update, and the view updates below still run for this
    // bean.
    if (bean.newDeviceDataBean.hasStart && !bean.newDeviceDataBean.isStart) {
      onDisconnetOrStop(resultDeviceBean);
    }
    dataviewCal.setData(NumberUtil.format0(bean.newDeviceDataBean.realCal));
    dataviewCount.setData(String.valueOf(bean.newDeviceDataBean.realStep));
    tvCountdownTime.setText(bean.newDeviceDataBean.time);
    // With baseTime 60 and realTime 45, getPercent receives 60 and 15.
    lineprogressview.setPercent(getPercent(baseTime, baseTime - bean.newDeviceDataBean.realTime));
  }

  @Override public void onBackPress() {
    super.onBackPress();
    // Back press ends the test the same way as completion, so leaving early still leads to the
    // result screen.
    onDisconnetOrStop(resultDeviceBean);
  }

  @Override protected int getSportDeviceId() {
    return deviceId;
  }

  @Override protected void onDisconnetOrStop(DeviceDataBean resultBean) {
    // Stays 0 for any deviceId other than 1, 6 or 7; otherwise the level combines the counted
    // steps with the user's BMI level.
    int level = 0;
    if (deviceId == 1) {
      level = PhysicalFitnessTestUtils.judgeLevel(CPDevice.JUMPING,
          Integer.valueOf(resultBean.newDeviceDataBean.step), UserUtils.getBmiLevel());
    } else if (deviceId == 6) {
      level = PhysicalFitnessTestUtils.judgeLevel(CPDevice.SHAKING,
          Integer.valueOf(resultBean.newDeviceDataBean.step), UserUtils.getBmiLevel());
    } else if (deviceId == 7) {
      level = PhysicalFitnessTestUtils.judgeLevel(CPDevice.ABPOWER,
          Integer.valueOf(resultBean.newDeviceDataBean.step), UserUtils.getBmiLevel());
    }
    Intent intent = new Intent(this, UserTestResultActivity.class);
    // Only the nested newDeviceDataBean is passed, as JSON, together with the device id and the
    // computed level.
    intent.putExtra("resultBean", new Gson().toJson(resultBean.newDeviceDataBean));
    intent.putExtra("deviceId", getSportDeviceId());
    intent.putExtra("level", level);
    startActivity(intent);
    // Finishing removes the test screen, so going back from the results does not return to an
    // ended test.
    finish();
  }

  @OnClick(R.id.iv_activity_same_program1_back) public void onViewClicked() {
    onDisconnetOrStop(resultDeviceBean);
  }

  @Override public String getActivitName() {
    return "SameUserTestActivity";
  }
}
