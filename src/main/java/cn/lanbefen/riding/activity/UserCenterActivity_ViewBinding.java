/*
 * ButterKnife binder for the user center screen. The two-argument constructor resolves every bound
 * view by id within the source view, checking its type, and writes it into the matching activity
 * field. The one-argument form uses the activity window's decor view as the source. unbind nulls
 * all of those fields and detaches the target, so a later call fails fast.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a repeated call.
   */
  private UserCenterActivity target;

  /**
   * Searches the window's decor view, which holds the layout set by setContentView, so binding
   * must run after that call.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when its id is absent from source or the view
   * has another type. The layout must therefore contain all of these ids with compatible view
   * classes.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    target.headBg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'headBg'", ImageView.class);
    target.homeIvHead = Utils.findRequiredViewAsType(source, R.id.home_iv_head, "field 'homeIvHead'", CircleImageView.class);
    target.homeTvUsername = Utils.findRequiredViewAsType(source, R.id.home_tv_username, "field 'homeTvUsername'", TextView.class);
    target.homeIvSex = Utils.findRequiredViewAsType(source, R.id.home_iv_sex, "field 'homeIvSex'", ImageView.class);
    target.homeTvLv = Utils.findRequiredViewAsType(source, R.id.home_tv_lv, "field 'homeTvLv'", TextView.class);
    target.homeTvBmi = Utils.findRequiredViewAsType(source, R.id.home_tv_bmi, "field 'homeTvBmi'", TextView.class);
    target.homeTvDays = Utils.findRequiredViewAsType(source, R.id.home_tv_days, "field 'homeTvDays'", TextView.class);
    target.homeTvGrowth = Utils.findRequiredViewAsType(source, R.id.home_tv_growth, "field 'homeTvGrowth'", TextView.class);
    target.homeTvCold = Utils.findRequiredViewAsType(source, R.id.home_tv_cold, "field 'homeTvCold'", TextView.class);
    target.homeIvConvert = Utils.findRequiredViewAsType(source, R.id.home_iv_convert, "field 'homeIvConvert'", TextView.class);
    // The title bar must be the project's TitleBar type, since the activity calls its title and
    // click-listener methods.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // Each level label comes paired with a frame layout; the activity writes only to the labels.
    target.levelRunning = Utils.findRequiredViewAsType(source, R.id.level_running, "field 'levelRunning'", TextView.class);
    target.flRun = Utils.findRequiredViewAsType(source, R.id.fl_run, "field 'flRun'", AutoFrameLayout.class);
    target.levelBike = Utils.findRequiredViewAsType(source, R.id.level_bike, "field 'levelBike'", TextView.class);
    target.flBike = Utils.findRequiredViewAsType(source, R.id.fl_bike, "field 'flBike'", AutoFrameLayout.class);
    target.levelShake = Utils.findRequiredViewAsType(source, R.id.level_shake, "field 'levelShake'", TextView.class);
    target.flShake = Utils.findRequiredViewAsType(source, R.id.fl_shake, "field 'flShake'", AutoFrameLayout.class);
    target.levelJump = Utils.findRequiredViewAsType(source, R.id.level_jump, "field 'levelJump'", TextView.class);
    target.flJump = Utils.findRequiredViewAsType(source, R.id.fl_jump, "field 'flJump'", AutoFrameLayout.class);
    target.levelAbpower = Utils.findRequiredViewAsType(source, R.id.level_abpower, "field 'levelAbpower'", TextView.class);
    target.flAbpower = Utils.findRequiredViewAsType(source, R.id.fl_abpower, "field 'flAbpower'", AutoFrameLayout.class);
    target.levelEmpower = Utils.findRequiredViewAsType(source, R.id.level_empower, "field 'levelEmpower'", TextView.class);
    target.flEmpower = Utils.findRequiredViewAsType(source, R.id.fl_empower, "field 'flEmpower'", AutoFrameLayout.class);
    target.tvNoneMedal = Utils.findRequiredViewAsType(source, R.id.tv_none_medal, "field 'tvNoneMedal'", TextView.class);
    // The device row's children are later addressed by index in getUserDevice, so only the
    // container itself is bound here.
    target.llyMyDevices = Utils.findRequiredViewAsType(source, R.id.lly_my_devices, "field 'llyMyDevices'", AutoLinearLayout.class);
    target.tvNoneDevices = Utils.findRequiredViewAsType(source, R.id.tv_none_devices, "field 'tvNoneDevices'", TextView.class);
    // The medal list is bound like the other views; the activity sets its adapter after binding.
    target.recyActivityUercenterMedal = Utils.findRequiredViewAsType(source, R.id.recy_activity_uercenter_medal, "field 'recyActivityUercenterMedal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a repeated unbind is caught by the check above.
    this.target = null;

    // Dropping every view reference means the activity no longer holds the old view hierarchy; any
    // use of these fields after unbind sees null.
    target.headBg = null;
    target.homeIvHead = null;
    target.homeTvUsername = null;
    target.homeIvSex = null;
    target.homeTvLv = null;
    target.homeTvBmi = null;
    target.homeTvDays = null;
    target.homeTvGrowth = null;
    target.homeTvCold = null;
    target.homeIvConvert = null;
    target.titlebar = null;
    target.levelRunning = null;
    target.flRun = null;
    target.levelBike = null;
    target.flBike = null;
    target.levelShake = null;
    target.flShake = null;
    target.levelJump = null;
    target.flJump = null;
    target.levelAbpower = null;
    target.flAbpower = null;
    target.levelEmpower = null;
    target.flEmpower = null;
    target.tvNoneMedal = null;
    target.llyMyDevices = null;
    target.tvNoneDevices = null;
    target.recyActivityUercenterMedal = null;
  }
}
