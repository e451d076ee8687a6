/*
 * Fills the view fields of MessageDetailActivity from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, the two-argument one does the
 * lookups, and unbind releases the references once.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be set when this
   * runs.
   */
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.ivActivityMessagedetailBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_messagedetail_back, "field 'ivActivityMessagedetailBack'", ImageView.class);
    target.tvMessagedetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_messagedetail_title, "field 'tvMessagedetailTitle'", TextView.class);
    target.ivMessagedetailRed = Utils.findRequiredViewAsType(source, R.id.iv_messagedetail_red, "field 'ivMessagedetailRed'", ImageView.class);
    target.tvMessagedetailCon = Utils.findRequiredViewAsType(source, R.id.tv_messagedetail_con, "field 'tvMessagedetailCon'", TextView.class);
    target.tvMessagedetailTime = Utils.findRequiredViewAsType(source, R.id.tv_messagedetail_time, "field 'tvMessagedetailTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivityMessagedetailBack = null;
    target.tvMessagedetailTitle = null;
    target.ivMessagedetailRed = null;
    target.tvMessagedetailCon = null;
    target.tvMessagedetailTime = null;
  }
}
