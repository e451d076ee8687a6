/*
 * Binds the result screen's nine views by id onto the activity's fields, and unbind clears them.
 * It must be constructed after the activity's content view is set, since every lookup is required.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class MatchSportResultActivity_ViewBinding implements Unbinder {
    private MatchSportResultActivity target;

    /**
     * Uses the window's decor view as the root from which every id is looked up.
     */
    public MatchSportResultActivity_ViewBinding(MatchSportResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws when an id is missing or its view is not the given type. The
     * quoted field name is used in that error message.
     */
    public MatchSportResultActivity_ViewBinding(MatchSportResultActivity target, View source) {
        this.target = target;

        target.ivActivityMatchSportResultBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_match_sport_result_back, "field 'ivActivityMatchSportResultBack'", ImageView.class);
        target.tvActivityMatchSportResultRank = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_result_rank, "field 'tvActivityMatchSportResultRank'", TextView.class);
        target.ivActivityMatchSportResultShare = Utils.findRequiredViewAsType(source, R.id.iv_activity_match_sport_result_share, "field 'ivActivityMatchSportResultShare'", ImageView.class);
        target.tvActivityMatchSportResultThisTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_result_this_time, "field 'tvActivityMatchSportResultThisTime'", TextView.class);
        target.tvActivityMatchSportResultThisMail = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_result_this_mail, "field 'tvActivityMatchSportResultThisMail'", TextView.class);
        target.tvActivityMatchSportResultThisCal = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_result_this_cal, "field 'tvActivityMatchSportResultThisCal'", TextView.class);
        target.tvActivityMatchSportResultAllTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_result_all_time, "field 'tvActivityMatchSportResultAllTime'", TextView.class);
        target.tvActivityMatchSportResultAllMail = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_result_all_mail, "field 'tvActivityMatchSportResultAllMail'", TextView.class);
        target.tvActivityMatchSportResultAllCal = Utils.findRequiredViewAsType(source, R.id.tv_activity_match_sport_result_all_cal, "field 'tvActivityMatchSportResultAllCal'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchSportResultActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivActivityMatchSportResultBack = null;
        target.tvActivityMatchSportResultRank = null;
        target.ivActivityMatchSportResultShare = null;
        target.tvActivityMatchSportResultThisTime = null;
        target.tvActivityMatchSportResultThisMail = null;
        target.tvActivityMatchSportResultThisCal = null;
        target.tvActivityMatchSportResultAllTime = null;
        target.tvActivityMatchSportResultAllMail = null;
        target.tvActivityMatchSportResultAllCal = null;
    }
}
