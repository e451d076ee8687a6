/*
 * Binds the tab bar, card view, root layout and back button of ConvertCenterActivity by id, and
 * nulls them on unbind. Lookup throws if a view is missing or has another type. Once unbound, the
 * binding keeps no reference to the activity, and calling unbind again throws.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.swipecardview.SwipeCardsView;

import com.google.android.material.tabs.TabLayout;

public class ConvertCenterActivity_ViewBinding implements Unbinder {
  private ConvertCenterActivity target;

  public ConvertCenterActivity_ViewBinding(ConvertCenterActivity target) {
    // The decor view is the lookup root, so the activity's layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ConvertCenterActivity_ViewBinding(ConvertCenterActivity target, View source) {
    this.target = target;

    // Each lookup is required: a layout without this id, or with a different view type there,
    // fails here with the quoted field name in the message.
    target.convertcenterTablayout = Utils.findRequiredViewAsType(source, R.id.convertcenter_tablayout, "field 'convertcenterTablayout'", TabLayout.class);
    target.swipCardsView = Utils.findRequiredViewAsType(source, R.id.swipCardsView, "field 'swipCardsView'", SwipeCardsView.class);
    target.activityConvertCenter = Utils.findRequiredViewAsType(source, R.id.activity_convert_center, "field 'activityConvertCenter'", AutoLinearLayout.class);
    target.ivActivityConvertcenterBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_convertcenter_back, "field 'ivActivityConvertcenterBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConvertCenterActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind meets null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convertcenterTablayout = null;
    target.swipCardsView = null;
    target.activityConvertCenter = null;
    target.ivActivityConvertcenterBack = null;
  }
}
