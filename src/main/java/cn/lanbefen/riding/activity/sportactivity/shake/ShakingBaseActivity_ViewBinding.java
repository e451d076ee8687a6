/*
 * Connects ShakingBaseActivity's fields to the views in its layout and forwards back-icon clicks
 * to onViewClicked, using ButterKnife's lookup helpers. Construction performs all lookups at once.
 * unbind clears them and can run only once.
 */
package cn.lanbefen.riding.activity.sportactivity.shake;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.SpeedView;

public class ShakingBaseActivity_ViewBinding implements Unbinder {
  private ShakingBaseActivity target;

  /**
   * Keeps the back icon so unbind can remove its click listener.
   */
  private View view2131231051;

  public ShakingBaseActivity_ViewBinding(ShakingBaseActivity target) {
    // With only the activity given, lookups search its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShakingBaseActivity_ViewBinding(final ShakingBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup finds the id and casts the view; ButterKnife throws if the view is
    // missing or has another type, naming the field in the message.
    target.bgSport = Utils.findRequiredViewAsType(source, R.id.bg_sport, "field 'bgSport'", ImageView.class);
    target.dataviewCount = Utils.findRequiredViewAsType(source, R.id.dataview_count, "field 'dataviewCount'", DataView.class);
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
    target.jumpSpeedView = Utils.findRequiredViewAsType(source, R.id.jump_speed_view, "field 'jumpSpeedView'", SpeedView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    view2131231051 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShakingBaseActivity target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgSport = null;
    target.dataviewCount = null;
    target.dataviewTime = null;
    target.dataviewCal = null;
    target.tvDevicesName = null;
    target.jumpSpeedView = null;
    target.ivActivitySameProgram1Back = null;

    // Detaching the listener releases the anonymous listener's hold on the activity.
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
