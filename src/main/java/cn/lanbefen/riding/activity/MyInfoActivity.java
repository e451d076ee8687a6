/*
 * Shows one character's profile screen: the name and avatar come from the launching intent, and
 * four independent server requests fill in the rest. A sports-data query over a seven-day window
 * fills the recent-session card from the first record of the first returned day, and relabels that
 * card according to the device type. A metadata query fills the today, week, month and all-time
 * totals and the level. A device query and a medal query feed the two horizontal lists. Each
 * callback returns early on an empty body, and failures are ignored, so the affected views keep
 * their layout text.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MyInfoAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MyInfoMedalAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ActivitiesMedalRequest;
import cn.lanbefen.riding.net.bean.ActivitiesMedalResult;
import cn.lanbefen.riding.net.bean.CharacterDeviceRequest;
import cn.lanbefen.riding.net.bean.CharacterDeviceResult;
import cn.lanbefen.riding.net.bean.GetUserInfoRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoResult;
import cn.lanbefen.riding.net.bean.SportsData;
import cn.lanbefen.riding.net.bean.SportsDataQueryRequest;
import cn.lanbefen.riding.net.bean.SportsDataQueryResult;
import cn.lanbefen.riding.net.bean.SportsDataWithDate;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MyInfoActivity extends BaseActivity {

    /**
     * The view fields below are null until ButterKnife.bind runs in onCreate, which fills them
     * through MyInfoActivity_ViewBinding. They are not private so that the binding class in this
     * package can assign them.
     */
    @BindView(R.id.iv_mapdet_back)
    ImageView ivMapdetBack;
    @BindView(R.id.tv_myinfo_devicename)
    TextView tvMyinfoDevicename;
    @BindView(R.id.tv_myinfo_data)
    TextView tvMyinfoData;
    @BindView(R.id.tv_myinfo_time)
    TextView tvMyinfoTime;
    @BindView(R.id.tv_myinfo_cal)
    TextView tvMyinfoCal;
    @BindView(R.id.tv_myinfo_mil)
    TextView tvMyinfoMil;
    @BindView(R.id.tv_myinfo_rh)
    TextView tvMyinfoRh;
    @BindView(R.id.tv_myinfo_speed)
    TextView tvMyinfoSpeed;
    @BindView(R.id.tv_activity_myinfo_todaycal)
    TextView tvActivityMyinfoTodaycal;

    @BindView(R.id.tv_activity_myinfo_todaytime)
    TextView tvActivityMyinfoTodaytime;

    @BindView(R.id.tv_activity_myinfo_weekcal)
    TextView tvActivityMyinfoWeekcal;

    @BindView(R.id.tv_activity_myinfo_weektime)
    TextView tvActivityMyinfoWeektime;

    @BindView(R.id.tv_activity_myinfo_mouthcal)
    TextView tvActivityMyinfoMouthcal;

    @BindView(R.id.tv_activity_myinfo_mouthtime)
    TextView tvActivityMyinfoMouthtime;

    @BindView(R.id.tv_activity_myinfo_allcal)
    TextView tvActivityMyinfoAllcal;

    @BindView(R.id.tv_activity_myinfo_alltime)
    TextView tvActivityMyinfoAlltime;

    @BindView(R.id.tv_activity_myinfo_userlv)
    TextView tvActivityMyinfoUserlv;
    @BindView(R.id.civ_activity_myinfo_head)
    CircleImageView civActivityMyinfoHead;
    @BindView(R.id.recy_activity_mainfo_dev)
    RecyclerView recyActivityMainfoDev;
    @BindView(R.id.recy_activity_mainfo_medal)
    RecyclerView recyActivityMainfoMedal;
    @BindView(R.id.tv_activity_myinfo_name)
    TextView tvActivityMyinfoName;
    @BindView(R.id.iv_activity_info_backgroud)
    ImageView ivActivityInfoBackgroud;
    @BindView(R.id.arl_activity_myinfo_rh)
    AutoRelativeLayout arl_activity_myinfo_rh;
    @BindView(R.id.tv_activity_info_speed)
    TextView tv_activity_info_speed;
    @BindView(R.id.tv_activity_info_dis)
    TextView tv_activity_info_dis;

    /**
     * Read from the intent in onCreate. It is -1 when the extra is absent, and it is sent as-is in
     * every request made by initData.
     */
    private long characterId;
    /**
     * Created in initRecyclerView and given data later by the device callback. It must exist
     * before initData runs.
     */
    private MyInfoAdapter myInforAdapter;
    /**
     * Created in initRecyclerView and given data later by the medal callback.
     */
    private MyInfoMedalAdapter myInfoMedalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
        if (null != getIntent()) {
            // -1 is the fallback when the intent carries no "characterId" extra.
            characterId = getIntent().getLongExtra("characterId", -1);
            tvActivityMyinfoName.setText(getIntent().getStringExtra("username"));
            // A non-empty avatar URL is loaded into both the round head view and the background
            // image. Otherwise only the head gets the bundled placeholder, and the background
            // keeps its layout image.
            if (!getIntent().getStringExtra("headImg").equals("")) {
                Picasso.with(MyInfoActivity.this).load(getIntent().getStringExtra("headImg")).into(civActivityMyinfoHead);
                Picasso.with(MyInfoActivity.this).load(getIntent().getStringExtra("headImg")).into(ivActivityInfoBackgroud);
            } else {
                Picasso.with(MyInfoActivity.this).load(R.drawable.nohead).fit().into(civActivityMyinfoHead);
            }
        }
        // The adapters must be attached before initData starts the requests, because the device
        // and medal callbacks call setData on them.
        initRecyclerView();
        initData(characterId);

        // The back arrow just closes this screen; no result is returned.
        ivMapdetBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getActivitName() {
        return "MyInfoActivity";
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because one manager instance cannot be
     * attached to two RecyclerViews. Both lists scroll horizontally.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyActivityMainfoDev.setLayoutManager(linearLayoutManager);
        recyActivityMainfoMedal.setLayoutManager(linearLayoutManager2);
        myInforAdapter = new MyInfoAdapter(this);
        myInfoMedalAdapter = new MyInfoMedalAdapter(this);
        recyActivityMainfoDev.setAdapter(myInforAdapter);
        recyActivityMainfoMedal.setAdapter(myInfoMedalAdapter);
    }


    /**
     * Starts four asynchronous requests one after another without waiting for any of them. Each
     * callback updates its own set of views, so they may complete in any order.
     */
    private void initData(long characterId) {
        Calendar today = Calendar.getInstance();
        // The calendar is moved back seven days, so beginDate is a week before now, and day = 7
        // covers the span up to now.
        today.add(Calendar.DATE, -7);
        int yearToday = today.get(Calendar.YEAR);
        int monthToday = today.get(Calendar.MONTH);
        int dayToday = today.get(Calendar.DAY_OF_MONTH);

        SportsDataQueryRequest request = new SportsDataQueryRequest();
        request.characterId = characterId;
        // Calendar.MONTH counts from 0, hence the +1. Month and day are not zero-padded.
        request.beginDate = yearToday + "-" + (monthToday + 1) + "-" + dayToday;
        request.day = 7;
        APIModel.searchData(request, new Callback<SportsDataQueryResult>() {
            @Override
            public void onResponse(Response<SportsDataQueryResult> response, Retrofit retrofit) {
                if (response.body() == null) {
                    return;
                }
                // Only the first day and, below, its first sports record are displayed; any
                // further days and records are ignored.
                List<SportsDataWithDate> list = response.body().data;

                if (list.size() == 0) {
                    return;
                }
                //查询第一天的所有运动数据
                SportsDataWithDate sportsDataWithDate = list.get(0);
                tvMyinfoData.setText(sportsDataWithDate.date);
                //获取第一运动数据
                SportsData sportsData = sportsDataWithDate.sportData.get(0);

                // totalTime is cast to int before dividing, so fractional seconds are dropped.
                // Each part gets a leading zero below 10, and hours are not capped. Example: 3725
                // gives 3725/3600 = 1 → "01", 125/60 = 2 → "02", 125%60 = 5 → "05", shown as
                // "01:02:05".
                String hour = "0";
                if ((int) sportsData.totalTime / 3600 < 10) {
                    hour = "0" + (int) sportsData.totalTime / 3600;
                } else {
                    hour = "" + (int) sportsData.totalTime / 3600;
                }

                String min = "0";
                if ((int) sportsData.totalTime % 3600 / 60 < 10) {
                    min = "0" + (int) sportsData.totalTime % 3600 / 60;
                } else {
                    min = "" + (int) sportsData.totalTime % 3600 / 60;
                }

                String ss = "0";
                if ((int) sportsData.totalTime % 3600 % 60 % 60 < 10) {
                    ss = "0" + (int) sportsData.totalTime % 3600 % 60 % 60;
                } else {
                    ss = "" + (int) sportsData.totalTime % 3600 % 60 % 60;
                }
                tvMyinfoTime.setText(hour + ":" + min + ":" + ss);

                // These generic values are set first; the device switch below may overwrite the
                // mileage and speed texts and their labels.
                tvMyinfoCal.setText(NumberUtil.format0(sportsData.calorie) + " kcal");

                tvMyinfoMil.setText(NumberUtil.format1(sportsData.totalMileage) + " km");

                tvMyinfoSpeed.setText(String.valueOf(sportsData.averageSpeed) + " km/h");
                //TODO 心率从哪里取
                tvMyinfoRh.setText("0" + " bpm");

                //区分设备
                switch (sportsData.deviceId) {
                    // For count-based devices (ids 1, 6 and 7) the distance slot shows repetitions
                    // per minute, and the speed slot shows the raw count. Example: frequency 300
                    // over totalTime 120 gives 300 / (120/60.0) = 150 → "150(次/min)". A zero
                    // totalTime shows "0" and avoids dividing by zero.
                    case 1:
                        tvMyinfoDevicename.setText("跳绳");
                        tv_activity_info_dis.setText("频率");
                        tvMyinfoMil.setText(sportsData.totalTime != 0 ? NumberUtil.format0((sportsData.frequency / (sportsData.totalTime / 60.0f))) + "(次/min)" : "0");
                        tv_activity_info_speed.setText("次数");
                        tvMyinfoSpeed.setText(sportsData.frequency + "");
                        //隐藏心率
                        arl_activity_myinfo_rh.setVisibility(View.INVISIBLE);
                        break;
                    // Ids 2 and 4 only set the device name and keep the distance, speed and
                    // heart-rate rows as filled above.
                    case 2:
                        tvMyinfoDevicename.setText("跑步机");
                        break;
                    case 4:
                        tvMyinfoDevicename.setText("动感单车");
                        break;
                    case 6:
                        tvMyinfoDevicename.setText("摇摆铃");
                        tv_activity_info_dis.setText("频率");
                        tvMyinfoMil.setText(sportsData.totalTime != 0 ? NumberUtil.format0((sportsData.frequency / (sportsData.totalTime / 60.0f))) + "(次/min)" : "0");
                        tv_activity_info_speed.setText("次数");
                        tvMyinfoSpeed.setText(sportsData.frequency + "");
                        arl_activity_myinfo_rh.setVisibility(View.INVISIBLE);
                        break;
                    case 7:
                        tvMyinfoDevicename.setText("健腹机");
                        tv_activity_info_dis.setText("频率");
                        tvMyinfoMil.setText(sportsData.totalTime != 0 ? NumberUtil.format0((sportsData.frequency / (sportsData.totalTime / 60.0f))) + "(次/min)" : "0");
                        tv_activity_info_speed.setText("次数");
                        tvMyinfoSpeed.setText(sportsData.frequency + "");
                        arl_activity_myinfo_rh.setVisibility(View.INVISIBLE);
                        break;
                    // Id 8 swaps only the speed slot to the count. The distance slot keeps the km
                    // value, and no per-minute rate is shown. Any id not listed leaves the device
                    // name unset.
                    case 8:
                        tvMyinfoDevicename.setText("椭圆机");
                        tv_activity_info_speed.setText("次数");
                        tvMyinfoSpeed.setText(sportsData.frequency + "");
                        arl_activity_myinfo_rh.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
        getUserInfoRequest.characterId = characterId;
        // Each returned item is matched by metaDataId in the switch below, so the order of results
        // does not matter, and an id outside this list is ignored.
        int[] metaDataIds = new int[]{3, 7, 8, 14, 15, 16, 17, 19, 20};
        getUserInfoRequest.metaDataIds = metaDataIds;

        APIModel.characterMeta(getUserInfoRequest, new Callback<GetUserInfoResult>() {
            @Override
            public void onResponse(Response<GetUserInfoResult> response, Retrofit retrofit) {
                if (response.body() == null) {
                    return;
                }
                GetUserInfoResult.UserInfo[] userInfos = response.body().result;
                // A null result array here would throw; only a null body is guarded above.
                for (int i = 0; i < userInfos.length; i++) {
                    switch (userInfos[i].metaDataId) {
                        case 3:
                            tvActivityMyinfoAllcal.setText(NumberUtil.format0(userInfos[i].value) + "kcal");
                            break;
                        // Duration values are whole seconds split into days, hours and minutes,
                        // and the leftover seconds are dropped. Example: 90061 gives 90061/86400 =
                        // 1 d, 3661/3600 = 1 h, 61/60 = 1 min → "1d1h1min". A value that is not an
                        // integer string makes parseInt throw NumberFormatException.
                        case 7:
                            tvActivityMyinfoAlltime.setText(Integer.parseInt(userInfos[i].value) / 86400 + "d" + Integer.parseInt(userInfos[i].value) % 86400 / 3600 + "h" + Integer.parseInt(userInfos[i].value) % 86400 % 3600 / 60 + "min");
                            break;
                        case 8:
                            tvActivityMyinfoUserlv.setText("LV" + userInfos[i].value);
                            break;
                        case 14:
                            tvActivityMyinfoTodaytime.setText(Integer.parseInt(userInfos[i].value) / 86400 + "d" + Integer.parseInt(userInfos[i].value) % 86400 / 3600 + "h" + Integer.parseInt(userInfos[i].value) % 86400 % 3600 / 60 + "min");
                            break;
                        case 15:
                            tvActivityMyinfoTodaycal.setText(NumberUtil.format0(userInfos[i].value) + "kcal");
                            break;
                        case 16:
                            tvActivityMyinfoWeektime.setText(Integer.parseInt(userInfos[i].value) / 86400 + "d" + Integer.parseInt(userInfos[i].value) % 86400 / 3600 + "h" + Integer.parseInt(userInfos[i].value) % 86400 % 3600 / 60 + "min");
                            break;
                        case 17:
                            // Unlike the other calorie fields, the weekly value is shown as
                            // received, without NumberUtil.format0.
                            tvActivityMyinfoWeekcal.setText(userInfos[i].value + "kcal");
                            break;
                        case 19:
                            tvActivityMyinfoMouthtime.setText(Integer.parseInt(userInfos[i].value) / 86400 + "d" + Integer.parseInt(userInfos[i].value) % 86400 / 3600 + "h" + Integer.parseInt(userInfos[i].value) % 86400 % 3600 / 60 + "min");
                            break;
                        case 20:
                            tvActivityMyinfoMouthcal.setText(NumberUtil.format0(userInfos[i].value) + "kcal");
                            break;

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        CharacterDeviceRequest characterDeviceRequest = new CharacterDeviceRequest();
        characterDeviceRequest.characterId = characterId;
        APIModel.characterDevice(characterDeviceRequest, new Callback<CharacterDeviceResult>() {
            @Override
            public void onResponse(Response<CharacterDeviceResult> response, Retrofit retrofit) {
                if (response.body() == null) {
                    return;
                }
                // The device list from the response is handed straight to the adapter behind the
                // first horizontal list.
                myInforAdapter.setData(response.body().devices);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        ActivitiesMedalRequest activitiesMedalRequest = new ActivitiesMedalRequest();
        activitiesMedalRequest.characterId = characterId;
        // The medal query also sends the app's channel constant along with the character id.
        activitiesMedalRequest.channel = Constants.Channel;
        APIModel.activitiesMedal(activitiesMedalRequest, new Callback<ActivitiesMedalResult>() {
            @Override
            public void onResponse(Response<ActivitiesMedalResult> response, Retrofit retrofit) {
                if (response.body() == null) {
                    return;
                }
                // The medal data is handed to the adapter behind the second horizontal list.
                myInfoMedalAdapter.setData(response.body().data);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
