/*
 * Shows a leaderboard for three periods chosen by tab, together with the user's own rank and
 * calorie figure. onCreateView binds the views, creates one RankListAdapter, loads the daily
 * ranking and starts listening for tab changes. Each load records its rankType in currentRankType
 * before the request is sent. On reply it fills the rank text, the calorie text and the list, and
 * drops any reply whose type is no longer the latest one requested.
 */
package cn.lanbefen.riding.fragment.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RankListAdapter;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.GetRankListRequest;
import cn.lanbefen.riding.net.bean.GetRankListResult;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;

import com.google.android.material.tabs.TabLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RankFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    private View view;
    Unbinder unbinder1;

    @BindView(R.id.rank_tablayout)
    TabLayout rankTablayout;
    @BindView(R.id.rank_recylerview)
    RecyclerView rankRecylerview;
    @BindView(R.id.rank_myrank)
    TextView rankMyrank;
    @BindView(R.id.tv_rank_mytodaycal)
    TextView tvRankMytodaycal;

    private RankListAdapter rankListAdapter;

    /**
     * Rank type of the most recent request. As the rank labels show, 1 is today, 0 is this week
     * and 2 is this month.
     */
    private int currentRankType;

    @Override
    public View createView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_rank, null);
        return view;
    }


    private void initRecyclerView() {
        rankRecylerview.setLayoutManager(new LinearLayoutManager(getContext()));
        rankListAdapter = new RankListAdapter(getContext());
        rankRecylerview.setAdapter(rankListAdapter);
    }

    /**
     * 初始化tablayout
     */
    private void initView(){

        // Loads the daily ranking, the type that tab 0 maps to, before any tab is picked. Each
        // later tab selection starts a new load.
        getData(1);


        rankTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab positions map to rank types out of order: 0 to 1 (today), 1 to 0 (this week)
                // and 2 to 2 (this month). Any other position loads nothing.
                switch (tab.getPosition()){
                    case 0:
                        getData(1);
                        break;
                    case 1:
                        getData(0);
                        break;
                    case 2:
                        getData(2);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 获取排名信息
     */
    private void getData(int rankType){


        // Set before sending so that a late reply can be recognised as stale. For example, if tabs
        // 0 and then 1 are picked quickly, currentRankType is 0 and the reply for type 1 is
        // dropped.
        currentRankType = rankType;
        GetRankListRequest request = new GetRankListRequest();
        request.characterId = UserUtils.getUser(getContext()).character.characterId;
        // type is always sent as 0; only rankType varies between tabs.
        request.type = 0;
        request.rankType = rankType;
        request.length = 200;
        APIModel.getRankList(request, new Callback<GetRankListResult>() {
            @Override
            public void onResponse(Response<GetRankListResult> response, Retrofit retrofit) {
                if(response == null || response.body() == null){
                    return;
                }
                if(rankType != currentRankType){
                    return;
                }
                // The reply is labelled by the rankType it was requested with. Replies for a
                // rankType other than the latest requested one are skipped.
                switch (rankType){
                    case 0:
                        // Each text view is checked for null because unbind clears it, and a reply
                        // can arrive after the view is destroyed.
                        if(rankMyrank != null)
                            rankMyrank.setText("我的本周排名：第" + response.body().characterRank + "名");
                        break;
                    case 1:
                        if(rankMyrank != null)
                            rankMyrank.setText("我的今日排名：第" + response.body().characterRank  + "名");
                        break;
                    case 2:
                        if(rankMyrank != null)
                            rankMyrank.setText("我的本月排名：第" + response.body().characterRank + "名");
                        break;
                }
                if(tvRankMytodaycal != null)
                    tvRankMytodaycal.setText(NumberUtil.format0(response.body().characterCalorie));

                // The adapter receives the rows together with the rankType they were requested
                // for.
                rankListAdapter.setData(response.body().ranklist, rankType);
            }

            // Failures are ignored, so the screen keeps the previously shown data.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which is what the null checks in pending replies guard
        // against.
        unbinder1.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before the setup calls that touch the bound views. initView also
        // relies on initRecyclerView having created the adapter first.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        initSp();
        initRecyclerView();
        initView();
        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void initSp() {
    }

    @Override
    public String fragmentName() {
        return "RankFragment";
    }
}
