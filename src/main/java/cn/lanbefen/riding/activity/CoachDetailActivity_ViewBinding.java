/*
 * Binds six views of the coach detail screen into the activity's fields and clears them again. The
 * constructor looks up each view by id under a root view. unbind nulls every field and drops the
 * reference to the activity.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  /**
   * With one argument, the window's decor view is the root, so the activity's content view must
   * already be set when this runs.
   */
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoachDetailActivity_ViewBinding(CoachDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    target.tvCoachDetail = Utils.findRequiredViewAsType(source, R.id.tv_coach_detail, "field 'tvCoachDetail'", TextView.class);
    target.recyclerviewCoachvideo = Utils.findRequiredViewAsType(source, R.id.recyclerview_coachvideo, "field 'recyclerviewCoachvideo'", RecyclerView.class);
    target.activityCoachDetail = Utils.findRequiredViewAsType(source, R.id.activity_coach_detail, "field 'activityCoachDetail'", AutoLinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoachDetailActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvCoachName = null;
    target.tvCoachDetail = null;
    target.recyclerviewCoachvideo = null;
    target.activityCoachDetail = null;
    target.ivHead = null;
  }
}
