/*
 * Connects the 14 @BindView fields of SportResultActivity to views in its layout, and clears them
 * again in unbind. ButterKnife.bind(this) in onCreate sets this binding up. Each lookup fails fast
 * when an id is absent or a view has another type, so the layout and the fields must change
 * together.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class SportResultActivity_ViewBinding implements Unbinder {
  private SportResultActivity target;

  /**
   * Binding against the window's decor view searches the whole content hierarchy set by
   * setContentView.
   */
  public SportResultActivity_ViewBinding(SportResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when its id is not found, so binding must
   * follow setContentView. The quoted field name appears only in that error message.
   */
  public SportResultActivity_ViewBinding(SportResultActivity target, View source) {
    this.target = target;

    target.ivResultBg = Utils.findRequiredViewAsType(source, R.id.iv_result_bg, "field 'ivResultBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.homeTvUsername = Utils.findRequiredViewAsType(source, R.id.home_tv_username, "field 'homeTvUsername'", TextView.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tvPulse'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.activitySportResult = Utils.findRequiredViewAsType(source, R.id.activity_sport_result, "field 'activitySportResult'", AutoFrameLayout.class);
    target.tvActivitySporeResultHr = Utils.findRequiredViewAsType(source, R.id.tv_activity_spore_result_hr, "field 'tvActivitySporeResultHr'", TextView.class);
    target.tvActivitySportResultSpeed = Utils.findRequiredViewAsType(source, R.id.tv_activity_sport_result_speed, "field 'tvActivitySportResultSpeed'", TextView.class);
    target.tvActivitySportResultDis = Utils.findRequiredViewAsType(source, R.id.tv_activity_sport_result_dis, "field 'tvActivitySportResultDis'", TextView.class);
  }

  /**
   * Drops all 14 view references so the activity stops holding them. The target is cleared first,
   * so a second call throws instead of running twice.
   */
  @Override
  public void unbind() {
    SportResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultBg = null;
    target.ivHead = null;
    target.homeTvUsername = null;
    target.tvUserid = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.tvPulse = null;
    target.tvCal = null;
    target.tvDis = null;
    target.titlebar = null;
    target.activitySportResult = null;
    target.tvActivitySporeResultHr = null;
    target.tvActivitySportResultSpeed = null;
    target.tvActivitySportResultDis = null;
  }
}
