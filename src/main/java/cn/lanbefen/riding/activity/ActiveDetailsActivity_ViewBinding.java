/*
 * Connects the detail screen's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is required and typed, so
 * a missing id or a view of the wrong class fails during binding. unbind nulls every field once
 * and refuses a second call.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;

/**
 * Binds the views of the activity detail screen.
 */
public class ActiveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ActiveDetailsActivity target;

  public ActiveDetailsActivity_ViewBinding(ActiveDetailsActivity target) {
    // The whole window is the search root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveDetailsActivity_ViewBinding(ActiveDetailsActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or is of another
    // type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivActivedetailCover = Utils.findRequiredViewAsType(source, R.id.iv_activedetail_cover, "field 'ivActivedetailCover'", ImageView.class);
    target.tvActivedetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_title, "field 'tvActivedetailTitle'", TextView.class);
    target.tvActivedetailTime = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_time, "field 'tvActivedetailTime'", TextView.class);
    target.tvActivedetailPeople = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_people, "field 'tvActivedetailPeople'", TextView.class);
    target.tvActivedetailContent = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_content, "field 'tvActivedetailContent'", TextView.class);
    target.tvActivedetailProgress = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_progress, "field 'tvActivedetailProgress'", TextView.class);
    target.rvActivedetailMedal = Utils.findRequiredViewAsType(source, R.id.rv_activedetail_medal, "field 'rvActivedetailMedal'", RecyclerView.class);
    target.btnActivedetailJoin = Utils.findRequiredViewAsType(source, R.id.btn_activedetail_join, "field 'btnActivedetailJoin'", Button.class);
  }

  @Override
  public void unbind() {
    ActiveDetailsActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards none of the activity's view fields holds a view.
    target.titlebar = null;
    target.ivActivedetailCover = null;
    target.tvActivedetailTitle = null;
    target.tvActivedetailTime = null;
    target.tvActivedetailPeople = null;
    target.tvActivedetailContent = null;
    target.tvActivedetailProgress = null;
    target.rvActivedetailMedal = null;
    target.btnActivedetailJoin = null;
  }
}
