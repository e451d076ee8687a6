/*
 * Binds VideoActivity's views by ID under a root view and wires the back icon to onViewClicked;
 * unbind reverses both. The back icon's view is kept in a field of its own so that unbind can
 * detach its listener after the activity's fields are cleared.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.DataArcProgressView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Held apart from target.ivBack because unbind nulls the activity field before removing the
   * listener.
   */
  private View ivBackView;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches the window's decor view, which needs setContentView to have run first, as
    // VideoActivity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", CpVideoViewPlus.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    View view;
    // Looked up untyped first so the same view can be cast into the field and also given the click
    // listener; the description names both uses for the error raised if the ID is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, which helps keep a quick
    // double tap from calling onViewClicked, and so stop(), twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.arcSpeed = Utils.findRequiredViewAsType(source, R.id.arc_speed, "field 'arcSpeed'", DataArcProgressView.class);
    target.arcCal = Utils.findRequiredViewAsType(source, R.id.arc_cal, "field 'arcCal'", DataArcProgressView.class);
    target.arcDamp = Utils.findRequiredViewAsType(source, R.id.arc_damp, "field 'arcDamp'", DataArcProgressView.class);
    target.arcPulse = Utils.findRequiredViewAsType(source, R.id.arc_pulse, "field 'arcPulse'", DataArcProgressView.class);
    target.arcDis = Utils.findRequiredViewAsType(source, R.id.arc_dis, "field 'arcDis'", DataArcProgressView.class);
    target.llyProgress = Utils.findRequiredViewAsType(source, R.id.lly_progress, "field 'llyProgress'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoview = null;
    target.tvCountdownTime = null;
    target.ivBack = null;
    target.arcSpeed = null;
    target.arcCal = null;
    target.arcDamp = null;
    target.arcPulse = null;
    target.arcDis = null;
    target.llyProgress = null;

    // Removing the listener keeps a late click from reaching an activity whose views have been
    // unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
