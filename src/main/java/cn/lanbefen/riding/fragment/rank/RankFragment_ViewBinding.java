/*
 * Connects RankFragment's tab layout, list and two text fields to views found by id in a root
 * view, and sets them back to null on unbind.
 */
package cn.lanbefen.riding.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

import com.google.android.material.tabs.TabLayout;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all four views.
    target.rankTablayout = Utils.findRequiredViewAsType(source, R.id.rank_tablayout, "field 'rankTablayout'", TabLayout.class);
    target.rankRecylerview = Utils.findRequiredViewAsType(source, R.id.rank_recylerview, "field 'rankRecylerview'", RecyclerView.class);
    target.rankMyrank = Utils.findRequiredViewAsType(source, R.id.rank_myrank, "field 'rankMyrank'", TextView.class);
    target.tvRankMytodaycal = Utils.findRequiredViewAsType(source, R.id.tv_rank_mytodaycal, "field 'tvRankMytodaycal'", TextView.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankTablayout = null;
    target.rankRecylerview = null;
    target.rankMyrank = null;
    target.tvRankMytodaycal = null;
  }
}
