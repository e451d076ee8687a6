/*
 * Binds MapListActivity's RecyclerView and back ImageView from a root view and nulls them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the root.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class MapListActivity_ViewBinding implements Unbinder {
  private MapListActivity target;

  public MapListActivity_ViewBinding(MapListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapListActivity_ViewBinding(MapListActivity target, View source) {
    this.target = target;

    target.recyMaplist = Utils.findRequiredViewAsType(source, R.id.recy_maplist, "field 'recyMaplist'", RecyclerView.class);
    target.ivMaplistBack = Utils.findRequiredViewAsType(source, R.id.iv_maplist_back, "field 'ivMaplistBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapListActivity target = this.target;
    // Binding can be cleared only once. A second call throws because target was set to null on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyMaplist = null;
    target.ivMaplistBack = null;
  }
}
