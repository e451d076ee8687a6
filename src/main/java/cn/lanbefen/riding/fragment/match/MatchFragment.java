/*
 * Shows the user's matches in a vertical list that is fetched again from the server on each
 * resume. createView inflates the layout and gives the RecyclerView its layout manager and
 * divider, but no adapter. onResume requests the match list for the user's character and channel,
 * and each non-empty reply installs a fresh MatchListAdapter built from it.
 */
package cn.lanbefen.riding.fragment.match;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.MatchListAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MatchListRequest;
import cn.lanbefen.riding.net.bean.MatchListResult;
import cn.lanbefen.riding.utils.UserUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MatchFragment extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;

    @Override
    public View createView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_match, null);
        initView();
        return view;
    }


    private void initView() {
        recyclerView = view.findViewById(R.id.match_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 创建分割线
        RVItemDecoretion decoretion = new RVItemDecoretion(getContext(), 0, 20,0, 0);
        recyclerView.addItemDecoration(decoretion);
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchListRequest matchListRequest = new MatchListRequest();
        // The character id is read from the stored user on every resume, so the list follows the
        // current user.
        matchListRequest.characterId = UserUtils.getUser(getContext()).character.characterId;
        matchListRequest.channel = Constants.Channel;
        APIModel.matchList(matchListRequest, new Callback<MatchListResult>() {
            @Override
            public void onResponse(Response<MatchListResult> response, Retrofit retrofit) {
                MatchListResult result = response.body();
                // A missing body returns early; a missing or empty list clears the rows from the
                // previous load.
                if(result == null){
                    return;
                }
                if(result.matches == null || result.matches.size() <= 0){
                    recyclerView.setAdapter(null);
                    return;
                }
                // Each reply gets a new adapter that replaces the old one, so rows from different
                // loads never mix. For example, a reply with three matches that follows one with
                // five shows exactly three.
                MatchListAdapter adapter = new MatchListAdapter(getContext(), result.matches);
                recyclerView.setAdapter(adapter);
            }

            // Failures are ignored, and the list keeps whatever the last successful reply
            // installed.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public String fragmentName() {
        return "MatchFragment";
    }
}
