/*
 * Shows a list of live-scene maps for the device whose id arrives in the launching intent.
 * onCreate binds views, then initView sets the title, a vertical list and the adapter before
 * initData reads maps.json from assets, parses it with Gson into LiveMap and passes its data list
 * to that adapter; initData relies on the adapter already existing. The screen closes itself on
 * resume when that device is not connected and on the base class's disconnect-or-stop callback,
 * and it ignores device data updates.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.LiveMap;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.CommonHelper;
import cn.lanbefen.riding.adapter.recyclerviewadapter.LiveMapAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.base.BaseSportActivity;
import cn.lanbefen.riding.view.TitleBar;

import com.google.gson.Gson;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

public class LiveMapChooseActivity extends BaseSportActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview_map)
    RecyclerView recyclerviewMap;
    private LiveMapAdapter liveMapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_map);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen after a disconnect also closes it.
        if (!isConnectById(getSportDeviceId()))
            finish();
    }

    private void initData() {
        CommonHelper commonHelper = new CommonHelper();
        String content = commonHelper.getContentFromAssets(LiveMapChooseActivity.this, "maps.json");
        Gson gson = new Gson();
        // Gson returns null for empty input, so an empty maps.json makes the next line throw.
        LiveMap liveMap = gson.fromJson(content, LiveMap.class);
        liveMapAdapter.setLiveMaps(liveMap.getData());
    }

    private void initView() {
        titlebar.setTitle("实景运动");
        recyclerviewMap.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewMap.addItemDecoration(new RVItemDecoretion(this, 0, 33, 0, 0));
        liveMapAdapter = new LiveMapAdapter(this, getSportDeviceId());
        recyclerviewMap.setAdapter(liveMapAdapter);
    }

    @Override
    protected void onDataChange(DeviceDataBean resultDeviceBean) {

    }

    @Override
    protected int getSportDeviceId() {
        // Falls back to 0 when the intent has no deviceId extra.
        return getIntent().getIntExtra("deviceId", 0);
    }

    @Override
    protected void onDisconnetOrStop(DeviceDataBean resultDeviceBean) {
        finish();
    }

    @Override
    public String getActivitName() {
        return "LiveMapChooseActivity";
    }
}
