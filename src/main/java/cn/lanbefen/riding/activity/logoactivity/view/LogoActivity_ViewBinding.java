/*
 * Binds LogoActivity's logo image and skip text from its layout and routes skip taps to
 * onViewClicked. unbind undoes this and may run only once.
 */
package cn.lanbefen.riding.activity.logoactivity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class LogoActivity_ViewBinding implements Unbinder {
  private LogoActivity target;

  private View view7f080375;

  public LogoActivity_ViewBinding(LogoActivity target) {
    // Without an explicit root, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LogoActivity_ViewBinding(final LogoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field description if the layout lacks the id or the
    // view has another type.
    target.logoBg = Utils.findRequiredViewAsType(source, R.id.logo_bg, "field 'logoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view7f080375 = view;
    // The debouncing listener keeps rapid repeated taps on the skip text from each calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogoActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoBg = null;
    target.tvSkip = null;

    view7f080375.setOnClickListener(null);
    view7f080375 = null;
  }
}
