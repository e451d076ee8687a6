/*
 * Connects 28 view fields of StartTaskActivity to views in its layout and releases them on unbind.
 * Both constructors end in a single lookup pass over a source view, and unbind nulls the same
 * fields in the same order. Every field is required: a missing id or a view of the wrong class
 * stops binding with an exception. Renaming an id, changing a view's type or adding a field
 * therefore means updating the layout, the activity field and both lists here.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoCardView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * already released.
 */
public class StartTaskActivity_ViewBinding implements Unbinder {
  private StartTaskActivity target;

  /**
   * Uses the decor view, so ids are searched across the whole window, and the activity's content
   * must be set before this runs.
   */
  public StartTaskActivity_ViewBinding(StartTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups do not depend on each other. If one throws, the fields bound before it stay
   * assigned and the rest stay unset.
   */
  public StartTaskActivity_ViewBinding(StartTaskActivity target, View source) {
    this.target = target;

    // The container fields are typed with the custom auto-layout classes. The XML must use those
    // same classes, or the typed lookup fails.
    target.rlStarttaskDis = Utils.findRequiredViewAsType(source, R.id.rl_starttask_dis, "field 'rlStarttaskDis'", AutoRelativeLayout.class);
    target.llStarttask = Utils.findRequiredViewAsType(source, R.id.ll_starttask, "field 'llStarttask'", AutoLinearLayout.class);
    // recyStarttaskTask and recyStarttaskRank are androidx RecyclerViews. Only their references
    // are set here; no adapter or layout manager is attached.
    target.recyStarttaskTask = Utils.findRequiredViewAsType(source, R.id.recy_starttask_task, "field 'recyStarttaskTask'", RecyclerView.class);
    target.bigRl = Utils.findRequiredViewAsType(source, R.id.big_rl, "field 'bigRl'", AutoRelativeLayout.class);
    target.bigIv = Utils.findRequiredViewAsType(source, R.id.big_iv, "field 'bigIv'", ImageView.class);
    target.smallIv = Utils.findRequiredViewAsType(source, R.id.small_iv, "field 'smallIv'", ImageView.class);
    target.smallLl = Utils.findRequiredViewAsType(source, R.id.small_ll, "field 'smallLl'", AutoLinearLayout.class);
    target.llStarttaskBelow = Utils.findRequiredViewAsType(source, R.id.ll_starttask_below, "field 'llStarttaskBelow'", AutoLinearLayout.class);
    target.recyStarttaskRank = Utils.findRequiredViewAsType(source, R.id.recy_starttask_rank, "field 'recyStarttaskRank'", RecyclerView.class);
    // Each of these is looked up as TextView, so any TextView subclass in the layout also binds.
    target.tvActiveStarttaskJoincount = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_joincount, "field 'tvActiveStarttaskJoincount'", TextView.class);
    target.tvActiveStarttaskYourcount = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_yourcount, "field 'tvActiveStarttaskYourcount'", TextView.class);
    target.tvActiveStarttaskMilcount = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_milcount, "field 'tvActiveStarttaskMilcount'", TextView.class);
    target.tvActiveStarttaskSpeed = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_speed, "field 'tvActiveStarttaskSpeed'", TextView.class);
    target.tvActiveStarttaskCal = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_cal, "field 'tvActiveStarttaskCal'", TextView.class);
    target.tvActiveStarttaskHr = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_hr, "field 'tvActiveStarttaskHr'", TextView.class);
    // cdStarttask is typed as AutoCardView and must match that custom class in the layout.
    target.cdStarttask = Utils.findRequiredViewAsType(source, R.id.cd_starttask, "field 'cdStarttask'", AutoCardView.class);
    target.tvActiveStarttaskPodu = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_podu, "field 'tvActiveStarttaskPodu'", TextView.class);
    target.tvActiveStarttaskAllmile = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_allmile, "field 'tvActiveStarttaskAllmile'", TextView.class);
    // The speed and nowel controls come as remove/add ImageView pairs. Only the views are bound;
    // no click listeners are set in this class.
    target.ivActivityStarttaskSpeedremove = Utils.findRequiredViewAsType(source, R.id.iv_activity_starttask_speedremove, "field 'ivActivityStarttaskSpeedremove'", ImageView.class);
    target.ivActivityStarttaskSpeedadd = Utils.findRequiredViewAsType(source, R.id.iv_activity_starttask_speedadd, "field 'ivActivityStarttaskSpeedadd'", ImageView.class);
    target.ivActivityStarttaskNowelremove = Utils.findRequiredViewAsType(source, R.id.iv_activity_starttask_nowelremove, "field 'ivActivityStarttaskNowelremove'", ImageView.class);
    target.ivActivityStarttaskNoweladd = Utils.findRequiredViewAsType(source, R.id.iv_activity_starttask_noweladd, "field 'ivActivityStarttaskNoweladd'", ImageView.class);
    target.tvActiveStarttaskNowel = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_nowel, "field 'tvActiveStarttaskNowel'", TextView.class);
    target.llActivityStarttaskTask = Utils.findRequiredViewAsType(source, R.id.ll_activity_starttask_task, "field 'llActivityStarttaskTask'", AutoLinearLayout.class);
    target.ivActivityStarttaskGoon = Utils.findRequiredViewAsType(source, R.id.iv_activity_starttask_goon, "field 'ivActivityStarttaskGoon'", ImageView.class);
    target.tvActiveStarttaskAlltime = Utils.findRequiredViewAsType(source, R.id.tv_active_starttask_alltime, "field 'tvActiveStarttaskAlltime'", TextView.class);
    // ivActivityStarttaskBack and ivActivityStarttaskX are bound as plain ImageViews with no
    // listeners attached.
    target.ivActivityStarttaskBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_starttask_back, "field 'ivActivityStarttaskBack'", ImageView.class);
    target.ivActivityStarttaskX = Utils.findRequiredViewAsType(source, R.id.iv_activity_starttask_x, "field 'ivActivityStarttaskX'", ImageView.class);
  }

  /**
   * After this runs every field is null, so activity code that runs later must not touch these
   * views.
   */
  @Override
  public void unbind() {
    StartTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated call hits the IllegalStateException
    // above, rather than nulling an activity that was already cleared.
    this.target = null;

    // This nulling list mirrors the lookup list. A field added to one must be added to the other,
    // or its view stays referenced after unbind.
    target.rlStarttaskDis = null;
    target.llStarttask = null;
    target.recyStarttaskTask = null;
    target.bigRl = null;
    target.bigIv = null;
    target.smallIv = null;
    target.smallLl = null;
    target.llStarttaskBelow = null;
    target.recyStarttaskRank = null;
    target.tvActiveStarttaskJoincount = null;
    target.tvActiveStarttaskYourcount = null;
    target.tvActiveStarttaskMilcount = null;
    target.tvActiveStarttaskSpeed = null;
    target.tvActiveStarttaskCal = null;
    target.tvActiveStarttaskHr = null;
    target.cdStarttask = null;
    target.tvActiveStarttaskPodu = null;
    target.tvActiveStarttaskAllmile = null;
    target.ivActivityStarttaskSpeedremove = null;
    target.ivActivityStarttaskSpeedadd = null;
    target.ivActivityStarttaskNowelremove = null;
    target.ivActivityStarttaskNoweladd = null;
    target.tvActiveStarttaskNowel = null;
    target.llActivityStarttaskTask = null;
    target.ivActivityStarttaskGoon = null;
    target.tvActiveStarttaskAlltime = null;
    target.ivActivityStarttaskBack = null;
    target.ivActivityStarttaskX = null;
  }
}
