/*
 * Shows one map's details for a connected sport device and lets the user start it. onCreate binds
 * views, sets up the task list and posts a mapSport request with the channel, the stored
 * characterId and the mapId extra. A response with a body flows through initData into initTask,
 * which fill the text, rating, images and task adapter. The start button forwards deviceId and
 * mapId to StartTaskActivity only when isControl() is true, and the screen closes itself when the
 * device is not connected on resume or reports a disconnect or stop.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MapDetailTaskAdapter;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MapSportRequest;
import cn.lanbefen.riding.net.bean.MapSportResult;
import cn.lanbefen.riding.net.bean.Maps;
import cn.lanbefen.riding.net.bean.Tasks;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

public class MapDetailActivity extends BaseSportActivity {
    @BindView(R.id.tv_mapdet_title)
    TextView tvMapdetTitle;
    @BindView(R.id.tv_mapdet_num)
    TextView tvMapdetNum;
    @BindView(R.id.tv_mapdet_name)
    TextView tvMapdetName;
    @BindView(R.id.tv_mapdet_mail)
    TextView tvMapdetMail;
    @BindView(R.id.rat_mapdet)
    RatingBar ratMapdet;
    @BindView(R.id.btn_mapdet_price)
    Button btnMapdetPrice;
    @BindView(R.id.recy_mapdet_task)
    RecyclerView recyMapdetTask;
    @BindView(R.id.tv_mapdet_taskfin)
    TextView tvMapdetTaskfin;
    @BindView(R.id.tv_mapdet_profile)
    TextView tvMapdetProfile;
    @BindView(R.id.rl_mapdet_card)
    AutoRelativeLayout rlMapdetCard;
    @BindView(R.id.iv_mapdet_im1)
    ImageView ivMapdetIm1;
    @BindView(R.id.iv_mapdet_im2)
    ImageView ivMapdetIm2;
    @BindView(R.id.iv_mapdet_im3)
    ImageView ivMapdetIm3;
    @BindView(R.id.iv_mapdet_back)
    ImageView ivMapdetBack;
    @BindView(R.id.btn_mapdet_start)
    Button btnMapdetStart;
    /**
     * Receives the map's task list from initTask.
     */
    private MapDetailTaskAdapter mapDetailTaskAdapter;
    /**
     * Set from the mapId intent extra in initView, -1 when absent, and reused by the start button.
     */
    private int mapId;
    /**
     * Held in a field because Picasso keeps Target references weakly; an unreferenced anonymous
     * Target could be collected before the card image arrives.
     */
    private Target cardTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapdetail);
        // Must run before initRecyclerView and initView, which use the bound fields.
        ButterKnife.bind(this);
        initRecyclerView();
        initView();
        ivMapdetBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes the same deviceId extra on (0 if absent) and finishes this screen, so Back from
        // the task does not land here.
        btnMapdetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isControl()){
                    Intent intent = new Intent(MapDetailActivity.this, StartTaskActivity.class);
                    intent.putExtra("deviceId", getIntent().getIntExtra("deviceId", 0));
                    intent.putExtra("mapId", mapId);
                    startActivity(intent);
                    finish();
                }else{
                    ToastLong("当前跑步机不可下控");
                }

            }
        });
    }

    @Override
    protected int getSportDeviceId() {
        return getIntent().getIntExtra("deviceId", 0);
    }

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {

    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        finish();
        gotoActivity(HomeActivity.class);
    }

    /**
     * The list gets a new LinearLayoutManager(this), vertical by default, and the adapter stays
     * empty until initTask calls setData.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyMapdetTask.setLayoutManager(new LinearLayoutManager(this));
        mapDetailTaskAdapter = new MapDetailTaskAdapter(this);
        recyMapdetTask.setAdapter(mapDetailTaskAdapter);
    }

    /**
     * UserUtils.getUser(this) must return a stored user, because its character id is read
     * directly. A null body is ignored and a failure only shows a toast, leaving the views as laid
     * out.
     */
    private void initView() {
        final MapSportRequest mapSportRequest = new MapSportRequest();
        mapSportRequest.channel = Constants.Channel;
        mapSportRequest.characterId = UserUtils.getUser(this).character.characterId;
        if (getIntent() != null) {
            mapId = getIntent().getIntExtra("mapId", -1);
        }
        mapSportRequest.mapId = mapId;
        APIModel.mapSport(mapSportRequest, new Callback<MapSportResult>() {
            @Override
            public void onResponse(Response<MapSportResult> response, Retrofit retrofit) {
                if (response.body() != null) {
                    initData(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastLong("网络异常，请稍后重试");
            }
        });
    }

    private void initData(MapSportResult mapSportResult) {
        Maps map = mapSportResult.map;
        tvMapdetTitle.setText(map.lname);
        tvMapdetName.setText(map.lname);
        // Participant count plus a suffix; range is shown with a km unit, so a range of 12.5 ends
        // in "12.5km".
        tvMapdetNum.setText(map.numbers + "人参加");
        tvMapdetMail.setText("里程：" + map.range + "km");
        // Assigning to cardTarget inside the call keeps the Target alive until Picasso delivers
        // the bitmap, which becomes the card background; a failed load leaves the background
        // unchanged.
        Picasso.with(this).load(map.url).into(cardTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                rlMapdetCard.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        // The rating comes from the result's star value, not from the map.
        ratMapdet.setRating(mapSportResult.star);
        btnMapdetPrice.setText(map.price + "");
        initTask(mapSportResult, map);
    }

    /**
     * Counts tasks whose isFinish equals 1 for the header, so three tasks with two finished show
     * "(2/3)".
     */
    private void initTask(MapSportResult mapSportResult, Maps map) {
        List<Tasks> tasks = mapSportResult.tasks;
        int num = 0;
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).isFinish == 1) {
                num += 1;
            }
        }
        tvMapdetTaskfin.setText("星级任务(" + num + "/" + tasks.size() + "):");
        tvMapdetProfile.setText(map.profile);
        mapDetailTaskAdapter.setData(tasks);
        // fit() scales each image to its ImageView's measured size.
        Picasso.with(this).load(map.url1).fit().into(ivMapdetIm1);
        Picasso.with(this).load(map.url2).fit().into(ivMapdetIm2);
        Picasso.with(this).load(map.url3).fit().into(ivMapdetIm3);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground and closes it when the device from
        // the intent is no longer connected.
        if(!isConnectById(getSportDeviceId())){
            finish();
        }
    }
    @Override
    public String getActivitName() {
        return "MapDetailActivity";
    }
}
