/*
 * Connects HomeActivity's annotated fields to the views in its layout by id and routes clicks from
 * ten of them to HomeActivity.onViewClicked. The one-argument constructor searches the window's
 * decor view; the two-argument one does the lookups, where each required lookup throws if the id
 * is missing or the view has the wrong type, using the description string to name the field. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind nulls all
 * fourteen target fields and the ten kept views, and may run only once.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CustomSwitchButton;
import cn.lanbefen.riding.view.SlidingMenu;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the bound activity until unbind clears it; that null then marks the binding as spent.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View menuView;
  private View bgLlView;
  private View exitLoginView;
  private View suggestionView;
  private View storeView;
  private View switchMessageView;
  private View aboutUsView;
  private View problemView;
  private View agreementView;
  private View messageListView;

  /**
   * Uses the decor view as the search root, so it must run after setContentView or the lookups
   * throw.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in one step; clickable ones are found
    // first so the same View can be kept for unbind.
    target.homeTablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'homeTablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.id_menu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.id_menu, "field 'mMenu'", SlidingMenu.class);
    menuView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
    // itself, then forwards the view to onViewClicked, whose id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll, "field 'bgLL' and method 'onViewClicked'");
    target.bgLL = Utils.castView(view, R.id.home_ll, "field 'bgLL'", LinearLayout.class);
    bgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLoginView' and method 'onViewClicked'");
    target.exitLoginView = Utils.castView(view, R.id.exit_login, "field 'exitLoginView'", TextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.home_version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_suggestion, "field 'suggestion' and method 'onViewClicked'");
    target.suggestion = Utils.castView(view, R.id.home_suggestion, "field 'suggestion'", TextView.class);
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_lanbefen_store, "field 'homeLanbefenStore' and method 'onViewClicked'");
    target.homeLanbefenStore = Utils.castView(view, R.id.home_lanbefen_store, "field 'homeLanbefenStore'", AutoLinearLayout.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This click listener is replaced when HomeActivity.initSwitchButton sets its own, since a
    // view keeps only one click listener.
    view = Utils.findRequiredView(source, R.id.home_switch_bt_message, "field 'homeSwitchBtMessage' and method 'onViewClicked'");
    target.homeSwitchBtMessage = Utils.castView(view, R.id.home_switch_bt_message, "field 'homeSwitchBtMessage'", CustomSwitchButton.class);
    switchMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_about_us, "field 'homeAboutUs' and method 'onViewClicked'");
    target.homeAboutUs = Utils.castView(view, R.id.home_about_us, "field 'homeAboutUs'", TextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_problem, "field 'homeProblem' and method 'onViewClicked'");
    target.homeProblem = Utils.castView(view, R.id.home_problem, "field 'homeProblem'", TextView.class);
    problemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment container and the menu frame are bound without click handling.
    target.llyFragment = Utils.findRequiredViewAsType(source, R.id.lly_fragment, "field 'llyFragment'", AutoLinearLayout.class);
    target.flLayoutMenu = Utils.findRequiredViewAsType(source, R.id.fl_layout_menu, "field 'flLayoutMenu'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_messagelist, "field 'userMessagelist' and method 'onViewClicked'");
    target.userMessagelist = Utils.castView(view, R.id.user_messagelist, "field 'userMessagelist'", TextView.class);
    messageListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches listeners from the kept views, so the
   * activity no longer holds the views and the views no longer call back into it.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target null and throws, so the teardown runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTablayout = null;
    target.mMenu = null;
    target.bgLL = null;
    target.exitLoginView = null;
    target.version = null;
    target.suggestion = null;
    target.homeLanbefenStore = null;
    target.homeSwitchBtMessage = null;
    target.homeAboutUs = null;
    target.homeProblem = null;
    target.userAgreement = null;
    target.llyFragment = null;
    target.flLayoutMenu = null;
    target.userMessagelist = null;

    // Clearing listeners on the kept views also removes any listener set later, such as the push
    // switch's from initSwitchButton.
    menuView.setOnClickListener(null);
    menuView = null;
    bgLlView.setOnClickListener(null);
    bgLlView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    switchMessageView.setOnClickListener(null);
    switchMessageView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    problemView.setOnClickListener(null);
    problemView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    messageListView.setOnClickListener(null);
    messageListView = null;
  }
}
