/*
 * Binds the views of SameUserTestActivity's layout to its annotated fields and sends clicks on the
 * back icon to onViewClicked, using ButterKnife's lookup helpers. The constructor performs every
 * lookup once. unbind reverses it, and after that the binding cannot be used again.
 */
package cn.lanbefen.riding.activity.sportactivity.sameusertest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.DataView;
import cn.lanbefen.riding.view.LineView;

public class SameUserTestActivity_ViewBinding implements Unbinder {
  private SameUserTestActivity target;

  /**
   * Keeps the back icon so unbind can detach the click listener it installed.
   */
  private View view2131231051;

  public SameUserTestActivity_ViewBinding(SameUserTestActivity target) {
    // With only the activity given, lookups search its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SameUserTestActivity_ViewBinding(final SameUserTestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup finds the id and casts the view; ButterKnife throws if the view is
    // missing or of another type, quoting the description string.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.dataviewCount = Utils.findRequiredViewAsType(source, R.id.dataview_count, "field 'dataviewCount'", DataView.class);
    target.dataviewCal = Utils.findRequiredViewAsType(source, R.id.dataview_cal, "field 'dataviewCal'", DataView.class);
    target.lineprogressview = Utils.findRequiredViewAsType(source, R.id.lineprogressview, "field 'lineprogressview'", LineView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
    target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    view2131231051 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
  }

  @Override
  public void unbind() {
    SameUserTestActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDevice = null;
    target.dataviewCount = null;
    target.dataviewCal = null;
    target.lineprogressview = null;
    target.tvCountdownTime = null;
    target.tvNotice = null;
    target.ivBg = null;
    target.tvNameNotice = null;
    target.ivActivitySameProgram1Back = null;
    target.ivPrompt = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
