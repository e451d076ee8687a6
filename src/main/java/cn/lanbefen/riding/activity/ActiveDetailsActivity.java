/*
 * Loads one activity and lets the user join it. onCreate takes either a whole activity as JSON,
 * which is drawn at once and supplies actId, or only an int actId. onResume then asks the server
 * for the details, using actId and the current character's id, and redraws through showActive. A
 * successful join calls getDetail again, so the button and progress follow the server's isAttend.
 * actId is the only state that loading and joining share.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.ActiveDetailAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ActivitiesAddRequest;
import cn.lanbefen.riding.net.bean.ActivitiesAddResult;
import cn.lanbefen.riding.net.bean.ActivitiesDetailRequest;
import cn.lanbefen.riding.net.bean.ActivitiesDetailResult;
import cn.lanbefen.riding.net.bean.ActivitiesItemBean2;
import cn.lanbefen.riding.utils.NetWorkUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.TitleBar;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 活动详情：活动列表传来整条活动（"activitiesItemBean2Json"），我的活动只传活动id（"actId"）。
 * 每次进入都向服务器取一次详情，未参加且未结束的活动可以参加。
 */
public class ActiveDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_activedetail_cover)
    ImageView ivActivedetailCover;
    @BindView(R.id.tv_activedetail_title)
    TextView tvActivedetailTitle;
    @BindView(R.id.tv_activedetail_time)
    TextView tvActivedetailTime;
    @BindView(R.id.tv_activedetail_people)
    TextView tvActivedetailPeople;
    @BindView(R.id.tv_activedetail_content)
    TextView tvActivedetailContent;
    @BindView(R.id.tv_activedetail_progress)
    TextView tvActivedetailProgress;
    @BindView(R.id.rv_activedetail_medal)
    RecyclerView rvActivedetailMedal;
    @BindView(R.id.btn_activedetail_join)
    Button btnActivedetailJoin;

    /**
     * Id of the shown activity, set once in onCreate and sent by both getDetail and joinActive; it
     * stays 0 when neither extra is present, and that 0 is still sent.
     */
    private int actId;
    private ActiveDetailAdapter activeDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_details);
        ButterKnife.bind(this);
        titlebar.setTitle("活动详情");
        // Medals scroll sideways in a single row.
        rvActivedetailMedal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activeDetailAdapter = new ActiveDetailAdapter(this);
        rvActivedetailMedal.setAdapter(activeDetailAdapter);
        // When the list passes the whole activity, it is drawn at once, so the screen is not blank
        // while the request runs.
        String json = getIntent().getStringExtra("activitiesItemBean2Json");
        if (json != null) {
            ActivitiesItemBean2 itemBean2 = new Gson().fromJson(json, ActivitiesItemBean2.class);
            actId = itemBean2.id;
            showActive(itemBean2);
        } else {
            // Only the id came, so the screen stays empty until getDetail's response arrives.
            actId = getIntent().getIntExtra("actId", 0);
        }
        btnActivedetailJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinActive();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the participant count and join state current after
        // coming back to this screen.
        getDetail();
    }

    /**
     * 获取活动详情
     */
    private void getDetail() {
        // Built fresh on each call from the channel, actId and the logged-in character's id, so
        // UserUtils.getUser must return a user with a character here.
        ActivitiesDetailRequest request = new ActivitiesDetailRequest();
        request.channel = Constants.Channel;
        request.activityId = actId;
        request.characterId = UserUtils.getUser(this).character.characterId;
        APIModel.activitiesDetail(request, new Callback<ActivitiesDetailResult>() {
            @Override
            public void onResponse(Response<ActivitiesDetailResult> response, Retrofit retrofit) {
                // A missing body or data leaves the current display as it is, and onFailure does
                // nothing as well.
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                showActive(response.body().data);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void showActive(ActivitiesItemBean2 active) {
        Picasso.with(this).load(active.coverImage).into(ivActivedetailCover);
        tvActivedetailTitle.setText(active.title);
        tvActivedetailTime.setText("活动时间：" + active.startTime + " - " + active.endTime);
        tvActivedetailPeople.setText(active.participants + "人已参加");
        tvActivedetailContent.setText(active.content);
        //完成活动可获得的勋章
        List<String> medals = new ArrayList<>();
        // A null or empty medalImage gives an empty list, which is still passed to the adapter.
        if (active.medalImage != null && !active.medalImage.equals("")) {
            medals.add(active.medalImage);
        }
        activeDetailAdapter.setData(medals);
        // isEnd is true only when NumberUtil's countdown text from now to endTime equals 已结束; if
        // endTime cannot be parsed, the activity counts as not ended and stays joinable.
        boolean isEnd = false;
        try {
            isEnd = NumberUtil.endCountDownTime(System.currentTimeMillis(), active.endTime).equals("已结束");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Attending wins over ended: a joined activity shows its progress percentage and a
        // disabled 已参加 button even after its end time.
        if (active.isAttend == 1) {
            tvActivedetailProgress.setVisibility(View.VISIBLE);
            tvActivedetailProgress.setText("完成进度：" + active.progress + "%");
            btnActivedetailJoin.setText("已参加");
            btnActivedetailJoin.setEnabled(false);
        } else if (isEnd) {
            tvActivedetailProgress.setVisibility(View.GONE);
            btnActivedetailJoin.setText("活动已结束");
            btnActivedetailJoin.setEnabled(false);
        } else {
            tvActivedetailProgress.setVisibility(View.GONE);
            btnActivedetailJoin.setText("立即参加");
            btnActivedetailJoin.setEnabled(true);
        }
    }

    /**
     * 参加活动
     */
    private void joinActive() {
        // Checks the network first, so an offline tap gives a toast and sends no request.
        if (!NetWorkUtils.isNetOk(this)) {
            ToastLong("参加失败，请检查当前网络");
            return;
        }
        ActivitiesAddRequest request = new ActivitiesAddRequest();
        request.characterId = UserUtils.getUser(this).character.characterId;
        request.activityId = actId;
        APIModel.activitiesAdd(request, new Callback<ActivitiesAddResult>() {
            @Override
            public void onResponse(Response<ActivitiesAddResult> response, Retrofit retrofit) {
                // Success needs a body with errno 0; anything else, including an HTTP error with
                // no body, is reported as a failure.
                if (response.body() == null || response.body().errno != 0) {
                    ToastLong("参加失败！");
                    return;
                }
                ToastLong("参加成功");
                // Refetching, instead of editing the views locally, lets the server's isAttend,
                // progress and participant count decide the new state.
                getDetail();
            }

            @Override
            public void onFailure(Throwable t) {
                ToastLong("参加失败！");
            }
        });
    }

    @Override
    public String getActivitName() {
        return "ActiveDetailsActivity";
    }
}
