/*
 * Connects the views of MatchSportActivity's layout to its fields by resource id when constructed,
 * and nulls those fields on unbind. The one-argument constructor searches the activity window's
 * decor view, so it needs the content view to be set first. The two-argument form accepts any root
 * that contains all the ids. The target reference is dropped on unbind, and a second unbind
 * throws.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import tv.lanbefen.gym.game.widget.CustomImageView;
import tv.lanbefen.gym.game.widget.CustomNumTextView;
import tv.lanbefen.gym.game.widget.CustomTextView;

/**
 * Binds the views of MatchSportActivity. It mixes framework widgets, the project's auto-layout
 * containers and custom widgets from tv.lanbefen.gym.game.widget. A missing id or a mismatched
 * type throws, naming the field in the message.
 */
public class MatchSportActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is null, the binding counts as cleared.
   */
  private MatchSportActivity target;

  public MatchSportActivity_ViewBinding(MatchSportActivity target) {
    // Delegates with the decor view as the search root, so all ids must be reachable from the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MatchSportActivity_ViewBinding(MatchSportActivity target,
      View source) {
    this.target = target;

    // Each call finds the id under source and checks the type. The quoted string only labels the
    // field in the failure message.
    target.arlActivityMatchSportBig = Utils.findRequiredViewAsType(source, R.id.arl_activity_match_sport_big, "field 'arlActivityMatchSportBig'", AutoRelativeLayout.class);
    target.ivActivityMatchSportBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_match_sport_back, "field 'ivActivityMatchSportBack'", ImageView.class);
    // CpVideoViewPlus is the project's own view class; the layout must declare exactly that class
    // or a subclass for the cast to pass.
    target.cpvActivityMatchSport = Utils.findRequiredViewAsType(source, R.id.cpv_activity_match_sport, "field 'cpvActivityMatchSport'", CpVideoViewPlus.class);
    target.allActivityMatchSportSmall = Utils.findRequiredViewAsType(source, R.id.all_activity_match_sport_small, "field 'allActivityMatchSportSmall'", AutoLinearLayout.class);
    // Several live readouts use CustomNumTextView and the top-three labels use CustomTextView;
    // swapping one class for the other in the layout breaks these lookups.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", CustomNumTextView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tvMyRank, "field 'tvMyRank'", CustomNumTextView.class);
    // The three labels are bound separately under their own ids rather than found by index.
    target.tvNo1 = Utils.findRequiredViewAsType(source, R.id.tvNo1, "field 'tvNo1'", CustomTextView.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tvNo2, "field 'tvNo2'", CustomTextView.class);
    target.tvNo3 = Utils.findRequiredViewAsType(source, R.id.tvNo3, "field 'tvNo3'", CustomTextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", CustomNumTextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", CustomNumTextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", CustomNumTextView.class);
    // CustomImageView comes from the same widget package as the custom text views.
    target.ivBabge = Utils.findRequiredViewAsType(source, R.id.ivBabge, "field 'ivBabge'", CustomImageView.class);
    target.rvActivityMatchsportRank = Utils.findRequiredViewAsType(source, R.id.rv_activity_matchsport_rank, "field 'rvActivityMatchsportRank'", RecyclerView.class);
    target.cntvActivityMatchSportRanknum = Utils.findRequiredViewAsType(source, R.id.cntv_activity_match_sport_ranknum, "field 'cntvActivityMatchSportRanknum'", CustomNumTextView.class);
    target.aflActivityMatchSportChange = Utils.findRequiredViewAsType(source, R.id.afl_activity_match_sport_change, "field 'aflActivityMatchSportChange'", AutoFrameLayout.class);
    target.allActivityMatchSportRank = Utils.findRequiredViewAsType(source, R.id.all_activity_match_sport_rank, "field 'allActivityMatchSportRank'", AutoLinearLayout.class);
    target.tvActivityMatchSportTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_totalTime, "field 'tvActivityMatchSportTotalTime'", TextView.class);
    target.tvActivityMatchSportTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_time, "field 'tvActivityMatchSportTime'", TextView.class);
    target.allActivityMatchSportAlltime = Utils.findRequiredViewAsType(source, R.id.all_activity_match_sport_alltime, "field 'allActivityMatchSportAlltime'", AutoLinearLayout.class);
    target.tvActivityMatchSportTotalDis = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_totalDis, "field 'tvActivityMatchSportTotalDis'", TextView.class);
    target.tvActivityMatchSportDis = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_dis, "field 'tvActivityMatchSportDis'", TextView.class);
    target.allActivityMatchSportAlldis = Utils.findRequiredViewAsType(source, R.id.all_activity_match_sport_alldis, "field 'allActivityMatchSportAlldis'", AutoLinearLayout.class);
    target.tvActivityMatchSportKcal = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_kcal, "field 'tvActivityMatchSportKcal'", TextView.class);
    target.tvActivityMatchSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_speed, "field 'tvActivityMatchSportSpeed'", TextView.class);
    target.allActivityMatchSportAllkcal = Utils.findRequiredViewAsType(source, R.id.all_activity_match_sport_allkcal, "field 'allActivityMatchSportAllkcal'", AutoLinearLayout.class);
    target.arlActivityMatchSportAll = Utils.findRequiredViewAsType(source, R.id.arl_activity_match_sport_all, "field 'arlActivityMatchSportAll'", AutoRelativeLayout.class);
    // tvZuli and tvDamp are bound from different ids, tv_zuli and tvDamp, so both ids must exist.
    target.tvZuli = Utils.findRequiredViewAsType(source, R.id.tv_zuli, "field 'tvZuli'", CustomNumTextView.class);
    target.tvDamp = Utils.findRequiredViewAsType(source, R.id.tvDamp, "field 'tvDamp'", CustomNumTextView.class);
    // This is the last required lookup; if it fails, the fields assigned above stay set on the
    // target, because construction stops at the first failure.
    target.allActivityMatchSportYujitime = Utils.findRequiredViewAsType(source, R.id.all_activity_match_sport_yujitime, "field 'allActivityMatchSportYujitime'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchSportActivity target = this.target;
    // Rejects a repeated unbind instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity.
    this.target = null;

    // The fields are nulled in the same order they were bound. The two lists must stay in step
    // when views are added or removed.
    target.arlActivityMatchSportBig = null;
    target.ivActivityMatchSportBack = null;
    target.cpvActivityMatchSport = null;
    target.allActivityMatchSportSmall = null;
    target.tvTime = null;
    target.tvMyRank = null;
    target.tvNo1 = null;
    target.tvNo2 = null;
    target.tvNo3 = null;
    target.tvCal = null;
    target.tvDis = null;
    target.tvSpeed = null;
    target.ivBabge = null;
    target.rvActivityMatchsportRank = null;
    target.cntvActivityMatchSportRanknum = null;
    target.aflActivityMatchSportChange = null;
    target.allActivityMatchSportRank = null;
    target.tvActivityMatchSportTotalTime = null;
    target.tvActivityMatchSportTime = null;
    target.allActivityMatchSportAlltime = null;
    target.tvActivityMatchSportTotalDis = null;
    target.tvActivityMatchSportDis = null;
    target.allActivityMatchSportAlldis = null;
    target.tvActivityMatchSportKcal = null;
    target.tvActivityMatchSportSpeed = null;
    target.allActivityMatchSportAllkcal = null;
    target.arlActivityMatchSportAll = null;
    target.tvZuli = null;
    target.tvDamp = null;
    target.allActivityMatchSportYujitime = null;
  }
}
