/*
 * Runs one riding session along a map route. It loads the route, its tasks, a leaderboard and
 * nearby business ads from the server, then turns each fitness-device reading into on-screen
 * stats, map progress and lit task goals. Device readings arrive in onDataChange, which stores the
 * raw strings and calls dataChange. That method derives average speed, total distance and
 * calories, moves the rider icon, and ends the ride once the route length is passed. Server
 * replies and press-and-hold speed steps reach the main thread as Handler messages. Each exit path
 * opens SportIsfinishActivity at most once, guarded by isOut.
 */
package cn.lanbefen.riding.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.StartTaskRankAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.StartTaskTaskAdapter;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;
import cn.lanbefen.riding.net.bean.Business;
import cn.lanbefen.riding.net.bean.MapBusinessRequest;
import cn.lanbefen.riding.net.bean.MapBusinessResult;
import cn.lanbefen.riding.net.bean.MapScoreBoardRequest;
import cn.lanbefen.riding.net.bean.MapScoreBoardResult;
import cn.lanbefen.riding.net.bean.MapSportRequest;
import cn.lanbefen.riding.net.bean.MapSportResult;
import cn.lanbefen.riding.net.bean.Maps;
import cn.lanbefen.riding.net.bean.Place;
import cn.lanbefen.riding.net.bean.ResetSportDataRequest;
import cn.lanbefen.riding.net.bean.ResetSportDataResult;
import cn.lanbefen.riding.net.bean.Role;
import cn.lanbefen.riding.net.bean.ScoreBoard;
import cn.lanbefen.riding.net.bean.Tasks;
import cn.lanbefen.riding.net.bean.UserActiveRequest;
import cn.lanbefen.riding.net.bean.UserActiveResult;
import cn.lanbefen.riding.net.bean.UserSportData;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.autolayout.AutoCardView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;
import tv.lanbefen.utils.LogUtil;
import cn.lanbefen.utils.number.CPNumber;
import cn.lanbefen.utils.shared.CPSharedPreference;
import cn.lanbefen.utils.time.CPTime;
import cn.lanbefen.utils.toast.CPToast;
import cn.lanbefen.widget.bean.CPPoint;
import cn.lanbefen.widget.map.CPLatLng;
import cn.lanbefen.widget.map.CPMapView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

/**
 * Serves as callback for its own main-thread Handler, and as click and touch listener for the four
 * adjust buttons. getBleservice, isControl, isSport and resultDeviceBean are inherited, since none
 * is declared here.
 */
public class StartTaskActivity extends BaseSportActivity implements Handler.Callback, View.OnClickListener, View.OnTouchListener {

    public static final String UPDATE_MAP_STARS = "cn.lanbefen.mapgame.UPDATE_MAP_STARS";
    @BindView(R.id.tv_active_starttask_milcount)
    TextView tvActiveStarttaskMilcount;

    @BindView(R.id.recy_starttask_task)
    RecyclerView recyStarttaskTask;
    @BindView(R.id.iv_activity_starttask_x)
    ImageView ivActivityStarttaskX;
    @BindView(R.id.iv_activity_starttask_goon)
    ImageView ivActivityStarttaskGoon;
    @BindView(R.id.iv_activity_starttask_back)
    ImageView ivActivityStarttaskBack;
    @BindView(R.id.tv_active_starttask_allmile)
    TextView tvActiveStarttaskAllmile;
    @BindView(R.id.tv_active_starttask_alltime)
    TextView tvActiveStarttaskAlltime;
    @BindView(R.id.tv_active_starttask_cal)
    TextView tvActiveStarttaskCal;
    @BindView(R.id.tv_active_starttask_speed)
    TextView tvActiveStarttaskSpeed;
    @BindView(R.id.tv_active_starttask_hr)
    TextView tvActiveStarttaskHr;
    @BindView(R.id.tv_active_starttask_podu)
    TextView tvActiveStarttaskPodu;
    @BindView(R.id.tv_active_starttask_yourcount)
    TextView tvActiveStarttaskYourcount;
    @BindView(R.id.tv_active_starttask_joincount)
    TextView tvActiveStarttaskJoincount;
    @BindView(R.id.recy_starttask_rank)
    RecyclerView recyStarttaskRank;
    @BindView(R.id.iv_activity_starttask_nowelremove)
    ImageView ivActivityStarttaskNowelremove;
    @BindView(R.id.tv_active_starttask_nowel)
    TextView tvActiveStarttaskNowel;
    @BindView(R.id.iv_activity_starttask_noweladd)
    ImageView ivActivityStarttaskNoweladd;
    @BindView(R.id.iv_activity_starttask_speedremove)
    ImageView ivActivityStarttaskSpeedremove;
    @BindView(R.id.iv_activity_starttask_speedadd)
    ImageView ivActivityStarttaskSpeedadd;
    @BindView(R.id.cd_starttask)
    AutoCardView cdStarttask;
    @BindView(R.id.big_iv)
    ImageView bigIv;
    @BindView(R.id.small_iv)
    ImageView smallIv;
    @BindView(R.id.big_rl)
    AutoRelativeLayout bigRl;
    @BindView(R.id.small_ll)
    AutoLinearLayout smallLl;
    @BindView(R.id.ll_starttask_below)
    AutoLinearLayout llStarttaskBelow;
    @BindView(R.id.ll_starttask)
    AutoLinearLayout llStarttask;
    @BindView(R.id.ll_activity_starttask_task)
    AutoLinearLayout llActivityStarttaskTask;
    @BindView(R.id.rl_starttask_dis)
    AutoRelativeLayout rlStarttaskDis;

    /**
     * Distance the side panel slides when hidden, scaled from 444 design units by AutoUtils.
     */
    private float w; //布局宽度
    /**
     * The panel's translationX as laid out, read once in onCreate before any animator has moved
     * it.
     */
    private float restTranslationX;

    private StartTaskTaskAdapter taskAdapter;
    private StartTaskRankAdapter startTaskRankAdapter;
    /**
     * Route coordinates already passed at the current distance; the last entry is the rider's
     * position, used for street views and ads.
     */
    private List<CPLatLng> coors;
    /**
     * Other players' markers, each with its distance in meters; beyondPlayers removes a marker
     * once it has been passed.
     */
    private List<CPPoint> points;

    private CPMapView bigMV, smallMV;//大小地图
    private AlertDialog alertDialog;
    private BaiduLoginResult baiduLoginResult;

    /**
     * 请求到的地图数据
     */
    private MapSportResult mapSportResult;
    private MapScoreBoardResult mapScoreBoardResult;
    private MapBusinessResult mapBusinessResult;
    /**
     * Kilometers; it includes earlier progress only when isHasPoint is set.
     */
    float totalDis = 0;//当前总陆程
    private Role role;
    private int mapId;
    /**
     * Percent of the route done, sent as "done" to the finish screen.
     */
    float score = 0;
    private ObjectAnimator animatorHide, animatorShow;
    /**
     * Set when the user chose to continue earlier progress; from then on lastDistance is added to
     * every distance.
     */
    private boolean isHasPoint = false;
    private BaiduMap bigBaiduMap, smallBaiduMap;
    private RoutePlanSearch mRoutePlanSearch;
    /**
     * Route length in whole meters, e.g. range "5.2" gives 5200. It stays 0 until map data
     * arrives, which keeps the completion check in dataChange off.
     */
    private float temDistance = 0;
    private Gson gson = new Gson();
    /**
     * TOTAL_TIME goal in minutes, parsed from the task list.
     */
    private int temTime;
    /**
     * Number of other players passed so far, counted up by beyondPlayers.
     */
    private int beyondPlayers = 0;
    /**
     * Whether the side panel is shown; each tap on rlStarttaskDis flips it and runs the matching
     * animator.
     */
    private boolean isOpen = true;
    private BaiduLoginResult onlineUser;
    /**
     * Set to null in onDestroy; every sender checks it first, so late replies and ramp threads
     * stop posting.
     */
    private Handler handler = null;
    /**
     * The raw device strings below are overwritten on each reading, and their defaults parse
     * cleanly before the first reading.
     */
    private String speed = "0";
    private String distance = "0";
    private String calorie = "0";
    private int damp = 0;
    /**
     * Speed being ramped while a speed button is held; the ramp thread writes it and handleMessage
     * reads it.
     */
    private float speed1 = 0;
    private String slope = "0";
    private String hr = "0";
    private String time = "00:00";
    private float uSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so messages sent from network callbacks or ramp threads update
        // views on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);

        setContentView(R.layout.activity_starttask);

        // Must run before any bound view is read; the next two lines already use llStarttask.
        ButterKnife.bind(this);
        w = AutoUtils.getPercentWidthSizeBigger(true, 444);
        // Read before animatorHide ever runs, so it holds the shown position that animatorShow
        // returns to.
        restTranslationX = llStarttask.getTranslationX();
        if (getIntent() != null){
            // Defaults to -1 when the extra is missing; every request below sends this id.
            mapId = getIntent().getIntExtra("mapId",-1);
        }
        initRecyclerView();


        ivActivityStarttaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBackDialog();
            }
        });

        // init starts the requests, which need mapId set above. initView then builds the map views
        // that the click listeners below and onResume use.
        init();
        initView();

        rlStarttaskDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the animation changes the panel; isOpen just records which direction the
                // next tap takes.
                if (isOpen) {
                    animatorHide.start();
                    isOpen = false;
                } else {
                    animatorShow.start();
                    isOpen = true;
                }

            }
        });

        bigIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing can be centered before the route reply gives the start point.
                if (mapSportResult == null) return;
                double x1, y1;
                x1 = Double.valueOf(mapSportResult.map.start.sgps);
                y1 = Double.valueOf(mapSportResult.map.start.sgps1);
                CPLatLng latLngPT = new CPLatLng(x1, y1);
                // Only one map is attached at a time. The small one is paused and detached, and
                // the big one is attached and resumed.
                smallMV.onPause();
                smallLl.setVisibility(View.GONE);
                smallLl.removeView(smallMV);
                bigRl.setVisibility(View.VISIBLE);
                bigRl.removeAllViews();
                bigRl.addView(bigMV);
                bigMV.onResume();

                try {
                    // Zoom 17 for the big map and 15 for the small one, the same levels used in
                    // initMapData; a failure to center is ignored.
                    bigMV.setMapCenter(latLngPT, 17);
                } catch (Exception ignored) {
                }
            }
        });
        // Mirror of the big-map handler: the big map is paused and detached, and the small one is
        // shown at zoom 15.
        smallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapSportResult == null) return;
                double x1, y1;
                x1 = Double.valueOf(mapSportResult.map.start.sgps);
                y1 = Double.valueOf(mapSportResult.map.start.sgps1);
                CPLatLng latLngPT = new CPLatLng(x1, y1);

                bigMV.onPause();
                bigRl.setVisibility(View.GONE);
                bigRl.removeView(bigMV);
                smallLl.setVisibility(View.VISIBLE);
                smallLl.removeAllViews();
                smallLl.addView(smallMV);

                smallMV.onResume();

                try {
                    smallMV.setMapCenter(latLngPT, 15);
                } catch (Exception ignored) {
                }
            }
        });
    }


    private void init(){
        // The three requests run in parallel and can reply in any order. The map and leaderboard
        // replies post Handler messages 2 and 3; the business reply is only stored.
        mapSportTask();
        mapScoreTask();
        getBussinessDataTask();
        taskAdapter = new StartTaskTaskAdapter(this);
        ivActivityStarttaskNoweladd.setOnClickListener(this);
        ivActivityStarttaskNowelremove.setOnClickListener(this);
        ivActivityStarttaskSpeedadd.setOnClickListener(this);
        ivActivityStarttaskSpeedremove.setOnClickListener(this);
        // Each adjust button gets both listeners; onTouch runs the press-and-hold ramp for the
        // speed pair.
        ivActivityStarttaskNoweladd.setOnTouchListener(this);
        ivActivityStarttaskNowelremove.setOnTouchListener(this);
        ivActivityStarttaskSpeedadd.setOnTouchListener(this);
        ivActivityStarttaskSpeedremove.setOnTouchListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyStarttaskRank.setLayoutManager(manager);
        recyStarttaskTask.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initView() {
        // Replaces the adapter made in init; this instance is the one initMapData attaches and
        // dataChange lights.
        taskAdapter = new StartTaskTaskAdapter(this);
        bigMV = new CPMapView(this);
        smallMV = new CPMapView(this);
        // The big map starts attached; the small one is only attached once smallIv is tapped.
        bigRl.removeAllViews();
        bigRl.addView(bigMV);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestory is the method name CPMapView provides.
        bigMV.onDestory();
        smallMV.onDestory();

        if (handler != null) {
            // After this, network callbacks and ramp threads find no handler and skip posting.
            handler = null;
        }
    }

    /**
     * The device's limits, read from each reading. A value of 0 makes onClick and onTouch refuse
     * that adjustment with a toast.
     */
    private float maxSpeed = 0;
    private float maxSlope = 0;
    private int maxDamp = 0;
    /**
     * Highest pulse seen this session, raised in dataChange.
     */
    private int maxHr;

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {

        // The existing comments give device 4 as resistance and device 2 as incline, with speed
        // limits. Any other id leaves the fields unchanged but still refreshes the time and the
        // derived stats. Integer.parseInt throws on a non-integer damp string.
        if (deviceDataBean != null && getSportDeviceId() == 4) {  //阻力
            maxDamp = deviceDataBean.maxdamp;
            speed = deviceDataBean.newDeviceDataBean.speed;
            distance = deviceDataBean.newDeviceDataBean.distance;
            calorie = deviceDataBean.newDeviceDataBean.calorie;
            damp = Integer.parseInt(deviceDataBean.newDeviceDataBean.damp);
            time = deviceDataBean.newDeviceDataBean.time;
            hr = deviceDataBean.newDeviceDataBean.pulse;

        } else if (deviceDataBean != null && getSportDeviceId() == 2) { //坡度
            maxSlope = deviceDataBean.maxslope;
            maxSpeed = deviceDataBean.maxspeed;
            speed = deviceDataBean.newDeviceDataBean.speed;
            distance = deviceDataBean.newDeviceDataBean.distance;
            calorie = deviceDataBean.newDeviceDataBean.calorie;
            slope = deviceDataBean.newDeviceDataBean.slope;
            time = deviceDataBean.newDeviceDataBean.time;
            hr = deviceDataBean.newDeviceDataBean.pulse;
        }
        tvActiveStarttaskAlltime.setText(time);

        // hasStart true with isStart false means the device was running and has stopped. The
        // session then ends with the inherited resultDeviceBean, not this bean, and dataChange
        // still runs afterwards.
        if (deviceDataBean != null && deviceDataBean.newDeviceDataBean.isStart == false && deviceDataBean.newDeviceDataBean.hasStart == true) {
            onDisconnetOrStop(resultDeviceBean);
        }

        dataChange();
    }

    private void dataChange() {

        // isSpeedTouch is false while a ramp thread runs, so device readings don't overwrite the
        // speed being stepped.
        if (isSpeedTouch) {
            tvActiveStarttaskSpeed.setText(speed);
        }
        // Float.valueOf throws on an empty or non-numeric speed string.
        float sp = Float.valueOf(speed);
        // Becomes true at the first positive speed and is never reset. It gates finishing, control
        // commands and stopSport.
        if (sp > 0) isHasSpeed = true;

        //最大速度
        if (sp >= temSpeed && taskAdapter != null)
            taskAdapter.setLight(TaskType.MAX_SPEED, sp, temDistance, (lastDistance + Float.parseFloat(distance)) * 1000);

        //平均速度

        float dis = Float.parseFloat(distance);
        // The device distance is in kilometers; this converts it to meters.
        float temDis = dis * 1000;

        // Average km/h is meters per second times 3.6, e.g. 1500 m at "05:00" (300 s) gives 18. At
        // 0 seconds, float division yields Infinity or NaN instead of throwing.
        float speedAvedge = temDis / getTime() * 3.6f;
        uSpeed = speedAvedge;
        if(taskAdapter != null)
            taskAdapter.setLight(TaskType.AVERAGE_SPEED, speedAvedge, temDistance, (lastDistance + Float.parseFloat(distance)) * 1000);

        LogUtil.log("howay:平均速度=" + speedAvedge + "  distance=" + temDis + "  time=" + getTime());

        // Earlier progress counts only after the user accepted the continue prompt.
        if (isHasPoint)
            totalDis = lastDistance + dis;
        else
            totalDis = dis;

        LogUtil.log("malan:---totalDis:" + totalDis);
        LogUtil.log("malan:---temDistance:" + temDistance);
        //总里程（完成线路）
        if (temDistance > 0 && (int) (totalDis * 1000) > temDistance) {
            LogUtil.log("malan:---tot:" + (lastDistance + dis));
            CPToast.toastShort(this, "恭喜您完成本条路线！");
            // uploadData reads the distance and calorie texts first; uCalorie must be set before
            // the intent below takes it.
            uploadData();
            stopSport();

            // Whole minutes; the TOTAL_TIME goal lights when under temTime, e.g. 1250 s gives 20,
            // which beats a 25-minute goal.
            int time = getTime() / 60;
            if (time < temTime && taskAdapter != null)
                taskAdapter.setLight(TaskType.TOTAL_TIME, time, temDistance, (int) ((dis + lastDistance) * 1000));
            Intent intent = new Intent(StartTaskActivity.this, SportIsfinishActivity.class);
            intent.putExtra("time", CPTime.getTimeByS(getTime()));
            intent.putExtra("distance", totalDis);
            intent.putExtra("calorie", uCalorie);
            intent.putExtra("deviceId", getSportDeviceId());
            intent.putExtra("mapId", mapId);
            intent.putExtra("done", 100);
            intent.putExtra("isFinish",isFinish());
            intent.putExtra("resultBean", gson.toJson(resultDeviceBean));
            intent.putExtra("MapSportResult", gson.toJson(mapSportResult));
            // With no positive speed yet, the finish screen isn't opened, and the check repeats on
            // the next reading. isOut makes this exit happen at most once across all exit paths.
            if (!isOut && isHasSpeed) {
                isOut = true;
                startActivity(intent);
                finish();
            }
        }




        Log.d("malan", "---实时distance:" + distance);
        float distanceBale = Float.valueOf(distance);

        // Shows this session's distance only, formatted to one decimal.
        tvActiveStarttaskMilcount.setText(CPNumber.format1(distanceBale));

        // The same text view shows incline for device 2 and resistance for device 4.
        if (getSportDeviceId() == 2) {
            if (isPoduTouch)
                tvActiveStarttaskPodu.setText(slope);
        } else if (getSportDeviceId() == 4) {
            if (isZuliTouch)
                tvActiveStarttaskPodu.setText(String.valueOf(damp));
        }

        // Holds this session's meters only; moveIcon adds earlier progress itself. Map errors are
        // caught so the calorie and pulse updates below still run.
        mDistance = (int) temDis;
        try {
            LogUtil.log("howay:----move distance==handleMessage distance = "+ mDistance);
            moveIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("malan", "---实时calorie:" + calorie);
        tvActiveStarttaskCal.setText(Float.valueOf(calorie).toString());
        // The calorie goal counts earlier calories plus this session's. Its distance argument is
        // parsed from the one-decimal text, so it is rounded to 100 m.
        float tempCalorie = Float.valueOf(calorie) + lastKcal;
        if (tempCalorie > temCalorie && taskAdapter != null)
            taskAdapter.setLight(TaskType.TOTAL_CALORIE, tempCalorie, temDistance, (lastDistance + Float.parseFloat(tvActiveStarttaskMilcount.getText().toString())) * 1000);
        // Integer.valueOf throws if the pulse text is not an integer.
        if (Integer.valueOf(hr) > maxHr) maxHr = Integer.valueOf(hr);
        Log.d("malan", "---实时hr:" + hr);
        tvActiveStarttaskHr.setText(hr);


    }

    @Override
    protected int getSportDeviceId() {
        // Besides returning the intent's deviceId (0 when missing), each call makes that device's
        // adjust buttons visible. Device 4 gets only the resistance pair and its label; device 2
        // gets both the speed and incline pairs.
        if (getIntent().getIntExtra("deviceId", 0) == 4) {
            ivActivityStarttaskNoweladd.setVisibility(View.VISIBLE);
            ivActivityStarttaskNowelremove.setVisibility(View.VISIBLE);
            tvActiveStarttaskNowel.setText("阻力");

        } else if (getIntent().getIntExtra("deviceId", 0) == 2) {
            ivActivityStarttaskSpeedadd.setVisibility(View.VISIBLE);
            ivActivityStarttaskSpeedremove.setVisibility(View.VISIBLE);
            ivActivityStarttaskNoweladd.setVisibility(View.VISIBLE);
            ivActivityStarttaskNowelremove.setVisibility(View.VISIBLE);
        }
        return getIntent().getIntExtra("deviceId", 0);
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {

            // After any other exit has started the finish screen, this returns at once; both the
            // network receiver and onDataChange can land here.
            if (isOut) return;
            isOut = true;
            uploadData();
            updateStars();
            Intent intent = new Intent(StartTaskActivity.this, SportIsfinishActivity.class);
            intent.putExtra("time", CPTime.getTimeByS(getTime()));
            intent.putExtra("distance", totalDis);
            intent.putExtra("calorie", uCalorie);

            // Percent from this session's distance text only, e.g. 2.5 of range "5" gives 50.
            // Without map data, score keeps its previous value. It is sent as a float here and as
            // an int in showBackDialog.
            float chufa = Float.valueOf(tvActiveStarttaskMilcount.getText().toString().trim());
            if (mapSportResult != null) {
                score = chufa / Float.valueOf(mapSportResult.map.range) * 100;
            }
            intent.putExtra("deviceId", getSportDeviceId());
            intent.putExtra("mapId", mapId);
            intent.putExtra("done", score);
            intent.putExtra("isFinish",isFinish());
            intent.putExtra("resultBean", gson.toJson(resultDeviceBean));
            intent.putExtra("MapSportResult", gson.toJson(mapSportResult));
            startActivity(intent);
            finish();

    }




    /**
     * A reply without a body posts nothing, and failures are ignored. Message 2 is only sent with
     * a non-null result, so initMapData can rely on it.
     */
    private void mapSportTask() {
        MapSportRequest request = new MapSportRequest();
        request.channel = Constants.Channel;
        request.characterId = UserUtils.getUser(this).character.characterId;
        request.mapId = mapId;
        APIModel.mapSport(request, new Callback<MapSportResult>() {
            @Override
            public void onResponse(Response<MapSportResult> response, Retrofit retrofit) {

                mapSportResult = response.body();
                if (mapSportResult != null && handler != null){
                    handler.sendEmptyMessage(2);
                }
            }


            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSport ensures the BLE service is switched on only on the first resume.
        if (!isSport){
            getBleservice().setOnOff(true);
            isSport = true;
        }
        // Registered on every resume and unregistered in onStop.
        registerBroadcast();
        bigMV.onResume();
        // All three requests run again on each resume, so the tasks, markers and leaderboard are
        // rebuilt after returning to the screen.
        mapSportTask();
        mapScoreTask();
        getBussinessDataTask();

        if (handler != null){
            // If the map reply has not arrived within the 3 s delay, showDialog does nothing, and
            // no further prompt comes until the next resume.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            },3000);
        }
        // The animators are rebuilt on each resume between the panel's resting translationX, read
        // in onCreate, and w. Hiding slides the panel out by w, and showing slides it back.
        animatorHide = ObjectAnimator.ofFloat(llStarttask, "translationX", restTranslationX, w);
        animatorHide.setDuration(400);
        animatorHide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The close icon and the continue icon swap as the panel leaves; animatorShow
                // swaps them back.
                ivActivityStarttaskX.setVisibility(View.GONE);
                ivActivityStarttaskGoon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorShow = ObjectAnimator.ofFloat(llStarttask, "translationX", w, restTranslationX);
        animatorShow.setDuration(400);
        animatorShow.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                ivActivityStarttaskX.setVisibility(View.VISIBLE);
                ivActivityStarttaskGoon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    protected void showDialog() {

        LogUtil.log("howay:=====*1有存档");
        // Prompts only for a partial earlier ride: doneRange above 0 and below the route length.
        // For a "5" km route, 1.2 qualifies but 0 or 5 does not.
        if (mapSportResult != null ) {
            LogUtil.log("howay:=====*2有存档");
            if (mapSportResult.doneRange > 0 && mapSportResult.doneRange < Float.parseFloat(mapSportResult.map.range)) {
                LogUtil.log("howay:=====*3有存档");

                if (!isShowDialog)
                    show();
            }
        }

    }

    private  AlertDialog backAlertDialog;
    private boolean isShowDialog = false;
    private void show(){
        // Avoids showing a dialog on an activity that is already closing.
        if (isFinishing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("检测到上次运动数据，是否继续完成上次任务？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Declining drops earlier progress locally and asks the server to reset it; the
                // reply is ignored.
                isHasPoint =false;
                isShowDialog =false;
                resetSportDataTask();
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Accepting makes dataChange and moveIcon add lastDistance. The icon moves at
                // once, and both maps center on currentLocation, the route start set in
                // initMapData.
                isHasPoint = true;
                isShowDialog = false;
                moveIcon();
                dialogInterface.dismiss();

                try {
                    bigMV.setMapCenter(currentLocation, 17);
                    smallMV.setMapCenter(currentLocation, 15);
                } catch (Exception ignored) {
                }
            }
        });
        alertDialog = builder.show();
        // Set once the dialog is shown, so showDialog won't stack a second prompt; either button
        // clears it.
        isShowDialog = true;
    }

    private void resetSportDataTask() {
        ResetSportDataRequest request = new ResetSportDataRequest();
        request.characterId = UserUtils.getUser(this).character.characterId;
        request.mapId = mapId;
        APIModel.resetSportData(request, new Callback<ResetSportDataResult>() {
            @Override
            public void onResponse(Response<ResetSportDataResult> response, Retrofit retrofit) {
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
            bigMV.onPause();
    }

    /**
     * Values match the server's Tasks.taskType numbers; initMapData reads goals by them, and
     * dataChange and beyondPlayers light goals by them.
     */
    public enum TaskType {
        NONE(0),//未知任务类型
        MAX_SPEED(1),//最快速度
        TOTAL_TIME(2),//完成时间限制
        TOTAL_CALORIE(3),//消除热量
        AVERAGE_SPEED(4),//平均速度
        PASS_PLAYER(5),//追赶玩家数量
        ;
        private final int value;

        TaskType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int players = 0;
    private float temSpeed = 0;
    private float temCalorie = 0;

    @Override
    public boolean handleMessage(Message msg) {

        // 2 is the map reply, 3 the leaderboard reply, and 10 the SPEED step from a ramp thread.
        // Returning false also runs the Handler's own handleMessage, which is empty for a plain
        // Handler.
        switch (msg.what) {
            case 2:
                initMapData();
                break;
            case 3:
                updateView(mapScoreBoardResult);
                break;
            case 10:
                tvActiveStarttaskSpeed.setText(NumberUtil.format1(speed1));
                break;
        }

        return false;
    }


    private String time1 ="00:00";
    /**
     * Returns seconds from an "mm:ss" string, e.g. "12:34" gives 754. It reads the live time
     * field and keeps the previous time1 (initially "00:00") when that is empty. A string without ":" throws
     * ArrayIndexOutOfBoundsException, and fields after the second are ignored.
     */
    private int getTime() {

        String oldTime = time;
        if (oldTime != null && oldTime.length() > 0) time1 = oldTime;
        Log.e("malan", "---停止时的time:" + time1);
        String[] p = time1.split(":");
        int ti = Integer.parseInt(p[0]) * 60;
        ti += Integer.parseInt(p[1]);
        return ti;
    }

    private float uDistance, uCalorie;
    private boolean isHasSpeed = false;
    /**
     * Snapshots the shown distance and calorie texts into uDistance and uCalorie; uCalorie is what
     * every finish intent sends.
     */
    private void uploadData() {

        uDistance = Float.valueOf(tvActiveStarttaskMilcount.getText().toString().trim());
        Log.e("malan", "---uploadDistance:" + uDistance);
        uCalorie = Float.valueOf(tvActiveStarttaskCal.getText().toString().trim());
        // The time is only saved once something was ridden.
        if(Float.valueOf(distance)>0&& isHasSpeed){
            stopSport();
        }
    }

    /**
     * Saves the device's time string under the "newDataBean" preference key.
     */
    private void stopSport() {
        Log.e("howay", "------time:" + time);
        CPSharedPreference.putString(this, "newDataBean", time);
    }

    /**
     * Earlier progress in kilometers and calories; set only when the server reports a partial
     * ride.
     */
    private float lastDistance;
    private float lastKcal;

    /**
     * Route position in meters handed to the map; dataChange sets it from the session distance.
     */
    private int mDistance = 0;

    /**
     * Runs on the main thread through message 2 with a non-null mapSportResult. Progress fields
     * come first, then player markers, the route length, task goals and the route search.
     */
    private void initMapData() {

        Maps map = mapSportResult.map;
        if (mapSportResult.doneRange > 0 && mapSportResult.doneRange < Float.parseFloat(mapSportResult.map.range)){
            lastDistance = mapSportResult.doneRange;
            lastKcal = mapSportResult.calorie;
        }else {
            // lastDistance is not cleared here, so it keeps any previous value; it starts at 0.
            isHasPoint = false;
        }

        initUserData();


        tvActiveStarttaskAllmile.setText(map.range + "km");// 陆程
        // Route length in whole meters, e.g. "5.2" gives 5200; the cast drops any fraction of a
        // meter.
        temDistance = (int) (Float.valueOf(mapSportResult.map.range) * 1000);
        baiduLoginResult = UserUtils.getUser(this);

        recyStarttaskTask.setAdapter(taskAdapter);
        taskAdapter.setData(mapSportResult.tasks);


        // Each goal string is parsed into its threshold, and a non-numeric value throws.
        // AVERAGE_SPEED has no threshold field here; dataChange passes every average to the
        // adapter.
        if (mapSportResult.tasks != null && mapSportResult.tasks.size() > 0) {
            for (Tasks task : mapSportResult.tasks) {
                if (task.taskType == TaskType.PASS_PLAYER.getValue()) {
                    players = Integer.valueOf(task.value);
                } else if (task.taskType == TaskType.TOTAL_CALORIE.getValue()) {
                    temCalorie = Float.valueOf(task.value);
                } else if (task.taskType == TaskType.MAX_SPEED.getValue()) {
                    temSpeed = Float.valueOf(task.value);
                } else if (task.taskType == TaskType.TOTAL_TIME.getValue()) {
                    temTime = Integer.valueOf(task.value);
                }
            }
        }

        double x1, y1, x2, y2;
        x1 = Double.valueOf(map.start.sgps);
        y1 = Double.valueOf(map.start.sgps1);

        x2 = Double.valueOf(map.end.egps);
        y2 = Double.valueOf(map.end.egps1);

        CPLatLng latLngPT = new CPLatLng(x1, y1);
        // The route start; show() centers both maps here when the user continues.
        currentLocation = latLngPT;
        role = UserUtils.getUser(this).character;

        // Draws the start-to-end route on both maps with the rider's head image, at zoom 17 and
        // 15.
        if (role != null) {
            bigMV.searchRotues(x1, y1, x2, y2, role.headUrl, 17);
            smallMV.searchRotues(x1, y1, x2, y2, role.headUrl, 15);
        }

        CPLatLng targetMarker = new CPLatLng(Double.valueOf(map.start.sgps), Double.valueOf(map.start.sgps1));

    }

    private CPLatLng currentLocation;

    private void initUserData() {


        // Markers come from other riders' progress, e.g. doneRange 1.25 becomes 1250 m. Entries
        // without a head image are skipped, so beyondPlayers only meets markers that have one.
        List<CPPoint> points1 = new ArrayList<>();

        if (mapSportResult.userSportData != null && mapSportResult.userSportData.size() > 0) {
            for (UserSportData data : mapSportResult.userSportData) {
                if (data == null) continue;
                CPPoint point = new CPPoint();
                point.setDistance((int) (data.doneRange * 1000));
                if (data.headImg != null && data.headImg.length() > 0) {
                    point.setImageUrl(data.headImg);
                    points1.add(point);
                }
            }
        }
        // The old list is emptied before the field points to the new one; both maps then get the
        // new list.
        if (points!=null)
        points.clear();
        points = points1;

        bigMV.setPlayersPoints(points);
        smallMV.setPlayersPoints(points);

    }


    @Override
    public void onClick(View v) {
        // Every adjustment is blocked with a toast when control is not allowed.
        if (!isControl()){
            ToastLong("当前跑步机不可下控！");
            return;
        }

        switch (v.getId()) {
            case R.id.iv_activity_starttask_noweladd://阻力加
                if (getSportDeviceId() == 4) {
                    if (maxDamp == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持阻力调整");
                        return;
                    }
                    // Resistance climbs at most to maxDamp - 1, e.g. maxDamp 8 stops at 7. The
                    // field changes at once, but the device is only told after a positive speed,
                    // and the next reading overwrites damp.
                    if (damp >= maxDamp - 1) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最大阻力");
                        return;
                    }
                    damp++;

                    if (isHasSpeed && getBleservice() != null) {
                        getBleservice().setDamp(damp);
                    }


                } else if (getSportDeviceId() == 2) {
                    if (maxSlope == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持坡度调整");
                        return;
                    }
                    // Incline is read from the shown text and parsed as an integer, so decimal
                    // text throws. The step changes only a local; the shown value follows the next
                    // device reading.
                    int slope = Integer.valueOf(tvActiveStarttaskPodu.getText().toString());
                    if (slope >= maxSlope) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最大坡度");
                        return;
                    }
                    slope++;
                    if (isHasSpeed && getBleservice() != null) {
                        Log.e("malan", "---slope:" + slope);
                        getBleservice().setSlope(slope);
                        Log.e("malan", "--setSlope111");
                    }

                }
                break;
            case R.id.iv_activity_starttask_nowelremove://阻力减
                if (getSportDeviceId() == 4) {
                    if (maxDamp == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持阻力调整");
                        return;
                    }
                    // Lower bound 0; the decrease is sent whenever the service exists, without the
                    // speed check used when increasing.
                    if (damp <= 0) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最小阻力");
                        return;
                    }
                    damp--;

                    if (getBleservice() != null) {
                        getBleservice().setDamp(damp);

                    }
                } else if (getSportDeviceId() == 2) {
                    if (maxSlope == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持坡度调整");
                        return;
                    }
                    int slope = Integer.valueOf(tvActiveStarttaskPodu.getText().toString());
                    if (slope <= 0) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最小坡度");
                        return;
                    }
                    slope--;

                    if (getBleservice() != null) {
                        getBleservice().setSlope(slope);

                    }
                }
                break;
            case R.id.iv_activity_starttask_speedadd://速度加

                if (getSportDeviceId() == 2) {
                    if (maxSpeed == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持速度调整");
                        return;
                    }

                    // Steps by 0.1 from the shown speed; the compound assignment narrows the
                    // double sum back to float.
                    float speed = Float.parseFloat(tvActiveStarttaskSpeed.getText().toString());
                    if (speed >= maxSpeed) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最大速度");
                        return;
                    }
                    speed+= 0.1;

                    if (isHasSpeed && getBleservice() != null) {
                        Log.e("malan", "---slope:" + speed);
                        getBleservice().setSpeed(speed);
                        Log.e("malan", "--setSlope111");
                    }

                }

                break;
            case R.id.iv_activity_starttask_speedremove://速度减
                if (getSportDeviceId() == 2) {
                    if (maxSpeed == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持速度调整");
                        return;
                    }

                    float speed = Float.parseFloat(tvActiveStarttaskSpeed.getText().toString());
                    // At or below 1 the decrease is refused.
                    if (speed <= 1) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最小速度");
                        return;
                    }
                    speed-= 0.1;
                    if (getBleservice() != null) {
                        getBleservice().setSpeed(speed);

                    }

                }
                break;
        }
    }


    private boolean isSpeedTouch = true;
    /**
     * volatile because the ramp thread polls it while the main thread sets it on press and
     * release.
     */
    private volatile boolean isSpeedPressed = false;
    /**
     * Also the message code handleMessage maps to its case 10.
     */
    private final int SPEED = 10;
    private final int PODU = 11;
    private final int ZULI = 12;
    private boolean isPoduTouch = true;
    private boolean isZuliTouch = true;
    /**
     * Set by the first exit path that opens the finish screen; every exit path checks it.
     */
    private boolean isOut = false;

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        if (!isControl()){
            ToastLong("当前跑步机不可下控！");
            return false;
        }
        // Only the speed pair is handled here; every other button falls through and returns false.
        boolean isSpeedButton = v.getId() == R.id.iv_activity_starttask_speedadd || v.getId() == R.id.iv_activity_starttask_speedremove;
        if (isSpeedButton) {
            // One ramp thread runs per press; it stops when the finger lifts.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                // Releasing or cancelling clears the flag, which ends the ramp loop at its next
                // step.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) isSpeedPressed = false;
                return false;
            }
            isSpeedPressed = true;
        }
        switch (v.getId()) {
            case R.id.iv_activity_starttask_speedadd://速度加

                if (getSportDeviceId() == 2) {
                    if (maxSpeed == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持速度调整");
                        return false;
                    }

                    // The ramp starts from the displayed speed, not from the last device reading.
                    speed1 = Float.parseFloat(tvActiveStarttaskSpeed.getText().toString());
                    if (speed1 >= maxSpeed) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最大速度");
                        return false;
                    }

                    // Every 200 ms the thread adds 0.1 while the button is pressed and the speed
                    // is below maxSpeed, and asks the Handler to show it. For example, 5.0 held
                    // about one second shows 5.5.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (speed1 < maxSpeed) {
                                if (isSpeedPressed) {
                                    speed1+= 0.1;

                                    // Stops dataChange from overwriting the stepped value shown on
                                    // screen.
                                    isSpeedTouch = false;
                                    //通知Handler刷新速度显示
                                    Handler h = handler;
                                    if (h != null) h.sendEmptyMessage(SPEED);
                                } else {
                                    break;
                                }

                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                    // Only the final value goes to the device, on release or at the limit, and
                    // only once riding has begun; then device readings may update the text again.
                    if (isHasSpeed) {
                            if (getBleservice() != null) getBleservice().setSpeed(speed1);
                        isSpeedTouch = true;
                    }
                        }
                    }).start();

                 }

               break;
                case R.id.iv_activity_starttask_speedremove://速度减
                if (getSportDeviceId() == 2) {
                    if (maxSpeed == 0) {
                        CPToast.toastLong(StartTaskActivity.this, "不支持速度调整");
                        return false;
                    }

                    // The decrease also starts from the displayed value and refuses at or below 1.
                    speed1 = Float.parseFloat(tvActiveStarttaskSpeed.getText().toString());
                    if (speed1 <= 1) {
                        CPToast.toastLong(StartTaskActivity.this, "已是最小速度");
                        return false;
                    }

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Stepping down stops once the value is no longer above 1.1.
                            while (speed1 > 1.1) {
                                if (isSpeedPressed) {
                                    speed1-= 0.1;

                                    isSpeedTouch = false;
                                    //通知Handler刷新速度显示
                                    Handler h = handler;
                                    if (h != null) h.sendEmptyMessage(SPEED);
                                } else {
                                    break;
                                }

                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (isHasSpeed) {
                                if (getBleservice() != null) getBleservice().setSpeed(speed1);
                                isSpeedTouch = true;
                            }
                        }
                    }).start();


                }
                break;


        }
        // Returning true for a speed button's ACTION_DOWN consumes it; returning false lets the
        // view's own touch handling run.
        return isSpeedButton;
    }



    /**
     * Fetches the first 10 leaderboard rows (start 0, length 10) and posts message 3 on a reply
     * with a body.
     */
    private void mapScoreTask() {
        MapScoreBoardRequest request = new MapScoreBoardRequest();
        request.characterId = UserUtils.getUser(this).character.characterId;
        request.mapId = mapId;
        request.start = 0;
        request.length = 10;
        APIModel.mapScoreBoard(request, new Callback<MapScoreBoardResult>() {
            @Override
            public void onResponse(Response<MapScoreBoardResult> response, Retrofit retrofit) {
                mapScoreBoardResult = response.body();

                Log.d("malan","---排行榜数据:" + new Gson().toJson(mapScoreBoardResult));
                if (mapScoreBoardResult != null && handler != null)
                    handler.sendEmptyMessage(3);


            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private String characterName;

    /**
     * Builds a new adapter on every reply; the view cache is sized to the row count so every row
     * stays cached.
     */
    private void updateView(MapScoreBoardResult result) {

        startTaskRankAdapter = new StartTaskRankAdapter(this);
        recyStarttaskRank.setAdapter(startTaskRankAdapter);
        if (result.scoreBoard != null) {
            startTaskRankAdapter.setData(result.scoreBoard);
            recyStarttaskRank.setItemViewCacheSize(result.scoreBoard.size());

        }
        tvActiveStarttaskJoincount.setText(String.format("%d", result.joinCount));

        UserUtils.getUser(this);
        Log.e("malan","===characterName:" + characterName);
        // The user's rank is taken from the first row whose name equals characterName; with no
        // match, or an empty name, the board's own ranking field is shown.
        if (result != null && result.scoreBoard != null && result.scoreBoard.size() > 0) {
            for (int i = 0; i < result.scoreBoard.size(); i++) {

                ScoreBoard sb = result.scoreBoard.get(i);
                if (!TextUtils.isEmpty(result.scoreBoard.get(i).name) && !TextUtils.isEmpty(characterName) && result.scoreBoard.get(i).name.equals(characterName)) {

                    tvActiveStarttaskYourcount.setText(String.format("%d", sb.ranking));
                    return;
                }

            }
        }
        tvActiveStarttaskYourcount.setText(String.format("%d", result.ranking));
    }

    /**
     * Only stores the reply for showAD; until it arrives, no ad is shown.
     */
    private void getBussinessDataTask() {
        MapBusinessRequest request = new MapBusinessRequest();
        request.characterId = UserUtils.getUser(this).character.characterId;
        request.mapId = mapId;
        request.channel = Constants.Channel;
        APIModel.mapBusiness(request, new Callback<MapBusinessResult>() {
            @Override
            public void onResponse(Response<MapBusinessResult> response, Retrofit retrofit) {
                mapBusinessResult = response.body();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Counts at most one passed player per call. return right after remove keeps the for-each
     * iterator from stepping over the changed list. The goal check runs only on calls that pass
     * nobody. With players 2, two later calls each count one, and the next call lights
     * PASS_PLAYER.
     */
    private void beyondPlayers(int distance) {
        if (points == null) return;
        for (CPPoint point : points) {
            if (distance > point.getDistance() && point.getImageUrl() != null && point.getImageUrl().length() > 0) {
                beyondPlayers += 1;
                points.remove(point);

                return;
            }
        }
        if (beyondPlayers >= players && taskAdapter != null) {

            taskAdapter.setLight(TaskType.PASS_PLAYER, beyondPlayers, temDistance, (lastDistance + Float.parseFloat(tvActiveStarttaskMilcount.getText().toString())) * 1000);
        }


    }

    /**
     * On a continued ride, earlier progress is added, e.g. 1500 m plus 2.0 km gives 3500. Before
     * the route search has prepared map utilities, nothing moves.
     */
    private void moveIcon() {
        if (isHasPoint){
            LogUtil.log("howay:----move distance mDistance:"+ mDistance);
            mDistance += lastDistance * 1000;
        }
        LogUtil.log("howay:----move distance:"+ mDistance);
        if (bigMV.getMapUtils() != null) {
            coors = bigMV.getMapUtils().getPassCoor(mDistance);
            if (coors.size() > 0) {
                bigMV.moveIcon(coors);
                smallMV.moveIcon(coors);

                if (coors.get(coors.size() - 1) != null){
                    // The last passed coordinate gives street views for both images; showAD below
                    // may replace them with an ad.
                    showStreetView(smallIv, coors.get(coors.size() - 1));
                    showStreetView(bigIv, coors.get(coors.size() - 1));
                }
                beyondPlayers(mDistance);
                showAD();
            }
        }
    }

    /**
     * Requests a 640x360 panorama with a 90-degree field of view for the point, putting longitude
     * before latitude.
     */
    private void showStreetView(ImageView view, CPLatLng cpLatLng) {
        showImage(this, view, "http://api.map.baidu.com/panorama?width=640&height=360&location="+cpLatLng.longitude+","+cpLatLng.latitude+"&fov=90&ak=YOUR_BAIDU_AK");
    }


    private void showImage(final Context context, final ImageView imageView, final String url) {
        if (url != null && url.length() > 0) {
            // Picasso keeps targets only weakly, so the view's tag holds this one alive. On
            // success the same URL is loaded straight into the view; on failure the current image
            // stays.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // 图片加载成功
                    Picasso.with(StartTaskActivity.this).load(url).into(imageView);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            imageView.setTag(target);
            Picasso.with(context).load(url).into(target);
        }
    }
    /**
     * 显示广告
     */
    private void showAD() {
        // The rider's position is the last passed coordinate, latitude first. Each business within
        // 500 m shows its image on both views, and later matches overwrite earlier ones.
        CPLatLng latLngPT = new CPLatLng(coors.get(coors.size() - 1).latitude , coors.get(coors.size() - 1).longitude );
        if (mapBusinessResult != null && mapBusinessResult.points != null) {
            for (Place p : mapBusinessResult.points) {
                // A null place, or one with no businesses, ends the whole scan; a null business or
                // an empty image returns early.
                if (p == null || p.business.size() <= 0) break;
                int business = p.business.size();
                for (int i = 0; i < business; i++) {
                    Business b = p.business.get(i);
                    if (b == null) return;
                    double x1, y1;
                    x1 = Double.valueOf(b.lat);
                    y1 = Double.valueOf(b.lng);
                    CPLatLng latLngPTS = new CPLatLng(x1, y1);
                    double distance = getDistance(latLngPT, latLngPTS);
                    LogUtil.log("howay:-----两点距离:" + distance);
                    if (distance < 500) {
                        if (b.img == null || b.img.length() <= 0) {
                            return;
                        }
                        showADView(smallIv, b.img);
                        showADView(bigIv, b.img);
                    }
                }
            }
        }
    }

    /**
     * Spherical law of cosines with an Earth radius of 6371 km, in meters; degrees become radians
     * via π/180. For example, two equator points 0.001° of longitude apart give about 111 m.
     */
    private double getDistance(CPLatLng startPoint, CPLatLng endPoint) {
        double x = Math.cos((startPoint.latitude) * Math.PI / 180) * Math.cos((endPoint.latitude) * Math.PI / 180) * Math.cos((startPoint.longitude - endPoint.longitude) * Math.PI / 180);
        double x2 = Math.sin((startPoint.latitude) * Math.PI / 180) * Math.sin((endPoint.latitude) * Math.PI / 180);
        double x1 = x + (x2);
        return Math.acos(x1) * 6371 * 1000;
    }

    public void showADView(ImageView imageView, String img) {
        if (img != null && img.length() > 0) {
            showImage(this, imageView, img);
        }

    }


    /**
     * Sends the finished-task count as value, with index 5, for the current character and user;
     * the reply is ignored.
     */
    private void useActiveTask(int task) {
        UserActiveRequest request = new UserActiveRequest();
        request.characterid = UserUtils.getUser(this).character.characterId;
        BaiduLoginResult user = UserUtils.getUser(this);
        if (user != null)
            request.userid = user.userId;
        request.index = 5;
        request.value = task;
        APIModel.userActive(request, new Callback<UserActiveResult>() {
            @Override
            public void onResponse(Response<UserActiveResult> response, Retrofit retrofit) {
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == 4) {
            showBackDialog();

        }

        return false;
    }

    /**
     * On confirm, the distance adds lastDistance when continuing, and score becomes an int
     * percent, e.g. 2.5 plus 2.0 of a "5" km route gives 90. The dialog is kept so onStop can
     * dismiss it.
     */
    private void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("当前线路暂未完成是否确认退出？");
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                uploadData();
                updateStars();
                Intent intent = new Intent(StartTaskActivity.this, SportIsfinishActivity.class);
                intent.putExtra("time", CPTime.getTimeByS(getTime()));
                Log.e("malan", "---结束时间:" + CPTime.getTimeByS(getTime()));
                float chufa = Float.valueOf(tvActiveStarttaskMilcount.getText().toString().trim());
                if(isHasPoint)
                chufa += lastDistance;
                LogUtil.log("---toFinish" + chufa);
                intent.putExtra("distance", chufa);
                intent.putExtra("calorie", uCalorie);
                if (mapSportResult != null) {
                    score = chufa / Float.valueOf(mapSportResult.map.range) * 100;
                }
                intent.putExtra("done", (int) score);
                intent.putExtra("isFinish",isFinish());
                intent.putExtra("deviceId", getSportDeviceId());
                intent.putExtra("mapId", mapId);
                intent.putExtra("MapSportResult", gson.toJson(mapSportResult));
                intent.putExtra("resultBean",gson.toJson(resultDeviceBean));
                if (isOut == false) {
                    isOut = true;
                    startActivity(intent);

             finish();
                }
                dialogInterface.dismiss();
            }
        });

          backAlertDialog = builder.show();

    }

    /**
     * 判断当前路线是否已经完成
     */
    private boolean isFinish(){
       // Drops the last two characters, the "km" initMapData appends, e.g. "5.0km" becomes "5.0",
       // then compares this session's distance text with it.
       return Float.valueOf(tvActiveStarttaskMilcount.getText().toString().trim()) >= Float.valueOf(tvActiveStarttaskAllmile.getText().toString().trim().substring(0,tvActiveStarttaskAllmile.getText().toString().trim().length()-2));
    }

    private void updateStars() {

        // Runs only when the adapter reports a finished task. Each finished index is stored under
        // the oldFinishCount key, so the last one wins (tasks 0 and 2 leave 2), and its mapTaskId
        // goes under a key ending with that index.
        if (taskAdapter != null && taskAdapter.getFinish() > 0) {
            onlineUser = UserUtils.getUser(StartTaskActivity.this);
            for (int i = 0; i < taskAdapter.getData().size(); i++) {
                int isFinish = taskAdapter.getData().get(i).isFinish;
                int maptaskId = taskAdapter.getData().get(i).mapTaskId;
                if (isFinish == 1) {
                    LogUtil.log("isFinish>>>" + isFinish + "   maptaskId>>>" + maptaskId);
                    // Keys combine mapId with onlineUser's string form, so each map and user pair
                    // gets its own entries.
                    CPSharedPreference.putInt(this.getApplicationContext(),""+ mapId+onlineUser + "oldFinishCount", i);
                    CPSharedPreference.putInt(this.getApplicationContext(),""+ mapId+onlineUser + "oldFinishTask" + i, maptaskId);
                }
                // On the last row, the "finished" counter for the current category goes up by one,
                // unless that category is 0.
                if (i == taskAdapter.getData().size() - 1) {
                    if (CPSharedPreference.getInt(this.getApplicationContext(), "currentCategoryType") != 0){
                        int finish = CPSharedPreference.getInt(this.getApplicationContext(),"finished"+onlineUser+CPSharedPreference.getInt(this.getApplicationContext(), "currentCategoryType"));
                        CPSharedPreference.putInt(this.getApplicationContext(),"finished"+onlineUser+CPSharedPreference.getInt(this.getApplicationContext(), "currentCategoryType"),finish + 1);
                    }
                }
            }
            // Reports how many tasks were finished in this session.
            useActiveTask(taskAdapter.getFinish());
        }
    }

    private  boolean isRegester = false;


    @Override
    public String getActivitName() {
        // Fixed name this screen reports to the base class.
        return "mapsportact";
    }


    private ConnectivityManager connectivityManager;
    private NetworkInfo info;
    /**
     * isRegester stays true once set; onStop unregisters the receiver whenever it is set.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
        isRegester = true;

    }

    /**
     * A lost or unavailable network ends the session through onDisconnetOrStop, which isOut limits
     * to a single run.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    info.getTypeName();
                } else {
                    CPToast.toastShort(getApplicationContext(),"当前没有可用网络!");
                    onDisconnetOrStop(resultDeviceBean);
                }
            }
        }
    };

    /**
     * Unregisters the receiver and dismisses both dialogs; onResume registers the receiver again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isRegester) {
            unregisterReceiver(receiver);
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if(backAlertDialog!=null && backAlertDialog.isShowing()){
            backAlertDialog.dismiss();
        }
    }




}
