/*
 * Connects EmpowerUserTestActivity's annotated fields to views in its layout and sends back-icon
 * taps to onViewClicked, which ends and grades the test. Every lookup is required: ButterKnife's
 * Utils throws if an id is missing or has the wrong type, and quotes the field description. unbind
 * nulls every bound field and removes the click listener, and the target reference shows whether
 * the binding is still live.
 */
package cn.lanbefen.riding.activity.sportactivity.empower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CircleView;
import cn.lanbefen.riding.view.DataView;

public class EmpowerUserTestActivity_ViewBinding implements Unbinder {
  private EmpowerUserTestActivity target;

  /**
   * Holds the back-icon view so its listener can be removed in unbind.
   */
  private View view2131231051;

  public EmpowerUserTestActivity_ViewBinding(EmpowerUserTestActivity target) {
    // Searches ids in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EmpowerUserTestActivity_ViewBinding(final EmpowerUserTestActivity target, View source) {
    this.target = target;

    View view;
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewDis = Utils.findRequiredViewAsType(source, R.id.dataview_dis, "field 'dataviewDis'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.dataviewSpeed = Utils.findRequiredViewAsType(source, R.id.dataview_speed, "field 'dataviewSpeed'", DataView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.circleprogressview = Utils.findRequiredViewAsType(source, R.id.circleprogressview, "field 'circleprogressview'", CircleView.class);
    // tvNameNotice is bound here even though the activity does not set it.
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Found uncast first, so the same view can be cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    view2131231051 = view;
    // DebouncingOnClickListener ignores repeat taps until it re-enables itself, so a quick double
    // tap does not call onDisplayed grading twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmpowerUserTestActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call fails fast at the check above.
    this.target = null;

    target.dataviewTime = null;
    target.dataviewDis = null;
    target.dataviewCal = null;
    target.dataviewSpeed = null;
    target.tvNotice = null;
    target.tvCountdownTime = null;
    target.circleprogressview = null;
    target.tvNameNotice = null;
    target.tvCount = null;
    target.ivBg = null;
    target.ivActivitySameProgram1Back = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
