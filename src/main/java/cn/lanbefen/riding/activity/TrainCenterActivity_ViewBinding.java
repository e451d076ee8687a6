/*
 * ButterKnife binder for the trainer video screen: the constructor looks up the list and root
 * layout by id in the source view and stores them in the activity's fields, and unbind clears
 * them.
 */
package cn.lanbefen.riding.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class TrainCenterActivity_ViewBinding implements Unbinder {
  private TrainCenterActivity target;

  /**
   * Uses the window's decor view, so the lookups search the whole inflated content.
   */
  public TrainCenterActivity_ViewBinding(TrainCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainCenterActivity_ViewBinding(TrainCenterActivity target, View source) {
    this.target = target;

    target.recyclerviewTrainCenter = Utils.findRequiredViewAsType(source, R.id.recyclerview_train_center, "field 'recyclerviewTrainCenter'", RecyclerView.class);
    target.activityTrainCenter = Utils.findRequiredViewAsType(source, R.id.activity_train_center, "field 'activityTrainCenter'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    TrainCenterActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewTrainCenter = null;
    target.activityTrainCenter = null;
  }
}
