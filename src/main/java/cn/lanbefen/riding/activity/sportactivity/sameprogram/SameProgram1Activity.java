/*
 * Runs a guided workout screen: it plays a looping scenery video, switches the connected exercise
 * device on, and shows live speed, calorie, resistance or slope, pulse and distance readings in
 * arc gauges. When a program arrives in the intent, a line chart plots the program's target curve.
 * At each program point the activity sends the next point's targets to the device and appends a
 * measured sample to a second curve. Device readings enter through onDataChange, which updates the
 * gauges, scales video playback with speed and drives changeLineChart. Session start work runs
 * once, in the first onResume while the inherited isSport flag is false. The back button, back
 * press, device disconnect and detected end all call stop(), which opens the result screen and
 * finishes.
 */
package cn.lanbefen.riding.activity.sportactivity.sameprogram;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.SportResultActivity;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.net.bean.DayTask;
import cn.lanbefen.riding.net.bean.Program;
import cn.lanbefen.riding.net.bean.ProgramPoint;
import cn.lanbefen.riding.net.bean.Sceneselect;
import cn.lanbefen.riding.net.bean.TaskGetResult;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.DataArcProgressView;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import io.vov.vitamio.Vitamio;

import java.util.ArrayList;
import java.util.List;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;

/*
* 跟我练
* */
public class SameProgram1Activity extends BaseSportActivity {
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;//倒计时
    @BindView(R.id.tv_task)
    TextView tvTask;//提示任务
    @BindView(R.id.arc_speed)
    DataArcProgressView arcSpeed;//速度
    @BindView(R.id.arc_cal)
    DataArcProgressView arcCal;//卡路里
    @BindView(R.id.arc_damp)
    DataArcProgressView arcDamp;//阻力
    @BindView(R.id.arc_pulse)
    DataArcProgressView arcPulse;//脉搏
    @BindView(R.id.arc_dis)
    DataArcProgressView arcDis;//距离
    @BindView(R.id.line_chart)
    LineChart lineChart;//跟我练折线图
    /**
     * Device type from the intent, 0 when absent; 2 swaps the resistance gauge and target control
     * for speed and slope, and 4 widens the speed gauge.
     */
    private int deviceId;//设备id
    @BindView(R.id.chart_typeY)
    TextView chart_typeY;
    @BindView(R.id.chart_typeX)
    TextView chart_typeX;
    @BindView(R.id.chart_label)
    ImageView chartLabel;
    /**
     * Parsed from the "program" extra; null means a free session with no chart and no target
     * control.
     */
    private Program program;
    /**
     * Seconds of the last program point, sent to the device as the session time; it stays 0
     * without a program, so no time is set then.
     */
    private int programTime;
    @BindView(R.id.lly_line_chart)
    AutoRelativeLayout llyLineChart;
    @BindView(R.id.iv_activity_same_program1_back)
    ImageView ivActivitySameProgram1Back;
    @BindView(R.id.cp_video)
    CpVideoViewPlus cpVideo;
    private String videoUrl;


    //图表数据
    private ArrayList<String> xVals;//x轴数据
    /**
     * Backs the measured curve set2; changeLineChart appends to this same list, so the chart sees
     * new points once it is notified.
     */
    private ArrayList<Entry> sportData = new ArrayList<>();//运动数据
    /**
     * Cumulative distance at the previous sample, used to turn the next reading into distance
     * covered during one interval.
     */
    private float totalData = 0;
    /**
     * Last whole-number speed applied to the video; it is at least 1 once a nonzero reading
     * arrives.
     */
    private int speed;

    //图表
    private LineData lineData;
    private LineDataSet set2;
    //任务
    private ArrayList<DayTask> taskList;

    /**
     * Index of the next task to show; taskRunnable wraps it back to 0.
     */
    private int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_same_program1);
        ButterKnife.bind(this);
        deviceId = getIntent().getIntExtra("deviceId", 0);
        // Either extra may be missing; Gson returns null for a null string, and both null cases
        // are handled below.
        sceneselect = new Gson().fromJson(getIntent().getStringExtra("scene"), Sceneselect.class);
        program = new Gson().fromJson(getIntent().getStringExtra("program"), Program.class);
        //无景点使用默认
        if (sceneselect != null) {
            videoUrl = sceneselect.address;
        } else {
            videoUrl = "http://video.example/streetscape/new1/yalaxueshan.mp4";
        }
        if (program != null) {
            // The last point's time is taken as the program length, so points must be non-empty
            // and their times must be integer strings, or this throws.
            programTime = Integer.valueOf(program.points.get(program.points.size() - 1).time);
            setBehavior("programmodel", "startprogram", String.valueOf(deviceId));
        } else {
            setBehavior("diysport", "startdiy", String.valueOf(getSportDeviceId()));
        }

        initView();

    }

    //任务播放
    private void taskPlay() {
        // Rebuilds the list from the cached "task" JSON on each call; if the cache, the day list
        // or the week list is missing, no rotation starts and the task text stays as laid out.
        taskList = new ArrayList<>();
        String taskStr = SharePrefrenceUtils.getStringValue(SameProgram1Activity.this, "task");
        TaskGetResult taskGetResult = new Gson().fromJson(taskStr, TaskGetResult.class);
        if (taskGetResult == null || taskGetResult.dayTask == null || taskGetResult.weekTask == null) {
            return;
        }
        // Daily tasks come before weekly ones in the rotation.
        taskList.addAll(taskGetResult.dayTask);
        taskList.addAll(taskGetResult.weekTask);
        getHandler().postDelayed(taskRunnable, 0);
    }

    //每5秒轮换显示一条任务
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 tasks the text cycles 0, 1, 2, 0 and so on; with an empty list nothing is
            // shown, but the runnable keeps rescheduling itself every 5 seconds.
            if (count >= taskList.size()) {
                count = 0;
            }
            if (count < taskList.size()) {
                tvTask.setText(taskList.get(count).taskName);
                count++;
            }
            getHandler().postDelayed(this, 5000);
        }
    };

    /**
     * Sets gauge ranges before any data arrives: speed up to 100 on device 4 and 25 otherwise;
     * calories 3000, pulse 220, distance 100.
     */
    private void initView() {
        if (deviceId == 2) {
            arcDamp.setDataName("坡度");
        }
        tvCountdownTime.setTypeface(createTypeFace("fonts/UnidreamLED.ttf"));
        if (deviceId == 4) {
            arcSpeed.setMax(100);
        } else {
            arcSpeed.setMax(25);
        }
        arcCal.setMax(3000);
        arcPulse.setMax(220);
        arcDis.setMax(100);

        // The on-screen back button ends the session through stop() without switching the device
        // off, unlike onBackPress.
        ivActivitySameProgram1Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
        cpVideo.setLoop(true);
        cpVideo.setSeek(false);
        cpVideo.setBackSpeed(0.5f);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Start work runs only while isSport is false, so returning from the background resumes
        // the video without restarting the device, tasks and chart; onDestroy clears the flag.
        if (!isSport) {
            if (programTime != 0) {
                getBleservice().setTime(programTime);
            }
            cpVideo.playUrl(videoUrl);
            getBleservice().setOnOff(true);
            taskPlay();
            isSport = true;
            // Must run before readings arrive, because it creates set2 and lineData, which
            // changeLineChart notifies.
            setLineChart();
        }
        cpVideo.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cpVideo.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cpVideo.onDestory();
        isSport = false;
        if (program != null) {
            setBehavior("programmodel", "endprogram", String.valueOf(deviceId));
        } else {
            setBehavior("diysport", "enddiy", String.valueOf(getSportDeviceId()));
        }
    }

    /**
     * Starts at -1, so the first reading, even one at second 0, is always processed.
     */
    private int lastTime = -1;//上一次的时间

    @Override
    protected void onDataChange(DeviceDataBean deviceDataBean) {
        //判断是否结束
        if (deviceDataBean.newDeviceDataBean.hasStart && !deviceDataBean.newDeviceDataBean.isStart) {
            // A device that had started and now reports not started ends the session; with no
            // return here, the reading is still applied below.
            stop();
        }
        //防止数据接受重复
        if (lastTime == deviceDataBean.newDeviceDataBean.realTime) {
            // Readings can repeat within one second, and only the first one for each realTime
            // value updates the screen.
            return;
        }
        lastTime = deviceDataBean.newDeviceDataBean.realTime;

        // Values are rounded by NumberUtil and parsed back, so calories and resistance show as
        // integers and speed and distance with one decimal.
        arcCal.setData(Integer.valueOf(NumberUtil.format0(deviceDataBean.newDeviceDataBean.calorie)));
        arcDamp.setData(Integer.valueOf(NumberUtil.format0(deviceId == 2 ? deviceDataBean.newDeviceDataBean.slope : deviceDataBean.newDeviceDataBean.damp)));//跑步机为坡度
        arcSpeed.setData(Float.valueOf(NumberUtil.format1(deviceDataBean.newDeviceDataBean.speed)));
        arcDis.setData(Float.valueOf(NumberUtil.format1(deviceDataBean.newDeviceDataBean.distance)));
        arcPulse.setData(Integer.valueOf(deviceDataBean.newDeviceDataBean.pulse));
        tvCountdownTime.setText(deviceDataBean.newDeviceDataBean.time);
        getVideoSpeed(Float.valueOf(deviceDataBean.newDeviceDataBean.speed));
        Log.w("dfgfdxxdffgcfgjhjhjhgfh", String.valueOf(Float.valueOf(deviceDataBean.distance) / 1000 * 3600 * 1000));
        changeLineChart(deviceDataBean.newDeviceDataBean);
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        getBleservice().setOnOff(false);
        stop();
    }


    //改变跟我练图表
    private void changeLineChart(NewDeviceDataBean deviceDataBean) {
        // Program control and chart sampling are keyed on the device's elapsed second realTime,
        // compared for exact equality.
        if (program == null) {
            return;
        }
        List<ProgramPoint> points = program.points;
        if (points == null || points.size() < 0) {
            return;
        }
        // At second 1 the targets of point 1 are sent, since index 0 is the starting point.
        if (deviceDataBean.realTime == 1) {
            if (deviceId == 2) {
                getBleservice().setSpeed(Integer.valueOf(points.get(1).speed));
                getBleservice().setSlope(Integer.valueOf(points.get(1).slope));
            } else {
                getBleservice().setDamp(Integer.valueOf(points.get(1).damp));
            }
        }
        for (int i = 1; i < points.size(); i++) {
            ProgramPoint point = points.get(i);
            Log.d("pointtt", point.time);
            // One second before point i's time, the next point's targets go to the device and a
            // measured sample is placed at x index i. Example: with times 0, 60 and 120, second 59
            // sends point 2's targets and records a sample at index 1.
            if (deviceDataBean.realTime == Integer.valueOf(point.time) - 1) {
                if (deviceId == 2) {
                    if (i > 0 && i < points.size() - 1) {
                        getBleservice().setSpeed(Integer.valueOf(points.get(i + 1).speed));
                        getBleservice().setSlope(Integer.valueOf(points.get(i + 1).slope));
                    }
                } else if (i < points.size() - 1) {
                    getBleservice().setDamp(Integer.valueOf(points.get(i + 1).damp));
                }
                if ("speed".equals(program.type)) {
                    float disData = Float.valueOf(deviceDataBean.distance);
                    float inter = disData - totalData;
                    totalData = disData;
                    // Interval in hours between points i-1 and i: 60 s gives about 0.0167 h, so
                    // 0.2 distance covered since the last sample plots as 12 per hour.
                    float interVal = (float) ((Integer.valueOf(points.get(i).time) - Integer.valueOf(points.get(i - 1).time)) / 3600.0);
                    Log.d("ddddddd",  "inter++" + interVal + "    disData" + String.valueOf(disData) + "    speed" + deviceDataBean.speed);
                    sportData.add(new Entry(inter / interVal, i));
                } else if ("step".equals(program.type)){
                    // Step, distance and calorie programs plot the cumulative reading as it stands
                    // at that point.
                    int step = Integer.valueOf(deviceDataBean.step);
                    Log.d("px----", "" + step);
                    sportData.add(new Entry(step, i));
                } else if ("dis".equals(program.type)){
                    float dis =  Float.valueOf(deviceDataBean.distance);
                    sportData.add(new Entry(dis, i));
                }
                else if ("cal".equals(program.type)){
                    float cal =  Float.valueOf(deviceDataBean.calorie);
                    sportData.add(new Entry(cal, i));
                }
                for (Entry entry : sportData) {
                    Log.d("value", entry.getVal() + "");
                }
                // The data set, the chart data and the chart are all notified before invalidate,
                // so the chart recomputes and redraws the grown sportData.
                set2.notifyDataSetChanged();
                lineData.notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            }
        }
    }

    /**
     * Clamps the reported speed to a whole number of at least 1, then maps it to a playback rate.
     * Treadmill (deviceId 2): 1 gives 0.5 and 12 gives 1.6. From 13 to 21, (speed - 13) / 3 is
     * integer division, so 13 to 15 all give 1.7, and no rate goes above 2. 22 and up give 2. Other devices: 20 gives 1.07
     * (the first branch takes 20). 21 gives about 1.05, 39 about 1.51, and 40 and up give 2.
     */
    private void getVideoSpeed(float speed) {
        // Skips a zero reading while no speed has been recorded. this.speed is updated even when
        // the player is missing or paused, and in that case no rate is set for the reading.
        if (speed == 0 && this.speed == (int) speed) {
            return;
        }
        if (speed < 1) {
            if (this.speed == 1) {
                return;
            }
            this.speed = 1;
        } else {
            this.speed = (int) speed;
        }
        if (cpVideo.mediaPlayer == null) {
            return;
        }
        if (!cpVideo.mediaPlayer.isPlaying()) {
            return;
        }
        if (deviceId == 2) {
            if (this.speed <= 12) {
                cpVideo.mediaPlayer.setPlaybackSpeed((float) ((this.speed - 1) * 0.1 + 0.5));
            } else if (this.speed < 22 && this.speed >= 13) {
                cpVideo.mediaPlayer.setPlaybackSpeed(Math.min((float) ((this.speed - 13) / 3 + 1.7), 2f));
            } else if (this.speed >= 22) {
                cpVideo.mediaPlayer.setPlaybackSpeed(2);
            }
        } else {

            if (this.speed <= 20) {
                cpVideo.mediaPlayer.setPlaybackSpeed((float) ((this.speed - 1) * 0.03 + 0.5));
            } else if (this.speed < 40 && this.speed >= 20) {
                cpVideo.mediaPlayer.setPlaybackSpeed((float) ((this.speed - 19) / 39.0 + 1));
            } else if (this.speed >= 40) {
                cpVideo.mediaPlayer.setPlaybackSpeed(2);
            }
        }

    }

    @Override
    protected int getSportDeviceId() {
        return deviceId;
    }


    @Override
    public String getActivitName() {
        return "SameProgram1Activity";
    }

    /**
     * Passes the base class's last reading as JSON together with the device id; dataFrom 2 and the
     * program code are added only for program sessions.
     */
    public void stop() {
        Intent intent = new Intent(this, SportResultActivity.class);
        intent.putExtra("resultBean", new Gson().toJson(resultDeviceBean.newDeviceDataBean));
        intent.putExtra("deviceId", deviceId);
        if (program != null) {
            intent.putExtra("dataFrom", 2);
            intent.putExtra("dataFromValue", program.code);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean deviceDataBean) {
        stop();
    }
    //线性图表
    private void setLineChart() {
        // Returns early and hides the chart area for free sessions or when the chart already holds
        // data.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0 || program == null) {
            llyLineChart.setVisibility(View.GONE);
            return;
        }
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDragEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#0076fc"));
        xAxis.setEnabled(true);
        xAxis.setSpaceBetweenLabels(30);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(Color.parseColor("#0076fc"));
        leftAxis.setSpaceBottom(0);
        leftAxis.setTextSize(12f);
        leftAxis.setDrawGridLines(false);
        // The left axis tops out at the program's total, parsed as an integer.
        leftAxis.setAxisMaxValue(Integer.valueOf(program.total));
        setData(program);
        lineChart.animateXY(1000, 1000);
        lineChart.invalidate();
    }
    private void setData(Program program) {
        List<ProgramPoint> points = program.points;
        xVals = new ArrayList<>();
        // X labels are point times in minutes with one decimal: the first label is always 0, and
        // 90 s becomes 1.5.
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                xVals.add(0 + "");
            } else {
                float topNumber = Float.valueOf(points.get(i).time) / 60;
                xVals.add(NumberUtil.format1(topNumber) + "");
            }
        }
        ArrayList<Entry> yTopValues = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // The target curve and the Y caption follow program.type; speed reads km/h on devices
            // 2 and 4 and a per-minute rate otherwise. An unknown type leaves the target curve
            // empty.
            if (program.type.equals("speed")) {
                if (deviceId == 2 || deviceId == 4) {
                    chart_typeY.setText("速度(km/h)");
                } else {
                    chart_typeY.setText("频率(次/分)");
                }
                yTopValues.add(new Entry(Integer.valueOf(program.points.get(i).speed), i));
            } else if (program.type.equals("cal")) {
                chart_typeY.setText("卡路里(cal)");
                yTopValues.add(new Entry(Integer.valueOf(program.points.get(i).calorie), i));
            } else if (program.type.equals("dis")) {
                chart_typeY.setText("里程(km)");
                yTopValues.add(new Entry(Float.valueOf(program.points.get(i).distance), i));
            } else if (program.type.equals("step")) {
                chart_typeY.setText("次数(次)");
                yTopValues.add(new Entry(Integer.valueOf(program.points.get(i).step), i));
            }
        }
        LineDataSet set1;

        set1 = new LineDataSet(yTopValues, "");
        set1.setLineWidth(0.2f);
        set1.setDrawCircles(false);
        set1.setColor(Color.parseColor("#f9df13"));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setCubicIntensity(0.4f);
        set1.setDrawFilled(true);
        set1.setCircleRadius(4f);
        set1.setFillColor(Color.parseColor("#f9df13"));
        set1.setFillAlpha(200);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        // Seeds the measured curve at the origin so that it starts where the target curve starts.
        sportData.add(new Entry(0, 0));
        set2 = new LineDataSet(sportData, "");
        set2.setLineWidth(0.2f);
        set2.setDrawCircles(false);
        set2.setColor(Color.parseColor("#0076fc"));
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setCubicIntensity(0.1f);
        set2.setDrawFilled(true);
        set2.setCircleRadius(4f);
        set2.setFillColor(Color.parseColor("#0076fc"));
        set2.setFillAlpha(100);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set2.setDrawHorizontalHighlightIndicator(false);
        // Target curve first and measured curve second; both share the left axis and the minute
        // labels, with point values hidden.
        lineData = new LineData(xVals, set1);
        lineData.addDataSet(set2);
        lineData.setDrawValues(false);

        // set data
        lineChart.setData(lineData);
    }

}
