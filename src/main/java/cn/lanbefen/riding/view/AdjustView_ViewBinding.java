/*
 * Connects AdjustView's ivCut, tvSet and ivAdd fields to the children with ids iv_cut, tv_set and
 * iv_add in the given source, and Utils.findRequiredViewAsType fails if one is absent or of the
 * wrong type. unbind nulls those fields again and throws IllegalStateException if called a second
 * time.
 */
package cn.lanbefen.riding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class AdjustView_ViewBinding implements Unbinder {
  private AdjustView target;

  public AdjustView_ViewBinding(AdjustView target) {
    // The view serves as both target and source, as when ButterKnife.bind is given the view
    // itself.
    this(target, target);
  }

  public AdjustView_ViewBinding(AdjustView target, View source) {
    this.target = target;

    target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdjustView target = this.target;
    // target is cleared just below, so any later unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCut = null;
    target.tvSet = null;
    target.ivAdd = null;
  }
}
