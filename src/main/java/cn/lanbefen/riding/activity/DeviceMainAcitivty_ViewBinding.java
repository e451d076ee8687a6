/*
 * Wires the views of DeviceMainAcitivty's layout into the activity's fields and routes clicks on
 * the map and live sport labels to its onViewClicked handler. The constructor must run after the
 * activity's layout is set, because each lookup is required and fails if the view is absent.
 * unbind reverses every field assignment, detaches both click listeners, and may run only once.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.TitleBar;

import com.jude.rollviewpager.RollPagerView;

public class DeviceMainAcitivty_ViewBinding implements Unbinder {
  private DeviceMainAcitivty target;

  private View view2131230895;

  private View view2131230866;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public DeviceMainAcitivty_ViewBinding(DeviceMainAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMainAcitivty_ViewBinding(final DeviceMainAcitivty target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.runningRecyclerview = Utils.findRequiredViewAsType(source, R.id.running_recyclerview, "field 'runningRecyclerview'", RecyclerView.class);
    // The same view fills the field and receives the listener, and it is kept in view2131230895 so
    // unbind can later remove that listener.
    view = Utils.findRequiredView(source, R.id.map_sport, "field 'mapSport' and method 'onViewClicked'");
    target.mapSport = Utils.castView(view, R.id.map_sport, "field 'mapSport'", TextView.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_sport, "field 'liveSport' and method 'onViewClicked'");
    target.liveSport = Utils.castView(view, R.id.live_sport, "field 'liveSport'", TextView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rpvAd = Utils.findRequiredViewAsType(source, R.id.rpv_ad, "field 'rpvAd'", RollPagerView.class);
    target.cpvAd = Utils.findRequiredViewAsType(source, R.id.cpv_ad, "field 'cpvAd'", CpVideoViewPlus.class);
  }

  @Override
  public void unbind() {
    DeviceMainAcitivty target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.runningRecyclerview = null;
    target.mapSport = null;
    target.liveSport = null;
    target.rpvAd = null;
    target.cpvAd = null;

    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
