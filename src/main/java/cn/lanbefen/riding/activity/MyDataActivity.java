/*
 * Shows the signed-in user's sports history per device type: selecting a tab picks a device id,
 * resets the query window and calls getData. getData's callback either pages heart-rate records
 * into a scrolling list or fills a summary card and a seven-day line chart whose metric is chosen
 * by the spinner. The fields requestData, dayNumber, currentDeviceId, list and arrayList carry
 * state between the tab handler, the network callbacks, the scroll listener and the chart code. A
 * share button fetches one user meta value and opens a share panel whose link carries an
 * AES-encoded, URL-encoded parameter map.
 */
package cn.lanbefen.riding.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.HeartAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.GetUserInfoRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoResult;
import cn.lanbefen.riding.net.bean.SportsData;
import cn.lanbefen.riding.net.bean.SportsDataQueryRequest;
import cn.lanbefen.riding.net.bean.SportsDataQueryResult;
import cn.lanbefen.riding.net.bean.SportsDataWithDate;
import cn.lanbefen.riding.utils.DataUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.MyMarkerView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.utils.aes.AesUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Listens to its own tab layout and spinner; onTabSelected starts each load and onItemSelected
 * redraws the chart for the picked metric.
 */
public class MyDataActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.mydata_tablayout)
    TabLayout mydataTablayout;
    @BindView(R.id.iv_mydata_back)
    ImageView ivMydataBack;
    @BindView(R.id.activity_convert_center)
    AutoRelativeLayout activityConvertCenter;
    @BindView(R.id.tv_activity_my_data_dis)
    TextView tvActivityMyDataDis;
    @BindView(R.id.tv_activity_my_data_speed)
    TextView tvActivityMyDataSpeed;
    @BindView(R.id.all_activity_my_data_isheart)
    AutoLinearLayout allActivityMyDataIsheart;
    @BindView(R.id.rlv_ac_my_data)
    RecyclerView rlvAcMyData;
    @BindView(R.id.sp_mydata)
    Spinner spMydata;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_mydata_devicename)
    TextView tvMydataDevicename;
    @BindView(R.id.tv_mydata_data)
    TextView tvMydataData;
    @BindView(R.id.iv_mydataactivity_share)
    ImageView ivMydataactivityShare;
    @BindView(R.id.tv_mydata_time)
    TextView tvMydataTime;
    @BindView(R.id.tv_mydata_cal)
    TextView tvMydataCal;
    @BindView(R.id.tv_mydata_mil)
    TextView tvMydataMil;
    @BindView(R.id.tv_mydata_speed)
    TextView tvMydataSpeed;
    @BindView(R.id.tv_mydata_rh)
    TextView tvMydataRh;
    @BindView(R.id.tv_mydata_linenodata)
    TextView tvMydataLinenodata;
    @BindView(R.id.tv_mydata_activity_herat_nodata)
    TextView tvMydataActivityHeratNodata;
    @BindView(R.id.rl_sp_activity_mydata)
    AutoRelativeLayout rlSpActivityMydata;
    @BindView(R.id.tv_mydata_unit)
    TextView tvMydataUnit;
    @BindView(R.id.rl_data4)
    AutoRelativeLayout rlData4;
    @BindView(R.id.tv_mydata_nodata)
    TextView tvMydataNodata;
    @BindView(R.id.rl_mydata_1)
    AutoRelativeLayout rlMydata1;
    @BindView(R.id.rl_mydata_2)
    AutoRelativeLayout rlMydata2;
    @BindView(R.id.rl_mydata_3)
    AutoRelativeLayout rlMydata3;
    /**
     * Heart-rate records gathered across pages; every non-heart tab clears it, and the heart tab
     * only starts a fresh load when it is empty.
     */
    private ArrayList arrayList;
    /**
     * Length of the query window sent as the request's day value: 7 for the chart devices, 30 for
     * the heart-rate list.
     */
    private int dayNumber;
    /**
     * Begin date of the next query as a yyyy-MM-dd string, the form the heart-rate paging parses;
     * getNowData resets it and paging moves it back.
     */
    private String requestData;
    private HeartAdapter heartAdapter;
    /**
     * Index of the last visible heart-rate row, refreshed on every scroll so the idle check can
     * tell whether the list bottom was reached.
     */
    private int lastVisibleItemPosition;
    /**
     * Data from the latest response. Both the summary card and changeChart read this field, so
     * they show the latest response for the device last queried.
     */
    private List<SportsDataWithDate> list;
    /**
     * Device of the most recent getData call; callbacks for any other device are dropped, so a
     * slow reply from a previous tab cannot overwrite the current one.
     */
    private int currentDeviceId;
    /**
     * The spinner's current adapter; onItemSelected reads the chosen metric label from it.
     */
    ArrayAdapter adapter;
    /**
     * Only reports the outcome of a share as a short toast naming the platform; starting a share
     * does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyDataActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyDataActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyDataActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        // Binding must come before any view field is touched, and initTab below uses them at once.
        ButterKnife.bind(this);

        getNowData();
        // Created before initTab because adding the first tab selects it, which runs onTabSelected
        // and clears this list straight away.
        arrayList = new ArrayList();
        initLineChart();
        // Adding tabs after the listener is registered makes the first tab's selection load the
        // position 0 device (id 2) as soon as the screen opens.
        initTab();
        ivMydataBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivMydataactivityShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tourist accounts cannot share: they are sent to login, logged out, and this
                // screen is closed.
                if (UserUtils.isTourist(MyDataActivity.this)) {
                    gotoActivity(LoginActivity.class);
                    UserUtils.exitLogin(MyDataActivity.this);
                    finish();
                    return;
                }
                GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
                getUserInfoRequest.characterId =
                        (UserUtils.getUser(ContextUtil.getContext())).character.characterId;
                // Asks for the single meta id 3; the first returned value becomes the calorie
                // figure in the share title and description.
                getUserInfoRequest.metaDataIds = new int[]{3};
                APIModel.characterMeta(getUserInfoRequest, new Callback<GetUserInfoResult>() {
                    @Override
                    public void onResponse(Response<GetUserInfoResult> response, Retrofit retrofit) {
                        // With no body or no meta values the share is dropped silently, as it is
                        // on network failure below.
                        if (response.body() == null || response.body().result == null || response.body().result.length == 0) {
                            return;
                        }
                        // The link parameter is this map of channel, current time in seconds and
                        // character id, encoded by AesUtil and then URL-encoded so it is safe as a
                        // query value.
                        Map m = new HashMap();
                        m.put("channelId", Constants.Channel);
                        m.put("timeStamp", System.currentTimeMillis() / 1000);
                        m.put("characterId", (UserUtils.getUser(MyDataActivity.this)).character.characterId);
                        UMWeb web = new UMWeb("http://share.example:8080/share/totalDatashare.html?param="
                                + URLEncoder.encode(AesUtil.encode(m)));
                        web.setThumb(new UMImage(MyDataActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.icon)));
                        web.setTitle("我运动故我在，运动永无停止，累计消耗了" + response.body().result[0].value + "卡的热量，快进来看看我的成绩吧！");
                        web.setDescription("我运动故我在，运动永无停止，累计消耗了" + response.body().result[0].value + "卡的热量，快进来看看我的成绩吧！");
                        new ShareAction(MyDataActivity.this).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .open();
                    }

                    // A failed meta request opens no share panel and shows no message.
                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        });

    }

    private void getNowData() {
        // Begin date of a window that ends today: six days back plus today makes the 7 days the
        // chart draws.
        requestData = DataUtils.getNowBeforeData(6);
    }

    private void initLineChart() {
        chart.setDrawBorders(false);  //是否在折线图上添加边框
        chart.setDrawGridBackground(false);// 是否显示表格颜色
        chart.getLegend().setEnabled(false); // 隐藏legend
        chart.setDescription("");
        chart.setDragEnabled(false);// 是否可以拖拽
        chart.setScaleEnabled(false); // 是否可以缩放 x和y轴

        //不显示右边侧Y轴显示线
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        //设置不显示竖线网格
        xAxis.setGridColor(getResources().getColor(R.color.transparent));
        chart.setNoDataText("最近没有运动数据哦，加油锻炼吧");
        //折线图点击事件可显示数值
        MyMarkerView mv = new MyMarkerView(this, R.layout.layout_mymarkerview);
        // Tapping a chart point shows its value in this marker view, since drawn values are turned
        // off per data set.
        chart.setMarkerView(mv);

        //获取x轴的标线
        XAxis bottomAxis = chart.getXAxis();
        //让x轴在下面
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不跳过任何标签
        bottomAxis.setLabelsToSkip(0);
        bottomAxis.setTextSize(10);
        bottomAxis.setDrawAxisLine(true);

        //获取左边Y轴的标线
        YAxis leftAxis = chart.getAxisLeft();
        //Y轴从0开始
        leftAxis.setStartAtZero(true);
        //设置Y轴标签显示数量
        leftAxis.setLabelCount(4, false);
        leftAxis.setTextSize(10); // 设置字体大小
    }

    private void getData(int deviceId) {
        // currentDeviceId is set before the request goes out, so any reply still in flight for an
        // earlier device fails the check in the callback.
        SportsDataQueryRequest sportsDataQueryRequest = new SportsDataQueryRequest();
        sportsDataQueryRequest.characterId = (UserUtils.getUser(this)).character.characterId;
        sportsDataQueryRequest.beginDate = requestData;
        sportsDataQueryRequest.day = dayNumber;
        sportsDataQueryRequest.deviceId = deviceId;
        currentDeviceId = deviceId;
        APIModel.searchData(sportsDataQueryRequest, new Callback<SportsDataQueryResult>() {
            @Override
            public void onResponse(Response<SportsDataQueryResult> response, Retrofit retrofit) {
                // Drops the replies of tabs the user has already left; heart-rate pages all use id
                // 5, so they still pass while that tab stays selected.
                if (deviceId != currentDeviceId) {
                    return;
                }
                // Stored for every device, so changeChart and the summary card read this response
                // and not an older one.
                list = response.body().data;
                // Device 5 fills the scrolling list; every other device refreshes the summary card
                // and chart.
                if (deviceId == 5) {
                    //心率带的数据
                    if (list == null || list.size() == 0) {
                        // Empty page: move the begin date back 30 days and ask again, repeating
                        // while DataUtils.isOneYear accepts the new date against now with -365, so
                        // gaps of empty windows are skipped in one pass.
                        requestData = DataUtils.getNowBeforeData(requestData, 30);
                        try {
                            if (DataUtils.isOneYear(new SimpleDateFormat("yyyy-MM-dd").parse(requestData), new Date(), -365)) {
                                getData(5);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (list.size() == 1 && arrayList.size() < 3) {
                        // A page with one record while fewer than three are held is shown and also
                        // triggers the next older page, so a sparse history still fills the first
                        // screen; with begin date D the next request starts at D minus 30 days.
                        requestData = DataUtils.getNowBeforeData(requestData, 30);
                        rlvAcMyData.setVisibility(View.VISIBLE);
                        tvMydataActivityHeratNodata.setVisibility(View.GONE);
                        Collections.reverse(list);
                        arrayList.addAll(list);
                        heartAdapter.setData(arrayList);
                        try {
                            if (DataUtils.isOneYear(new SimpleDateFormat("yyyy-MM-dd").parse(requestData), new Date(), -365)) {
                                getData(5);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A fuller page is appended without further requests; older data then
                        // loads only when the scroll listener sees the list bottom.
                        rlvAcMyData.setVisibility(View.VISIBLE);
                        tvMydataActivityHeratNodata.setVisibility(View.GONE);
                        Collections.reverse(list);
                        arrayList.addAll(list);
                        heartAdapter.setData(arrayList);

                    }
                    // After any branch, an empty accumulated list swaps the list for the no-data
                    // text.
                    if (arrayList.size() == 0 || arrayList == null) {
                        rlvAcMyData.setVisibility(View.GONE);
                        tvMydataActivityHeratNodata.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Reuses the list just stored to fill the card and chart for this device.
                    initLineChart(deviceId);
                }


            }

            @Override
            public void onFailure(Throwable t) {
                // Heart-rate failures are ignored; for the current chart device an empty list is
                // stored so the empty layout replaces stale data.
                if (deviceId != 5 && deviceId == currentDeviceId) {
                    Toast.makeText(MyDataActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    list = new ArrayList<SportsDataWithDate>();
                    initLineChart(deviceId);
                }
            }
        });
    }

    private void initLineChart(int deviceid) {
        // No data: hide the three metric cards, the date and the metric spinner, and show both
        // no-data texts.
        if (list == null || list.size() == 0) {
            rlMydata1.setVisibility(View.INVISIBLE);
            rlMydata2.setVisibility(View.INVISIBLE);
            rlMydata3.setVisibility(View.INVISIBLE);
            tvMydataData.setVisibility(View.INVISIBLE);
            rlData4.setVisibility(View.GONE);
            tvMydataNodata.setVisibility(View.VISIBLE);
            tvMydataLinenodata.setVisibility(View.VISIBLE);
            rlSpActivityMydata.setVisibility(View.GONE);
        } else {
            rlMydata1.setVisibility(View.VISIBLE);
            rlMydata2.setVisibility(View.VISIBLE);
            rlData4.setVisibility(View.VISIBLE);
            tvMydataNodata.setVisibility(View.GONE);
            tvMydataLinenodata.setVisibility(View.GONE);
            tvMydataData.setVisibility(View.VISIBLE);
            rlSpActivityMydata.setVisibility(View.VISIBLE);
            // The card shows only the first day entry and its first record, while the chart sums
            // every record per day.
            SportsDataWithDate sportsDataWithDate = list.get(0);
            tvMydataData.setText(sportsDataWithDate.date);
            SportsData sportsData = sportsDataWithDate.sportData.get(0);
            // totalTime goes through format0 and Integer.valueOf before DataUtils.secToTime,
            // treating it as seconds, as the chart's minute series also does.
            tvMydataTime.setText(DataUtils.secToTime(Integer.valueOf(NumberUtil.format0(String.valueOf(sportsData.totalTime)))));
            tvMydataCal.setText(NumberUtil.format0(sportsData.calorie) + " kcal");
            // The tab handlers pass device ids 1, 2, 4, 6, 7 and 8.
            switch (deviceid) {
                // Count-based devices: rate per minute is frequency divided by minutes, e.g. 300
                // counts over 150 s gives 300 / 2.5 = 120 (次/min); zero time shows "0" instead of
                // dividing by zero.
                case 1:
                case 6:
                case 7:
                case 8:
                    tvMydataMil.setText(sportsData.totalTime == 0 ? "0" : (NumberUtil.format0(sportsData.frequency / (sportsData.totalTime / 60F)) + "(次/min)"));
                    tvMydataSpeed.setText(NumberUtil.format0(sportsData.frequency));
                    break;
                // Distance devices also show the third card with one-decimal mileage and average
                // speed; the heart value is always the fixed text "0 bpm".
                case 2:
                case 4:
                    rlMydata3.setVisibility(View.VISIBLE);
                    tvMydataMil.setText(NumberUtil.format1(sportsData.totalMileage) + " km");
                    tvMydataSpeed.setText(String.valueOf(sportsData.averageSpeed) + " km/h");
                    tvMydataRh.setText("0 bpm");
                    break;

            }


            // Each load starts the chart on the calorie series, whatever the spinner currently
            // shows.
            changeChart("消耗");
        }

    }

    private void initTab() {
        // Registered before tabs are added, so the first addTab's automatic selection reaches
        // onTabSelected.
        mydataTablayout.addOnTabSelectedListener(this);
        mydataTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mydataTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tab positions map to device ids in onTabSelected as 0→2, 1→4, 2→5, 3→8, 4→7, 5→6, 6→1,
        // not in the order of the device comment above it.
        String[] tabtitle = {"跑步机", "动感单车", "心率带", "椭圆机", "健腹机", "摇摆铃", "跳绳"};
        for (int i = 0; i < tabtitle.length; i++) {
            TabLayout.Tab tab = mydataTablayout.newTab().setText(tabtitle[i]);
            mydataTablayout.addTab(tab);
        }
    }

    private void initSp(String[] txt) {
        // Each tab gets a new adapter of its own metric labels; these strings must match the cases
        // in changeChart exactly or no series is drawn.
        adapter = new ArrayAdapter<String>(this, R.layout.item_sp, txt);
        spMydata.setAdapter(adapter);
        spMydata.setOnItemSelectedListener(this);
    }

    /*
     *
	 * 设备类型 1 跳绳 2 跑步机 4 动感单车 5 心率带 6 摇摆铃 7 健腹机 8 椭圆机
	 */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every chart tab resets the begin date and clears the heart records before getData, so
        // returning to the heart tab always reloads from today.
        String[] txt = null;
        switch (tab.getPosition()) {
            case 0:
                txt = new String[]{"消耗", "时间", "里程"};
                getNowData();
                // Clearing here is what makes the heart tab's empty check start a new load later.
                arrayList.clear();
                dayNumber = 7;
                rlvAcMyData.setVisibility(View.GONE);
                allActivityMyDataIsheart.setVisibility(View.VISIBLE);
                tvActivityMyDataDis.setText("里程");
                tvActivityMyDataSpeed.setText("速度");
                getData(2);
                tvMydataDevicename.setText("跑步机");
                initSp(txt);
                break;
            case 1:
                getNowData();
                arrayList.clear();
                dayNumber = 7;
                rlvAcMyData.setVisibility(View.GONE);
                allActivityMyDataIsheart.setVisibility(View.VISIBLE);
                txt = new String[]{"消耗", "时间", "里程"};
                tvActivityMyDataDis.setText("里程");
                tvActivityMyDataSpeed.setText("速度");
                getData(4);
                tvMydataDevicename.setText("动感单车");
                initSp(txt);

                break;
            case 2:
                getNowData();
                // The heart tab keeps arrayList, widens the window to 30 days and builds a new
                // adapter and scroll listener on each selection.
                rlvAcMyData.setVisibility(View.VISIBLE);
                allActivityMyDataIsheart.setVisibility(View.GONE);
                dayNumber = 30;
                tvMydataDevicename.setText("心率带");
                rlSpActivityMydata.setVisibility(View.INVISIBLE);
                //获取要显示的数据

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                rlvAcMyData.setLayoutManager(linearLayoutManager);
                heartAdapter = new HeartAdapter(this);
                rlvAcMyData.setAdapter(heartAdapter);
                // Removing old listeners first stops repeated selections from stacking several
                // paging listeners on the same list.
                rlvAcMyData.clearOnScrollListeners();
                rlvAcMyData.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // 滑动到底部时加载更早的数据
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && heartAdapter.getItemCount() - 1 == lastVisibleItemPosition) {
                            // Idle with the last item visible, e.g. 10 rows and last visible index
                            // 9: step the begin date back by dayNumber (30) and fetch the older
                            // page.
                            requestData = DataUtils.getNowBeforeData(requestData, dayNumber);
                            getData(5);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Stores the last visible row on every scroll so the idle check above
                        // compares against the final scroll position.
                        lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    }
                });

                // Loads only when nothing is held; paging fills the list after that.
                if (arrayList.size() == 0) {
                    getData(5);
                }

                break;
            case 3:
                getNowData();
                arrayList.clear();
                dayNumber = 7;
                rlvAcMyData.setVisibility(View.GONE);
                allActivityMyDataIsheart.setVisibility(View.VISIBLE);

                txt = new String[]{"消耗", "时间", "次数"};
                tvActivityMyDataDis.setText("频率");
                tvActivityMyDataSpeed.setText("次数");
                getData(8);
                tvMydataDevicename.setText("椭圆机");
                initSp(txt);
                rlMydata3.setVisibility(View.INVISIBLE);
                break;
            case 4:
                getNowData();
                arrayList.clear();
                dayNumber = 7;
                rlvAcMyData.setVisibility(View.GONE);
                allActivityMyDataIsheart.setVisibility(View.VISIBLE);

                // This tab's spinner also offers 里程, which charts summed totalMileage for the
                // device.
                txt = new String[]{"消耗", "时间", "次数", "里程"};
                tvActivityMyDataDis.setText("频率");
                tvActivityMyDataSpeed.setText("次数");
                getData(7);
                tvMydataDevicename.setText("健腹机");
                initSp(txt);
                rlMydata3.setVisibility(View.INVISIBLE);

                break;
            case 5:
                getNowData();
                arrayList.clear();
                dayNumber = 7;
                rlvAcMyData.setVisibility(View.GONE);
                allActivityMyDataIsheart.setVisibility(View.VISIBLE);

                txt = new String[]{"消耗", "时间", "次数"};
                tvActivityMyDataDis.setText("频率");
                tvActivityMyDataSpeed.setText("次数");
                getData(6);
                tvMydataDevicename.setText("摇摆铃");
                initSp(txt);
                rlMydata3.setVisibility(View.INVISIBLE);

                break;
            case 6:
                getNowData();
                arrayList.clear();
                dayNumber = 7;
                rlvAcMyData.setVisibility(View.GONE);
                allActivityMyDataIsheart.setVisibility(View.VISIBLE);

                txt = new String[]{"消耗", "时间", "次数"};
                tvActivityMyDataDis.setText("频率");
                tvActivityMyDataSpeed.setText("次数");
                getData(1);
                tvMydataDevicename.setText("跳绳");

                initSp(txt);
                rlMydata3.setVisibility(View.INVISIBLE);
                break;
        }


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void changeChart(String number) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Stays -1 for an unknown label; no case below runs and the chart gets an empty series.
        int chat = -1;
        switch (number) {
            case "消耗":
                chat = 0;
                break;
            case "时间":
                chat = 1;
                break;
            case "速度":
                chat = 2;
                break;
            case "里程":
                chat = 3;
                break;
            case "次数":
                chat = 4;
                break;
        }
        switch (chat) {
            case 0:
                tvMydataUnit.setText("kcal");
                if (list != null) {
                    // Point i is the day 6 - i days before today, so i = 0 is the oldest and i = 6
                    // is today; a day missing from list is plotted as 0.
                    for (int i = 0; i < 7; i++) {
                        boolean isDate = true;
                        for (int j = 0; j < list.size(); j++) {
                            if (DataUtils.getNowBeforeData(6 - i).equals(list.get(j).date)) {
                                int calorie = 0;
                                for (int t = 0; t < list.get(j).sportData.size(); t++) {
                                    calorie += list.get(j).sportData.get(t).calorie;
                                }
                                // Calories for a day are summed across all its records and then
                                // rounded through format0 before plotting.
                                yVals1.add(new Entry(Integer.valueOf(NumberUtil.format0(calorie)), i));
                                isDate = false;
                                break;
                            }

                        }
                        if (isDate) {
                            yVals1.add(new Entry(0, i));
                        }
                    }
                }
                break;
            case 1:
                tvMydataUnit.setText("min");
                if (list != null) {
                    for (int i = 0; i < 7; i++) {
                        boolean isDate = true;
                        for (int j = 0; j < list.size(); j++) {
                            if (DataUtils.getNowBeforeData(6 - i).equals(list.get(j).date)) {
                                float time = 0;
                                for (int t = 0; t < list.get(j).sportData.size(); t++) {
                                    time += list.get(j).sportData.get(t).totalTime;
                                }
                                // Seconds are summed and cut to whole minutes, e.g. 150 s + 100 s
                                // = 250 s gives 4.
                                yVals1.add(new Entry((int) (time / 60f), i));
                                isDate = false;
                                break;
                            }

                        }
                        if (isDate) {
                            yVals1.add(new Entry(0, i));
                        }
                    }
                }
                break;
            case 2:
                tvMydataUnit.setText("km/h");
                if (list != null) {
                    for (int i = 0; i < 7; i++) {
                        boolean isDate = true;
                        for (int j = 0; j < list.size(); j++) {
                            if (DataUtils.getNowBeforeData(6 - i).equals(list.get(j).date)) {
                                float speed = 0;
                                for (int t = 0; t < list.get(j).sportData.size(); t++) {
                                    // Average speeds of a day's records are added together, so a
                                    // day with several records plots their sum.
                                    speed += list.get(j).sportData.get(t).averageSpeed;
                                }
                                yVals1.add(new Entry(speed, i));
                                isDate = false;
                                break;
                            }

                        }
                        if (isDate) {
                            yVals1.add(new Entry(0, i));
                        }
                    }
                }
                break;
            case 3:
                tvMydataUnit.setText("km");
                if (list != null) {
                    for (int i = 0; i < 7; i++) {
                        boolean isDate = true;
                        for (int j = 0; j < list.size(); j++) {
                            if (DataUtils.getNowBeforeData(6 - i).equals(list.get(j).date)) {
                                float mileage = 0;
                                for (int t = 0; t < list.get(j).sportData.size(); t++) {
                                    mileage += list.get(j).sportData.get(t).totalMileage;
                                }
                                yVals1.add(new Entry(mileage, i));
                                isDate = false;
                                break;
                            }

                        }
                        if (isDate) {
                            yVals1.add(new Entry(0, i));
                        }
                    }
                }
                break;
            case 4:
                tvMydataUnit.setText("");
                if (list != null) {
                    for (int i = 0; i < 7; i++) {
                        boolean isDate = true;
                        for (int j = 0; j < list.size(); j++) {
                            if (DataUtils.getNowBeforeData(6 - i).equals(list.get(j).date)) {
                                int frequency = 0;
                                for (int t = 0; t < list.get(j).sportData.size(); t++) {
                                    frequency += list.get(j).sportData.get(t).frequency;
                                }
                                yVals1.add(new Entry(frequency, i));
                                isDate = false;
                                break;
                            }

                        }
                        if (isDate) {
                            yVals1.add(new Entry(0, i));
                        }
                    }
                }
                break;
        }


        LineDataSet set1;

        // The series has no label because the legend is hidden in initLineChart.
        set1 = new LineDataSet(yVals1, null);
        //平滑曲线  
        set1.setDrawCubic(true);
        // 是否显示点
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        //弧度  
        set1.setCubicIntensity(0.2f);
        // 设置填充色
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#b8fbee"));
        set1.setFillAlpha(200);
        // 设置高亮线颜色
        set1.setHighLightColor(Color.TRANSPARENT);

        ArrayList<String> xVals = new ArrayList<String>();
        if (list != null) {
            for (int i = 0; i < 7; i++) {
                // substring(5) drops the leading "yyyy-" and keeps the "MM-dd" label; with a null
                // list there are no x labels and no points.
                xVals.add(DataUtils.getNowBeforeData(6 - i).substring(5, DataUtils.getNowBeforeData(6 - i).length()));
            }
        }

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        // set data  
        chart.setData(data);
        // Redraws at once so a spinner change shows without waiting for the next layout pass.
        chart.invalidate();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The picked label string itself chooses the series, so it must be one of the strings
        // changeChart switches on.
        changeChart((String) adapter.getItem(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Overrides the BaseActivity method with this screen's fixed name.
     */
    @Override
    public String getActivitName() {
        return "MyDataActivity";
    }
}
