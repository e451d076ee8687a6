/*
 * Shows the signed-in user's activities in a vertical list. onCreate sets the layout and binds the
 * views, then setData sets the title bar, configures the RecyclerView and starts an asynchronous
 * request whose callback installs an adapter. The pending call is kept in a field so onDestroy can
 * cancel it, and the back icon closes the screen.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.ActiveAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ActivitiesUserRequest;
import cn.lanbefen.riding.net.bean.ActivitiesUserResult;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.TitleBar;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MyActiveActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.active_recyclerview)
    RecyclerView activeRecyclerview;

    /**
     * Held from setData until onDestroy so the outstanding request can be cancelled when the
     * screen goes away.
     */
    private Call<ActivitiesUserResult> activitiesUserResultCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active);
        // Binding must follow setContentView and come before setData, which uses titlebar and
        // activeRecyclerview.
        ButterKnife.bind(this);

        setData();
    }

    /**
     * 设置数据
     */
    private void setData() {
        titlebar.setTitle(getResources().getString(R.string.my_active_title));
        activeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        activeRecyclerview.addItemDecoration(new RVItemDecoretion(this, 0, 20, 0, 0));
        ActivitiesUserRequest activitiesUserRequest = new ActivitiesUserRequest();
        // The request is keyed by the stored user's character id and the app's channel constant.
        activitiesUserRequest.characterId = UserUtils.getUser(this).character.characterId;
        activitiesUserRequest.channel = Constants.Channel;
        activitiesUserResultCall = APIModel.activitiesUser(activitiesUserRequest, new Callback<ActivitiesUserResult>() {
            @Override
            public void onResponse(Response<ActivitiesUserResult> response, Retrofit retrofit) {
                // A missing body or a missing data list leaves the list without an adapter, and so
                // does an empty list, so nothing is shown in those cases.
                if (response.body() != null && response.body().data != null) {
                    if (response.body().data.size() > 0) {
                        // A new adapter is created for each response and attached to the list
                        // before its data is supplied.
                        ActiveAdapter adapter = new ActiveAdapter(MyActiveActivity.this);
                        activeRecyclerview.setAdapter(adapter);
                        adapter.setData(response.body().data);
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
        return "MyActiveActivity";
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the outstanding request when the screen is destroyed; the field is assigned only
        // in setData, which onCreate always calls first.
        activitiesUserResultCall.cancel();
    }
}
