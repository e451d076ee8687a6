/*
 * Connects BikeBaseActivity's annotated fields to the views in its layout and detaches them again.
 * The constructor looks up each layout id, checks the view's type and stores it in the activity's
 * package-private field. It also gives the back icon a debounced click listener that calls
 * onViewClicked. unbind nulls every field and removes that listener, and it can run only once per
 * binding.
 */
package cn.lanbefen.riding.activity.sportactivity.bike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.AdjustView;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class BikeBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
   */
  private BikeBaseActivity target;

  /**
   * The back icon is kept here so unbind can remove its click listener.
   */
  private View ivActivitySameProgram1BackView;

  public BikeBaseActivity_ViewBinding(BikeBaseActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BikeBaseActivity_ViewBinding(final BikeBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has another type.
    target.bgSport = Utils.findRequiredViewAsType(source, R.id.bg_sport, "field 'bgSport'", ImageView.class);
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
    target.dataviewPulse = Utils.findRequiredViewAsType(source, R.id.dataview_pulse, "field 'dataviewPulse'", DataView.class);
    target.dataviewDis = Utils.findRequiredViewAsType(source, R.id.dataview_dis, "field 'dataviewDis'", DataView.class);
    target.adjustDump = Utils.findRequiredViewAsType(source, R.id.adjust_dump, "field 'adjustDump'", AdjustView.class);
    target.bikeSpeedView = Utils.findRequiredViewAsType(source, R.id.bike_speed_view, "field 'bikeSpeedView'", SpeedView.class);
    // The back icon is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    ivActivitySameProgram1BackView = view;
    // The debouncing listener ignores clicks that come too quickly after one it has just handled,
    // so the test or session cannot be ended twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.activityJumpping = Utils.findRequiredViewAsType(source, R.id.activity_jumpping, "field 'activityJumpping'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    BikeBaseActivity target = this.target;
    // A second call to unbind throws instead of clearing things silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgSport = null;
    target.dataviewTime = null;
    target.dataviewCal = null;
    target.tvDevicesName = null;
    target.dataviewPulse = null;
    target.dataviewDis = null;
    target.adjustDump = null;
    target.bikeSpeedView = null;
    target.ivActivitySameProgram1Back = null;
    target.activityJumpping = null;

    // Removing the listener keeps the view from holding a reference to the activity after
    // unbinding.
    ivActivitySameProgram1BackView.setOnClickListener(null);
    ivActivitySameProgram1BackView = null;
  }
}
