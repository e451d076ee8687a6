/*
 * Builds a vertical list of recommended trainer videos and fills it from one network call made
 * while the view is created. createView inflates the layout and finds the list. initRecyclerView
 * attaches the layout manager, the spacing and the adapter, and only then starts getCoachVideo.
 * The callback of that request hands its results to the same adapter.
 */
package cn.lanbefen.riding.fragment.train;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.adapter.recyclerviewadapter.TrainApapter;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.TrainerVideoRequest;
import cn.lanbefen.riding.net.bean.TrainerVideoResult;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Tab 3 of HomeActivity (教练中心): the recommended trainer videos, as TrainCenterActivity lists
 * them. Tapping one opens that coach's detail page (TrainApapter).
 */
public class TrainCenterFragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerviewTrainCenter;
    /**
     * Created in initRecyclerView before the request starts, so the response callback always finds
     * it set.
     */
    private TrainApapter trainApapter;

    @Override
    public View createView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.activity_train_center, null);
        recyclerviewTrainCenter = (RecyclerView) view.findViewById(R.id.recyclerview_train_center);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        recyclerviewTrainCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerviewTrainCenter.addItemDecoration(new RVItemDecoretion(getContext(), 0, 19, 0, 0));
        trainApapter = new TrainApapter(getContext());
        recyclerviewTrainCenter.setAdapter(trainApapter);
        getCoachVideo();
    }

    /**
     * 获取推荐的教练视频
     */
    private void getCoachVideo() {
        TrainerVideoRequest trainerVideoRequest = new TrainerVideoRequest();
        trainerVideoRequest.channel = Constants.Channel;
        trainerVideoRequest.recommend = 1;
        APIModel.coachVideo(trainerVideoRequest, new Callback<TrainerVideoResult>() {
            @Override
            public void onResponse(Response<TrainerVideoResult> response, Retrofit retrofit) {
                // In this Retrofit API a non-2xx reply has a null body, and a body may still lack
                // results; in each of these cases setData is skipped and the adapter keeps what it
                // already had.
                if (response.isSuccess() && response.body() != null && response.body().results != null) {
                    trainApapter.setData(response.body().results);
                }
            }

            // A transport failure is dropped the same way, leaving the list as it was.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public String fragmentName() {
        return "TrainCenterFragment";
    }
}
