/*
 * Lists the maps available for the exercise device whose id arrives in the launch intent. Each
 * onResume starts a fresh pass. The pass fetches all map categories and keeps those whose
 * exerciser array contains deviceId. It then requests the map list of each kept category in turn,
 * starting the next request only after the previous one answers, and appends every answer to
 * mapList. The adapter receives the combined list after the last category. The screen closes when
 * the back arrow is tapped, when isConnectById(deviceId) returns false in onResume, or when
 * onDisconnetOrStop fires.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MapListAdapter;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.Map;
import cn.lanbefen.riding.net.bean.MapCategory;
import cn.lanbefen.riding.net.bean.MapCategoryRequest;
import cn.lanbefen.riding.net.bean.MapCategoryResult;
import cn.lanbefen.riding.net.bean.MapListRequest;
import cn.lanbefen.riding.net.bean.MapListResult;
import cn.lanbefen.riding.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

/**
 * 地图选择界面
 */
public class MapListActivity extends BaseSportActivity {
  @BindView(R.id.recy_maplist) RecyclerView recyMaplist;
  @BindView(R.id.iv_maplist_back) ImageView ivMaplistBack;
  private List<MapCategory> list;
  /**
   * Categories kept by the deviceId filter, in server order; getMapList walks it by index.
   */
  private List<MapCategory> deviceList;
  private MapListAdapter mapListAdapter;
  /**
   * Replaced by a new list on every onResume; its identity tells callbacks whether they belong to
   * the current pass.
   */
  private List<Map> mapList;
  /**
   * Number of kept categories answered in the current pass, which is also the index of the next
   * category to request.
   */
  private int count;
  public static int deviceId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_maplist);
    ButterKnife.bind(this);
    initRecyclerView();
    ivMaplistBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        MapListActivity.this.finish();
      }
    });
    // Read here, before the first onResume, so the category filter sees it; without the extra it
    // is 0.
    deviceId = getIntent().getIntExtra("deviceId", 0);
  }

  @Override protected void onResume() {
    super.onResume();
    // Resetting count and replacing mapList before initView restarts the walk at the first
    // category and invalidates callbacks still pending from an earlier pass.
    count = 0;
    mapList = new ArrayList<>();
    initView();
    // Checked after the category request has already been sent; finishing is left to the
    // framework, and the request is not cancelled.
    if (!isConnectById(deviceId)) {
      finish();
    }
  }

  @Override public String getActivitName() {
    return "MapListActivity";
  }

  @Override protected int getSportDeviceId() {
    return getIntent().getIntExtra("deviceId", 0);
  }

  @Override protected void onDataChange(DeviceDataBean o) {

  }

  @Override protected void onDisconnetOrStop(DeviceDataBean deviceDataBeanById) {
    finish();
  }

  private void initRecyclerView() {
    recyMaplist.setLayoutManager(new LinearLayoutManager(this));
    mapListAdapter = new MapListAdapter(this);
    recyMaplist.setAdapter(mapListAdapter);
    mapList = new ArrayList<>();
  }

  private void initView() {
    MapCategoryRequest mapCategoryRequest = new MapCategoryRequest();
    mapCategoryRequest.channel = Constants.Channel;
    mapCategoryRequest.characterId = UserUtils.getUser(this).character.characterId;
    // The callback compares this captured reference with the current mapList and drops the
    // response if a later onResume has replaced the list.
    final List<Map> target = mapList;
    APIModel.mapCategory(mapCategoryRequest, new Callback<MapCategoryResult>() {
      @Override public void onResponse(Response<MapCategoryResult> response, Retrofit retrofit) {
        if (target != mapList || response.body() == null) {
          return;
        }
        list = response.body().mapCategory;
        deviceList = new ArrayList<>();
        // 只保留支持当前设备的分类
        for (int i = 0; i < list.size(); i++) {
          for (int j = 0; j < list.get(i).exerciser.length; j++) {
            // With exerciser {1, 3} and deviceId 3, the category is added at j = 1. The break
            // stops a category that lists the id twice from being added twice.
            if (list.get(i).exerciser[j] == deviceId) {
              deviceList.add(list.get(i));
              break;
            }
          }
        }
        // If no category matches, no map request is made and the adapter keeps whatever data it
        // already shows.
        if (!deviceList.isEmpty()) {
          getMapList(deviceList.get(0).id);
        }
      }

      @Override public void onFailure(Throwable t) {

      }
    });
  }

  //根据地图分类id获取地图列表，依次请求所有分类
  private void getMapList(int categoryId) {
    MapListRequest mapListRequest = new MapListRequest();
    if (getDeviceDataBeanById(2) != null) {
      mapListRequest.mac = getDeviceDataBeanById(2).mac;
    }
    mapListRequest.channel = Constants.Channel;
    mapListRequest.characterId = UserUtils.getUser(this).character.characterId;
    mapListRequest.categoryId = categoryId;
    final List<Map> target = mapList;
    APIModel.mapList(mapListRequest, new Callback<MapListResult>() {
      @Override public void onResponse(Response<MapListResult> response, Retrofit retrofit) {
        // Guards against stale passes and empty bodies in the same way as the category callback.
        if (target != mapList || response.body() == null) {
          return;
        }
        // With three kept categories, the first answer makes count 1 and requests
        // deviceList.get(1). The second makes count 2 and requests get(2). The third makes count
        // 3, which is at least 3, so setData receives the maps of all three in request order.
        mapList.addAll(response.body().maps);
        count++;
        if (count >= deviceList.size()) {
          mapListAdapter.setData(mapList);
        } else {
          getMapList(deviceList.get(count).id);
        }
      }

      @Override public void onFailure(Throwable t) {

      }
    });
  }

}
