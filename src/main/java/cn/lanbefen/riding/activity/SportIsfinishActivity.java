/*
 * Shows the result screen after a session, uploads the session's figures and lets the user share
 * them. initView reads the launching Intent and picks one of two paths. When a "MapSportResult"
 * string extra is present it takes the map-task path: completion progress, a task list fetched
 * from the server, and upload type 1. Otherwise it takes the live path: map name and location,
 * upload type 3, and isLive set. Both paths store the parsed session in resultBean, which the
 * share click handler later reads to build an encrypted query string for a share page, so initView
 * must run before the share button can be used.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.SportResultTaskAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.Extra;
import cn.lanbefen.riding.net.bean.MapSportRequest;
import cn.lanbefen.riding.net.bean.MapSportResult;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UploadDataUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.utils.aes.AesUtil;
import cn.lanbefen.utils.time.CPTime;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;

public class SportIsfinishActivity extends BaseActivity {

    @BindView(R.id.iv_activity_sportresult_isfinish)
    ImageView ivActivitySportresultIsfinish;
    @BindView(R.id.prg_sportresultactivity)
    ProgressBar prgSportresultactivity;
    @BindView(R.id.tv_sportresultactivity_finish)
    TextView tvSportresultactivityFinish;
    @BindView(R.id.recy_sportresultactivity_task)
    RecyclerView recySportresultactivityTask;
    @BindView(R.id.tv_sportresultactivity_time)
    TextView tvSportresultactivityTime;
    @BindView(R.id.tv_sportresultactivity_mail)
    TextView tvSportresultactivityMail;
    @BindView(R.id.tv_sportresultactivity_cal)
    TextView tvSportresultactivityCal;
    @BindView(R.id.iv_sportresultactivity_share)
    ImageView ivSportresultactivityShare;
    @BindView(R.id.ll_activity_sporesesult_progress)
    AutoLinearLayout llActivitySporesesultProgress;
    @BindView(R.id.fm_activity_sportresult_liveisfinish)
    ImageView fmActivitySportresultLiveisfinish;
    /**
     * Session figures parsed from the "resultBean" extra in initView and read again by the share
     * handler; null until initView has run.
     */
    NewDeviceDataBean resultBean;
    @BindView(R.id.ll_activity_sporesesult_task)
    AutoLinearLayout llActivitySporesesultTask;
    @BindView(R.id.ll_activity_sporesesult_livename)
    AutoLinearLayout llActivitySporesesultLivename;
    @BindView(R.id.ll_activity_sporesesult_result)
    AutoLinearLayout llActivitySporesesultResult;
    @BindView(R.id.rl_activity_sportresult_liveisfinish)
    AutoRelativeLayout rlActivitySportresultLiveisfinish;
    @BindView(R.id.tv_map_name)
    TextView tvMapName;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.iv_activity_sportresult_back)
    ImageView ivActivitySportresultBack;

    /**
     * True only when initView took the branch without a "MapSportResult" extra; it selects which
     * share page and parameter set the share click builds.
     */
    private boolean isLive;

    /**
     * Callbacks from the share panel: onStart does nothing, and every other outcome shows a short
     * toast that starts with the chosen platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(SportIsfinishActivity.this, share_media + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(SportIsfinishActivity.this, share_media + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(SportIsfinishActivity.this, share_media + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportresult);
        ButterKnife.bind(this);
        // initView runs right after binding, so resultBean and isLive are filled before either
        // click listener is attached.
        initView();
        getBleservice().setModel("qq");
        getBleservice().setOnOff(false);
        ivSportresultactivityShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guest accounts cannot share: the user is sent to login, the guest session is
                // cleared and this screen closes without building any share content.
                if (UserUtils.isTourist(SportIsfinishActivity.this)) {
                    gotoActivity(LoginActivity.class);
                    UserUtils.exitLogin(SportIsfinishActivity.this);
                    finish();
                    return;
                }
                // web starts null and is assigned by whichever of the two branches runs, so it is
                // never null by the time setThumb is called.
                UMWeb web = null;
                // Map-task path: the parameters are collected in a map, encrypted with
                // AesUtil.encode, URL-encoded and appended as the single param query value.
                // timeStamp is the current time in whole seconds, while realTime is multiplied by
                // 1000 before it is sent.
                if (!isLive) {
                    Map map = new HashMap();
                    map.put("characterId", UserUtils.getUser(SportIsfinishActivity.this).character.characterId);
                    long timeStamp = (System.currentTimeMillis() / 1000);
                    map.put("timeStamp", timeStamp);
                    map.put("totalTime", resultBean.realTime * 1000);
                    map.put("calorie", resultBean.calorie);
                    map.put("totalMileage", resultBean.realDis);
                    map.put("channelId", Constants.Channel);
                    // The deviceId extra defaults to 0 when the caller did not supply it.
                    map.put("deviceId", getIntent().getIntExtra("deviceId", 0));

                    map.put("maxSpeed", resultBean.maxSpeed);
                    map.put("frequency", resultBean.step);

                    web = new UMWeb("http://share.example:8080/app/sharePage.html?param=" + URLEncoder.encode(AesUtil.encode(map)));
                } else {
                    // Live path: a different parameter set, with the map id sent as num and
                    // totalTime taken from the int "time" extra instead of from resultBean.
                    Map map = new HashMap();
                    map.put("characterId", UserUtils.getUser(SportIsfinishActivity.this).character.characterId);
                    map.put("num", getIntent().getIntExtra("mapId", 0));
                    map.put("channelId", Constants.Channel);
                    map.put("calorie", resultBean.realCal);
                    map.put("totalTime", getIntent().getIntExtra("time", 0));
                    map.put("totalMileage", resultBean.realDis);

                    // The ly value is the mac of the device that getDeviceDataBeanById returns for
                    // the deviceId extra.
                    map.put("ly", getDeviceDataBeanById(getIntent().getIntExtra("deviceId", 0)).mac);

                    web = new UMWeb("http://share.example/app/shareGame.html?param=" + URLEncoder.encode(AesUtil.encode(map)));
                }
                UMImage thumb = new UMImage(SportIsfinishActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.icon));
                web.setThumb(thumb);  //缩略图
                // Device ids 2 and 4 get a distance-based title, all others a calorie-based one.
                // Math.round(x * 10) / 10.0 keeps one decimal: "12.34" gives 123.4, which rounds
                // to 123 and becomes 12.3. Float.parseFloat throws if the string is null or not
                // numeric.
                if (getIntent().getIntExtra("deviceId", 0) == 2||getIntent().getIntExtra("deviceId", 0) == 4) {
                    web.setTitle("你可以一辈子都不登山，但你心中一定要有座山。本次里程" + Math.round(Float.parseFloat(resultBean.distance) * 10) / 10.0 + "公里！小伙伴们快来看！");
                    web.setDescription("你可以一辈子都不登山，但你心中一定要有座山。本次里程" + Math.round(Float.parseFloat(resultBean.distance) * 10) / 10.0 + "公里！小伙伴们快来看！");
                } else {
                    web.setTitle("我运动故我在，今天我消耗了" + Math.round(Float.parseFloat(resultBean.calorie) * 10) / 10.0 + "卡的热量，运动坚持不懈，速速来围观！");//标题
                    web.setDescription("我运动故我在，今天我消耗了" + Math.round(Float.parseFloat(resultBean.calorie) * 10) / 10.0 + "卡的热量，运动坚持不懈，速速来围观！");//描述
                }
                // The panel lists only the three targets in setDisplayList, and the result of the
                // share arrives through umShareListener.
                new ShareAction(SportIsfinishActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).open();
            }
        });
        // The on-screen back arrow just closes the screen, the same as the hardware back key
        // handled in onKeyDown.
        ivActivitySportresultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the screen from the Intent and uploads the session record; each call to this method
     * sends one more upload.
     */
    private void initView() {
        Intent i = getIntent();
        boolean ispass = i.getBooleanExtra("isFinish", false);
        // A non-null "MapSportResult" extra marks the map-task path; if it is absent, the live
        // path runs.
        if (i.getStringExtra("MapSportResult") != null) {
            i.getStringExtra("time");
            float distance = i.getFloatExtra("distance", 0);
            float calorie = i.getFloatExtra("calorie", 0);
            // Calorie is shown through format0 and distance through format1, both read from float
            // extras that default to 0.
            tvSportresultactivityCal.setText(NumberUtil.format0(calorie));
            tvSportresultactivityMail.setText(NumberUtil.format1(distance));
            int done = i.getIntExtra("done", 0);
            String MapSportResult = i.getStringExtra("MapSportResult");
            MapSportResult mapSportResult = new Gson().fromJson(MapSportResult, MapSportResult.class);
            // done is a percentage that defaults to 0; it is shown as text and used directly as
            // the progress value.
            tvSportresultactivityFinish.setText("完成度：" + done + "%");
            prgSportresultactivity.setProgress(done);
            // The adapter starts empty and is filled later by the mapSport callback.
            SportResultTaskAdapter sportResultTaskAdapter = new SportResultTaskAdapter(this);
            recySportresultactivityTask.setLayoutManager(new LinearLayoutManager(this));
            recySportresultactivityTask.setAdapter(sportResultTaskAdapter);
            String resultBean = i.getStringExtra("resultBean");
            // Here the extra holds a DeviceDataBean wrapper and only its newDeviceDataBean is
            // kept, whereas the live path parses a NewDeviceDataBean directly.
            this.resultBean = new Gson().fromJson(resultBean, DeviceDataBean.class).newDeviceDataBean;

            List<SportsDataUploadRequest> datas = new ArrayList<>();
            SportsDataUploadRequest sportsDataUploadRequest = new SportsDataUploadRequest();
            sportsDataUploadRequest.userId = UserUtils.getUser(this).userId;
            sportsDataUploadRequest.characterId = UserUtils.getUser(this).character.characterId;
            // The string fields of resultBean are converted with Float.parseFloat and
            // Float.valueOf, which throw on null or non-numeric text.
            sportsDataUploadRequest.averageSpeed = Float.parseFloat(this.resultBean.maxSpeed);
            sportsDataUploadRequest.deviceId = getIntent().getIntExtra("deviceId", 0);
            sportsDataUploadRequest.calorie = Float.valueOf(this.resultBean.calorie);
            sportsDataUploadRequest.totalMileage = Float.parseFloat(this.resultBean.distance);
            //设备选用realSTEP
            sportsDataUploadRequest.frequency = this.resultBean.realStep;
            this.tvSportresultactivityTime.setText(this.resultBean.time);
            // time is "mm:ss", converted to seconds
            sportsDataUploadRequest.totalTime = Integer.valueOf(this.resultBean.time.split(":")[0]) * 60 + Integer.valueOf(this.resultBean.time.split(":")[1]);
            // The upload date is the device's current date, formatted in the default time zone.
            sportsDataUploadRequest.uploadDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            sportsDataUploadRequest.extra = new ArrayList<>();
            Extra extra = new Extra();
            // Heart rate travels as the only extra entry, taking resultBean.maxpulse as its value.
            extra.metaKey = "heart_rate";
            extra.metaValue = this.resultBean.maxpulse;
            sportsDataUploadRequest.extra.add(extra);
            datas.add(sportsDataUploadRequest);

            //上传运动数据
            UploadDataUtils.uploadData(datas, 1, String.valueOf(getIntent().getIntExtra("mapId", 0)));

            // The task list is requested separately. The mapId extra, which defaults to 0, serves
            // both as the text tag passed to the upload and as the map id here.
            MapSportRequest mapSportRequest = new MapSportRequest();
            mapSportRequest.channel = Constants.Channel;
            mapSportRequest.characterId = UserUtils.getUser(SportIsfinishActivity.this).character.characterId;
            mapSportRequest.mapId = getIntent().getIntExtra("mapId", 0);
            APIModel.mapSport(mapSportRequest, new Callback<MapSportResult>() {
                @Override
                public void onResponse(Response<MapSportResult> response, Retrofit retrofit) {
                    MapSportResult result = response.body();
                    // Tasks replace the adapter data only when the body is present and its task
                    // list is non-null and non-empty.
                    if (result != null) {
                        if (result.tasks != null)
                            if (result.tasks.size() > 0)
                                sportResultTaskAdapter.setData(result.tasks);
                    }
                }

                // Failures are ignored, so the task list stays empty.
                @Override
                public void onFailure(Throwable t) {

                }
            });
            // Only exactly 100 swaps in the finish image; any lower value keeps the image from the
            // layout.
            if (done == 100)
                ivActivitySportresultIsfinish.setImageResource(R.drawable.finish);
            // The live-only views are hidden on this path.
            fmActivitySportresultLiveisfinish.setVisibility(View.GONE);
            llActivitySporesesultLivename.setVisibility(View.GONE);
            rlActivitySportresultLiveisfinish.setVisibility(View.GONE);
        } else {

            // The flag is set before any view work so that the share handler later builds the live
            // share page.
            isLive = true;

            // The completion image, the progress bar and the task list belong only to the map-task
            // path.
            ivActivitySportresultIsfinish.setVisibility(View.GONE);
            llActivitySporesesultProgress.setVisibility(View.GONE);
            llActivitySporesesultTask.setVisibility(View.GONE);
            String resultBean = i.getStringExtra("resultBean");
            // The int "time" extra, 0 if absent, is sent unchanged as totalTime and is formatted
            // by CPTime.getTimeByS for display.
            int time = i.getIntExtra("time", 0);
            this.resultBean = new Gson().fromJson(resultBean, NewDeviceDataBean.class);

            List<SportsDataUploadRequest> datas = new ArrayList<>();
            SportsDataUploadRequest sportsDataUploadRequest = new SportsDataUploadRequest();
            sportsDataUploadRequest.userId = UserUtils.getUser(this).userId;
            sportsDataUploadRequest.characterId = UserUtils.getUser(this).character.characterId;
            sportsDataUploadRequest.averageSpeed = Float.parseFloat(this.resultBean.maxSpeed);
            sportsDataUploadRequest.deviceId = getIntent().getIntExtra("deviceId", 0);
            // Unlike the map-task path, calorie and mileage come from the numeric realCal and
            // realDis fields, while the screen shows the calorie and distance fields below.
            sportsDataUploadRequest.calorie = this.resultBean.realCal;
            sportsDataUploadRequest.totalMileage = this.resultBean.realDis;
            //设备选用realSTEP
            sportsDataUploadRequest.frequency = this.resultBean.realStep;
            sportsDataUploadRequest.totalTime = time;
            sportsDataUploadRequest.uploadDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            sportsDataUploadRequest.extra = new ArrayList<>();
            Extra extra = new Extra();
            extra.metaKey = "heart_rate";
            extra.metaValue = this.resultBean.maxpulse;
            sportsDataUploadRequest.extra.add(extra);
            datas.add(sportsDataUploadRequest);

            //上传运动数据
            UploadDataUtils.uploadData(datas, 3, String.valueOf(getIntent().getIntExtra("mapId", 0)));

            tvSportresultactivityCal.setText(NumberUtil.format0(this.resultBean.calorie));
            tvSportresultactivityMail.setText(NumberUtil.format1(this.resultBean.distance));
            tvSportresultactivityTime.setText(CPTime.getTimeByS(time));
            // The pass image is shown only when the isFinish extra is true.
            if (ispass)
                CPUtils.showToIV(R.drawable.resultfinish, fmActivitySportresultLiveisfinish);
            tvMapName.setText(getIntent().getStringExtra("mapTitle"));
            tvProvince.setText(getIntent().getStringExtra("mapLocation"));
        }
    }


    /**
     * The back key closes the screen; returning false for every key reports it as unhandled to the
     * caller.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field drops this activity's reference to the anonymous listener, which
        // itself holds the activity.
        umShareListener = null;
    }

    /**
     * Fixed name returned to BaseActivity for this screen.
     */
    @Override
    public String getActivitName() {
        return "SportIsfinishActivity";
    }
}
