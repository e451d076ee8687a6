/*
 * Connects CustomSportActivity's view fields to the views in its layout and sends back-button
 * clicks to onViewClicked. The constructor looks up each id under source and fails if a view is
 * missing or has the wrong type. unbind clears every field and the click listener; a second call
 * throws.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CPVideoView;

public class CustomSportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a repeated unbind is detected.
   */
  private CustomSportActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivBackView;

  public CustomSportActivity_ViewBinding(CustomSportActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomSportActivity_ViewBinding(final CustomSportActivity target, View source) {
    this.target = target;

    target.playerCpvv = Utils.findRequiredViewAsType(source, R.id.player_cpvv, "field 'playerCpvv'", CPVideoView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvSlope = Utils.findRequiredViewAsType(source, R.id.tv_slope, "field 'tvSlope'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tvPulse'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters repeated clicks that come in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomSportActivity target = this.target;
    // Clearing target first makes unbind usable once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerCpvv = null;
    target.tvSpeed = null;
    target.tvCal = null;
    target.tvDis = null;
    target.tvSlope = null;
    target.tvPulse = null;
    target.ivBack = null;
    target.tvTime = null;
    target.tvTask = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
