/*
 * Runs one timed live workout on a treadmill (deviceId 2) or a bike (deviceId 4). It loads a route
 * JSON from assets, plays an intro video and then the looping route video, and after a countdown
 * starts a once-per-second handler loop. Each tick reads the latest device sample that
 * onDataChange stored, then moves the rank strip, notifies the badge watchers, drives the random
 * sport-task cycle and sends the route's scheduled speed, slope or damp back to the device over
 * BLE. Task state is shared through isTasking, isTaskQueued and fVIsShow plus the counters
 * falueTime and sportTaskTime. The session ends through onDisconnetOrStop, which opens the result
 * screen and finishes this activity.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.SportIsfinishActivity;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.DataAccumulative;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SpeedLine;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportMap;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportTaskFactory;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.AccumulativeFinishNum;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.AccumulativeFirstBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.AccumulativeSecondBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.AccumulativeThirdBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.BadgeUtil;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.ConcreteWatched;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.ContinuousLoginBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.FinishInDayBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.HighSpeedBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.MaxSpeedBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.SlowSpeedBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.SpeedCompareBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.TotalMileageBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge.TotalTimeBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.SportTaskMannager;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.utils.AnimationHelper;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.SoundEffect;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.RankLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import com.google.gson.Gson;
import com.j256.ormlite.dao.DaoManager;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.gym.game.utils.Config;
import tv.lanbefen.gym.game.widget.CustomImageView;
import tv.lanbefen.gym.game.widget.CustomNumTextView;
import tv.lanbefen.gym.game.widget.CustomTextView;

public class LiveSportActivity extends BaseSportActivity {


    /**
     * On the treadmill, speedLine ends the session when the reading equals this value exactly, but
     * only after the first 10 seconds.
     */
    private static final int LOW_RUN_SPEED = 0;
    /**
     * A bike reading below this counts toward currentOverTime in speedLine.
     */
    private static final int LOW_BIKE_SPEED = 6;

    @BindView(R.id.iv_activity_live_sport_back)
    ImageView ivActivityLiveSportBack;
    @BindView(R.id.tv_sportTask_left)
    CustomNumTextView tvSportTaskLeft;
    @BindView(R.id.tv_sportTask_center)
    CustomNumTextView tvSportTaskCenter;
    @BindView(R.id.tv_sportTask_right)
    CustomNumTextView tvSportTaskRight;
    @BindView(R.id.tv_zuli)
    CustomNumTextView tvZuli;
    @BindView(R.id.tvDamp)
    CustomNumTextView tvDamp;
    @BindView(R.id.tvSpeed)
    CustomNumTextView tvSpeed;
    @BindView(R.id.tvTime)
    CustomNumTextView tvTime;

    @BindView(R.id.tv_cal)
    CustomNumTextView tvCal;


    @BindView(R.id.tv_dis)
    CustomNumTextView tvDis;


    @BindView(R.id.tv_left)
    CustomTextView tvLeft;

    @BindView(R.id.tv_center)
    CustomTextView tvCenter;


    @BindView(R.id.tv_right)
    CustomTextView tvRight;
    @BindView(R.id.float_left)
    AutoFrameLayout floatLeft;
    @BindView(R.id.float_center)
    AutoFrameLayout floatCenter;
    @BindView(R.id.float_right)
    AutoFrameLayout floatRight;
    @BindView(R.id.linearLayout)
    AutoLinearLayout linearLayout;
    @BindView(R.id.float_result)
    AutoFrameLayout floatResult;
    @BindView(R.id.tv_result)
    CustomTextView tvResult;
    @BindView(R.id.rlUp)
    RelativeLayout rlUp;
    @BindView(R.id.ivUpRound1)
    ImageView ivUpRound1;
    @BindView(R.id.ivUpRound2)
    ImageView ivUpRound2;
    @BindView(R.id.ivUpText)
    ImageView ivUpText;

    @BindView(R.id.ivReady)
    CustomImageView ivReady;
    @BindView(R.id.ivDownRound1)
    ImageView ivDownRound1;
    @BindView(R.id.ivDownRound2)
    ImageView ivDownRound2;
    @BindView(R.id.ivDownText)
    ImageView ivDownText;
    @BindView(R.id.rlDown)
    RelativeLayout rlDown;
    @BindView(R.id.ivBabge)
    CustomImageView ivBabge;


    @BindView(R.id.surface_view)
    CpVideoViewPlus cpVideoView;
    @BindView(R.id.tvMyRank)
    CustomNumTextView tvMyRank;
    @BindView(R.id.tvNo1)
    CustomTextView tvNo1;
    @BindView(R.id.tvNo2)
    CustomTextView tvNo2;
    @BindView(R.id.tvNo3)
    CustomTextView tvNo3;
    @BindView(R.id.ranklly)
    RankLinearLayout ranklly;
    @BindView(R.id.ivBadge)
    CustomImageView ivBadge;
    @BindView(R.id.badge_light)
    CustomImageView badgeLight;
    @BindView(R.id.badge_lightLine)
    CustomImageView badgeLightLine;

    @BindView(R.id.ima_time)
    ImageView imaTime;

    private SoundEffect soundEffect;


    //记录获得的勋章
    private ArrayList<String> badgeList = new ArrayList<>();
    private ArrayList<Float> speedList;


    int mapId;
    private int deviceId;
    /**
     * Elapsed workout seconds, advanced only by timerTask; it is the clock for task windows, the
     * route schedule and the result screen.
     */
    private int time;
    private TextView[] rankTv;

    /**
     * Counts treadmill ticks whose reading already equals the scheduled speed, so no setSpeed
     * command was needed.
     */
    private long speedScore;


    private AnimationHelper animationHelper;

    /**
     * Last speed used to pick the video rate; it starts at 0, and after that getVideoSpeed only
     * ever stores 1.0 or an integer of at least 1.
     */
    private double speed;

    /**
     * Written by onDataChange rounded to one decimal, then overwritten by speedLine with the raw
     * reading on each tick.
     */
    private float currentSpeed;
    private int currentSlope;
    private float currentDis;
    /**
     * Consecutive low-speed bike ticks allowed; since the test is currentOverTime > 45, the 46th
     * low tick in a row ends the session.
     */
    private double overTime = 45.0;
    private long currentOverTime;
    /**
     * Set in onDestroy so that a tick already running returns without reposting itself.
     */
    private boolean isStop;
    /**
     * Used as a plain Runnable on the activity handler, not with a Timer. It reposts itself before
     * touching device data, so the one-second chain keeps running while no sample has arrived yet.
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
            Log.d("asdasdasd",time+"");
            //数据没来
            if (newDeviceDataBean == null) {
                return;
            }
            // Rank entries are moved by the rider's distance, which is kept in kilometres.
            ranklly.move(Float.valueOf(newDeviceDataBean.distance));
            tvMyRank.setText(String.valueOf(ranklly.getCurrentUserRank()));
            for (int i = 0; i < ranklly.getRankViews().length; i++) {
                // Shows the gap to each rank entry in metres: with 1.25 km ridden and an entry at
                // 1.20 km, (1250 - 1200) gives "50m"; a negative number means the rider is behind.
                rankTv[i].setText("NO." + (i + 1) + "   " + NumberUtil.format0(Float.valueOf(newDeviceDataBean.distance) * 1000 - ranklly.getRankViews()[i].distance * 1000) + "m");
            }

            // Badges see this tick's values before speedLine can end the session at the standard
            // time.
            badgeWatch("doing");
            sportTaskWatch();
            speedLine();

        }

    };

    /**
     * Latest sample from onDataChange; timerTask reads it once per second instead of reacting to
     * each sample.
     */
    private NewDeviceDataBean newDeviceDataBean;
    /**
     * Set once when the countdown finishes; it keeps timerTask from being posted twice and holds
     * back UI updates in onDataChange until then.
     */
    private boolean isRun;
    private boolean isPlay;


    /**
     * True while a task prompt or result float is on screen; speedWatch ignores the rider while it
     * is set. It starts true, and only the 11-second delay in showFloatView clears it.
     */
    private boolean fVIsShow = true;
    /**
     * Cooldown flag for the speed-up animation, cleared for 7 seconds by speedUpCD.
     */
    private boolean isToastSpeedUp = true;
    /**
     * Index 0 is the right float and index 1 the left, chosen by random.nextInt(2) in
     * showFloatView.
     */
    private View[] mFloatViews;
    private int mLeftTextColor;
    private int mRightTextColor;


    private Gson gson = new Gson();
    //当前运动任务
    private SportTaskFactory.SportTask mCurrentTask;

    /**
     * Number of ticks judgeSportTask has handled for the current task, passed to isSeccuss as the
     * time spent on it.
     */
    private int sportTaskTime;
    /**
     * Calorie and distance shown when the task prompt appeared, so judgeSportTask can measure
     * progress since then.
     */
    private int lastCalorie;
    private float lastDistance;
    private boolean seccuss;
    /**
     * Count of consecutive slow ticks during a task; judgeSportTask resets it, and so does the
     * 10-second delay after a result.
     */
    private double falueTime;
    /**
     * True from the moment a task is accepted until 10 seconds after its result; a second task
     * cannot start while it is set.
     */
    private boolean isTasking;
    /**
     * Treadmill only: true during the 2-minute wait before the prompt, so speedLine keeps applying
     * the route even though isTasking is already set.
     */
    private boolean isTaskQueued;
    private SportTaskMannager mSportTaskMannager;
    private Random random = new Random();

    private DataAccumulative dataAccumulative;

    private ConcreteWatched cw;
    private BadgeUtil badgeUtil;
    /**
     * Session length in seconds, taken from the map JSON; reaching it counts as finishing.
     */
    private int standardTime;
    /**
     * True only when speedLine reaches standardTime; it is passed to the result screen.
     */
    private boolean isFinish;
    private SportMap sportMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Vitamio is touched before the layout containing the video view is inflated.
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_live_sport);
        ButterKnife.bind(this);

        // Order matters: initView's video listener and the task checks need sportMap and
        // standardTime, and playMp4 uses the animationHelper that initView creates.
        getDataFromLast();
        initView();
        playMp4();

        ivActivityLiveSportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon ends the session the same way a device stop or a failed task does.
                onDisconnetOrStop(resultDeviceBean);
            }
        });

    }

    private void getDataFromLast() {
        // Without extras the treadmill path and map 0 are used; deviceId 2 with mapId 0 loads
        // runMap0.json, and deviceId 4 with mapId 3 loads rideMap3.json.
        deviceId = getIntent().getIntExtra("deviceId", 2);
        mapId = getIntent().getIntExtra("mapId", 0);
        String s = CPUtils.getContentFromAssets(this, (deviceId == 2 ? "runMap" : "rideMap") + mapId + ".json");
        sportMap = gson.fromJson(s, SportMap.class);
        standardTime = sportMap.getStandardTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cpVideoView.onResume();
        // isSport comes from the base class and makes sure setOnOff(true) is sent only once, even
        // though onResume runs again after each pause.
        if (!isSport) {
            getBleservice().setOnOff(true);
            isSport = true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        cpVideoView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isStop = true;
        mSportTaskMannager.stop();
        animationHelper.relese();
        if (soundEffect != null) {
            soundEffect.stop();
        }
        DaoManager.clearDaoCache();
        // Clears pending delayed runnables as well (the 2-minute task show, the 11-second and
        // 10-second resets, the 7-second cooldown), so none of them runs after destroy.
        getHandler().removeCallbacks(timerTask);
        getHandler().removeCallbacksAndMessages(null);
        cw.destory();

        cpVideoView.onDestory();

    }

    private void initView() {

        animationHelper = new AnimationHelper(this);


        rankTv = new TextView[3];
        rankTv[0] = tvNo1;
        rankTv[1] = tvNo2;
        rankTv[2] = tvNo3;

        speedList = new ArrayList<>();


        mFloatViews = new View[]{floatRight, floatLeft};
        // The original colours are saved so treadmill prompts can go back from red to normal;
        // showFloatView uses them.
        mLeftTextColor = tvLeft.getCurrentTextColor();
        mRightTextColor = tvRight.getCurrentTextColor();

        String videoIntroPath = Config.SD_FOLDER_VIDEO + "intro.mp4";
        cpVideoView.playUrl(videoIntroPath);
        // The intro plays once; its completion listener then switches to the route video.
        cpVideoView.setLoop(false);

        cpVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The isPlay guard, together with removing the listener, makes the switch to the
                // looping route video happen only once.
                if (!isPlay) {
                    cpVideoView.setLoop(true);
                    cpVideoView.playUrl(sportMap.getPlayUrl());
                    cpVideoView.setBackSpeed(0.5f);
                    cpVideoView.setOnCompletionListener(null);
                    isPlay = true;
                }
            }
        });

        if (deviceId == 2) {
            tvZuli.setText("坡度");
        }

        badgeUtil = new BadgeUtil(this);
        cw = new ConcreteWatched(this, String.valueOf(UserUtils.getUser(this).character.characterId), ivBabge);
        // Watchers must be registered before badgeWatch("begin") notifies them below.
        addBadge();


        speedStandard = new ArrayList<>();

        //训练时长检测
        badgeWatch("begin");
        initSportTask();
    }


    /**
     * 执行任务
     */
    private void initSportTask() {
        mSportTaskMannager = new SportTaskMannager();
        mSportTaskMannager.init(this, deviceId);
    }

    /**
     * 启动任务观察器
     */
    private void sportTaskWatch() {
        // The current task is fetched again on each tick that startTask returns true, even when no
        // new task is accepted.
        if (mSportTaskMannager.startTask()) {
            mCurrentTask = mSportTaskMannager.getCurrentTask();

            if (deviceId == 4) {
                //运动任务检测
                //条件一 剩余时间大于任务时间 条件二 当前速度大于任务速度 条件叁 没在运行其他任务
                //开启任务观察器
                if (time + mCurrentTask.getTime() < standardTime && mCurrentTask.getHourSpeed() < currentSpeed && !isTasking) {
                    isTasking = true;
                    showFloatView();
                }
            } else if (deviceId == 2) {
                if (time + mCurrentTask.getTime() < standardTime && !isTasking) {
                    isTasking = true;
                    isTaskQueued = true;

                    // Treadmill tasks show their prompt only after a 120000 ms (2-minute) delay;
                    // until then isTaskQueued stays true.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Logd("1111");
                            isTaskQueued = false;
                            showFloatView();
                        }
                    }, 1000 * 60 * 2);
                }

            }
            //启动速度侦查器
            speedWatch();
        }
    }

    /**
     * 运动任务提示框
     */
    private void showFloatView() {

        // A countdown animation plays before the prompt, the same one used at session start.
        animationHelper.countdownTime(ivReady, soundEffect);

        View floatView = mFloatViews[random.nextInt(2)];

        if (deviceId == 4) {
            if (floatView == floatLeft) {

                // Task speeds of 30 km/h or more are shown in red; lower speeds keep the text's
                // current colour.
                if (mCurrentTask.getHourSpeed() >= 30) {
                    tvLeft.setTextColor(Color.RED);
                    tvSportTaskLeft.setTextColor(Color.RED);
                }
                tvLeft.setText("速度控制在" + mCurrentTask.getHourSpeed() + "km/h以上");
                tvSportTaskLeft.setText(mCurrentTask.getSportTaskStr());


            } else if (floatView == floatRight) {


                if (mCurrentTask.getHourSpeed() >= 30) {
                    tvRight.setTextColor(Color.RED);
                    tvSportTaskRight.setTextColor(Color.RED);
                }

                tvRight.setText("速度控制在" + mCurrentTask.getHourSpeed() + "km/h以上");
                tvSportTaskRight.setText(mCurrentTask.getSportTaskStr());
            }
        } else if (deviceId == 2) {
            tvSportTaskLeft.setVisibility(View.GONE);
            tvSportTaskRight.setVisibility(View.GONE);
            if (floatView == floatLeft) {
                // Slopes of 8 or more turn the text red, and anything lower goes back to the
                // colour saved in initView.
                tvLeft.setTextColor(mCurrentTask.getSlope() >= 8 ? Color.RED : mLeftTextColor);
                tvLeft.setText(mCurrentTask.getRunSportTaskStr());
            } else if (floatView == floatRight) {
                tvRight.setTextColor(mCurrentTask.getSlope() >= 8 ? Color.RED : mRightTextColor);
                tvRight.setText(mCurrentTask.getRunSportTaskStr());
            }
        }

        soundEffect.playSoundFromRaw("sport_task");
        mSportTaskMannager.showFloatingView(floatView);
        // Baselines are read from the displayed text, which onDataChange writes with
        // format0/format1, so the deltas in judgeSportTask use the same rounding.
        lastCalorie = Integer.parseInt(tvCal.getText().toString());
        lastDistance = Float.parseFloat(tvDis.getText().toString());
        sportTaskTime = 0;
        // fVIsShow is cleared 11 seconds after the prompt; only then does speedWatch start judging
        // the rider.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logd("1111");
                fVIsShow = false;
            }
        }, 9 * 1000 + 2000);
    }

    /**
     * 速度观察器
     */
    private void speedWatch() {

        if (deviceId == 4) {
            //判断速度慢
            if (isTasking && currentSpeed < mCurrentTask.getHourSpeed() && !fVIsShow) {
                // Trace: with falueTime starting at 0, slow ticks 0 to 4 show the speed-up prompt
                // and the sixth slow tick fails; a reading of 0 fails at once.
                if (falueTime == 5 || currentSpeed == 0) {
                    sportTaskResult("任务失败");
                    onDisconnetOrStop(resultDeviceBean);
                } else {
                    showSpeedUp();
                }
                falueTime++;
            }
            //判断速度快
            if (isTasking && currentSpeed > mCurrentTask.getHourSpeed() && !fVIsShow) {
                judgeSportTask();
            }
        } else if (deviceId == 2) {
            if (isTasking && !fVIsShow) {
                if (mCurrentTask.getHourSpeed() > currentSpeed) {


                    // 10*1000/1000 evaluates to 10, so the treadmill warns on ten slow ticks and
                    // fails on the eleventh.
                    if (falueTime == 10*1000/1000) {
                        sportTaskResult("任务失败");
                        onDisconnetOrStop(resultDeviceBean);
                    } else {
                        showSpeedUp();
                    }

                    falueTime++;
                }

            }
            //判断坡度
            if (isTasking && currentSlope >= mCurrentTask.getSlope() && !fVIsShow) {
                judgeSportTask();
            }
        }


    }


    /**
     * 加速动画时间间隔
     */
    private void speedUpCD() {
        // The flag blocks showSpeedUp, and a delayed runnable re-opens it 7 seconds later, so the
        // animation and its sound play at most once per 7 seconds.
        isToastSpeedUp = false;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isToastSpeedUp = true;
                Logd("2222");
            }
        }, 7000L);
    }

    /**
     * 显示加速动画
     */
    private void showSpeedUp() {
        if (!fVIsShow) {
            if (isToastSpeedUp) {
                animationHelper.speedUp(rlUp, ivUpRound1, ivUpRound2, ivUpText);
                soundEffect.playSoundFromRaw("speed_up");
                //设置加速动画cd
                speedUpCD();
            }
        }
    }

    /**
     * 判断任务结果
     */
    private void judgeSportTask() {
        // Any tick that meets the task condition breaks the run of slow ticks.
        falueTime = 0;

        double calorie = Integer.valueOf(tvCal.getText().toString());
        double distance = Float.parseFloat(tvDis.getText().toString());
        // Example: 120 kcal shown now against 100 at the prompt gives a calorieDelta of 20.
        double calorieDelta = calorie - lastCalorie;
        double distanceDelta = distance - lastDistance;
        seccuss = mSportTaskMannager.isSeccuss(distanceDelta, calorieDelta, sportTaskTime, mCurrentTask);
        if (seccuss) {
            sportTaskResult("任务成功");
        }
        // The counter is incremented after the check, so the first judged tick passes 0 to
        // isSeccuss.
        sportTaskTime++;
    }


    /**
     * 运动任务结果
     *
     * @param result
     */
    private void sportTaskResult(String result) {

        tvResult.setText(result);

        // Setting fVIsShow stops speedWatch, and while isTasking is still true it also holds back
        // speedLine's route commands until the result clears.
        fVIsShow = true;
        //展示浮窗动画
        soundEffect.playSoundFromRaw("sport_task");

        mSportTaskMannager.showFloatingView(floatResult);

        //延迟关闭浮窗
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logd("3333");
                isTasking = false;
                falueTime = 0;
                sportTaskTime = 0;
            }
        }, 10 * 1000);
    }


    private void playMp4() {

        // soundEffect is created here, after initView, and is first used by the countdown on the
        // next line.
        soundEffect = new SoundEffect(this);
        animationHelper.countdownTime(ivReady, soundEffect);


        // The countdown's finish starts the one-second loop; isRun keeps a repeated finish from
        // posting timerTask twice.
        animationHelper.setOnCountDown(new AnimationHelper.onCountDown() {
            @Override
            public void finish() {
                //开始计时
                if (!isRun) {
                    isRun = true;
                    getHandler().post(timerTask);
                }
            }
        });

    }


    /**
     * 速度路线
     */
    private void speedLine() {
        Log.d("dddddd",time+"");
        // Example: with standardTime 600, the tick on which time reaches 600 records the end badge
        // state, marks the session finished and opens the result screen.
        if (time >= standardTime) {

            badgeWatch("end");
            isFinish = true;
            setBehavior("", "athletics", String.valueOf(getSportDeviceId()));
            onDisconnetOrStop(resultDeviceBean);
            return;

        }


        // The raw reading overwrites the one-decimal value from onDataChange for the checks below
        // and for speedWatch on the next tick.
        currentSpeed = Float.valueOf(newDeviceDataBean.speed);


        if (deviceId == 4) {
            // Example: eight bike ticks in a row below 6 bring currentOverTime to 8, and one tick
            // at or above 6 resets it to 0.
            if (currentSpeed < LOW_BIKE_SPEED) {
                currentOverTime++;
                if (currentOverTime > overTime) {
                    Toast.makeText(this, "速度长时间过低", Toast.LENGTH_LONG).show();
                    onDisconnetOrStop(resultDeviceBean);
                    return;
                }
            } else {
                currentOverTime = 0;
            }
        } else if (deviceId == 2) {
            // The first 10 seconds are a grace period in which a treadmill reading of 0 is
            // allowed.
            if(time > 10){
                if (currentSpeed==LOW_RUN_SPEED){
                    onDisconnetOrStop(resultDeviceBean);
                    return;
                }
            }

        }


        //运动任务时 停止速度改变
        if (isTasking && fVIsShow && !isTaskQueued) {
            return;
        }


        int slope = Integer.parseInt(NumberUtil.format0(newDeviceDataBean.slope));

        List<SpeedLine> speedLineList = sportMap.getSpeedLineList();

        // The first entry whose time is greater than the elapsed seconds is applied; with entries
        // at 60 and 120, time 75 uses the second one. Past the last entry nothing is sent.
        for (int i = 0; i < speedLineList.size(); i++) {
            if (time < speedLineList.get(i).getTime()) {
                if (deviceId == 2) {
                    if (currentSpeed != speedLineList.get(i).getSpeed()) {
                        // Only a differing reading triggers a BLE command, so the device is not
                        // sent the same value every second.
                        getBleservice().setSpeed(speedLineList.get(i).getSpeed());
                    } else {
                        speedScore++;
                    }
                    if (slope != speedLineList.get(i).getDamp()) {
                        getBleservice().setSlope(speedLineList.get(i).getDamp());
                    }
                } else if (deviceId == 4) {
                    // Bike damp is compared against the route's damp value, which the treadmill
                    // path uses as its slope.
                    if (Integer.parseInt(newDeviceDataBean.damp) != speedLineList.get(i).getDamp()) {
                        getBleservice().setDamp(speedLineList.get(i).getDamp());
                    }
                }
                return;
            }

        }
    }


    private ArrayList<Double> speedStandard;


    /**
     * 添加勋章到观察器
     */
    private void addBadge() {
        // Watchers are created only for templates whose id appears in the player's showable list
        // from badgeUtil.
        BadgeTemplates badgeTemplates = badgeUtil.getBadgeTemplates();
        String characterId = String.valueOf(UserUtils.getUser(this).character.characterId);
        ArrayList<String> playerCanShowBadge = badgeUtil.getPlayerCanShowBadge(characterId);
        dataAccumulative = badgeUtil.getDataAccumulative(characterId);
// 遍历所有勋章
        for (int i = 0; i < badgeTemplates.getBadgeTemplateList().size(); i++) {
// 遍历用户可显示的勋章
            for (int j = 0; j < playerCanShowBadge.size(); j++) {
// 如果某个勋章是用户可显示的勋章
                if (badgeTemplates.getBadgeTemplateList().get(i).getId().equals(playerCanShowBadge.get(j))) {
// 获取这个勋章的：勋章类型
                    String badgeType = badgeTemplates.getBadgeTemplateList().get(i).getType();
// 获取这个勋章的：达成标准
                    badgeTemplates.getBadgeTemplateList().get(i).getStandard();
                    String id = badgeTemplates.getBadgeTemplateList().get(i).getId();

                    // Each template type string maps to one watcher class; a type that matches
                    // none of the branches adds no watcher.
                    if (badgeType.equals("留存")) {
// 连续登陆
                        ContinuousLoginBadge continuousLoginBadge = new ContinuousLoginBadge(this, characterId, id,dataAccumulative);
                        cw.addWatcher(continuousLoginBadge);

                    } else if (badgeType.equals("时间")) {
                        TotalTimeBadge totalTimeBadge = new TotalTimeBadge(id);
                        cw.addWatcher(totalTimeBadge);
                    } else if (badgeType.equals("里程")) {
                        TotalMileageBadge totalMileageBadge = new TotalMileageBadge(id);
                        cw.addWatcher(totalMileageBadge);
                    } else if (badgeType.equals("速度")) {
                        MaxSpeedBadge maxSpeedBadge = new MaxSpeedBadge(id);
                        cw.addWatcher(maxSpeedBadge);
                    } else if (badgeType.equals("匹配度1")) {
                        // This comparison badge is registered only for the bike.
                        if (deviceId == 4) {
                            SpeedCompareBadge speedCompareBadge = new SpeedCompareBadge(id);
                            cw.addWatcher(speedCompareBadge);
                        }

                    } else if (badgeType.equals("匹配度2")) {
                        SlowSpeedBadge slowSpeedBadge = new SlowSpeedBadge(speedStandard, id);
                        cw.addWatcher(slowSpeedBadge);


                    } else if (badgeType.equals("匹配度3")) {
                        HighSpeedBadge highSpeedBadge = new HighSpeedBadge(speedStandard, id);
                        cw.addWatcher(highSpeedBadge);
                    } else if (badgeType.equals("名次1")) {
                        AccumulativeFirstBadge accumulativeFirstBadge = new AccumulativeFirstBadge(id,dataAccumulative);
                        cw.addWatcher(accumulativeFirstBadge);
                    } else if (badgeType.equals("名次2")) {
                        AccumulativeSecondBadge accumulativeSecondBadge = new AccumulativeSecondBadge(id,dataAccumulative);
                        cw.addWatcher(accumulativeSecondBadge);
                    } else if (badgeType.equals("名次3")) {
                        AccumulativeThirdBadge accumulativeThirdBadge = new AccumulativeThirdBadge(id,dataAccumulative);
                        cw.addWatcher(accumulativeThirdBadge);
                    } else if (badgeType.equals("活跃1")) {
                        FinishInDayBadge finishInDayBadge = new FinishInDayBadge(id,dataAccumulative);
                        cw.addWatcher(finishInDayBadge);
                    } else if (badgeType.equals("活跃2")) {
                        AccumulativeFinishNum accumulativeFinishNum = new AccumulativeFinishNum(id,dataAccumulative);
                        cw.addWatcher(accumulativeFinishNum);
                    }
                }
            }

        }


    }

    /**
     * 勋章观察器
     */
    private void badgeWatch(String state) {
        // A snapshot of the current clock, distance, speed and rank, tagged "begin", "doing" or
        // "end", is sent to every registered watcher.
        SportData sportData = new SportData(time, currentDis, currentSpeed, speedList, ranklly.getCurrentUserRank(), state);
        ArrayList notifyWatchers = cw.notifyWatchers(sportData, state);
        for (int i = 0; i < notifyWatchers.size(); i++) {
            // Entries returned by the watchers are recorded once, even when the same one comes
            // back on later ticks.
            if (!badgeList.contains(notifyWatchers.get(i))) {
                ((ArrayList) badgeList).add(notifyWatchers.get(i));
            }
        }
    }


    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        // Only the sample is stored here; timerTask processes it on its next tick.
        newDeviceDataBean = deviceDataBean.newDeviceDataBean;


        // A stop is taken from the device only when it reports hasStart; then isStart false ends
        // the session.
        if (newDeviceDataBean.hasStart) {
            if (!newDeviceDataBean.isStart) {
                onDisconnetOrStop(resultDeviceBean);

                return;
            }
        }

        // Current values are updated before the isRun check, so task and rank code have values
        // from the first sample on.
        currentSpeed = Float.valueOf(NumberUtil.format1(newDeviceDataBean.speed));//当前速度
        currentSlope = Integer.parseInt(NumberUtil.format0(newDeviceDataBean.slope));
        currentDis = Float.parseFloat(NumberUtil.format1(newDeviceDataBean.distance));//当前距离
        if (!isRun) {
            return;
        }

        tvCal.setText(NumberUtil.format0(newDeviceDataBean.calorie));//当前消耗卡路里
        tvDis.setText(NumberUtil.format1(newDeviceDataBean.distance));//当前运动距离
        // The centre value shows slope for the treadmill or damp for the bike, and only if the
        // device reports a non-zero maximum for it.
        if (deviceId == 2 && deviceDataBean.maxslope > 0) {
            //跑步机
            tvDamp.setText(newDeviceDataBean.slope);
        } else if (deviceId == 4 && deviceDataBean.maxdamp > 0) {
            //单车
            tvDamp.setText(newDeviceDataBean.damp);
        }

        getVideoSpeed(Float.valueOf(deviceDataBean.newDeviceDataBean.speed));
        tvSpeed.setText(newDeviceDataBean.speed);


    }

    private void getVideoSpeed(float speedTemp) {


        //当前速度值没有变不处理;
        if (speedTemp == 0 && speed == (int) speedTemp) {
            return;
        }

        // Readings below 1 are clamped to 1.0, and a repeated clamp returns early; other readings
        // are truncated, so 7.8 becomes 7.
        if (speedTemp < 1) {
            if (speed == 1.0) {
                return;
            } else {
                speed = 1.0;
            }
        } else {
            speed = (int) speedTemp;
        }


        // speed is stored even when the player is missing or paused, so the next reading after
        // playback resumes sets the rate.
        if (cpVideoView.mediaPlayer == null) {
            return;
        }

        if (!cpVideoView.mediaPlayer.isPlaying()) {
            return;
        }


        if (deviceId == 2) {
            // Treadmill rate: speed 1 gives 0.5 and speed 12 gives 1.6; speed 13 gives 1.7, and
            // from 14 upward the Math.min cap holds the rate at 2.
            if (speed <= 12) {
                cpVideoView.mediaPlayer.setPlaybackSpeed((float) ((speed - 1) * 0.1 + 0.5));
            } else if (speed < 22 && speed >= 13) {
                cpVideoView.mediaPlayer.setPlaybackSpeed(Math.min((float) ((speed - 13) / 3 + 1.7), 2f));
            } else if (speed >= 22) {
                cpVideoView.mediaPlayer.setPlaybackSpeed(2f);
            }

        } else {
            if (speed <= 20) {
                //0.5~1.1 20
                cpVideoView.mediaPlayer.setPlaybackSpeed((float) ((speed - 1) * 0.03 + 0.5));
            } else if (speed < 40 && speed >= 20) {
                // Speed 21 gives about 1.05 and speed 39 about 1.51; from 40 upward the rate is
                // fixed at 2.
                cpVideoView.mediaPlayer.setPlaybackSpeed((float) ((speed - 19) / 39 + 1));
            } else if (speed >= 40) {
                cpVideoView.mediaPlayer.setPlaybackSpeed(2f);
            }
        }

    }

    @Override
    public String getActivitName() {
        return "LiveSportActivity";
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        onDisconnetOrStop(resultDeviceBean);
    }

    @Override
    protected int getSportDeviceId() {
        return deviceId;
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean resultDeviceBean) {

        Intent intent = new Intent(this, SportIsfinishActivity.class);
        // The result comes from resultDeviceBean, which the base class supplies, not from the last
        // sample stored here.
        intent.putExtra("resultBean", new Gson().toJson(resultDeviceBean.newDeviceDataBean));
        intent.putExtra("time", time);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("mapId", mapId);
        intent.putExtra("mapTitle", getIntent().getStringExtra("mapTitle"));
        intent.putExtra("mapLocation", getIntent().getStringExtra("mapLocation"));
        startActivity(intent);


        // The activity closes after starting the result screen, and onDestroy then stops the loop
        // and the pending callbacks.
        finish();
    }
}
