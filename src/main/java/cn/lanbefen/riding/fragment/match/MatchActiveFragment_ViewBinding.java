/*
 * Connects MatchActiveFragment's tab layout and frame container fields to views found by id in a
 * root view, and clears them again on unbind.
 */
package cn.lanbefen.riding.fragment.match;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.google.android.material.tabs.TabLayout;

public class MatchActiveFragment_ViewBinding implements Unbinder {
  private MatchActiveFragment target;

  public MatchActiveFragment_ViewBinding(MatchActiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the view tree or the view has another type.
    target.matchTablayout = Utils.findRequiredViewAsType(source, R.id.match_tablayout, "field 'matchTablayout'", TabLayout.class);
    target.ffl_match_active = Utils.findRequiredViewAsType(source, R.id.ffl_match_active, "field 'ffl_match_active'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    MatchActiveFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchTablayout = null;
    target.ffl_match_active = null;
  }
}
