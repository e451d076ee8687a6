/*
 * Connects JumppingBaseActivity's fields to views found under a root view and routes clicks on the
 * back icon to onViewClicked, then reverses both in unbind. Each lookup throws if the id is absent
 * or the view has another type, so the layout must contain every bound id. The back icon is also
 * kept in view7f08014b so unbind can remove its click listener.
 */
package cn.lanbefen.riding.activity.sportactivity.jump;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;

public class JumppingBaseActivity_ViewBinding implements Unbinder {
  private JumppingBaseActivity target;

  private View view7f08014b;

  public JumppingBaseActivity_ViewBinding(JumppingBaseActivity target) {
    // Uses the window's decor view as root, so it only finds views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public JumppingBaseActivity_ViewBinding(final JumppingBaseActivity target, View source) {
    this.target = target;

    View view;
    target.bgSport = Utils.findRequiredViewAsType(source, R.id.bg_sport, "field 'bgSport'", ImageView.class);
    target.dataviewCount = Utils.findRequiredViewAsType(source, R.id.dataview_count, "field 'dataviewCount'", DataView.class);
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
    target.jumpSpeedView = Utils.findRequiredViewAsType(source, R.id.jump_speed_view, "field 'jumpSpeedView'", SpeedView.class);
    // Found as a plain View first because it serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    view7f08014b = view;
    // ButterKnife's debouncing listener drops repeat clicks fired in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JumppingBaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgSport = null;
    target.dataviewCount = null;
    target.dataviewTime = null;
    target.dataviewCal = null;
    target.tvDevicesName = null;
    target.jumpSpeedView = null;
    target.ivActivitySameProgram1Back = null;

    // The anonymous listener holds the activity, so clearing it stops the view keeping the
    // activity reachable.
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
  }
}
