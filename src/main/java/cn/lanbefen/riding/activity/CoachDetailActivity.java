/*
 * Loads a coach's profile and video list from the server into the header and a vertical list. When
 * coachId is known, the two requests run side by side. When only deviceId is given, the video
 * request goes first and its first result supplies coachId, which then starts the profile request.
 * coachId is the state both requests share.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.CoachVideoAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.TrainerMessage;
import cn.lanbefen.riding.net.bean.TrainerMessageRequest;
import cn.lanbefen.riding.net.bean.TrainerMessageResult;
import cn.lanbefen.riding.net.bean.TrainerVideoRequest;
import cn.lanbefen.riding.net.bean.TrainerVideoResult;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.TitleBar;

import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * One coach and their videos. Opened from the trainer list with "coachId" and "titleName", or from
 * a device's coach-mode tile with "deviceId" only: then the device's coach videos are listed and the
 * coach shown is the one of the first video. Tapping a video plays it in VideoActivity.
 */
public class CoachDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar) TitleBar titlebar;
    @BindView(R.id.tv_coach_name) android.widget.TextView tvCoachName;
    @BindView(R.id.tv_coach_detail) android.widget.TextView tvCoachDetail;
    @BindView(R.id.recyclerview_coachvideo) androidx.recyclerview.widget.RecyclerView recyclerviewCoachvideo;
    @BindView(R.id.activity_coach_detail) cn.lanbefen.riding.view.autolayout.AutoLinearLayout activityCoachDetail;
    @BindView(R.id.iv_head) android.widget.ImageView ivHead;

    /**
     * 0 means not given; in device mode it is set from the first video.
     */
    private int coachId;
    /**
     * 0 when opened from the trainer list; it is passed to the adapter and to the video request.
     */
    private int deviceId;
    private CoachVideoAdapter coachVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_detail);
        ButterKnife.bind(this);
        coachId = getIntent().getIntExtra("coachId", 0);
        deviceId = getIntent().getIntExtra("deviceId", 0);
        String titleName = getIntent().getStringExtra("titleName");
        // Without a titleName extra the bar reads 教练模式.
        titlebar.setTitle(titleName == null ? "教练模式" : titleName);
        recyclerviewCoachvideo.setLayoutManager(new LinearLayoutManager(this));
        coachVideoAdapter = new CoachVideoAdapter(this, deviceId);
        recyclerviewCoachvideo.setAdapter(coachVideoAdapter);
        // The profile can be fetched now only if the caller named a coach; otherwise getCoachVideo
        // fetches it later.
        if (coachId != 0) {
            getCoach();
        }
        getCoachVideo();
    }

    /**
     * 获取教练信息
     */
    private void getCoach() {
        // Sends the channel and coachId, so coachId must already be set by the time this runs.
        TrainerMessageRequest request = new TrainerMessageRequest();
        request.channel = Constants.Channel;
        request.coachid = coachId;
        APIModel.coachRetrieve(request, new Callback<TrainerMessageResult>() {
            @Override
            public void onResponse(Response<TrainerMessageResult> response, Retrofit retrofit) {
                // Only the first result is shown; an empty or failed response leaves the header
                // blank and shows no message.
                if (response.isSuccess() && response.body() != null && response.body().results != null && response.body().results.size() > 0) {
                    TrainerMessage trainerMessage = response.body().results.get(0);
                    tvCoachName.setText(trainerMessage.name);
                    tvCoachDetail.setText(trainerMessage.introduce);
                    Picasso.with(CoachDetailActivity.this).load(trainerMessage.head).fit().into(ivHead);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 获取教练视频
     */
    private void getCoachVideo() {
        TrainerVideoRequest request = new TrainerVideoRequest();
        request.channel = Constants.Channel;
        request.coachid = coachId;
        request.deviceid = deviceId;
        // Both ids go with the request, and either one may be 0, together with the current
        // character's id.
        request.characterId = UserUtils.getUser(this).character.characterId;
        APIModel.coachVideo(request, new Callback<TrainerVideoResult>() {
            @Override
            public void onResponse(Response<TrainerVideoResult> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null && response.body().results != null && response.body().results.size() > 0) {
                    coachVideoAdapter.setData(response.body().results);
                    // Device mode only: coachId takes the first video's coachId, and getCoach then
                    // asks for that coach.
                    if (coachId == 0) {
                        coachId = response.body().results.get(0).coachId;
                        getCoach();
                    }
                } else {
                    // An empty list and an HTTP error give the same toast, and the adapter keeps
                    // whatever it already had.
                    ToastLong("暂无教练视频");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastLong("网络连接失败");
            }
        });
    }

    @Override
    public String getActivitName() {
        return "CoachDetailActivity";
    }
}
