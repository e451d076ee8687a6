/*
 * Connects UserTestActivity's view fields to views found by id under a root view, and wires the
 * back image to onViewClicked through a debouncing click listener. The two-argument constructor
 * does the binding and fails if a required view is missing or of the wrong type. unbind undoes it
 * by setting every field to null and detaching the listener, and it may be called only once.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.ArcProgress;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class UserTestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings have been released.
   */
  private UserTestActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to it.
   */
  private View tvTestBackView;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set, as it is
   * before bind in onCreate.
   */
  public UserTestActivity_ViewBinding(UserTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserTestActivity_ViewBinding(final UserTestActivity target, View source) {
    this.target = target;

    View view;
    target.bgRunningtest = Utils.findRequiredViewAsType(source, R.id.bg_runningtest, "field 'bgRunningtest'", ImageView.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.annulus_view, "field 'arcProgress'", ArcProgress.class);
    // Looked up untyped first because the same view is cast into a field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_test_back, "field 'tvTestBack' and method 'onViewClicked'");
    target.tvTestBack = Utils.castView(view, R.id.tv_test_back, "field 'tvTestBack'", ImageView.class);
    tvTestBackView = view;
    // After a click, the debouncing listener ignores further clicks until its re-enable post runs
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvTestWarn = Utils.findRequiredViewAsType(source, R.id.tv_test_warn, "field 'tvTestWarn'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvTestDis = Utils.findRequiredViewAsType(source, R.id.tv_test_dis, "field 'tvTestDis'", TextView.class);
    target.tvTestRate = Utils.findRequiredViewAsType(source, R.id.tv_test_rate, "field 'tvTestRate'", TextView.class);
    target.tvTestSpeed = Utils.findRequiredViewAsType(source, R.id.tv_test_speed, "field 'tvTestSpeed'", TextView.class);
    target.tvTestCal = Utils.findRequiredViewAsType(source, R.id.tv_test_cal, "field 'tvTestCal'", TextView.class);
    target.activityUserTest = Utils.findRequiredViewAsType(source, R.id.activity_user_test, "field 'activityUserTest'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    UserTestActivity target = this.target;
    // A second unbind throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgRunningtest = null;
    target.arcProgress = null;
    target.tvTestBack = null;
    target.tvCountDown = null;
    target.tvTestWarn = null;
    target.tvTestTime = null;
    target.tvTestDis = null;
    target.tvTestRate = null;
    target.tvTestSpeed = null;
    target.tvTestCal = null;
    target.activityUserTest = null;

    // Removing the listener frees the anonymous class's reference to target.
    tvTestBackView.setOnClickListener(null);
    tvTestBackView = null;
  }
}
