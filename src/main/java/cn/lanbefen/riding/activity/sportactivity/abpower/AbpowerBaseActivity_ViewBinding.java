/*
 * Binds AbpowerBaseActivity's seven layout views into its fields and routes taps on the back image
 * to onViewClicked. unbind clears all seven and may run only once.
 */
package cn.lanbefen.riding.activity.sportactivity.abpower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;

public class AbpowerBaseActivity_ViewBinding implements Unbinder {
  private AbpowerBaseActivity target;

  /**
   * Keeps the back image view so that unbind can remove the click listener set on it.
   */
  private View view7f08014b;

  public AbpowerBaseActivity_ViewBinding(AbpowerBaseActivity target) {
    // Without an explicit root, views are looked up from the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AbpowerBaseActivity_ViewBinding(final AbpowerBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the layout lacks the id or
    // the view has another type.
    target.bgSport = Utils.findRequiredViewAsType(source, R.id.bg_sport, "field 'bgSport'", ImageView.class);
    target.dataviewCount = Utils.findRequiredViewAsType(source, R.id.dataview_count, "field 'dataviewCount'", DataView.class);
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
    target.jumpSpeedView = Utils.findRequiredViewAsType(source, R.id.jump_speed_view, "field 'jumpSpeedView'", SpeedView.class);
    // The back image is found once and then serves both its field and the listener, so the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    view7f08014b = view;
    // Debouncing keeps rapid repeated taps from each calling onViewClicked and so stop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail with this exception.
    AbpowerBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgSport = null;
    target.dataviewCount = null;
    target.dataviewTime = null;
    target.dataviewCal = null;
    target.tvDevicesName = null;
    target.jumpSpeedView = null;
    target.ivActivitySameProgram1Back = null;

    // The listener holds the activity directly rather than through this.target, so it must be
    // removed for taps to stop reaching the cleared activity.
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
  }
}
