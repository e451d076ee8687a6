/*
 * Assigns the views of MatchDetailsActivity's layout to its fields by resource id and nulls the
 * same fields on unbind. The constructor searches a root view, which by default is the window's
 * decor view. Every lookup is required, so a layout that lacks an id, or holds a view of another
 * type under it, makes construction throw with the field name in the message. unbind may be called
 * once.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

public class MatchDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the binding as already cleared.
   */
  private MatchDetailsActivity target;

  public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target) {
    // Searches the decor view, so the activity's content view must be set before this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when the lookup fails.
    target.ivActivityMatchdetailBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_matchdetail_back, "field 'ivActivityMatchdetailBack'", ImageView.class);
    target.tvActivityMatchdetailState = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_state, "field 'tvActivityMatchdetailState'", TextView.class);
    target.tvActivityMatchdetailTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_time, "field 'tvActivityMatchdetailTime'", TextView.class);
    // The project's auto-layout containers are requested by their own classes, so the view in the
    // XML must be that class or a subclass of it.
    target.arlActivityMatchdetailIscountdown = Utils.findRequiredViewAsType(source, R.id.arl_activity_matchdetail_iscountdown, "field 'arlActivityMatchdetailIscountdown'", AutoRelativeLayout.class);
    target.tvActivityMatchdetailDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_date, "field 'tvActivityMatchdetailDate'", TextView.class);
    target.tvActivityMatchdetailIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_introduce, "field 'tvActivityMatchdetailIntroduce'", TextView.class);
    target.tvActivityMatchdetailProgress = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_progress, "field 'tvActivityMatchdetailProgress'", TextView.class);
    target.btnActivityMatchdetailIsJoin = Utils.findRequiredViewAsType(source, R.id.btn_activity_matchdetail_is_join, "field 'btnActivityMatchdetailIsJoin'", Button.class);
    target.allActivityMatchdetailDevices = Utils.findRequiredViewAsType(source, R.id.all_activity_matchdetail_devices, "field 'allActivityMatchdetailDevices'", AutoLinearLayout.class);
    // Both lists are bound as plain RecyclerViews; their adapters and layout managers are left to
    // the activity.
    target.rvActivityMatchdetailRank = Utils.findRequiredViewAsType(source, R.id.rv_activity_matchdetail_rank, "field 'rvActivityMatchdetailRank'", RecyclerView.class);
    target.rvActivityMatchdetailMetal = Utils.findRequiredViewAsType(source, R.id.rv_activity_matchdetail_metal, "field 'rvActivityMatchdetailMetal'", RecyclerView.class);
    target.tvActivityMatchdetailProgressdata = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_progressdata, "field 'tvActivityMatchdetailProgressdata'", TextView.class);
    target.pbActivityMatchdetail = Utils.findRequiredViewAsType(source, R.id.pb_activity_matchdetail, "field 'pbActivityMatchdetail'", ProgressBar.class);
    target.allActivityMatchdetailDevice = Utils.findRequiredViewAsType(source, R.id.all_activity_matchdetail_device, "field 'allActivityMatchdetailDevice'", AutoLinearLayout.class);
    target.arlActivityMatchdetailProgress = Utils.findRequiredViewAsType(source, R.id.arl_activity_matchdetail_progress, "field 'arlActivityMatchdetailProgress'", AutoRelativeLayout.class);
    target.allActivityMatchdetailRank = Utils.findRequiredViewAsType(source, R.id.all_activity_matchdetail_rank, "field 'allActivityMatchdetailRank'", AutoLinearLayout.class);
    target.ivActivityMatchdetailCooperationImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_matchdetail_cooperationImage, "field 'ivActivityMatchdetailCooperationImage'", ImageView.class);
    target.tvActivityMatchdetailAlljoinperson = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_alljoinperson, "field 'tvActivityMatchdetailAlljoinperson'", TextView.class);
    // The requested type is ImageView, so the view with this id must be an ImageView or a
    // subclass, whatever the field's prefix suggests.
    target.arlActivityMatchdetailBackgroud = Utils.findRequiredViewAsType(source, R.id.arl_activity_matchdetail_backgroud, "field 'arlActivityMatchdetailBackgroud'", ImageView.class);
    // CircleImageView is the project's own view class and must match the view declared under this
    // id.
    target.civActivityMatchdetailMyhead = Utils.findRequiredViewAsType(source, R.id.civ_activity_matchdetail_myhead, "field 'civActivityMatchdetailMyhead'", CircleImageView.class);
    // This id is looked up in the activity's own hierarchy, so it must be present in the activity
    // layout itself, for example inside an included layout.
    target.itemRanklistName = Utils.findRequiredViewAsType(source, R.id.item_ranklist_name, "field 'itemRanklistName'", TextView.class);
    target.tvActivityMatchdetailMyrank = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_myrank, "field 'tvActivityMatchdetailMyrank'", TextView.class);
    target.arlActivityMatchdetailMyrank = Utils.findRequiredViewAsType(source, R.id.arl_activity_matchdetail_myrank, "field 'arlActivityMatchdetailMyrank'", AutoRelativeLayout.class);
    target.tvActivityMatchdetailMatchname = Utils.findRequiredViewAsType(source, R.id.tv_activity_matchdetail_matchname, "field 'tvActivityMatchdetailMatchname'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that might
    // already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity even when this
    // method is the last use of it.
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added to one list must be added
    // to the other, or its view stays referenced after unbind.
    target.ivActivityMatchdetailBack = null;
    target.tvActivityMatchdetailState = null;
    target.tvActivityMatchdetailTime = null;
    target.arlActivityMatchdetailIscountdown = null;
    target.tvActivityMatchdetailDate = null;
    target.tvActivityMatchdetailIntroduce = null;
    target.tvActivityMatchdetailProgress = null;
    target.btnActivityMatchdetailIsJoin = null;
    target.allActivityMatchdetailDevices = null;
    target.rvActivityMatchdetailRank = null;
    target.rvActivityMatchdetailMetal = null;
    target.tvActivityMatchdetailProgressdata = null;
    target.pbActivityMatchdetail = null;
    target.allActivityMatchdetailDevice = null;
    target.arlActivityMatchdetailProgress = null;
    target.allActivityMatchdetailRank = null;
    target.ivActivityMatchdetailCooperationImage = null;
    target.tvActivityMatchdetailAlljoinperson = null;
    target.arlActivityMatchdetailBackgroud = null;
    target.civActivityMatchdetailMyhead = null;
    target.itemRanklistName = null;
    target.tvActivityMatchdetailMyrank = null;
    target.arlActivityMatchdetailMyrank = null;
    target.tvActivityMatchdetailMatchname = null;
  }
}
