/*
 * Wires RunningBaseActivity's annotated view fields and its onViewClicked handler to the views of
 * its layout, and later releases them. The constructor looks up each view by id, failing if a
 * required view is missing or has the wrong type, and attaches a debouncing click listener to the
 * three clickable views. unbind nulls every field and detaches those listeners.
 */
package cn.lanbefen.riding.activity.sportactivity.run;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.AdjustView;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class RunningBaseActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null marks the bindings as cleared, so a second unbind throws.
   */
  private RunningBaseActivity target;

  /**
   * The three views that received click listeners, kept so unbind can detach the listeners after
   * the target's fields are nulled.
   */
  private View viewRunningBaseBack;
  private View viewFrlShowHide;
  private View viewBtStart;

  public RunningBaseActivity_ViewBinding(RunningBaseActivity target) {
    // Binds against the window's decor view, so the activity must call setContentView first;
    // onCreate does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public RunningBaseActivity_ViewBinding(final RunningBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.running_base_back, "field 'runningBaseBack' and method 'onViewClicked'");
    target.runningBaseBack = Utils.castView(view, R.id.running_base_back, "field 'runningBaseBack'", ImageView.class);
    viewRunningBaseBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the shared
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, for views that need no listener.
    target.bgRunningbase = Utils.findRequiredViewAsType(source, R.id.bg_runningbase, "field 'bgRunningbase'", ImageView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSlope = Utils.findRequiredViewAsType(source, R.id.tv_slope, "field 'tvSlope'", TextView.class);
    target.llyHidden = Utils.findRequiredViewAsType(source, R.id.lly_hidden, "field 'llyHidden'", AutoFrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvProgram = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'tvProgram'", TextView.class);
    target.tvProgramTime = Utils.findRequiredViewAsType(source, R.id.tv_program_time, "field 'tvProgramTime'", TextView.class);
    target.adjustTime = Utils.findRequiredViewAsType(source, R.id.adjust_time, "field 'adjustTime'", AdjustView.class);
    target.adjustCal = Utils.findRequiredViewAsType(source, R.id.adjust_cal, "field 'adjustCal'", AdjustView.class);
    target.adjustDis = Utils.findRequiredViewAsType(source, R.id.adjust_dis, "field 'adjustDis'", AdjustView.class);
    target.adjustProgram = Utils.findRequiredViewAsType(source, R.id.adjust_program, "field 'adjustProgram'", AdjustView.class);
    target.adjustProgramTime = Utils.findRequiredViewAsType(source, R.id.adjust_program_time, "field 'adjustProgramTime'", AdjustView.class);
    view = Utils.findRequiredView(source, R.id.frl_show_hide, "field 'frlShowHide' and method 'onViewClicked'");
    target.frlShowHide = Utils.castView(view, R.id.frl_show_hide, "field 'frlShowHide'", AutoFrameLayout.class);
    viewFrlShowHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onViewClicked'");
    target.btStart = Utils.castView(view, R.id.bt_start, "field 'btStart'", Button.class);
    viewBtStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adjustSpeed = Utils.findRequiredViewAsType(source, R.id.adjust_speed, "field 'adjustSpeed'", AdjustView.class);
    target.adjustSlope = Utils.findRequiredViewAsType(source, R.id.adjust_slope, "field 'adjustSlope'", AdjustView.class);
    target.frlRight = Utils.findRequiredViewAsType(source, R.id.frl_right, "field 'frlRight'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    RunningBaseActivity target = this.target;
    // Guards against unbinding twice or after the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runningBaseBack = null;
    target.bgRunningbase = null;
    target.tvSpeed = null;
    target.tvSlope = null;
    target.llyHidden = null;
    target.tvTime = null;
    target.tvCal = null;
    target.tvDis = null;
    target.tvProgram = null;
    target.tvProgramTime = null;
    target.adjustTime = null;
    target.adjustCal = null;
    target.adjustDis = null;
    target.adjustProgram = null;
    target.adjustProgramTime = null;
    target.frlShowHide = null;
    target.ivHide = null;
    target.ivShow = null;
    target.btStart = null;
    target.adjustSpeed = null;
    target.adjustSlope = null;
    target.frlRight = null;

    // Uses the saved view references, because the target's fields were already set to null above.
    viewRunningBaseBack.setOnClickListener(null);
    viewRunningBaseBack = null;
    viewFrlShowHide.setOnClickListener(null);
    viewFrlShowHide = null;
    viewBtStart.setOnClickListener(null);
    viewBtStart = null;
  }
}
