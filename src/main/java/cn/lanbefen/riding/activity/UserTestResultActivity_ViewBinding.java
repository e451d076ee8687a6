/*
 * Binds UserTestResultActivity's view fields by looking each ID up under a root view, and clears
 * them again on unbind. Construction must come before any use of the fields, and unbind may be
 * called only once.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class UserTestResultActivity_ViewBinding implements Unbinder {
  private UserTestResultActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set; the
   * activity calls setContentView before ButterKnife.bind.
   */
  public UserTestResultActivity_ViewBinding(UserTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserTestResultActivity_ViewBinding(UserTestResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tvPulse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivPulse = Utils.findRequiredViewAsType(source, R.id.iv_pulse, "field 'ivPulse'", ImageView.class);
    target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserTestResultActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.ivBg = null;
    target.ivBack = null;
    target.tvCal = null;
    target.tvPulse = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.tvDis = null;
    target.tvLevel = null;
    target.tvNotice = null;
    target.ivPulse = null;
    target.ivDis = null;
  }
}
