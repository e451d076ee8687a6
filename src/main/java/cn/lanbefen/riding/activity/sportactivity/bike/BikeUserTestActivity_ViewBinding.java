/*
 * Connects BikeUserTestActivity's annotated fields to the views in its layout and detaches them
 * again. The constructor looks up each id in the given root view, checks the view's type and
 * assigns it to the matching package-private field. It also gives the back icon a debounced click
 * listener that calls onViewClicked, the handler that ends the test. unbind reverses all of this
 * once. A second call throws, because the stored target is already null.
 */
package cn.lanbefen.riding.activity.sportactivity.bike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CircleView;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

public class BikeUserTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; null after unbind.
   */
  private BikeUserTestActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View ivActivitySameProgram1BackView;

  public BikeUserTestActivity_ViewBinding(BikeUserTestActivity target) {
    // Searches from the window's decor view, so the activity's content must be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BikeUserTestActivity_ViewBinding(final BikeUserTestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the declared type.
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewDis = Utils.findRequiredViewAsType(source, R.id.dataview_dis, "field 'dataviewDis'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.dataviewPulse = Utils.findRequiredViewAsType(source, R.id.dataview_pulse, "field 'dataviewPulse'", DataView.class);
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    // The square-bar container is bound here; the activity later adds the bars to it in code, so
    // the layout only has to provide the empty container.
    target.llySquarebars = Utils.findRequiredViewAsType(source, R.id.lly_squarebars, "field 'llySquarebars'", AutoLinearLayout.class);
    target.circleprogressview = Utils.findRequiredViewAsType(source, R.id.circleprogressview, "field 'circleprogressview'", CircleView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.finishCountdown = Utils.findRequiredViewAsType(source, R.id.finish_countdown, "field 'finishCountdown'", TextView.class);
    target.tvReach = Utils.findRequiredViewAsType(source, R.id.tv_reach, "field 'tvReach'", TextView.class);
    target.llyNotice = Utils.findRequiredViewAsType(source, R.id.lly_notice, "field 'llyNotice'", AutoLinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The back icon is found once, cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    ivActivitySameProgram1BackView = view;
    // The debounced listener drops rapid repeat taps, so the result screen is not opened more than
    // once by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BikeUserTestActivity target = this.target;
    // A repeated unbind throws instead of clearing things silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees the bindings as gone.
    this.target = null;

    target.dataviewTime = null;
    target.dataviewDis = null;
    target.dataviewCal = null;
    target.dataviewPulse = null;
    target.ivPrompt = null;
    target.tvNameNotice = null;
    target.tvNotice = null;
    target.tvCountdownTime = null;
    target.llySquarebars = null;
    target.circleprogressview = null;
    target.tvSpeed = null;
    target.finishCountdown = null;
    target.tvReach = null;
    target.llyNotice = null;
    target.ivBg = null;
    target.ivActivitySameProgram1Back = null;

    // Detaching the listener stops the view from keeping a reference to the activity after
    // unbinding.
    ivActivitySameProgram1BackView.setOnClickListener(null);
    ivActivitySameProgram1BackView = null;
  }
}
