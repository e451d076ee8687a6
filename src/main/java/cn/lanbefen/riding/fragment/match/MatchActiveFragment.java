/*
 * Hosts a two-tab screen that switches a child container between a match list and an activity
 * list. createView binds the views with ButterKnife and sets up the tabs. Selecting a tab replaces
 * the container's content with the child fragment at the same index, and one replace runs at setup
 * for the tab that is already selected. The binding is released in onDestroyView.
 */
package cn.lanbefen.riding.fragment.match;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchActiveFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.match_tablayout)
    TabLayout matchTablayout;
    @BindView(R.id.ffl_match_active)
    AutoFrameLayout ffl_match_active;


    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_match_active, null);
        unbinder = ButterKnife.bind(this, view);
        initMatchTabLayout();

        return view;
    }

    /**
     * 比赛TabLayout
     */
    private void initMatchTabLayout() {

        // An index in this list must match a tab position from the layout: position 0 shows
        // MatchFragment and position 1 shows ActiveFragment. Both instances are made once per view
        // creation and reused on every switch.
        List<Fragment> list = new ArrayList<>();
        MatchFragment matchFragment = new MatchFragment();
        ActiveFragment activeFragment = new ActiveFragment();
        list.add(matchFragment);
        list.add(activeFragment);
        matchTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        matchTablayout.setTabMode(TabLayout.MODE_FIXED);
        matchTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The replace removes the current child from the container. A child that is added
                // again resumes, and both children reload their data in onResume.
                fragmentTransaction.replace(R.id.ffl_match_active, list.get(tab.getPosition())).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Adding the listener does not report the tab that is already selected, so the container
        // is filled here directly.
        getChildFragmentManager().beginTransaction().replace(R.id.ffl_match_active, list.get(matchTablayout.getSelectedTabPosition())).commit();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A second unbind would throw, so this must run once per bind.
        unbinder.unbind();
    }

    @Override
    public String fragmentName() {
        return "MatchActiveFragment";
    }
}
