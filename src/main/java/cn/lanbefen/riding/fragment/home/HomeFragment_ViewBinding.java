/*
 * Connects HomeFragment's view fields to views found by id in the inflated layout, and sends
 * clicks on eight of them to onViewClicked. The constructor finds each required view, checks its
 * type and assigns it to the fragment. For every clickable view it also keeps the view in its own
 * field and sets a debouncing click listener. unbind nulls the fragment's fields and removes those
 * listeners; it works once, and a second call throws IllegalStateException.
 */
package cn.lanbefen.riding.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * These eight view references exist only so unbind can remove their click listeners.
   */
  private View imageViewView;
  private View homeIvDrawerView;
  private View homeIvSexView;
  private View homeIvConvertView;
  private View homeIvHeadView;
  private View homeIvTaskView;
  private View homeIvActiveView;
  private View homeIvSportDataView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then
    // forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_drawer, "field 'homeIvDrawer' and method 'onViewClicked'");
    target.homeIvDrawer = Utils.castView(view, R.id.home_iv_drawer, "field 'homeIvDrawer'", ImageView.class);
    homeIvDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and typed in one call, and no extra reference is kept
    // for them.
    target.homeTvUsername = Utils.findRequiredViewAsType(source, R.id.home_tv_username, "field 'homeTvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_iv_sex, "field 'homeIvSex' and method 'onViewClicked'");
    target.homeIvSex = Utils.castView(view, R.id.home_iv_sex, "field 'homeIvSex'", ImageView.class);
    homeIvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeTvGrowth = Utils.findRequiredViewAsType(source, R.id.home_tv_growth, "field 'homeTvGrowth'", TextView.class);
    target.homeTvCold = Utils.findRequiredViewAsType(source, R.id.home_tv_cold, "field 'homeTvCold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_iv_convert, "field 'homeIvConvert' and method 'onViewClicked'");
    // Cast to TextView to match the fragment field's type; a different view type in the layout
    // would throw here.
    target.homeIvConvert = Utils.castView(view, R.id.home_iv_convert, "field 'homeIvConvert'", TextView.class);
    homeIvConvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeTvLv = Utils.findRequiredViewAsType(source, R.id.home_tv_lv, "field 'homeTvLv'", TextView.class);
    target.homeTvBmi = Utils.findRequiredViewAsType(source, R.id.home_tv_bmi, "field 'homeTvBmi'", TextView.class);
    target.homeTvDays = Utils.findRequiredViewAsType(source, R.id.home_tv_days, "field 'homeTvDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_iv_head, "field 'homeIvHead' and method 'onViewClicked'");
    target.homeIvHead = Utils.castView(view, R.id.home_iv_head, "field 'homeIvHead'", ImageView.class);
    homeIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_task, "field 'homeIvTask' and method 'onViewClicked'");
    target.homeIvTask = Utils.castView(view, R.id.home_iv_task, "field 'homeIvTask'", ImageView.class);
    homeIvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_active, "field 'homeIvActive' and method 'onViewClicked'");
    target.homeIvActive = Utils.castView(view, R.id.home_iv_active, "field 'homeIvActive'", ImageView.class);
    homeIvActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_sport_data, "field 'homeIvSportData' and method 'onViewClicked'");
    target.homeIvSportData = Utils.castView(view, R.id.home_iv_sport_data, "field 'homeIvSportData'", ImageView.class);
    homeIvSportDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding; every @BindView field in the fragment is assigned by the end of the
    // constructor.
    target.homeTvCharaid = Utils.findRequiredViewAsType(source, R.id.home_tv_charaid, "field 'homeTvCharaid'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding the layout's views after unbinding.
    target.imageView = null;
    target.homeIvDrawer = null;
    target.homeTvUsername = null;
    target.homeIvSex = null;
    target.homeTvGrowth = null;
    target.homeTvCold = null;
    target.homeIvConvert = null;
    target.homeTvLv = null;
    target.homeTvBmi = null;
    target.homeTvDays = null;
    target.homeIvHead = null;
    target.homeIvTask = null;
    target.homeIvActive = null;
    target.homeIvSportData = null;
    target.homeTvCharaid = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    homeIvDrawerView.setOnClickListener(null);
    homeIvDrawerView = null;
    homeIvSexView.setOnClickListener(null);
    homeIvSexView = null;
    homeIvConvertView.setOnClickListener(null);
    homeIvConvertView = null;
    homeIvHeadView.setOnClickListener(null);
    homeIvHeadView = null;
    homeIvTaskView.setOnClickListener(null);
    homeIvTaskView = null;
    homeIvActiveView.setOnClickListener(null);
    homeIvActiveView = null;
    homeIvSportDataView.setOnClickListener(null);
    homeIvSportDataView = null;
  }
}
