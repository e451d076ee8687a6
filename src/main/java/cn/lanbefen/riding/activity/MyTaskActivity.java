/*
 * Shows the signed-in user's daily and weekly tasks in two vertical lists, each under a heading
 * that counts the finished tasks. onCreate inflates the layout, binds the views, sets up both
 * lists and then calls getData, which sends one request with the user's character id. The async
 * callback fills each heading and list from the response. The call handle is kept so onDestroy can
 * cancel it, and the back icon closes the screen.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.RVItemDecoretion;
import cn.lanbefen.riding.adapter.recyclerviewadapter.TaskRVAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.TaskGetRequest;
import cn.lanbefen.riding.net.bean.TaskGetResult;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MyTaskActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.day_task_recyclerview)
    RecyclerView dayTaskReclerview;
    @BindView(R.id.week_task_recyclerview)
    RecyclerView weekTaskReclerview;
    @BindView(R.id.activity_my_task)
    AutoLinearLayout activityMyTask;

    @Override
    public String getActivitName() {
        return "MyTaskActivity";
    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.tv_activity_my_task_today)
    TextView tvActivityMyTaskToday;
    @BindView(R.id.tv_activity_my_task_week)
    TextView tvActivityMyTaskWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because the binding looks up every
        // annotated view in it; the fields stay unset until bind returns.
        setContentView(R.layout.activity_my_task);
        ButterKnife.bind(this);
        titlebar.setTitle("我的任务");
        dayTaskReclerview.setLayoutManager(new LinearLayoutManager(this));
        weekTaskReclerview.setLayoutManager(new LinearLayoutManager(this));

        // Both lists get the same decoration with the same arguments, so their items are spaced
        // alike.
        dayTaskReclerview.addItemDecoration(new RVItemDecoretion(this, 0, 120, 0, 0));
        weekTaskReclerview.addItemDecoration(new RVItemDecoretion(this, 0, 120, 0, 0));
        // The request is sent only after both lists have a layout manager, so the callback can
        // attach adapters at once.
        getData();
    }

    /**
     * Set by getData and read only by onDestroy to cancel the pending request.
     */
    private Call<TaskGetResult> taskGetResultCall;

    private void getData() {
        TaskGetRequest taskGetRequest = new TaskGetRequest();
        taskGetRequest.channel = Constants.Channel;
        // The character id comes from the user stored on the device and identifies whose tasks are
        // asked for.
        taskGetRequest.characterId = UserUtils.getUser(this).character.characterId;
        taskGetRequest.lyaddress = "";
        taskGetResultCall = APIModel.taskGet(taskGetRequest, new Callback<TaskGetResult>() {
            @Override
            public void onResponse(Response<TaskGetResult> response, Retrofit retrofit) {
                // With no body, both headings and lists keep whatever the layout shows.
                if (response.body() == null) return;
                // A list is filled only when it is present and non-empty; otherwise its heading
                // and list are left as they are.
                if (response.body().weekTask != null && response.body().weekTask.size() > 0) {
                    // Counts tasks whose isFinish is exactly 1; for example, three weekly tasks
                    // with two finished give "本周任务（2/3）".
                    int count = 0;
                    for (int i = 0; i < response.body().weekTask.size(); i++) {
                        if (response.body().weekTask.get(i).isFinish == 1) {
                            count++;
                        }
                    }
                    tvActivityMyTaskWeek.setText("本周任务（" + count + "/" + response.body().weekTask.size() + "）");
                    // Each response gets a fresh adapter; it is attached before setData hands it
                    // the task list.
                    TaskRVAdapter taskRVAdapter = new TaskRVAdapter(MyTaskActivity.this);
                    weekTaskReclerview.setAdapter(taskRVAdapter);
                    taskRVAdapter.setData(response.body().weekTask);
                }
                // The daily list is handled the same way and independently of the weekly one.
                if (response.body().dayTask != null && response.body().dayTask.size() > 0) {
                    int count = 0;
                    for (int i = 0; i < response.body().dayTask.size(); i++) {
                        if (response.body().dayTask.get(i).isFinish == 1) {
                            count++;
                        }
                    }
                    tvActivityMyTaskToday.setText("今日任务（" + count + "/" + response.body().dayTask.size() + "）");
                    TaskRVAdapter taskRVAdapter = new TaskRVAdapter(MyTaskActivity.this);
                    dayTaskReclerview.setAdapter(taskRVAdapter);
                    taskRVAdapter.setData(response.body().dayTask);
                }
            }

            // Failures are ignored, so the screen stays unfilled.
            @Override
            public void onFailure(Throwable c) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request that getData started when the screen was created.
        taskGetResultCall.cancel();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
