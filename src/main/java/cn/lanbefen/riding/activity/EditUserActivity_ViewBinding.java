/*
 * Looks up the edit-user screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on six of them (the sex, birthday, height and weight rows, the checkbox and the
 * root layout) to the activity's single onViewClicked method. The constructor does every lookup at
 * once, so the layout must already be inflated; a missing id or a view of the wrong class throws
 * there. The six clickable views are also kept in this object so that unbind can detach their
 * listeners after the activity's fields have been nulled.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CheckBoxSample;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.wang.avi.AVLoadingIndicatorView;

public class EditUserActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private EditUserActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still reach the view to remove its
   * listener after nulling that field; the other five view fields below serve the same purpose.
   */
  private View viewFramelayoutSex;

  private View viewFramelayoutBirthday;

  private View viewFramelayoutHigh;

  private View viewFramelayoutWeight;

  private View viewCheckbox;

  private View viewActivityEditUser;

  public EditUserActivity_ViewBinding(EditUserActivity target) {
    // Uses the window's decor view as the search root, so call this only after setContentView,
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.framelayout_sex, "field 'framelayoutSex' and method 'onViewClicked'");
    target.framelayoutSex = Utils.castView(view, R.id.framelayout_sex, "field 'framelayoutSex'", AutoFrameLayout.class);
    viewFramelayoutSex = view;
    // The debouncing listener drops rapid repeat clicks; every listener here passes the clicked
    // view on, so onViewClicked has to tell the six sources apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout_birthday, "field 'framelayoutBirthday' and method 'onViewClicked'");
    target.framelayoutBirthday = Utils.castView(view, R.id.framelayout_birthday, "field 'framelayoutBirthday'", AutoFrameLayout.class);
    viewFramelayoutBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout_high, "field 'framelayoutHigh' and method 'onViewClicked'");
    target.framelayoutHigh = Utils.castView(view, R.id.framelayout_high, "field 'framelayoutHigh'", AutoFrameLayout.class);
    viewFramelayoutHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout_weight, "field 'framelayoutWeight' and method 'onViewClicked'");
    target.framelayoutWeight = Utils.castView(view, R.id.framelayout_weight, "field 'framelayoutWeight'", AutoFrameLayout.class);
    viewFramelayoutWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBoxSample.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout itself is clickable and goes to the same handler as the rows.
    view = Utils.findRequiredView(source, R.id.activity_edit_user, "field 'activityEditUser' and method 'onViewClicked'");
    target.activityEditUser = Utils.castView(view, R.id.activity_edit_user, "field 'activityEditUser'", AutoFrameLayout.class);
    viewActivityEditUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bgShadow is bound as a plain View with no type check, unlike the typed lookups after it.
    target.bgShadow = Utils.findRequiredView(source, R.id.bg_shadow, "field 'bgShadow'");
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EditUserActivity target = this.target;
    // A second unbind call fails fast here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity stops holding views after unbind; reading these fields afterwards
    // gives null.
    target.framelayoutSex = null;
    target.framelayoutBirthday = null;
    target.framelayoutHigh = null;
    target.framelayoutWeight = null;
    target.checkbox = null;
    target.activityEditUser = null;
    target.bgShadow = null;
    target.avi = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.titlebar = null;

    // Listeners are removed through the saved views because the activity's own references were
    // just set to null above.
    viewFramelayoutSex.setOnClickListener(null);
    viewFramelayoutSex = null;
    viewFramelayoutBirthday.setOnClickListener(null);
    viewFramelayoutBirthday = null;
    viewFramelayoutHigh.setOnClickListener(null);
    viewFramelayoutHigh = null;
    viewFramelayoutWeight.setOnClickListener(null);
    viewFramelayoutWeight = null;
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewActivityEditUser.setOnClickListener(null);
    viewActivityEditUser = null;
  }
}
