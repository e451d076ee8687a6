/*
 * Connects EmpowerBaseActivity's annotated fields to views in its layout and sends taps on the
 * back icon to onViewClicked; unbind reverses both. Each lookup is required: ButterKnife's Utils
 * throws if an id is missing or has the wrong type, and names the field in the message. The target
 * reference and the stored back-icon view are the only state, and unbind clears both.
 */
package cn.lanbefen.riding.activity.sportactivity.empower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class EmpowerBaseActivity_ViewBinding implements Unbinder {
  private EmpowerBaseActivity target;

  /**
   * Keeps the back-icon view so unbind can remove its click listener after the target's fields are
   * nulled.
   */
  private View view2131231051;

  public EmpowerBaseActivity_ViewBinding(EmpowerBaseActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public EmpowerBaseActivity_ViewBinding(final EmpowerBaseActivity target, View source) {
    this.target = target;

    View view;
    target.bgSport = Utils.findRequiredViewAsType(source, R.id.bg_sport, "field 'bgSport'", ImageView.class);
    target.dataviewCount = Utils.findRequiredViewAsType(source, R.id.dataview_count, "field 'dataviewCount'", DataView.class);
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
    target.dataviewDis = Utils.findRequiredViewAsType(source, R.id.dataview_dis, "field 'dataviewDis'", DataView.class);
    target.empowerSpeedView = Utils.findRequiredViewAsType(source, R.id.empower_speed_view, "field 'empowerSpeedView'", SpeedView.class);
    // The view is fetched uncast first, because the same instance gets both the field assignment
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    view2131231051 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before it re-enables itself, so
    // one burst of taps leads to one onViewClicked call.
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
    EmpowerBaseActivity target = this.target;
    // A second unbind call throws here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.bgSport = null;
    target.dataviewCount = null;
    target.dataviewTime = null;
    target.dataviewCal = null;
    target.tvDevicesName = null;
    target.dataviewDis = null;
    target.empowerSpeedView = null;
    target.ivActivitySameProgram1Back = null;
    target.activityJumpping = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
