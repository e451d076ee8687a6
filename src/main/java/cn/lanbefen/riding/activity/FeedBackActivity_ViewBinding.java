/*
 * Finds the feedback screen's title bar, text input, background frame and commit button under a
 * root view and stores them in the activity's fields, then clears those fields on unbind; it
 * attaches no click listeners. A missing id or a view of the wrong class throws during
 * construction.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.google.android.material.textfield.TextInputEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.editFeed = Utils.findRequiredViewAsType(source, R.id.edit_feed, "field 'editFeed'", TextInputEditText.class);
    target.feedBg = Utils.findRequiredViewAsType(source, R.id.feed_bg, "field 'feedBg'", AutoFrameLayout.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // target becomes null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.editFeed = null;
    target.feedBg = null;
    target.commit = null;
  }
}
