/*
 * Finds the medal pager by id for MedalActivity and clears the field on unbind.
 */
package cn.lanbefen.riding.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class MedalActivity_ViewBinding implements Unbinder {
    private MedalActivity target;

    public MedalActivity_ViewBinding(MedalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws if the layout has no ViewPager with the vp_medal id.
     */
    public MedalActivity_ViewBinding(MedalActivity target, View source) {
        this.target = target;

        target.vpMedal = Utils.findRequiredViewAsType(source, R.id.vp_medal, "field 'vpMedal'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MedalActivity target = this.target;
        // Guards against double unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpMedal = null;
    }
}
