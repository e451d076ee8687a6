/*
 * Main screen for one connected sport device, chosen by the deviceId intent extra: it lists the
 * device's programs and shows a device-specific advert. onCreate builds the list and requests the
 * programs from the server; every outcome ends in setAdapter, which appends fixed entries.
 * onResume checks the connection, sets the title, fetches adverts and resumes both ad views, and
 * onPause pauses them. The advert response chooses between a looping video and a rolling image
 * pager, and clicking an advert with a url opens RetrieveActivity. A lost connection finishes the
 * screen, and onDestroy disconnects all devices.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.sportactivity.livesport.LiveMapChooseActivity;
import cn.lanbefen.riding.adapter.LoopAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.ProgramAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ADRequest;
import cn.lanbefen.riding.net.bean.ADResult;
import cn.lanbefen.riding.net.bean.Program;
import cn.lanbefen.riding.net.bean.ProgramListRequest;
import cn.lanbefen.riding.net.bean.ProgramListResult;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.TitleBar;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

public class DeviceMainAcitivty extends BaseSportActivity  {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rpv_ad)
    RollPagerView rpvAd;
    @BindView(R.id.running_recyclerview)
    RecyclerView runningRecyclerview;
    @BindView(R.id.cpv_ad)
    CpVideoViewPlus cpvAd;
    @BindView(R.id.live_sport)
    TextView liveSport;
    @BindView(R.id.map_sport)
    TextView mapSport;


    private ProgramAdapter deviceAdapter;
    /**
     * Read once in onCreate; 0 when the extra is missing.
     */
    private int deviceId;
    /**
     * Holds the test entry first, then the server programs, then the entries that setAdapter
     * appends.
     */
    private ArrayList<Program> deviceProgramList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_main);
        ButterKnife.bind(this);
        deviceId = getSportDeviceId();
        initRecyclerView();
        getProgramList();
        // Turns off cpAd's checking, whatever that check does inside the view.
        cpvAd.setNeedCheck(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finish does not return early, so the rest of onResume still runs this time.
        if (!isConnectById(deviceId))finish();
        // A device icon wins over the text title; the device name is used only when there is no
        // icon and the device is known.
        if (getDeviceIcon(deviceId) != null) {
            titlebar.setCenterLogo(getDeviceIcon(deviceId));
        } else {
            if (getDeviceDataBeanById(deviceId) != null)
                titlebar.setTitle(getDeviceDataBeanById(deviceId).name);
        }
        getDeviceAdImg();
        rpvAd.resume();
        cpvAd.onResume();
        //调用设备主界面卡片消息的接口
        InAppMessageManager.getInstance(this).showCardMessage(this, "设备主界面消息", new IUmengInAppMsgCloseCallback(){
            @Override
            public void onColse() {

             }
         } );
    }
    @Override
    protected void onPause() {
        super.onPause();
        cpvAd.onPause();
        rpvAd.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen drops every BLE connection, not just this device's.
        getBleservice().disconnectAllDevice();
        cpvAd.onDestory();


    }

    @Override
    protected int getSportDeviceId() {
        return getIntent().getIntExtra("deviceId", 0);
    }

    @Override
    protected void onDataChange(DeviceDataBean entity) {

    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean entity) {
        // Tells the user about the disconnect, then leaves, because this screen needs a live
        // device.
        ToastLong("设备连接断开");
        finish();
    }



    public void getProgramList() {
        //设备的节目列表,由接口获得(默认数据加载到List中)
        deviceProgramList = new ArrayList<>();
        // The list starts with a test entry, so it is never empty, even when the request fails.
        Program programTest = new Program();
        programTest.type = "体能测试";
        deviceProgramList.add(programTest);
        ProgramListRequest programListRequest = new ProgramListRequest();
        programListRequest.channel = Constants.Channel;
        programListRequest.characterId = UserUtils.getUser(this).character.characterId;
        // The mac is sent only when the service has a connected device for this id; otherwise the
        // request goes without it.
        if (getBleservice() != null && getBleservice().isConnectById(deviceId) != null && getBleservice().isConnectById(deviceId).size() > 0) {
            programListRequest.mac = getBleservice().isConnectById(deviceId).get(0).mac;
        }
        programListRequest.deviceId = deviceId;
        // Success with programs, an empty list, an HTTP error and a failure all end in setAdapter.
        // The fixed entries are therefore added once for each call of getProgramList.
        APIModel.programList(programListRequest, new Callback<ProgramListResult>() {
            @Override
            public void onResponse(Response<ProgramListResult> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    List<Program> pl = response.body().program;
                    if (pl != null && pl.size() > 0) {
                        deviceProgramList.addAll(pl);
                        setAdapter();
                    } else {
                        setAdapter();
                    }
                } else {
                    setAdapter();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                setAdapter();
            }
        });
    }
    //设置adapter
    private void setAdapter() {
        Program programS = new Program();
        programS.type = "自定义模式";
        deviceProgramList.add(programS);
        // Ids 1 and 2 get no coach entry. For example, id 4 gives test, server programs, custom,
        // coach, basic; id 2 gives test, server programs, custom, basic.
        if (deviceId!=2&&deviceId!=1){
            Program program = new Program();
            program.type = "教练模式";
            deviceProgramList.add(program);
        }
        Program programS1 = new Program();
        programS1.type = "基础运动";
        deviceProgramList.add(programS1);
        deviceAdapter.setProgramList(deviceProgramList);
    }
    //初始化ReCyclerView
    private void initRecyclerView() {
        runningRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with transparent gaps of 27 between items.
        runningRecyclerview.addItemDecoration(new RVItemDecoretion(this, Color.TRANSPARENT, 27, 0, 0, Color.WHITE));
        //设备适配器
        deviceAdapter = new ProgramAdapter(this, deviceId);
        runningRecyclerview.setAdapter(deviceAdapter);
    }
    //获取设备广告图
    private void getDeviceAdImg() {
        final ADRequest adRequest = new ADRequest();
        adRequest.channel = Constants.Channel;
        // Maps the device id to the advert slot to request. Ids 2 and 4 also show the live and map
        // sport buttons. Ids not listed leave indexid unset.
        switch (deviceId) {
            case 1:
                adRequest.indexid = 21;
                break;
            case 2:
                adRequest.indexid = 17;
                liveSport.setVisibility(View.VISIBLE);
                mapSport.setVisibility(View.VISIBLE);
                break;
            case 4:
                adRequest.indexid = 16;
                liveSport.setVisibility(View.VISIBLE);
                mapSport.setVisibility(View.VISIBLE);
                break;
            case 6:
                adRequest.indexid = 18;
                break;

            case 7:
                adRequest.indexid = 19;
                break;
            case 8:
                adRequest.indexid = 20;
                break;
        }
        APIModel.advertisingRetrieve(adRequest, new Callback<ADResult>() {
            @Override
            public void onResponse(final Response<ADResult> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null && response.body().results != null && response.body().results.size() > 0) {
                    // A single result of type 1 is an image in the pager, and any other type plays
                    // as a looping video in cpvAd. Two or more results always go to the pager.
                    if (response.body().results.size() == 1) {
                        if (response.body().results.get(0).type == 1) {
                            cpvAd.setVisibility(View.GONE);
                            rpvAd.setVisibility(View.VISIBLE);
                            rpvAd.setAdapter(new LoopAdapter(DeviceMainAcitivty.this, response.body().results));
                            rpvAd.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The pager has one item, so the click ignores position and
                                    // uses the only result. An empty url leaves the click without
                                    // effect.
                                    if (!response.body().results.get(0).url.equals("")) {
                                        Intent intent = new Intent(DeviceMainAcitivty.this, RetrieveActivity.class);
                                        intent.putExtra("url", response.body().results.get(0).url);
                                        intent.putExtra("name", response.body().results.get(0).name);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            rpvAd.setVisibility(View.GONE);
                            cpvAd.setVisibility(View.VISIBLE);
                            cpvAd.playUrl(response.body().results.get(0).videourl);
                            cpvAd.setLoop(true);
                            cpvAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!response.body().results.get(0).url.equals("")) {
                                        Intent intent = new Intent(DeviceMainAcitivty.this, RetrieveActivity.class);
                                        intent.putExtra("url", response.body().results.get(0).url);
                                        intent.putExtra("name", response.body().results.get(0).name);
                                        startActivity(intent);
                                    }
                                }
                            });

                        }
                    } else {
                        cpvAd.setVisibility(View.GONE);
                        rpvAd.setVisibility(View.VISIBLE);
                        rpvAd.setAdapter(new LoopAdapter(DeviceMainAcitivty.this, response.body().results));
                        rpvAd.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Here position indexes results, so each page opens its own url
                                // and name.
                                if (!response.body().results.get(position).url.equals("")) {
                                    Intent intent = new Intent(DeviceMainAcitivty.this, RetrieveActivity.class);
                                    intent.putExtra("url", response.body().results.get(position).url);
                                    intent.putExtra("name", response.body().results.get(position).name);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    //如果没有广告页面为了不留白用默认广告页
                    cpvAd.setVisibility(View.GONE);
                    rpvAd.setVisibility(View.VISIBLE);
                    // The bundled image keeps the pager in use, so the same view shows either
                    // adverts or the default.
                    rpvAd.setAdapter(new LoopAdapter(DeviceMainAcitivty.this, R.drawable.retrieve));

                }
            }

            @Override
            public void onFailure(Throwable t) {
                //如果没有广告页面为了不留白用默认广告页
                cpvAd.setVisibility(View.GONE);
                rpvAd.setVisibility(View.VISIBLE);
                rpvAd.setAdapter(new LoopAdapter(DeviceMainAcitivty.this, R.drawable.retrieve));

            }
        });
    }

    /**
     * Both buttons pass deviceId on, so the next screen works with the same device.
     */
    @OnClick({R.id.live_sport, R.id.map_sport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_sport:
                Intent intent = new Intent(DeviceMainAcitivty.this, LiveMapChooseActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.map_sport:
                Intent intent1 = new Intent(DeviceMainAcitivty.this, MapListActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;
        }
    }
    @Override
    public String getActivitName() {
        return "DeviceMainAcitivty";
    }
}
