/*
 * Shows the current user's activities in a vertical list and reloads them from the server each
 * time the fragment resumes. createView inflates the layout and, through initView, attaches a
 * single ActiveListAdapter to the RecyclerView. onResume then requests the activity list for the
 * user's character and channel, and passes any returned data to that same adapter.
 */
package cn.lanbefen.riding.fragment.match;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.ActiveListAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ActivitiesListRequest;
import cn.lanbefen.riding.net.bean.ActivitiesListResult2;
import cn.lanbefen.riding.utils.UserUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ActiveFragment extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
    private ActiveListAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_active, null);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivitiesListRequest activitiesListRequest = new ActivitiesListRequest();
        activitiesListRequest.channel = Constants.Channel;
        // The character id is read from the stored user on every resume, so each request follows
        // whichever user is current at that moment.
        activitiesListRequest.characterId = UserUtils.getUser(getContext()).character.characterId;

        APIModel.activitiesList2(activitiesListRequest, new Callback<ActivitiesListResult2>() {
            @Override
            public void onResponse(Response<ActivitiesListResult2> response, Retrofit retrofit) {
                // A missing response, body or data list leaves the adapter showing what it already
                // had; only a non-null list replaces it.
                if (response == null || response.body() == null || response.body().data == null) {
                    return;
                } else {
                    adapter.setActive(response.body().data);
                }
            }

            // Failures are ignored, so the list keeps its last loaded contents.
            @Override
            public void onFailure(Throwable t) {

            }
        });

    }


    private void initView() {
        recyclerView = view.findViewById(R.id.active_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 创建分割线
        RVItemDecoretion decoretion = new RVItemDecoretion(getContext(), 0, 20,0, 0);
        recyclerView.addItemDecoration(decoretion);

        // The adapter is created once here and reused by every onResume reload, which only swaps
        // its data through setActive.
        adapter = new ActiveListAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String fragmentName() {
        return "ActiveFragment";
    }
}
