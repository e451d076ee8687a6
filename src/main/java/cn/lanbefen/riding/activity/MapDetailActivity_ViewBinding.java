/*
 * Wires MapDetailActivity's annotated view fields to the views in a layout and clears them again.
 * The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView; the two-argument form accepts any root view. unbind nulls every field and can be
 * called only once.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

public class MapDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null means the bindings are already gone.
   */
  private MapDetailActivity target;

  public MapDetailActivity_ViewBinding(MapDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapDetailActivity_ViewBinding(MapDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the given class,
    // naming the field in the message, so a layout change that drops or retypes a view fails here
    // rather than later.
    target.tvMapdetTitle = Utils.findRequiredViewAsType(source, R.id.tv_mapdet_title, "field 'tvMapdetTitle'", TextView.class);
    target.tvMapdetNum = Utils.findRequiredViewAsType(source, R.id.tv_mapdet_num, "field 'tvMapdetNum'", TextView.class);
    target.tvMapdetName = Utils.findRequiredViewAsType(source, R.id.tv_mapdet_name, "field 'tvMapdetName'", TextView.class);
    target.tvMapdetMail = Utils.findRequiredViewAsType(source, R.id.tv_mapdet_mail, "field 'tvMapdetMail'", TextView.class);
    target.ratMapdet = Utils.findRequiredViewAsType(source, R.id.rat_mapdet, "field 'ratMapdet'", RatingBar.class);
    target.btnMapdetPrice = Utils.findRequiredViewAsType(source, R.id.btn_mapdet_price, "field 'btnMapdetPrice'", Button.class);
    target.recyMapdetTask = Utils.findRequiredViewAsType(source, R.id.recy_mapdet_task, "field 'recyMapdetTask'", RecyclerView.class);
    target.tvMapdetTaskfin = Utils.findRequiredViewAsType(source, R.id.tv_mapdet_taskfin, "field 'tvMapdetTaskfin'", TextView.class);
    target.tvMapdetProfile = Utils.findRequiredViewAsType(source, R.id.tv_mapdet_profile, "field 'tvMapdetProfile'", TextView.class);
    target.rlMapdetCard = Utils.findRequiredViewAsType(source, R.id.rl_mapdet_card, "field 'rlMapdetCard'", AutoRelativeLayout.class);
    target.ivMapdetIm1 = Utils.findRequiredViewAsType(source, R.id.iv_mapdet_im1, "field 'ivMapdetIm1'", ImageView.class);
    target.ivMapdetIm2 = Utils.findRequiredViewAsType(source, R.id.iv_mapdet_im2, "field 'ivMapdetIm2'", ImageView.class);
    target.ivMapdetIm3 = Utils.findRequiredViewAsType(source, R.id.iv_mapdet_im3, "field 'ivMapdetIm3'", ImageView.class);
    target.ivMapdetBack = Utils.findRequiredViewAsType(source, R.id.iv_mapdet_back, "field 'ivMapdetBack'", ImageView.class);
    target.btnMapdetStart = Utils.findRequiredViewAsType(source, R.id.btn_mapdet_start, "field 'btnMapdetStart'", Button.class);
  }

  @Override
  public void unbind() {
    MapDetailActivity target = this.target;
    // A second unbind hits this check because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even if the activity object lives on.
    target.tvMapdetTitle = null;
    target.tvMapdetNum = null;
    target.tvMapdetName = null;
    target.tvMapdetMail = null;
    target.ratMapdet = null;
    target.btnMapdetPrice = null;
    target.recyMapdetTask = null;
    target.tvMapdetTaskfin = null;
    target.tvMapdetProfile = null;
    target.rlMapdetCard = null;
    target.ivMapdetIm1 = null;
    target.ivMapdetIm2 = null;
    target.ivMapdetIm3 = null;
    target.ivMapdetBack = null;
    target.btnMapdetStart = null;
  }
}
