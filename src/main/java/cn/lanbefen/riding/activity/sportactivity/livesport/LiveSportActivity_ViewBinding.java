/*
 * Assigns LiveSportActivity's view fields from a root view by id and clears them again in unbind.
 * The lookups run in declaration order and each throws on a missing id or a wrong type, so a
 * layout lacking one view stops the binding at that point with earlier fields already set. It
 * attaches no click listeners, so unbind only nulls fields and drops the target.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.RankLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import tv.lanbefen.gym.game.widget.CustomImageView;
import tv.lanbefen.gym.game.widget.CustomNumTextView;
import tv.lanbefen.gym.game.widget.CustomTextView;

public class LiveSportActivity_ViewBinding implements Unbinder {
  private LiveSportActivity target;

  public LiveSportActivity_ViewBinding(LiveSportActivity target) {
    // Searches the window's decor view, so the activity must have called setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  public LiveSportActivity_ViewBinding(LiveSportActivity target, View source) {
    this.target = target;

    // The field name cpVideoView differs from its id surface_view; the error text quotes the field
    // name, so renaming either means editing both here.
    target.cpVideoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'cpVideoView'", CpVideoViewPlus.class);
    target.imaTime = Utils.findRequiredViewAsType(source, R.id.ima_time, "field 'imaTime'", ImageView.class);
    // tvTime and tvMyRank are cast to CustomNumTextView while the three ranking lines below use
    // CustomTextView; the layout's classes must match each cast.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", CustomNumTextView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tvMyRank, "field 'tvMyRank'", CustomNumTextView.class);
    target.tvNo1 = Utils.findRequiredViewAsType(source, R.id.tvNo1, "field 'tvNo1'", CustomTextView.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tvNo2, "field 'tvNo2'", CustomTextView.class);
    target.tvNo3 = Utils.findRequiredViewAsType(source, R.id.tvNo3, "field 'tvNo3'", CustomTextView.class);
    // The ranking container is a RankLinearLayout and the next one an AutoLinearLayout, both from
    // the app's own view packages.
    target.ranklly = Utils.findRequiredViewAsType(source, R.id.ranklly, "field 'ranklly'", RankLinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", AutoLinearLayout.class);
    // The calorie, distance, tvZuli, damp and speed readouts are all CustomNumTextView.
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", CustomNumTextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", CustomNumTextView.class);
    target.tvZuli = Utils.findRequiredViewAsType(source, R.id.tv_zuli, "field 'tvZuli'", CustomNumTextView.class);
    target.tvDamp = Utils.findRequiredViewAsType(source, R.id.tvDamp, "field 'tvDamp'", CustomNumTextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", CustomNumTextView.class);
    // These widgets come from the tv.lanbefen.gym.game.widget package, so the layout must use
    // those classes for the casts to succeed.
    target.ivReady = Utils.findRequiredViewAsType(source, R.id.ivReady, "field 'ivReady'", CustomImageView.class);
    target.ivBabge = Utils.findRequiredViewAsType(source, R.id.ivBabge, "field 'ivBabge'", CustomImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", CustomTextView.class);
    // tvResult pairs with the floatResult AutoFrameLayout; the center, right and left groups below
    // each repeat a CustomTextView, a CustomNumTextView and an AutoFrameLayout.
    target.floatResult = Utils.findRequiredViewAsType(source, R.id.float_result, "field 'floatResult'", AutoFrameLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", CustomTextView.class);
    target.tvSportTaskCenter = Utils.findRequiredViewAsType(source, R.id.tv_sportTask_center, "field 'tvSportTaskCenter'", CustomNumTextView.class);
    target.floatCenter = Utils.findRequiredViewAsType(source, R.id.float_center, "field 'floatCenter'", AutoFrameLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", CustomTextView.class);
    target.tvSportTaskRight = Utils.findRequiredViewAsType(source, R.id.tv_sportTask_right, "field 'tvSportTaskRight'", CustomNumTextView.class);
    target.floatRight = Utils.findRequiredViewAsType(source, R.id.float_right, "field 'floatRight'", AutoFrameLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", CustomTextView.class);
    target.tvSportTaskLeft = Utils.findRequiredViewAsType(source, R.id.tv_sportTask_left, "field 'tvSportTaskLeft'", CustomNumTextView.class);
    target.floatLeft = Utils.findRequiredViewAsType(source, R.id.float_left, "field 'floatLeft'", AutoFrameLayout.class);
    // The up and down groups each bind two round images, a text image and a RelativeLayout, with
    // round 2 looked up before round 1.
    target.ivUpRound2 = Utils.findRequiredViewAsType(source, R.id.ivUpRound2, "field 'ivUpRound2'", ImageView.class);
    target.ivUpRound1 = Utils.findRequiredViewAsType(source, R.id.ivUpRound1, "field 'ivUpRound1'", ImageView.class);
    target.ivUpText = Utils.findRequiredViewAsType(source, R.id.ivUpText, "field 'ivUpText'", ImageView.class);
    target.rlUp = Utils.findRequiredViewAsType(source, R.id.rlUp, "field 'rlUp'", RelativeLayout.class);
    target.ivDownRound2 = Utils.findRequiredViewAsType(source, R.id.ivDownRound2, "field 'ivDownRound2'", ImageView.class);
    target.ivDownRound1 = Utils.findRequiredViewAsType(source, R.id.ivDownRound1, "field 'ivDownRound1'", ImageView.class);
    target.ivDownText = Utils.findRequiredViewAsType(source, R.id.ivDownText, "field 'ivDownText'", ImageView.class);
    target.rlDown = Utils.findRequiredViewAsType(source, R.id.rlDown, "field 'rlDown'", RelativeLayout.class);
    // The badge light, its line and ivBadge are CustomImageView, the same type as ivBabge above,
    // which has a separate id.
    target.badgeLightLine = Utils.findRequiredViewAsType(source, R.id.badge_lightLine, "field 'badgeLightLine'", CustomImageView.class);
    target.badgeLight = Utils.findRequiredViewAsType(source, R.id.badge_light, "field 'badgeLight'", CustomImageView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", CustomImageView.class);
    // The back icon is bound as a field only; no listener is set on it here, unlike the jump
    // screen's back icon.
    target.ivActivityLiveSportBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_live_sport_back, "field 'ivActivityLiveSportBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveSportActivity target = this.target;
    // Calling unbind twice throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a newly bound view needs a matching
    // line in both places.
    target.cpVideoView = null;
    target.imaTime = null;
    target.tvTime = null;
    target.tvMyRank = null;
    target.tvNo1 = null;
    target.tvNo2 = null;
    target.tvNo3 = null;
    target.ranklly = null;
    target.linearLayout = null;
    target.tvCal = null;
    target.tvDis = null;
    target.tvZuli = null;
    target.tvDamp = null;
    target.tvSpeed = null;
    target.ivReady = null;
    target.ivBabge = null;
    target.tvResult = null;
    target.floatResult = null;
    target.tvCenter = null;
    target.tvSportTaskCenter = null;
    target.floatCenter = null;
    target.tvRight = null;
    target.tvSportTaskRight = null;
    target.floatRight = null;
    target.tvLeft = null;
    target.tvSportTaskLeft = null;
    target.floatLeft = null;
    target.ivUpRound2 = null;
    target.ivUpRound1 = null;
    target.ivUpText = null;
    target.rlUp = null;
    target.ivDownRound2 = null;
    target.ivDownRound1 = null;
    target.ivDownText = null;
    target.rlDown = null;
    target.badgeLightLine = null;
    target.badgeLight = null;
    target.ivBadge = null;
    target.ivActivityLiveSportBack = null;
  }
}
