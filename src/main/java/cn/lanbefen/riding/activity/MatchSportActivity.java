/*
 * Runs one rider's session on a match route. It shows the route video, a large or small route map
 * with the other riders' markers, live device readings and a ranking. The match arrives as Gson
 * JSON in the intent, and mapSportTask parses it into matchDetailResult, which the map, rank
 * labels and upload code all read. Device readings enter through onDataChange, which stores the
 * latest bean, moves the map icon, updates the readouts and scales video playback speed. A handler
 * tick counts elapsed seconds, and every 60 seconds uploadSportData sends what was gained since
 * the last answered upload, then re-fetches the match detail to refresh the ranking;
 * onDisconnetOrStop runs at most once, uploads a final time and opens MatchSportResultActivity.
 */
package cn.lanbefen.riding.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MatchSportRankListAdapter;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MatchDetailRequest;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.net.bean.Rank;
import cn.lanbefen.riding.net.bean.Role;
import cn.lanbefen.riding.net.bean.SportDatasRequest;
import cn.lanbefen.riding.net.bean.SportsDataResult;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;
import cn.lanbefen.utils.toast.CPToast;
import cn.lanbefen.widget.bean.CPPoint;
import cn.lanbefen.widget.map.CPLatLng;
import cn.lanbefen.widget.map.CPMapView;

import com.google.gson.Gson;

import io.vov.vitamio.Vitamio;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import retrofit.Response;
import retrofit.Retrofit;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.gym.game.widget.CustomImageView;
import tv.lanbefen.gym.game.widget.CustomNumTextView;
import tv.lanbefen.gym.game.widget.CustomTextView;

public class MatchSportActivity extends BaseSportActivity implements View.OnClickListener {
    @BindView(R.id.iv_activity_match_sport_back)
    ImageView ivActivityMatchSportBack;
    /**
     * Device type from the "deviceId" extra, 0 when absent. Value 2 relabels tvZuli, shows slope
     * in tvDamp and uses its own video speed table; value 4 shows damp. The value is also sent
     * with each upload and passed to the result screen.
     */
    private int deviceId;
    @BindView(R.id.cpv_activity_match_sport)
    CpVideoViewPlus cpvActivityMatchSport;
    @BindView(R.id.afl_activity_match_sport_change)
    AutoFrameLayout aflActivityMatchSportChange;
    @BindView(R.id.tv_cal)
    CustomNumTextView tvCal;
    @BindView(R.id.tv_dis)
    CustomNumTextView tvDis;
    @BindView(R.id.ivBabge)
    CustomImageView ivBabge;
    @BindView(R.id.tvDamp)
    CustomNumTextView tvDamp;
    @BindView(R.id.tv_zuli)
    CustomNumTextView tvZuli;
    @BindView(R.id.tvSpeed)
    CustomNumTextView tvSpeed;
    @BindView(R.id.tvTime)
    CustomNumTextView tvTime;
    @BindView(R.id.cntv_activity_match_sport_ranknum)
    CustomNumTextView cntvActivityMatchSportRanknum;
    @BindView(R.id.tvNo1)
    CustomTextView tvNo1;
    @BindView(R.id.tvNo2)
    CustomTextView tvNo2;
    @BindView(R.id.tvNo3)
    CustomTextView tvNo3;
    @BindView(R.id.tvMyRank)
    CustomNumTextView tvMyRank;
    @BindView(R.id.arl_activity_match_sport_all)
    AutoRelativeLayout arlActivityMatchSportAll;
    @BindView(R.id.tv_activity_match_sport_totalTime)
    TextView tvActivityMatchSportTotalTime;
    @BindView(R.id.tv_activity_match_sport_time)
    TextView tvActivityMatchSportTime;
    @BindView(R.id.tv_activity_match_sport_totalDis)
    TextView tvActivityMatchSportTotalDis;
    @BindView(R.id.tv_activity_match_sport_dis)
    TextView tvActivityMatchSportDis;
    @BindView(R.id.tv_activity_match_sport_kcal)
    TextView tvActivityMatchSportKcal;
    @BindView(R.id.tv_activity_match_sport_speed)
    TextView tvActivityMatchSportSpeed;

    @BindView(R.id.all_activity_match_sport_alltime)
    AutoLinearLayout allActivityMatchSportAlltime;
    @BindView(R.id.all_activity_match_sport_yujitime)
    AutoLinearLayout allActivityMatchSportYujitime;
    @BindView(R.id.all_activity_match_sport_alldis)
    AutoLinearLayout allActivityMatchSportAlldis;
    @BindView(R.id.all_activity_match_sport_allkcal)
    AutoLinearLayout allActivityMatchSportAllkcal;
    @BindView(R.id.rv_activity_matchsport_rank)
    RecyclerView rvActivityMatchsportRank;

    /**
     * Match, ranking and this rider's saved totals parsed from the intent JSON. The map setup,
     * rank labels, onDataChange and the upload code all dereference it, so it must be set before
     * any of them runs.
     */
    private MatchDetailResult matchDetailResult;
    /**
     * The No.1 to No.3 labels in rank order, filled in initView.
     */
    private TextView[] rankTv;


    private boolean isPlay;


    private MatchSportRankListAdapter matchRankListAdapter;


    /**
     * Set when the connectivity receiver is registered; onStop unregisters only when it is true.
     */
    private boolean isRegester = false;

    /**
     * Both maps get the same route and rider markers, but only one is attached to the layout at a
     * time, chosen by mapModel; initView attaches the small one first.
     */
    private CPMapView bigMV;
    private CPMapView smallMV;
    @BindView(R.id.arl_activity_match_sport_big)
    AutoRelativeLayout arlActivityMatchSportBig;
    @BindView(R.id.all_activity_match_sport_small)
    AutoLinearLayout allActivityMatchSportSmall;
    @BindView(R.id.all_activity_match_sport_rank)
    AutoLinearLayout allActivityMatchSportRank;
    /**
     * False, the default, shows full-size video with the small map; true shows the big map with
     * the video shrunk to a 600 by 400 box. onClick flips it and every onResume re-applies it.
     */
    private boolean mapModel;
    /**
     * Runs the 60 second upload chain and the 10 second hide of the summary panel; null until the
     * first onResume.
     */
    private Handler mSportHandler;
    /**
     * Seconds between periodic uploads, multiplied by 1000 for postDelayed.
     */
    private static final int UPLOAD_TIME = 60;
    /**
     * Set in onDestroy. It stops the seconds tick, ends the upload chain at its next run and keeps
     * late rank responses from touching the views.
     */
    private boolean isStop;
    /**
     * Makes onDisconnetOrStop act once. The route end, device stop, network loss and the back
     * dialog can each call it, and only the first call uploads and leaves.
     */
    private boolean isEnded;
    /**
     * Latest reading from onDataChange, null until the first one arrives. While it is null,
     * uploads are skipped and onDisconnetOrStop only finishes.
     */
    private NewDeviceDataBean newDeviceDataBean;
    /**
     * Session seconds, raised by one on each timerTask run and shown in tvTime.
     */
    private int time;
    private String endDistance = "0.0";//获取排行后上一次的总公里数、卡路里、时间
    private String endCalorie = "0.0";
    /**
     * Baseline for the upload's totalTime delta, in the same seconds as time. It starts at 0, so
     * the first upload sends the whole elapsed time.
     */
    private int endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_matchsport);
        ButterKnife.bind(this);
        deviceId = getIntent().getIntExtra("deviceId", 0);
        ivActivityMatchSportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        // Clicks on the switch frame go to this class's onClick, which toggles the map layout.
        aflActivityMatchSportChange.setOnClickListener(this);
        // initView must run first: it creates the two maps and the rank adapter that init uses
        // through mapSportTask, initMapData and setData.
        initView();
        init();
    }

    /**
     * Kept so onStop can dismiss the confirmation dialog if it is still showing.
     */
    private AlertDialog backAlertDialog;

    /**
     * Cancel only closes the dialog. OK ends the session through onDisconnetOrStop, which uploads
     * and may open the result screen, and then finishes this activity.
     */
    private void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MatchSportActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("当前线路暂未完成是否确认退出？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onDisconnetOrStop(resultDeviceBean);
                dialog.dismiss();
                finish();
            }
        });
        backAlertDialog = builder.show();
    }

    /**
     * Parses the match, draws ranks, route and positions, then hands the same result to the rank
     * list adapter. It runs from onCreate and again from the first onResume while isSport is
     * false, so every step here is done twice on a fresh start.
     */
    private void init() {
        mapSportTask();
        matchRankListAdapter.setData(matchDetailResult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and undone in onStop, so the receiver only listens while the
        // activity is started.
        registerBroadcast();
        cpvActivityMatchSport.playUrl(matchDetailResult.match.videoUrl);
        cpvActivityMatchSport.onResume();
        // On the first resume, while isSport is false, this re-runs init, starts the one-second
        // tick and switches the device service on. isSport then keeps later resumes from starting
        // a second tick.
        if (!isSport) {
            init();
            getHandler().post(timerTask);
            getBleservice().setOnOff(true);
            isSport = true;
        }

        // The handler and the periodic upload chain are created on the first resume only, so
        // returning to the screen does not start a second chain.
        if (mSportHandler == null) {
            mSportHandler = new Handler();
            evenUploadSp();
        }
        // The casts require the video view to sit in an AutoRelativeLayout and its inner video
        // view in an AutoFrameLayout; any other parent type throws ClassCastException.
        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) cpvActivityMatchSport.getLayoutParams();
        AutoFrameLayout.LayoutParams vP = ((AutoFrameLayout.LayoutParams) cpvActivityMatchSport.getVideoView().getLayoutParams());
        // Re-applies the layout that matches mapModel, the same two arrangements onClick switches
        // between, so a resumed screen keeps the mode chosen before it paused.
        if (mapModel) {
            double startLat = Double.valueOf(matchDetailResult.match.startLat);
            double startLng = Double.valueOf(matchDetailResult.match.startLng);
            CPLatLng latLng = new CPLatLng(startLat, startLng);
            smallMV.onPause();
            allActivityMatchSportSmall.setVisibility(View.GONE);
            allActivityMatchSportSmall.removeView(smallMV);
            arlActivityMatchSportBig.setVisibility(View.VISIBLE);
            arlActivityMatchSportBig.removeAllViews();
            arlActivityMatchSportBig.addView(bigMV);
            bigMV.onResume();
            // Centering errors are swallowed so a map that is not ready does not abort the layout
            // switch.
            try {
                bigMV.setMapCenter(latLng, 17);
            } catch (Exception e) {
            }
            // Both the outer view and the inner video view get the same AutoUtils-scaled box from
            // the 600 by 400 design size, so the video fills the shrunken frame.
            params.width = AutoUtils.getPercentWidthSizeBigger(true, 600);
            params.height = AutoUtils.getPercentHeightSizeBigger(true, 400);
            vP.width = AutoUtils.getPercentWidthSizeBigger(true, 600);
            vP.height = AutoUtils.getPercentHeightSizeBigger(true, 400);
            allActivityMatchSportRank.setBackgroundResource(R.drawable.game_rank_bg);
            cpvActivityMatchSport.getVideoView().setLayoutParams(vP);
            cpvActivityMatchSport.setLayoutParams(params);
            cpvActivityMatchSport.setVideoViewFixedSize(AutoUtils.getPercentWidthSizeBigger(true, 600), AutoUtils.getPercentHeightSizeBigger(true, 400));
        } else {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the video fills its parent again.
            params.width = -1;
            params.height = -1;
            vP.width = -1;
            vP.height = -1;
            double startLat = Double.valueOf(matchDetailResult.match.startLat);
            double startLng = Double.valueOf(matchDetailResult.match.startLng);
            CPLatLng latLng = new CPLatLng(startLat, startLng);
            bigMV.onPause();
            arlActivityMatchSportBig.setVisibility(View.GONE);
            arlActivityMatchSportBig.removeView(smallMV);
            allActivityMatchSportSmall.setVisibility(View.VISIBLE);
            allActivityMatchSportSmall.removeAllViews();
            allActivityMatchSportSmall.addView(smallMV);
            // setBackground exists only from API 16, so older devices keep the rank background.
            if (Build.VERSION.SDK_INT >= 16) {
                allActivityMatchSportRank.setBackground(null);
            }

            smallMV.onResume();
            try {
                bigMV.setMapCenter(latLng, 17);
            } catch (Exception e) {
            }
            cpvActivityMatchSport.getVideoView().setLayoutParams(vP);
            cpvActivityMatchSport.setLayoutParams(params);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video and both maps; onResume resumes only the map attached for the current
        // mode.
        cpvActivityMatchSport.onPause();
        bigMV.onPause();
        smallMV.onPause();
    }

    private void mapSportTask() {
        // With no extra, matchDetailResult keeps its earlier value.
        String json = getIntent().getStringExtra("matchDetailResult");
        if (json != null) {
            Gson gson = new Gson();
            matchDetailResult = gson.fromJson(json, MatchDetailResult.class);
        }
        if (matchDetailResult.ranks != null) {
            // The count label is capped at /10 however many ranks arrive; the gap labels always
            // use the first three entries.
            if (matchDetailResult.ranks.size() > 10) {//排行榜人数多于10个时只显示10个
                cntvActivityMatchSportRanknum.setText("/10");
                if (matchDetailResult.character != null) {
                    // Each gap is this rider's saved mileage minus the ranked rider's, times 1000
                    // and labelled in metres. For example, 2.5 against 3.2 gives -700 before
                    // NumberUtil.format0, so a negative gap means the ranked rider is ahead.
                    tvNo1.setText("No.1" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(0).totalMileage) * 1000) + "m");
                    tvNo2.setText("No.2" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(1).totalMileage) * 1000) + "m");
                    tvNo3.setText("No.3" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(2).totalMileage) * 1000) + "m");
                }
            } else {//排行榜人数不足10个时有多少显示多少
                cntvActivityMatchSportRanknum.setText("/" + matchDetailResult.ranks.size());
                if (matchDetailResult.character != null) {
                    // This holds only for exactly two ranks: No.1 and No.2 are shown and No.3 is
                    // hidden. The next branch takes fewer than two and shows only No.1; three to
                    // ten ranks fall to the last branch.
                    if (matchDetailResult.ranks.size() < 3 && matchDetailResult.ranks.size() > 1) {
                        if (matchDetailResult.character != null) {
                            tvNo1.setText("No.1" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(0).totalMileage) * 1000) + "m");
                            tvNo2.setText("No.2" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(1).totalMileage) * 1000) + "m");
                            tvNo3.setVisibility(View.GONE);
                        }
                    } else if (matchDetailResult.ranks.size() < 2) {
                        if (matchDetailResult.character != null) {
                            tvNo1.setText("No.1" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(0).totalMileage) * 1000) + "m");
                            tvNo3.setVisibility(View.GONE);
                            tvNo2.setVisibility(View.GONE);
                        }
                    } else {
                        tvNo1.setText("No.1" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(0).totalMileage) * 1000) + "m");
                        tvNo2.setText("No.2" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(1).totalMileage) * 1000) + "m");
                        tvNo3.setText("No.3" + "   " + NumberUtil.format0((matchDetailResult.character.totalMileage - matchDetailResult.ranks.get(2).totalMileage) * 1000) + "m");
                    }
                }
            }
        }
        if (matchDetailResult.character != null) {
            tvMyRank.setText(matchDetailResult.character.rank + "");//我的排行
        }

        // Draws the route and markers and moves this rider's icon, using the result just parsed.
        initMapData(matchDetailResult);
    }

    /**
     * 初始化地图数据
     */
    private void initMapData(MatchDetailResult matchDetailResult) {
        // Double.valueOf parses the coordinate strings and throws NumberFormatException if one is
        // not numeric.
        double startLat = Double.valueOf(matchDetailResult.match.startLat);
        double startLng = Double.valueOf(matchDetailResult.match.startLng);
        double endLat = Double.valueOf(matchDetailResult.match.endLat);
        double endLng = Double.valueOf(matchDetailResult.match.endLng);
        Role user = UserUtils.getUser(this).character;
        // Routes are drawn only when the logged-in user has a character. Its head image marks the
        // rider on both maps, at zoom 17 on the big map and 15 on the small one.
        if (user != null) {
            bigMV.searchRotues(startLat, startLng, endLat,
                    endLng, user.headUrl, 17);
            smallMV.searchRotues(startLat, startLng, endLat,
                    endLng, user.headUrl, 15);
        }

        // Other riders are placed first, then this rider's icon moves to the saved mileage in
        // metres; for example, 1.25 becomes 1250.
        initUserData();
        if (matchDetailResult.character != null) {
            moveIcon((int) (matchDetailResult.character.totalMileage * 1000));
        } else {
            moveIcon(0);
        }
    }

    private void initView() {
        // Creates the adapter and both maps that init and the layout switches use, and attaches
        // the small map to match mapModel's false default.
        rvActivityMatchsportRank.setLayoutManager(new LinearLayoutManager(this));
        matchRankListAdapter = new MatchSportRankListAdapter(this);
        rvActivityMatchsportRank.setAdapter(matchRankListAdapter);
        bigMV = new CPMapView(this);
        smallMV = new CPMapView(this);
        allActivityMatchSportSmall.removeAllViews();
        allActivityMatchSportSmall.addView(smallMV);
        rankTv = new TextView[3];
        rankTv[0] = tvNo1;
        rankTv[1] = tvNo2;
        rankTv[2] = tvNo3;
        cpvActivityMatchSport.setNeedCheck(false);
        cpvActivityMatchSport.setLoop(false);
        cpvActivityMatchSport.setBackSpeed(0.5f);
        // For device 2 the tvZuli caption is replaced, matching onDataChange showing the slope
        // value in tvDamp for that device.
        if (deviceId == 2) {
            tvZuli.setText("坡度");
        }
    }

    @Override
    protected void onDataChange(DeviceDataBean resultDeviceBean) {
        // Called with each device reading. The nested bean is stored for the upload and result
        // code before the two end conditions are checked and the views are drawn.
        newDeviceDataBean = resultDeviceBean.newDeviceDataBean;

        // A device that has started before but now reports not started is treated as stopped.
        if (!resultDeviceBean.newDeviceDataBean.isStart && resultDeviceBean.newDeviceDataBean.hasStart) {
            onDisconnetOrStop(resultDeviceBean);
        }
        if (matchDetailResult.character != null) {
            // Completion compares saved plus session distance with the route length in the same
            // unit; for example, 9.8 saved plus "0.3" now exceeds a 10.0 route. isEnded makes
            // repeat triggers harmless, and this reading still updates the views below.
            if ((Float.parseFloat(newDeviceDataBean.distance) + matchDetailResult.character.totalMileage) > matchDetailResult.match.lineLength) {
                CPToast.toastShort(this, "恭喜您完成本条路线！");
                onDisconnetOrStop(resultDeviceBean);
            }
            // Icon position in metres: saved 1.2 plus session "0.35" gives 1200 + 350 = 1550.
            moveIcon((int) (matchDetailResult.character.totalMileage * 1000 + (Float.parseFloat(newDeviceDataBean.distance) * 1000)));
        } else {
            // Without a saved character, only the session distance counts toward the route length.
            if (Float.parseFloat(newDeviceDataBean.distance) > matchDetailResult.match.lineLength) {
                CPToast.toastShort(this, "恭喜您完成本条路线！");
                onDisconnetOrStop(resultDeviceBean);
            }
            moveIcon((int) (Float.parseFloat(newDeviceDataBean.distance) * 1000));
        }
        tvCal.setText(NumberUtil.format0(newDeviceDataBean.calorie));
        tvDis.setText(NumberUtil.format1(newDeviceDataBean.distance));
        tvSpeed.setText(newDeviceDataBean.speed);
        // tvDamp changes only when the device reports a positive maximum: slope for device 2, damp
        // for device 4. Otherwise it keeps its previous text.
        if (deviceId == 2 && (resultDeviceBean.maxslope > 0)) {
            tvDamp.setText(newDeviceDataBean.slope);
        } else if (deviceId == 4 && (resultDeviceBean.maxdamp > 0)) {
            tvDamp.setText(newDeviceDataBean.damp);
        }
        // Float.valueOf throws NumberFormatException if the speed string is not numeric.
        getVideoSpeed(Float.valueOf(resultDeviceBean.newDeviceDataBean.speed));
    }

    /**
     * 移动地图icon
     *
     * @param mileage 米数
     */
    private void moveIcon(int mileage) {
        // Both maps are moved with coordinates from the big map's utilities, so nothing moves
        // until the big map has them. An empty list, or an exception while moving, leaves the
        // icons where they were.
        if (bigMV.getMapUtils() != null) {
            List<CPLatLng> list = bigMV.getMapUtils().
                    getPassCoor(mileage);
            if (list.size() > 0) {
                try {
                    bigMV.moveIcon(list);
                    smallMV.moveIcon(list);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * A TimerTask used only as a Runnable on the base handler, never with a Timer. Each run adds
     * one second and re-posts itself 1000 ms later, so the chain ends once isStop is set or the
     * callback is removed.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (isStop) {
                return;
            }
            time++;
            tvTime.setText(NumberUtil.getTime1ByS(time));
            getHandler().postDelayed(this, 1000);
        }
    };

    @Override
    protected int getSportDeviceId() {
        // Reports the device type read from the intent to the base class.
        return deviceId;
    }


    @Override
    protected void onDisconnetOrStop(DeviceDataBean resultDeviceBean) {
        // Only the first call does anything; later calls return at once.
        if (isEnded) {
            return;
        }
        isEnded = true;
        // The final upload goes out before finishing. If its answers arrive after onDestroy has
        // set isStop, they move the baselines but leave the views alone.
        uploadSportData();
        // With no reading ever received there is nothing to report, so no result screen is opened.
        if (newDeviceDataBean == null) {
            finish();
            return;
        }
        Intent intent = new Intent(MatchSportActivity.this, MatchSportResultActivity.class);
        // dis and kcal are the device's session strings, not saved totals; time is the tick count
        // in seconds.
        intent.putExtra("time", time);
        intent.putExtra("dis", newDeviceDataBean.distance);
        intent.putExtra("kcal", newDeviceDataBean.calorie);
        intent.putExtra("matchId", matchDetailResult.match.id);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bigMV.onDestory();
        smallMV.onDestory();
        cpvActivityMatchSport.onDestory();
        // Removing timerTask and setting isStop end the seconds tick. The pending upload runnable
        // on mSportHandler stays posted, but when it runs it sees isStop and neither uploads nor
        // reschedules.
        getHandler().removeCallbacks(timerTask);
        isStop = true;

    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without reaching the superclass; only Back has an effect,
        // opening the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
        }
        return false;
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        // Only connectivity changes are delivered to receiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
        isRegester = true;

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A connectivity broadcast with no active network, or an unavailable one, ends the
            // session through onDisconnetOrStop; gaining a network does nothing.
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    CPToast.toastShort(getApplicationContext(), "当前没有可用网络!");
                    onDisconnetOrStop(resultDeviceBean);
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the receiver registered in onResume.
        if (isRegester) {

            unregisterReceiver(receiver);
        }
        // Dismisses a confirmation dialog still on screen when the activity stops.
        if (backAlertDialog != null) {
            if (backAlertDialog.isShowing()) {
                backAlertDialog.dismiss();
            }
        }
    }

    /**
     * 初始化玩家数据
     *
     */
    private void initUserData() {
        // Builds markers for ranked riders other than the logged-in character, with distance in
        // metres (2.4 becomes 2400). Riders without a head image URL get no marker, and with no
        // logged-in character every ranked rider is included. Both maps receive the same list,
        // which is empty when there are no ranks.
        List<CPPoint> list = new ArrayList<>();

        if (matchDetailResult != null && matchDetailResult.ranks.size() > 0) {
            for (Rank rank : matchDetailResult.ranks) {
                if (rank != null) {
                    Role self = UserUtils.getUser(this).character;
                    if (self == null || rank.characterId != self.characterId) {
                        CPPoint user = new CPPoint();
                        user.setDistance((int) (rank.totalMileage * 1000));
                        if (rank.head_image != null && rank.head_image.length() > 0) {
                            user.setImageUrl(rank.head_image);
                            list.add(user);
                        }
                    }
                }

            }
        }
        bigMV.setPlayersPoints(list);
        smallMV.setPlayersPoints(list);


    }

    @Override
    public void onClick(View v) {
        // Toggles between the two layouts that onResume re-applies from mapModel; each branch
        // flips mapModel at its end.
        if (v.getId() == R.id.afl_activity_match_sport_change) {
            AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) cpvActivityMatchSport.getLayoutParams();
            AutoFrameLayout.LayoutParams vP = ((AutoFrameLayout.LayoutParams) cpvActivityMatchSport.getVideoView().getLayoutParams());
            // Switching to the big map: the small map is paused and detached, the big one is
            // attached and resumed, and the video shrinks to the 600 by 400 box.
            if (!mapModel) {
                double startLat = Double.valueOf(matchDetailResult.match.startLat);
                double startLng = Double.valueOf(matchDetailResult.match.startLng);
                CPLatLng latLng = new CPLatLng(startLat, startLng);
                smallMV.onPause();
                allActivityMatchSportSmall.setVisibility(View.GONE);
                allActivityMatchSportSmall.removeView(smallMV);
                arlActivityMatchSportBig.setVisibility(View.VISIBLE);
                arlActivityMatchSportBig.removeAllViews();
                arlActivityMatchSportBig.addView(bigMV);
                bigMV.onResume();
                try {
                    bigMV.setMapCenter(latLng, 17);
                } catch (Exception e) {
                }
                cpvActivityMatchSport.setVideoViewFixedSize(AutoUtils.getPercentWidthSizeBigger(true, 600), AutoUtils.getPercentHeightSizeBigger(true, 400));
                params.width = AutoUtils.getPercentWidthSizeBigger(true, 600);
                params.height = AutoUtils.getPercentHeightSizeBigger(true, 400);
                vP.width = AutoUtils.getPercentWidthSizeBigger(true, 600);
                vP.height = AutoUtils.getPercentHeightSizeBigger(true, 400);
                allActivityMatchSportRank.setBackgroundResource(R.drawable.game_rank_bg);


                mapModel = true;
            } else {
                // Back to full-size video with the small map; -1 is MATCH_PARENT.
                params.width = -1;
                params.height = -1;
                vP.width = -1;
                vP.height = -1;
                double startLat = Double.valueOf(matchDetailResult.match.startLat);
                double startLng = Double.valueOf(matchDetailResult.match.startLng);
                CPLatLng latLng = new CPLatLng(startLat, startLng);
                bigMV.onPause();
                arlActivityMatchSportBig.setVisibility(View.GONE);
                arlActivityMatchSportBig.removeView(smallMV);
                allActivityMatchSportSmall.setVisibility(View.VISIBLE);
                allActivityMatchSportSmall.removeAllViews();
                allActivityMatchSportSmall.addView(smallMV);
                if (Build.VERSION.SDK_INT >= 16) {
                    allActivityMatchSportRank.setBackground(null);
                }

                smallMV.onResume();
                try {
                    bigMV.setMapCenter(latLng, 17);
                } catch (Exception e) {
                }
                mapModel = false;
            }
            // Both branches only edit the params objects, so the new sizes take effect when they
            // are set back here.
            cpvActivityMatchSport.getVideoView().setLayoutParams(vP);
            cpvActivityMatchSport.setLayoutParams(params);
        }

    }

    /**
     * Schedules one upload UPLOAD_TIME seconds ahead. Each run uploads and calls this again,
     * forming a chain that stops rescheduling once isStop is set.
     */
    private void evenUploadSp() {
        if (!isStop) {
            mSportHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isStop) {
                        uploadSportData();
                        evenUploadSp();
                    }

                }
            }, UPLOAD_TIME * 1000);
        }
    }

    /**
     * 上传本次运动数据并刷新排行榜
     */
    private void uploadSportData() {
        // Sends only what was gained since the last answered upload, then re-reads the match
        // detail for the ranking. Nothing is sent before the first device reading.
        SportsDataUploadRequest sportsDataRequest = new SportsDataUploadRequest();
        if (newDeviceDataBean != null) {
            // Snapshot of the values being sent; the callbacks later store them as the new
            // baselines.
            final String sentDistance = newDeviceDataBean.distance;
            final String sentCalorie = newDeviceDataBean.calorie;
            final int sentTime = time;
            sportsDataRequest.frequency = newDeviceDataBean.realStep;
            sportsDataRequest.userId = UserUtils.getUser(this).userId;
            sportsDataRequest.characterId = UserUtils.getUser(this).character.characterId;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            String date = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间
            sportsDataRequest.uploadDate = date;
            sportsDataRequest.deviceId = deviceId;
            // For example, time 150 with endTime 90 sends 60 s, and distance "3.4" against
            // endDistance "2.9" sends 0.5.
            sportsDataRequest.totalTime = time - endTime;//获取排行榜之后上一次获取的时间（100s-80s）
            sportsDataRequest.calorie = Float.valueOf(newDeviceDataBean.calorie) - Float.parseFloat(endCalorie);
            // averageSpeed is filled from the device's maxSpeed string.
            sportsDataRequest.averageSpeed = Float.parseFloat(newDeviceDataBean.maxSpeed);
            sportsDataRequest.totalMileage = Float.parseFloat(newDeviceDataBean.distance) - Float.parseFloat(endDistance);

            //开始上传
            SportDatasRequest sportDatasRequest = new SportDatasRequest();
            ArrayList<SportsDataUploadRequest> list = new ArrayList<>();
            list.add(sportsDataRequest);
            // fromValue carries the match id for from 4; source is fixed at 1.
            sportDatasRequest.from = 4;
            sportDatasRequest.fromValue = "" + matchDetailResult.match.id;
            sportDatasRequest.datas = list;
            sportDatasRequest.channel = Constants.Channel;
            sportDatasRequest.source = 1;

            // Retrofit calls onResponse for any HTTP response, including error statuses, so the
            // detail request follows every answered upload. A failed upload does nothing, and the
            // baselines stay put.
            APIModel.uploadData(sportDatasRequest, new retrofit.Callback<SportsDataResult>() {
                @Override
                public void onResponse(Response<SportsDataResult> response, Retrofit retrofit) {
                    MatchDetailRequest matchDetailRequest = new MatchDetailRequest();
                    matchDetailRequest.channel = Constants.Channel;
                    matchDetailRequest.characterId = UserUtils.getUser(MatchSportActivity.this).character.characterId;
                    matchDetailRequest.matchId = matchDetailResult.match.id;
                    APIModel.matchDetail(matchDetailRequest, new retrofit.Callback<MatchDetailResult>() {
                        @Override
                        public void onResponse(Response<MatchDetailResult> matchDetailResultResponse, Retrofit retrofit) {
                            // The baselines move forward once the upload has answered, here or in
                            // onFailure below when the rank request fails. If the upload request
                            // fails, the next upload still measures from the older baseline. The
                            // values are the ones captured when the upload was sent.
                            endDistance = sentDistance;//获取排行榜之后上一次获取的里程数
                            endCalorie = sentCalorie;//获取排行榜之后上一次获取的卡路里数
                            endTime = sentTime;//获取排行榜之后上一次获取的时间
                            // After onDestroy the views are left alone, though the baselines above
                            // have already moved.
                            if (!isStop) {
                                matchRankListAdapter.setData(matchDetailResultResponse.body());
                                if (matchDetailResultResponse.body().character != null) {
                                    cn.lanbefen.riding.net.bean.Character character = matchDetailResultResponse.body().character;
                                    // The summary panel appears here and is hidden 10 s later by
                                    // the postDelayed at the end of this block.
                                    arlActivityMatchSportAll.setVisibility(View.VISIBLE);
                                    tvActivityMatchSportTotalTime.setText(NumberUtil.secToTime(character.totalTime));
                                    // Remaining distance: a 10.0 route with 7.5 saved leaves 2.5.
                                    double xdis = (matchDetailResultResponse.body().match.lineLength - character.totalMileage);
                                    // With a "0.0" speed string the estimate is hidden. Otherwise
                                    // remaining divided by speed, times 3600, gives seconds; for
                                    // example, 2.5 / 15.0 * 3600 = 600.
                                    if (resultDeviceBean.speed.equals("0.0")) {
                                        allActivityMatchSportYujitime.setVisibility(View.GONE);
                                    } else {
                                        allActivityMatchSportYujitime.setVisibility(View.VISIBLE);
                                        double xsp;
                                        xsp = ((xdis / (Double.parseDouble(resultDeviceBean.speed))) * 3600);
                                        tvActivityMatchSportTime.setText(NumberUtil.secToTime((int) xsp));
                                    }
                                    tvActivityMatchSportTotalDis.setText(NumberUtil.format1(character.totalMileage));
                                    // Rounds to one decimal: 2.46 becomes round(24.6) = 25, then
                                    // 2.5.
                                    double fl = Math.round(xdis * 10.0);
                                    double y = fl / 10.0;
                                    tvActivityMatchSportDis.setText(y + "");
                                    tvActivityMatchSportKcal.setText(NumberUtil.format0(character.calorie));
                                    // Average speed is mileage per hour of saved time: 7.5 over
                                    // 1800 s gives 7.5 / 0.5 = 15.0.
                                    tvActivityMatchSportSpeed.setText(NumberUtil.format1(character.totalMileage / ((float) character.totalTime / 3600)));
                                    tvMyRank.setText("" + character.rank);
                                    // The same rank-count and gap rules as in mapSportTask, now
                                    // applied to the fresh response.
                                    if (matchDetailResultResponse.body().ranks.size() > 10) {//排行榜人数多于10个时只显示10个
                                        cntvActivityMatchSportRanknum.setText("/10");
                                        if (matchDetailResultResponse.body().character != null) {
                                            tvNo1.setText("No.1" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(0).totalMileage) * 1000) + "m");
                                            tvNo2.setText("No.2" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(1).totalMileage) * 1000) + "m");
                                            tvNo3.setText("No.3" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(2).totalMileage) * 1000) + "m");
                                        }
                                    } else {//排行榜人数不足10个时有多少显示多少
                                        cntvActivityMatchSportRanknum.setText("/" + matchDetailResultResponse.body().ranks.size());
                                        if (matchDetailResultResponse.body().character != null) {
                                            if (matchDetailResultResponse.body().ranks.size() < 3 && matchDetailResultResponse.body().ranks.size() > 1) {
                                                if (matchDetailResultResponse.body().character != null) {
                                                    tvNo1.setText("No.1" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(0).totalMileage) * 1000) + "m");
                                                    tvNo2.setText("No.2" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(1).totalMileage) * 1000) + "m");
                                                    tvNo3.setVisibility(View.GONE);
                                                }
                                            } else if (matchDetailResultResponse.body().ranks.size() < 2) {
                                                if (matchDetailResultResponse.body().character != null) {
                                                    tvNo1.setText("No.1" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(0).totalMileage) * 1000) + "m");
                                                    tvNo3.setVisibility(View.GONE);
                                                    tvNo2.setVisibility(View.GONE);
                                                }
                                            } else {
                                                tvNo1.setText("No.1" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(0).totalMileage) * 1000) + "m");
                                                tvNo2.setText("No.2" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(1).totalMileage) * 1000) + "m");
                                                tvNo3.setText("No.3" + "   " + NumberUtil.format0((character.totalMileage - matchDetailResultResponse.body().ranks.get(2).totalMileage) * 1000) + "m");
                                            }
                                        }
                                    }
                                    mSportHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            arlActivityMatchSportAll.setVisibility(View.GONE);
                                        }
                                    }, 10000);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // A failed rank request still moves the baselines, because the upload
                            // before it had already been answered.
                            endDistance = sentDistance;
                            endCalorie = sentCalorie;
                            endTime = sentTime;
                        }
                    });

                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }


    /**
     * Last whole speed applied by getVideoSpeed, with readings below 1 stored as 1; starts at 0.
     */
    private int speed;

    /**
     * 根据骑行速度设置视频播放速率
     *
     * @param speed 当前速度
     */
    private void getVideoSpeed(float speed) {
        // A zero reading is ignored while nothing has been stored yet. After that, a reading below
        // 1 is applied once as 1 and then skipped while the stored speed is still 1.
        if (speed == 0 && this.speed == (int) speed) {
            return;
        }
        if (speed < 1) {
            if (this.speed == 1)
                return;
            this.speed = 1;
        } else {
            // Truncates toward zero; for example, 15.9 is stored as 15.
            this.speed = (int) speed;
        }
        // Nothing is applied without a playing media player, though the stored speed has already
        // changed. Readings of 1 or more are applied again on every call while the video plays.
        if (cpvActivityMatchSport.mediaPlayer == null) {
            return;
        }
        if (cpvActivityMatchSport.mediaPlayer.isPlaying()) {
            if (deviceId == 2) {
                // Device 2 table: 1 to 12 rises by 0.1 per unit from 0.5, so 12 gives 1.6. From 13
                // to 21 the rate is 1.7 plus a thirtieth per unit above 13, so 21 gives about
                // 1.97. At 22 or more it is capped at 2.
                if (this.speed <= 12) {//速度区间1-12
                    double playSpeed = 0.5 + (this.speed - 1) * 0.1d;
                    cpvActivityMatchSport.mediaPlayer.setPlaybackSpeed((float) playSpeed);
                } else if (this.speed < 22 && this.speed >= 13) {
                    cpvActivityMatchSport.mediaPlayer.setPlaybackSpeed((float) ((this.speed - 13) / 30.0 + 1.7));
                } else if (this.speed >= 22) {
                    cpvActivityMatchSport.mediaPlayer.setPlaybackSpeed(2);
                }
            } else {
                // Other devices: 1 to 20 rises by 0.03 per unit from 0.5, so 20 gives 1.07. The
                // next branch is reached only from 21, where (21 - 19) / 39 + 1 is about 1.05,
                // rising to about 1.51 at 39. At 40 or more it is capped at 2.
                if (this.speed <= 20) {
                    double playSpeed = 0.5 + (this.speed - 1) * 0.03d;
                    cpvActivityMatchSport.mediaPlayer.setPlaybackSpeed((float) playSpeed);
                } else if (this.speed < 40 && this.speed >= 20) {
                    cpvActivityMatchSport.mediaPlayer.setPlaybackSpeed((float) ((this.speed - 19) / 39.0 + 1.0));
                } else if (this.speed >= 40) {
                    cpvActivityMatchSport.mediaPlayer.setPlaybackSpeed(2);
                }
            }
        }
    }


}
