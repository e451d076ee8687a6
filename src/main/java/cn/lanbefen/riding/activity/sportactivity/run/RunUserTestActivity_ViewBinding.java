/*
 * Binds RunUserTestActivity's view fields to their layout ids and wires the back image's click to
 * onViewClicked. The two-argument constructor does the lookups under a given root view, and the
 * one-argument form uses the activity window's decor view. unbind reverses all of this and may be
 * called only once.
 */
package cn.lanbefen.riding.activity.sportactivity.run;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CircleView;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

public class RunUserTestActivity_ViewBinding implements Unbinder {
  private RunUserTestActivity target;

  private View view2131231041;

  public RunUserTestActivity_ViewBinding(RunUserTestActivity target) {
    // Uses the whole window as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RunUserTestActivity_ViewBinding(final RunUserTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // uses the quoted field name in the message.
    target.dataviewTime = Utils.findRequiredViewAsType(source, R.id.dataview_time, "field 'dataviewTime'", DataView.class);
    target.dataviewDis = Utils.findRequiredViewAsType(source, R.id.dataview_dis, "field 'dataviewDis'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.dataviewPulse = Utils.findRequiredViewAsType(source, R.id.dataview_pulse, "field 'dataviewPulse'", DataView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.circleprogressview = Utils.findRequiredViewAsType(source, R.id.circleprogressview, "field 'circleprogressview'", CircleView.class);
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", TextView.class);
    target.finishCountdown = Utils.findRequiredViewAsType(source, R.id.finish_countdown, "field 'finishCountdown'", TextView.class);
    target.tvReach = Utils.findRequiredViewAsType(source, R.id.tv_reach, "field 'tvReach'", TextView.class);
    target.llyNotice = Utils.findRequiredViewAsType(source, R.id.lly_notice, "field 'llyNotice'", AutoLinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Looked up as a plain View first because it is both stored in a field and given a click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_activity_live_sport_back, "field 'ivActivityLiveSportBack' and method 'onViewClicked'");
    target.ivActivityLiveSportBack = Utils.castView(view, R.id.iv_activity_live_sport_back, "field 'ivActivityLiveSportBack'", ImageView.class);
    // Kept so that unbind can remove the listener.
    view2131231041 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RunUserTestActivity target = this.target;
    // A second unbind fails at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.dataviewTime = null;
    target.dataviewDis = null;
    target.dataviewCal = null;
    target.dataviewPulse = null;
    target.tvNotice = null;
    target.tvCountdownTime = null;
    target.circleprogressview = null;
    target.tvNameNotice = null;
    target.finishCountdown = null;
    target.tvReach = null;
    target.llyNotice = null;
    target.ivBg = null;
    target.ivActivityLiveSportBack = null;

    // Removes the listener, which holds the activity, from the view.
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
  }
}
