/*
 * Displays recommended trainer videos in a vertical list. onCreate inflates the layout and binds
 * views through ButterKnife. initRecyclerView then sets a linear layout manager and item
 * decoration before starting the single video request. The callback creates and attaches a
 * TrainApapter only when the response succeeded and carries at least one result; otherwise the
 * list gets no adapter and shows nothing.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.adapter.recyclerviewadapter.TrainApapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.TrainerVideoRequest;
import cn.lanbefen.riding.net.bean.TrainerVideoResult;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class TrainCenterActivity extends BaseActivity {


    @BindView(R.id.recyclerview_train_center)
    RecyclerView recyclerviewTrainCenter;
    @BindView(R.id.activity_train_center)
    AutoFrameLayout activityTrainCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_center);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        initRecyclerView();
    }


    @Override
    public String getActivitName() {
        return "TrainCenterActivity";
    }

        private void initRecyclerView() {
        recyclerviewTrainCenter.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewTrainCenter.addItemDecoration(new RVItemDecoretion(this, 0, 19, 0, 0));
        // Called once per activity creation; nothing in this class fetches the list again on
        // resume.
        getCoachVideo();
    }

    private void getCoachVideo() {
        TrainerVideoRequest trainerVideoRequest = new TrainerVideoRequest();
        trainerVideoRequest.channel = Constants.Channel;
        trainerVideoRequest.recommend = 1;
        APIModel.coachVideo(trainerVideoRequest, new Callback<TrainerVideoResult>() {
            @Override
            public void onResponse(Response<TrainerVideoResult> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    if (response != null && response.body() != null && response.body().results != null && response.body().results.size() > 0) {
                        // A new adapter is attached first, then setData fills it with the result
                        // list.
                        TrainApapter trainApapter = new TrainApapter(TrainCenterActivity.this);
                        recyclerviewTrainCenter.setAdapter(trainApapter);
                        trainApapter.setData(response.body().results);
                    }
                }
            }

            // Failures are ignored, so the list stays empty and no error is shown.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
