/*
 * Binds the back icon, title bar and list of MyActiveActivity, routes back-icon clicks to
 * onViewClicked, and in unbind clears both the fields and the click listener.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;

public class MyActiveActivity_ViewBinding implements Unbinder {
  private MyActiveActivity target;

  /**
   * Keeps the back icon view so unbind can detach its click listener.
   */
  private View view2131231062;

  public MyActiveActivity_ViewBinding(MyActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActiveActivity_ViewBinding(final MyActiveActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is cast afterwards
    // rather than fetched twice.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231062 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.activeRecyclerview = Utils.findRequiredViewAsType(source, R.id.active_recyclerview, "field 'activeRecyclerview'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MyActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.activeRecyclerview = null;
    target.titlebar = null;

    // Clearing the listener drops the reference to the activity that the anonymous listener holds.
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
