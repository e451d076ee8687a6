/*
 * Store screen with server-loaded category tabs and a two-column grid of goods for the selected
 * category. onCreate attaches the tab listener, creates the grid adapter, then requests the
 * categories under pid 1. Each tab is tagged with its category id, and selecting a tab requests
 * that category's products. currentCategoryId makes only the latest selection's reply update the
 * grid. A "deviceId" extra may move the selection to a fixed tab index.
 */
package cn.lanbefen.riding.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.GoodsAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MallCategoriesRequest;
import cn.lanbefen.riding.net.bean.MallCategoriesResult;
import cn.lanbefen.riding.net.bean.MallProductListRequest;
import cn.lanbefen.riding.net.bean.MallProductListResult;
import cn.lanbefen.riding.view.TitleBar;

import com.google.android.material.tabs.TabLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LanbefenStoreActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.store_tablayout)
    TabLayout storeTablayout;
    @BindView(R.id.recyclerview_goods)
    RecyclerView recyclerviewGoods;
    private GoodsAdapter adapter;
    /**
     * Category of the latest product request; callbacks for any other id are ignored.
     */
    private int currentCategoryId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanbefen_store);
        ButterKnife.bind(this);
        initTab();
        // The adapter must exist before categories arrive, because selecting a tab can lead to a
        // product reply calling adapter.setData.
        initRecyclerView();
        getCategoriesTask();
    }

    private void initRecyclerView() {
        recyclerviewGoods.setLayoutManager(new GridLayoutManager(this,2, LinearLayoutManager.VERTICAL,false));
        recyclerviewGoods.addItemDecoration(new RVItemDecoretion(this, 0, 40, 10, 0, Color.WHITE));
        adapter = new GoodsAdapter(this);
        recyclerviewGoods.setAdapter(adapter);
    }

    private void initTab() {
        storeTablayout.addOnTabSelectedListener(this);
        storeTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        storeTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        titlebar.setTitle("酷玩商城");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab falls back to category 0; otherwise the tag set from the category id is
        // unboxed.
        getProductListByDeviceId(tab == null ? 0 : (int) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    
    private void getProductListByDeviceId(final int categoryId) {
        // Set before the request is sent, so any reply for an earlier category sees a mismatch.
        currentCategoryId = categoryId;
        MallProductListRequest request = new MallProductListRequest();
        request.channel = Constants.Channel;
        request.categoryId = categoryId;
        APIModel.mallProductList(request, new Callback<MallProductListResult>() {

            @Override
            public void onResponse(final Response<MallProductListResult> response, Retrofit retrofit) {
                // Example: the first tab (category 3) is selected, then the deviceId rule selects
                // category 7. The reply for 3 returns here without changing the grid.
                if (categoryId != currentCategoryId) {
                    return;
                }
                if (response.isSuccess() && response.body() != null && response.body().rows != null && response.body().rows.size() > 0) {
                    adapter.setData(response.body().rows);
                } else {
                    // A failed or empty reply clears the grid by passing null.
                    adapter.setData(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure clears the grid only if it belongs to the category still selected.
                if (categoryId == currentCategoryId) {
                    adapter.setData(null);
                }
            }
        });
    }

    private void selectTabAt(int index) {
        // getTabAt returns null for an index past the last tab, so preselection is skipped
        // silently when there are fewer categories.
        TabLayout.Tab tab = storeTablayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
    
    private void getCategoriesTask() {
        MallCategoriesRequest request = new MallCategoriesRequest();
        request.channel = Constants.Channel;
        // Categories are always fetched under the fixed parent id 1.
        request.pid = 1;//商品所属的分类
        APIModel.mallCategories(request, new Callback<MallCategoriesResult>() {

            @Override
            public void onResponse(Response<MallCategoriesResult> response, Retrofit retrofit) {
                // If the request fails or the list is empty, no tabs are added and no product
                // request is made.
                if (response.isSuccess() && response.body() != null && response.body().categories != null && response.body().categories.size() > 0) {
                    for (int i = 0; i < response.body().categories.size(); i++) {
                        TabLayout.Tab tab = storeTablayout.newTab().setText(response.body().categories.get(i).name);
                        tab.setTag(response.body().categories.get(i).id);
                        storeTablayout.addTab(tab);
                        // Selecting the first tab loads its category right away; a deviceId match
                        // below may then select another tab and start a second request.
                        if (i == 0)
                            tab.select();
                    }
                    // 设置Tab选中项
                    if (getIntent().getIntExtra("deviceId", 0) != 0){
                        int deviceId = getIntent().getIntExtra("deviceId", 0);
                        switch (deviceId){
                            case 1:
                                selectTabAt(5);
                                break;
                            case 4:
                                selectTabAt(1);
                                break;
                            case 6:
                                selectTabAt(4);
                                break;
                            case 7:
                                selectTabAt(3);
                                break;
                            case 8:
                                selectTabAt(2);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public String getActivitName() {
        return "LanbefenStoreActivity";
    }
}
