/*
 * Fills LanbefenStoreActivity's tab layout, title bar and goods list fields from its layout, and
 * clears them again on unbind. Each lookup fails if the id is missing or the view has the wrong
 * type. unbind can run once; a second call throws because target is already null.
 */
package cn.lanbefen.riding.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;

import com.google.android.material.tabs.TabLayout;

public class LanbefenStoreActivity_ViewBinding implements Unbinder {
  private LanbefenStoreActivity target;

  public LanbefenStoreActivity_ViewBinding(LanbefenStoreActivity target) {
    // With no source given, the window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LanbefenStoreActivity_ViewBinding(LanbefenStoreActivity target, View source) {
    this.target = target;

    target.storeTablayout = Utils.findRequiredViewAsType(source, R.id.store_tablayout, "field 'storeTablayout'", TabLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerviewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods, "field 'recyclerviewGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanbefenStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeTablayout = null;
    target.titlebar = null;
    target.recyclerviewGoods = null;
  }
}
