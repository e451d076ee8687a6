/*
 * Looks up the title bar and the map list by id under a root view, throwing if either is missing
 * or of another type, and nulls both fields in unbind; no click listeners are attached, so unbind
 * has nothing else to detach.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;

public class LiveMapChooseActivity_ViewBinding implements Unbinder {
  private LiveMapChooseActivity target;

  public LiveMapChooseActivity_ViewBinding(LiveMapChooseActivity target) {
    // Needs setContentView to have run first, since it searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LiveMapChooseActivity_ViewBinding(LiveMapChooseActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerviewMap = Utils.findRequiredViewAsType(source, R.id.recyclerview_map, "field 'recyclerviewMap'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveMapChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerviewMap = null;
  }
}
