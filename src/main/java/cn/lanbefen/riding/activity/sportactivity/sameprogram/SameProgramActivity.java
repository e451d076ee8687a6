/*
 * Runs a workout that follows a program: onCreate reads deviceId and a JSON Program from the
 * Intent, and the view setup draws the program's target curve plus a second series for what the
 * user actually does. The first onResume starts the device timer through the BLE service with the
 * program's total time and begins rotating task names every 5 seconds. Each device reading in
 * onDataChange refreshes the gauges and the countdown, and at program point times it appends a
 * point to the user's series. Every exit path (device stopped, disconnect, back press, back icon)
 * goes through stop(), which opens SportResultActivity with the last reading and finishes this
 * screen.
 */
package cn.lanbefen.riding.activity.sportactivity.sameprogram;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.SportResultActivity;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.net.bean.DayTask;
import cn.lanbefen.riding.net.bean.Program;
import cn.lanbefen.riding.net.bean.ProgramPoint;
import cn.lanbefen.riding.net.bean.TaskGetResult;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.view.DataArcProgressView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;

public class SameProgramActivity extends BaseSportActivity {
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;

    @BindView(R.id.tv_task)
    TextView tvTask;

    @BindView(R.id.arc_speed)
    DataArcProgressView arcSpeed;
    @BindView(R.id.arc_cal)
    DataArcProgressView arcCal;
    @BindView(R.id.arc_count)
    DataArcProgressView arcCount;
    @BindView(R.id.arc_dis)
    DataArcProgressView arcDis;
    @BindView(R.id.chart_typeY)
    TextView chart_typeY;
    @BindView(R.id.chart_typeX)
    TextView chart_typeX;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_activity_same_program1_back)
    ImageView ivActivitySameProgram1Back;
    @BindView(R.id.chart_label)
    ImageView chartLabel;

    /**
     * Set from the time of the last program point and passed to the BLE service's setTime; the
     * chart labels divide point times by 60.
     */
    private int programTime;//课程总时间
    private Program program;
    private int deviceId;
    private LineData lineData;
    /**
     * The user's data set, backed by sportData; changeLineChart appends to sportData and then
     * notifies this set, lineData and the chart in turn.
     */
    private LineDataSet set2;
    /**
     * Seeded with (0,0) in setData, so the user's line starts at the origin; later entries use the
     * program point index as x.
     */
    private ArrayList<Entry> sportData = new ArrayList<>();
    /**
     * Last cumulative step value seen at a program point, used only by the "speed" program type to
     * turn a running total into a per-interval difference.
     */
    private float totalData = 0;
    /**
     * realTime of the last reading processed; starting at -1 lets the first reading through unless
     * its realTime is also -1.
     */
    private int lastTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_program);
        ButterKnife.bind(this);
        deviceId = getIntent().getIntExtra("deviceId", 0);
        setBehavior("programmodel","startprogram",String.valueOf(deviceId));
        Gson gson = new Gson();
        // Requires the "program" extra to parse to a Program with at least one point. For example,
        // point times "0", "300", "600" give programTime 600.
        program = gson.fromJson(getIntent().getStringExtra("program"), Program.class);
        programTime = Integer.valueOf(program.points.get(program.points.size() - 1).time);
        // Runs after program is parsed because setLineChart reads program.total, program.type and
        // the points.
        initView();
    }

    /**
     * Index of the next task to show; it wraps to 0 once it reaches the list size.
     */
    private int count;
    private ArrayList<DayTask> taskList;
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 tasks the text cycles 0, 1, 2, 0, and so on. With an empty list nothing is
            // shown, but the runnable still reposts itself.
            if (count >= taskList.size()) {
                count = 0;
            }
            if (count < taskList.size()) {
                tvTask.setText(taskList.get(count).taskName);
                count += 1;
            }
            getHandler().postDelayed(this, 5000);
        }
    };

    private void taskPlay() {
        taskList = new ArrayList<>();
        String json = SharePrefrenceUtils.getStringValue(this, "task");
        Gson gson = new Gson();
        TaskGetResult result = gson.fromJson(json, TaskGetResult.class);
        // The runnable starts only when the stored JSON has both daily and weekly lists; daily
        // tasks are shown before weekly ones.
        if (result != null && result.dayTask != null && result.weekTask != null) {
            taskList.addAll(result.dayTask);
            taskList.addAll(result.weekTask);
            // A delay of 0 shows the first task at once; after that, taskRunnable keeps posting
            // itself every 5000 ms.
            getHandler().postDelayed(taskRunnable, 0);
        }
    }

    private void initView() {
        // Device 8 also shows the distance gauge and uses a speed gauge maximum of 200 instead of
        // 500.
        if (deviceId == 8) {
            arcDis.setVisibility(View.VISIBLE);
        }
        if (deviceId == 8) {
            arcSpeed.setMax(200);
        } else {
            arcSpeed.setMax(500);
        }
        // For devices 1, 6, 7 and 8 the speed gauge is relabelled as frequency ("频率") with no
        // unit.
        if (deviceId == 1 || deviceId == 6 || deviceId == 7 || deviceId == 8) {
            arcSpeed.setDataName("频率");
            arcSpeed.setDataUnit("");
        }
        arcCal.setMax(3000);
        arcCount.setMax(3000);
        tvCountdownTime.setTypeface(createTypeFace("fonts/UnidreamLED.ttf"));
        CPUtils.showToIV(R.drawable.program_bg, ivBg);
        setLineChart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSport comes from the base class. Only the first resume sets the timer, switches the
        // device on and starts the task rotation, so returning to the screen does not restart
        // them.
        if (!isSport) {
            getBleservice().setTime(programTime);
            getBleservice().setOnOff(true);
            taskPlay();
            isSport = true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (program != null) {
            setBehavior("programmodel","endprogram",String.valueOf(deviceId));
        }
    }

    @Override
    protected void onDataChange(DeviceDataBean data) {
        // A device that has started and is no longer running ends the session. This check comes
        // before the duplicate check so the stop is not skipped.
        if (data.newDeviceDataBean.hasStart && (!data.newDeviceDataBean.isStart)) {
            stop();
            return;
        }
        // Readings that repeat the previous realTime are ignored, so the same moment cannot add a
        // second chart point.
        if (lastTime == data.newDeviceDataBean.realTime) {
            return;
        }
        lastTime = data.newDeviceDataBean.realTime;
        // Each value goes through NumberUtil.format0 and is then parsed as an int, so format0 must
        // yield an integer string.
        int cal = Integer.valueOf(NumberUtil.format0(data.newDeviceDataBean.calorie));
        arcCal.setData(cal);
        int count = Integer.valueOf(NumberUtil.format0(data.newDeviceDataBean.step));
        arcCount.setData(count);
        int speed = Integer.valueOf(NumberUtil.format0(data.newDeviceDataBean.speed));
        arcSpeed.setData(speed);
        if (deviceId == 8) {
            float dis = Float.valueOf(NumberUtil.format1(data.newDeviceDataBean.distance));
            arcDis.setData(dis);
        }
        tvCountdownTime.setText(data.newDeviceDataBean.time);
        // Charting uses the raw bean fields, not the formatted gauge values.
        changeLineChart(data.newDeviceDataBean);
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        stop();
    }

    private void changeLineChart(NewDeviceDataBean resultBean) {
        Program programFromShare = this.program;
        if (programFromShare == null) {
            return;
        }
        List<ProgramPoint> points = programFromShare.points;
        if (points == null || points.size() < 0) {
            return;
        }
        // Starts at 1 because index 0 is the (0,0) seed. A point is recorded when realTime equals
        // the point's time minus 1; for example, point time "300" matches realTime 299 and adds an
        // entry at x = i.
        for (int i = 1; i < points.size(); i++) {
            ProgramPoint pointsBean = points.get(i);
            if (resultBean.realTime == (Integer.valueOf(pointsBean.time) - 1)) {
                // The speed value is the step increase since the previous recorded point divided
                // by 0.5. For example, totals 120 then 270 give (270 - 120) / 0.5 = 300.
                if ("speed".equals(program.type)) {
                    float step = Integer.valueOf(resultBean.step);
                    float stepVal = step - totalData;
                    totalData = step;
                    sportData.add(new Entry(stepVal / 0.5f, i));
                } else if ("step".equals(program.type)) {
                    int step = Integer.valueOf(resultBean.step);
                    sportData.add(new Entry(step, i));
                } else if ("dis".equals(program.type)) {
                    float dis = Float.valueOf(resultBean.distance);
                    sportData.add(new Entry(dis, i));
                } else if ("cal".equals(program.type)) {
                    float cal = Float.valueOf(resultBean.calorie);
                    sportData.add(new Entry(cal, i));
                }
                // The data set, the chart data and the chart must all be notified so the chart
                // recomputes its bounds and redraws with the appended entry.
                set2.notifyDataSetChanged();
                lineData.notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            }
        }
    }

    @Override
    protected int getSportDeviceId() {
        return deviceId;
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean data) {
        stop();
    }

    @Override
    public String getActivitName() {
        return "SameProgramActivity";
    }

    /**
     * Shared by every exit path. It serializes the base class's resultDeviceBean reading and adds
     * the program code with dataFrom 2 only when a program is loaded. finish() removes this screen
     * so the user does not come back to it from the result screen.
     */
    public void stop() {
        Intent resultIntent = new Intent(this, SportResultActivity.class);
        Gson gson = new Gson();
        resultIntent.putExtra("resultBean", gson.toJson(resultDeviceBean.newDeviceDataBean));
        resultIntent.putExtra("deviceId", deviceId);
        if (program != null) {
            resultIntent.putExtra("dataFromValue", program.code);
            resultIntent.putExtra("dataFrom", 2);
        }
        startActivity(resultIntent);
        finish();
    }

    /**
     * 创建LineChart
     */
    private void setLineChart() {
        // Leaves a chart that already holds data untouched.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            return;
        }
        lineChart.getAxisRight().setEnabled(false); //右侧Y轴隐藏
        lineChart.setDescription("");//数据描述
        lineChart.getLegend().setEnabled(false);//隐藏图例
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDragEnabled(false);                        //禁止触摸手势移动图表
        //以下的xAxis和YAxis通过得到对象属性来设置外观，数据
        XAxis xAxis = lineChart.getXAxis();//获得图表的X轴

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);   // 控制x轴绘制位置
        xAxis.setLabelsToSkip(0);                          // 控制x轴显示个数
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(12);//X轴刻度字体大小
        xAxis.setTextColor(Color.parseColor("#0076fc"));
        xAxis.setEnabled(true);
        xAxis.setSpaceBetweenLabels(30);
        xAxis.setDrawGridLines(false);   // 不画格子线
        xAxis.setDrawAxisLine(true); // 画X轴线

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setTextColor(Color.parseColor("#0076fc"));
        axisLeft.setSpaceBottom(0);
        axisLeft.setTextSize(12);
        axisLeft.setDrawGridLines(false);
        // The Y axis maximum is program.total parsed as an int, so both curves share that top
        // bound.
        axisLeft.setAxisMaxValue(Integer.valueOf(program.total));  // 设置Y轴最大值
        setData(program);
        lineChart.animateXY(1000, 1000);  //设置动画
        lineChart.invalidate();               //刷新视图
    }

    /**
     * One X label per program point, in the same order as the entry indices.
     */
    private ArrayList<String> xVals;

    /**
     * 设置显示的X轴数据和Y轴数据
     */

    private void setData(Program program) {
        List<ProgramPoint> points = program.points;
        xVals = new ArrayList<>();
        int size = points.size();
        for (int i = 0; i < size; i++) {
            // The first label is fixed at "0". Every other label is the point time divided by 60
            // and passed through NumberUtil.format1; for example, "90" becomes 1.5 before
            // formatting.
            if (i == 0) {
                xVals.add("0");
            } else {
                float size1 = Float.valueOf(points.get(i).time);
                float sizem = size1 / 60;
                xVals.add(String.valueOf("" + NumberUtil.format1(sizem)));
            }
        }
        ArrayList<Entry> data = new ArrayList<Entry>();
        for (int i = 0; i < size; i++) {
            // An unrecognised program type leaves change at -1, so no target entries are added and
            // the Y label keeps its layout text.
            int change = -1;
            switch (program.type) {
                case "speed":
                    change = 0;
                    break;
                case "cal":
                    change = 1;
                    break;
                case "dis":
                    change = 2;
                    break;
                case "step":
                    change = 3;
                    break;
            }
            switch (change) {
                case 0:
                    // Devices 2 and 4 label the speed curve in km/h; all other devices label it as
                    // a per-minute frequency.
                    if (deviceId == 2 || deviceId == 4) {
                        chart_typeY.setText("速度(km/h)");
                    } else {
                        chart_typeY.setText("频率(次/分)");
                    }
                    // Each target entry takes the field matching the program type as y and the
                    // point index as x, which lines it up with xVals.
                    data.add(new Entry(Integer.valueOf(program.points.get(i).speed), i));
                    break;
                case 1:
                    chart_typeY.setText("卡路里(cal)");
                    data.add(new Entry(Integer.valueOf(program.points.get(i).calorie), i));
                    break;
                case 2:
                    chart_typeY.setText("里程(km)");
                    data.add(new Entry(Float.valueOf(program.points.get(i).distance), i));
                    break;
                case 3:
                    chart_typeY.setText("次数(次)");
                    data.add(new Entry(Integer.valueOf(program.points.get(i).step), i));
                    break;
            }

        }
        LineDataSet lineDataSet = new LineDataSet(data, "");
        lineDataSet.setLineWidth(0.2f);//改变线条粗细
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(Color.parseColor("#f9df13"));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setCubicIntensity(0.4f);                    // 设置平滑程度
        lineDataSet.setDrawFilled(true);
        lineDataSet.setCircleRadius(4f);                          // 设置交点大小
        lineDataSet.setFillColor(Color.parseColor("#f9df13"));    // 设置填充色颜色
        lineDataSet.setFillAlpha(200);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);

        // This seed is why changeLineChart's loop skips point 0.
        sportData.add(new Entry(0, 0));
        set2 = new LineDataSet(sportData, "");
        set2.setLineWidth(0.2f);//改变线条粗细
        set2.setDrawCircles(false);
        set2.setColor(Color.parseColor("#0076fc"));
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setCubicIntensity(0.1f);                    // 设置平滑程度
        set2.setDrawFilled(true);
        set2.setCircleRadius(4f);                          // 设置交点大小
        set2.setFillColor(Color.parseColor("#0076fc"));    // 设置填充色颜色
        set2.setFillAlpha(100);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set2.setDrawHorizontalHighlightIndicator(false);

        // The target set is added first and the user's set second. lineData and set2 are kept in
        // fields so that changeLineChart can notify them.
        lineData = new LineData(xVals, lineDataSet);
        lineData.addDataSet(set2);
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
    }

    /**
     * Tapping the back icon ends the session the same way as a device stop.
     */
    @OnClick(R.id.iv_activity_same_program1_back)
    public void onViewClicked() {
        stop();
    }
}
