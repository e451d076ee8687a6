/*
 * Looks up twenty-six widgets of MyDataActivity and stores each in the matching field: a
 * TabLayout, TextViews, a Spinner, AutoRelativeLayout and AutoLinearLayout containers, a
 * RecyclerView and a LineChart. unbind reverses this by nulling every field. The one-argument
 * constructor searches the activity's decor view, so it only works after setContentView, while the
 * two-argument form accepts any root view. Bind and unbind are meant to be called once each, in
 * that order.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; it also serves as the flag that detects a repeated
   * unbind.
   */
  private MyDataActivity target;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order and stop at the first failure, so a layout missing one id leaves
   * the earlier fields set and the later ones untouched.
   */
  public MyDataActivity_ViewBinding(MyDataActivity target, View source) {
    this.target = target;

    // The description string only names the field in the exception message if this id is missing
    // or its view is not a TabLayout.
    target.mydataTablayout = Utils.findRequiredViewAsType(source, R.id.mydata_tablayout, "field 'mydataTablayout'", TabLayout.class);
    target.tvMydataDevicename = Utils.findRequiredViewAsType(source, R.id.tv_mydata_devicename, "field 'tvMydataDevicename'", TextView.class);
    target.tvMydataData = Utils.findRequiredViewAsType(source, R.id.tv_mydata_data, "field 'tvMydataData'", TextView.class);
    target.tvMydataTime = Utils.findRequiredViewAsType(source, R.id.tv_mydata_time, "field 'tvMydataTime'", TextView.class);
    target.tvMydataCal = Utils.findRequiredViewAsType(source, R.id.tv_mydata_cal, "field 'tvMydataCal'", TextView.class);
    target.tvMydataMil = Utils.findRequiredViewAsType(source, R.id.tv_mydata_mil, "field 'tvMydataMil'", TextView.class);
    target.tvMydataSpeed = Utils.findRequiredViewAsType(source, R.id.tv_mydata_speed, "field 'tvMydataSpeed'", TextView.class);
    target.tvMydataRh = Utils.findRequiredViewAsType(source, R.id.tv_mydata_rh, "field 'tvMydataRh'", TextView.class);
    // Only the reference is stored and no listeners are attached here, so unbind has nothing to
    // detach besides the fields.
    target.spMydata = Utils.findRequiredViewAsType(source, R.id.sp_mydata, "field 'spMydata'", Spinner.class);
    target.tvMydataUnit = Utils.findRequiredViewAsType(source, R.id.tv_mydata_unit, "field 'tvMydataUnit'", TextView.class);
    target.ivMydataBack = Utils.findRequiredViewAsType(source, R.id.iv_mydata_back, "field 'ivMydataBack'", ImageView.class);
    // These containers are cast to the project's AutoRelativeLayout, so the layout must declare
    // that class at these ids or the cast fails.
    target.rlMydata1 = Utils.findRequiredViewAsType(source, R.id.rl_mydata_1, "field 'rlMydata1'", AutoRelativeLayout.class);
    target.rlMydata2 = Utils.findRequiredViewAsType(source, R.id.rl_mydata_2, "field 'rlMydata2'", AutoRelativeLayout.class);
    target.rlMydata3 = Utils.findRequiredViewAsType(source, R.id.rl_mydata_3, "field 'rlMydata3'", AutoRelativeLayout.class);
    target.tvMydataNodata = Utils.findRequiredViewAsType(source, R.id.tv_mydata_nodata, "field 'tvMydataNodata'", TextView.class);
    target.activityConvertCenter = Utils.findRequiredViewAsType(source, R.id.activity_convert_center, "field 'activityConvertCenter'", AutoRelativeLayout.class);
    target.rlData4 = Utils.findRequiredViewAsType(source, R.id.rl_data4, "field 'rlData4'", AutoRelativeLayout.class);
    target.tvMydataLinenodata = Utils.findRequiredViewAsType(source, R.id.tv_mydata_linenodata, "field 'tvMydataLinenodata'", TextView.class);
    target.rlSpActivityMydata = Utils.findRequiredViewAsType(source, R.id.rl_sp_activity_mydata, "field 'rlSpActivityMydata'", AutoRelativeLayout.class);
    target.tvActivityMyDataDis = Utils.findRequiredViewAsType(source, R.id.tv_activity_my_data_dis, "field 'tvActivityMyDataDis'", TextView.class);
    target.tvActivityMyDataSpeed = Utils.findRequiredViewAsType(source, R.id.tv_activity_my_data_speed, "field 'tvActivityMyDataSpeed'", TextView.class);
    // This container is cast to AutoLinearLayout, unlike the relative-layout containers above.
    target.allActivityMyDataIsheart = Utils.findRequiredViewAsType(source, R.id.all_activity_my_data_isheart, "field 'allActivityMyDataIsheart'", AutoLinearLayout.class);
    target.rlvAcMyData = Utils.findRequiredViewAsType(source, R.id.rlv_ac_my_data, "field 'rlvAcMyData'", RecyclerView.class);
    target.tvMydataActivityHeratNodata = Utils.findRequiredViewAsType(source, R.id.tv_mydata_activity_herat_nodata, "field 'tvMydataActivityHeratNodata'", TextView.class);
    target.ivMydataactivityShare = Utils.findRequiredViewAsType(source, R.id.iv_mydataactivity_share, "field 'ivMydataactivityShare'", ImageView.class);
    // The field is typed as the MPAndroidChart LineChart, so the layout must use that widget at
    // this id.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind hits the guard instead of clearing
    // the fields twice.
    this.target = null;

    // Releasing every view reference stops the binder from keeping the activity's views reachable;
    // any of these fields read after this is null.
    target.mydataTablayout = null;
    target.tvMydataDevicename = null;
    target.tvMydataData = null;
    target.tvMydataTime = null;
    target.tvMydataCal = null;
    target.tvMydataMil = null;
    target.tvMydataSpeed = null;
    target.tvMydataRh = null;
    target.spMydata = null;
    target.tvMydataUnit = null;
    target.ivMydataBack = null;
    target.rlMydata1 = null;
    target.rlMydata2 = null;
    target.rlMydata3 = null;
    target.tvMydataNodata = null;
    target.activityConvertCenter = null;
    target.rlData4 = null;
    target.tvMydataLinenodata = null;
    target.rlSpActivityMydata = null;
    target.tvActivityMyDataDis = null;
    target.tvActivityMyDataSpeed = null;
    target.allActivityMyDataIsheart = null;
    target.rlvAcMyData = null;
    target.tvMydataActivityHeratNodata = null;
    target.ivMydataactivityShare = null;
    target.chart = null;
  }
}
