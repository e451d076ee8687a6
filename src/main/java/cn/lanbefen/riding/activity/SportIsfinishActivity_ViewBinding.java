/*
 * Connects each view field of SportIsfinishActivity to its view in the layout and later
 * disconnects them. The constructors look up every id under a source view and cast it to the
 * field's type. unbind sets the same fields back to null. Each instance pairs one bind with one
 * unbind, and a second unbind throws.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

public class SportIsfinishActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private SportIsfinishActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public SportIsfinishActivity_ViewBinding(SportIsfinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportIsfinishActivity_ViewBinding(SportIsfinishActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has a different type;
        // the quoted field text is used only in that error message.
        target.ivActivitySportresultIsfinish = Utils.findRequiredViewAsType(source, R.id.iv_activity_sportresult_isfinish, "field 'ivActivitySportresultIsfinish'", ImageView.class);
        target.prgSportresultactivity = Utils.findRequiredViewAsType(source, R.id.prg_sportresultactivity, "field 'prgSportresultactivity'", ProgressBar.class);
        target.tvSportresultactivityFinish = Utils.findRequiredViewAsType(source, R.id.tv_sportresultactivity_finish, "field 'tvSportresultactivityFinish'", TextView.class);
        target.recySportresultactivityTask = Utils.findRequiredViewAsType(source, R.id.recy_sportresultactivity_task, "field 'recySportresultactivityTask'", RecyclerView.class);
        target.tvSportresultactivityTime = Utils.findRequiredViewAsType(source, R.id.tv_sportresultactivity_time, "field 'tvSportresultactivityTime'", TextView.class);
        target.tvSportresultactivityMail = Utils.findRequiredViewAsType(source, R.id.tv_sportresultactivity_mail, "field 'tvSportresultactivityMail'", TextView.class);
        target.tvSportresultactivityCal = Utils.findRequiredViewAsType(source, R.id.tv_sportresultactivity_cal, "field 'tvSportresultactivityCal'", TextView.class);
        target.ivSportresultactivityShare = Utils.findRequiredViewAsType(source, R.id.iv_sportresultactivity_share, "field 'ivSportresultactivityShare'", ImageView.class);
        target.llActivitySporesesultProgress = Utils.findRequiredViewAsType(source, R.id.ll_activity_sporesesult_progress, "field 'llActivitySporesesultProgress'", AutoLinearLayout.class);
        target.fmActivitySportresultLiveisfinish = Utils.findRequiredViewAsType(source, R.id.fm_activity_sportresult_liveisfinish, "field 'fmActivitySportresultLiveisfinish'", ImageView.class);
        target.llActivitySporesesultTask = Utils.findRequiredViewAsType(source, R.id.ll_activity_sporesesult_task, "field 'llActivitySporesesultTask'", AutoLinearLayout.class);
        target.llActivitySporesesultLivename = Utils.findRequiredViewAsType(source, R.id.ll_activity_sporesesult_livename, "field 'llActivitySporesesultLivename'", AutoLinearLayout.class);
        target.llActivitySporesesultResult = Utils.findRequiredViewAsType(source, R.id.ll_activity_sporesesult_result, "field 'llActivitySporesesultResult'", AutoLinearLayout.class);
        target.rlActivitySportresultLiveisfinish = Utils.findRequiredViewAsType(source, R.id.rl_activity_sportresult_liveisfinish, "field 'rlActivitySportresultLiveisfinish'", AutoRelativeLayout.class);
        target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'tvMapName'", TextView.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.ivActivitySportresultBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_sportresult_back, "field 'ivActivitySportresultBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        SportIsfinishActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a later call fails at the check above
        // instead of touching the activity again.
        this.target = null;

        // Nulling each field drops the activity's references into the view tree; the activity must
        // not use these views after unbind.
        target.ivActivitySportresultIsfinish = null;
        target.prgSportresultactivity = null;
        target.tvSportresultactivityFinish = null;
        target.recySportresultactivityTask = null;
        target.tvSportresultactivityTime = null;
        target.tvSportresultactivityMail = null;
        target.tvSportresultactivityCal = null;
        target.ivSportresultactivityShare = null;
        target.llActivitySporesesultProgress = null;
        target.fmActivitySportresultLiveisfinish = null;
        target.llActivitySporesesultTask = null;
        target.llActivitySporesesultLivename = null;
        target.llActivitySporesesultResult = null;
        target.rlActivitySportresultLiveisfinish = null;
        target.tvMapName = null;
        target.tvProvince = null;
        target.ivActivitySportresultBack = null;
    }
}
