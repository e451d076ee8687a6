/*
 * Shows point-exchange products as swipeable cards, filtered by five fixed tabs. Selecting a tab
 * calls getProductListByDeviceId with the tab's index as the product state. Each accepted reply
 * rebuilds the card adapter and installs a slide listener that refills the cards after the last
 * one is swiped. currentState remembers the most recently requested state, so replies for an
 * earlier tab are dropped.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.cardadapter.ConvertCenterAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MallProductListRequest;
import cn.lanbefen.riding.net.bean.MallProductListResult;
import cn.lanbefen.riding.net.bean.ProductRow;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.swipecardview.SwipeCardsView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ConvertCenterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.swipCardsView)
    SwipeCardsView swipCardsView;
    @BindView(R.id.convertcenter_tablayout)
    TabLayout convertcenterTablayout;
    @BindView(R.id.activity_convert_center)
    AutoLinearLayout activityConvertCenter;
    @BindView(R.id.iv_activity_convertcenter_back)
    ImageView ivActivityConvertcenterBack;

    private ConvertCenterAdapter convertCenterAdapter;
    /**
     * Holds the state of the latest request; the callback compares it with its own state to
     * discard stale replies.
     */
    private int currentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_center);
        ButterKnife.bind(this);
        // initTab attaches the listener before getCategoriesTask adds tabs, so selecting the first
        // tab already triggers the first product request.
        initTab();
        getCategoriesTask();
        initView();
        ivActivityConvertcenterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        swipCardsView.retainLastCard(false);
        swipCardsView.enableSwipe(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the index set in getCategoriesTask, and every tab here gets one, so unboxing
        // it never meets null.
        Integer tabId = (Integer) tab.getTag();
        getProductListByDeviceId(tabId);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * @Des: 获取商品类型
     */
    private void getCategoriesTask() {
        // A tab's index doubles as the product state sent to the server: selecting 热门 at index 2
        // requests state 2, matching the codes listed at the request below.
        String[] goodTypes = {"不限", "推荐", "热门", "限时", "福利"};
        for (int i = 0; i < goodTypes.length; i++) {
            TabLayout.Tab tab = convertcenterTablayout.newTab().setText(goodTypes[i]);
            tab.setTag(i);
            convertcenterTablayout.addTab(tab);
            // Once the first tab is selected, the listener fires and loads state 0.
            if (i == 0)
                tab.select();
        }
    }

    private void initTab() {
        convertcenterTablayout.addOnTabSelectedListener(this);
        convertcenterTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        convertcenterTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initSwipCardView(List<ProductRow> productRows) {
        // Both branches build a fresh adapter for the given rows, which may be null. Only the
        // later branch also calls notifyDatasetChanged(0) on the card view.
        if (convertCenterAdapter == null) {
            convertCenterAdapter = new ConvertCenterAdapter(this);
            convertCenterAdapter.setData(productRows);
            swipCardsView.setAdapter(convertCenterAdapter);
        } else {
            convertCenterAdapter = new ConvertCenterAdapter(this);
            convertCenterAdapter.setData(productRows);
            swipCardsView.setAdapter(convertCenterAdapter);
            swipCardsView.notifyDatasetChanged(0);
        }
    }

    private void getProductListByDeviceId(final int state) {
        currentState = state;
        MallProductListRequest request = new MallProductListRequest();
        request.state = state;//商品状态 0不限 1推荐 2热门 3限时 4福利
        request.exchange = 1;//积分兑换商品
        APIModel.mallProductList(request, new Callback<MallProductListResult>() {

            @Override
            public void onResponse(final Response<MallProductListResult> response, Retrofit retrofit) {
                // Example: tapping tab 1 and then tab 3 sets currentState to 3, so a late reply
                // for state 1 returns here without touching the cards.
                if (state != currentState) {
                    return;
                }
                if (response.isSuccess() && response.body() != null && response.body().rows != null && response.body().rows.size() > 0) {
                    initSwipCardView(response.body().rows);
                } else {
                    // A failed or empty reply still rebuilds the adapter, with null data.
                    initSwipCardView(null);
                }
                final boolean[] stopThread = {true};
                // A new listener replaces the old one on every accepted reply, capturing that
                // reply's rows for the refill below.
                swipCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                    @Override
                    public void onShow(int index) {
                    }

                    @Override
                    public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                        // 最后一张卡片滑走后重新填充数据
                        if (index == response.body().rows.size() - 1) {
                            // When the last card vanishes, the same rows are set again and the
                            // view is refreshed, so the deck cycles. With 4 rows, the card at
                            // index 3 triggers this.
                            convertCenterAdapter.setData(response.body().rows);
                            swipCardsView.notifyDatasetChanged(-1);
                        }
                    }

                    @Override
                    public void onItemClick(View cardImageView, int index) {
                    }
                });


            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure only shows a toast. It ignores currentState and leaves the
                // current cards in place.
                Toast.makeText(ConvertCenterActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public String getActivitName() {
        return "ConvertCenterActivity";
    }
}
