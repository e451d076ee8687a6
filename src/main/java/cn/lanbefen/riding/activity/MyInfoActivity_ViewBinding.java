/*
 * Binds every annotated view field of MyInfoActivity. Each field is looked up by its layout id
 * under a root view, checked against the expected type, and assigned directly to the activity.
 * unbind later sets the same fields back to null. Lookup happens entirely in the constructor, so
 * the layout must already be set when ButterKnife.bind creates this object.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings were already cleared.
   */
  private MyInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the whole content set by setContentView is
   * searched.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with an exception naming the quoted field if an id is missing
   * from the layout or the view is not of the requested class. A layout change therefore surfaces
   * here as soon as the activity binds.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    target.ivMapdetBack = Utils.findRequiredViewAsType(source, R.id.iv_mapdet_back, "field 'ivMapdetBack'", ImageView.class);
    target.tvMyinfoDevicename = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_devicename, "field 'tvMyinfoDevicename'", TextView.class);
    target.tvMyinfoData = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_data, "field 'tvMyinfoData'", TextView.class);
    target.tvMyinfoTime = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_time, "field 'tvMyinfoTime'", TextView.class);
    target.tvMyinfoCal = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_cal, "field 'tvMyinfoCal'", TextView.class);
    target.tvMyinfoMil = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_mil, "field 'tvMyinfoMil'", TextView.class);
    target.tvMyinfoSpeed = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_speed, "field 'tvMyinfoSpeed'", TextView.class);
    target.tvMyinfoRh = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_rh, "field 'tvMyinfoRh'", TextView.class);
    target.tvActivityMyinfoTodaycal = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_todaycal, "field 'tvActivityMyinfoTodaycal'", TextView.class);
    target.tvActivityMyinfoTodaytime = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_todaytime, "field 'tvActivityMyinfoTodaytime'", TextView.class);
    target.tvActivityMyinfoWeekcal = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_weekcal, "field 'tvActivityMyinfoWeekcal'", TextView.class);
    target.tvActivityMyinfoWeektime = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_weektime, "field 'tvActivityMyinfoWeektime'", TextView.class);
    target.tvActivityMyinfoMouthcal = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_mouthcal, "field 'tvActivityMyinfoMouthcal'", TextView.class);
    target.tvActivityMyinfoMouthtime = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_mouthtime, "field 'tvActivityMyinfoMouthtime'", TextView.class);
    target.tvActivityMyinfoAllcal = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_allcal, "field 'tvActivityMyinfoAllcal'", TextView.class);
    target.tvActivityMyinfoAlltime = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_alltime, "field 'tvActivityMyinfoAlltime'", TextView.class);
    target.tvActivityMyinfoUserlv = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_userlv, "field 'tvActivityMyinfoUserlv'", TextView.class);
    target.civActivityMyinfoHead = Utils.findRequiredViewAsType(source, R.id.civ_activity_myinfo_head, "field 'civActivityMyinfoHead'", CircleImageView.class);
    target.recyActivityMainfoDev = Utils.findRequiredViewAsType(source, R.id.recy_activity_mainfo_dev, "field 'recyActivityMainfoDev'", RecyclerView.class);
    target.recyActivityMainfoMedal = Utils.findRequiredViewAsType(source, R.id.recy_activity_mainfo_medal, "field 'recyActivityMainfoMedal'", RecyclerView.class);
    target.tvActivityMyinfoName = Utils.findRequiredViewAsType(source, R.id.tv_activity_myinfo_name, "field 'tvActivityMyinfoName'", TextView.class);
    target.ivActivityInfoBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_activity_info_backgroud, "field 'ivActivityInfoBackgroud'", ImageView.class);
    target.arl_activity_myinfo_rh = Utils.findRequiredViewAsType(source, R.id.arl_activity_myinfo_rh, "field 'arl_activity_myinfo_rh'", AutoRelativeLayout.class);
    target.tv_activity_info_speed = Utils.findRequiredViewAsType(source, R.id.tv_activity_info_speed, "field 'tv_activity_info_speed'", TextView.class);
    target.tv_activity_info_dis = Utils.findRequiredViewAsType(source, R.id.tv_activity_info_dis, "field 'tv_activity_info_dis'", TextView.class);
  }

  /**
   * Can be called once. A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above sees the cleared state even
    // if a later step fails.
    this.target = null;

    // Each view field is nulled so the activity no longer holds references to the views; it must
    // not touch them after this point.
    target.ivMapdetBack = null;
    target.tvMyinfoDevicename = null;
    target.tvMyinfoData = null;
    target.tvMyinfoTime = null;
    target.tvMyinfoCal = null;
    target.tvMyinfoMil = null;
    target.tvMyinfoSpeed = null;
    target.tvMyinfoRh = null;
    target.tvActivityMyinfoTodaycal = null;
    target.tvActivityMyinfoTodaytime = null;
    target.tvActivityMyinfoWeekcal = null;
    target.tvActivityMyinfoWeektime = null;
    target.tvActivityMyinfoMouthcal = null;
    target.tvActivityMyinfoMouthtime = null;
    target.tvActivityMyinfoAllcal = null;
    target.tvActivityMyinfoAlltime = null;
    target.tvActivityMyinfoUserlv = null;
    target.civActivityMyinfoHead = null;
    target.recyActivityMainfoDev = null;
    target.recyActivityMainfoMedal = null;
    target.tvActivityMyinfoName = null;
    target.ivActivityInfoBackgroud = null;
    target.arl_activity_myinfo_rh = null;
    target.tv_activity_info_speed = null;
    target.tv_activity_info_dis = null;
  }
}
