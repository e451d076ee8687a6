/*
 * Shows the details of one riding match and lets the user join it or start riding it. onCreate
 * binds the views, reads the match id from the launching intent and sets up the medal and rank
 * lists. onResume then requests the match detail each time the screen comes back, and its callback
 * fills the header, filters the rewards and runs one of four status branches; any other status
 * skips them. In status 2 an unregistered user can join through a second request. In status 3 a
 * registered user with a character record can start or continue, which hands the serialized result
 * to either the sport screen or the device connection screen. The match id read in onCreate is
 * reused by both requests, and Bluetooth devices are disconnected when the screen is destroyed.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MatchMetalAdapter;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MatchRankListAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.Match;
import cn.lanbefen.riding.net.bean.MatchDetailRequest;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.net.bean.MatchJoinRequest;
import cn.lanbefen.riding.net.bean.MatchJoinResult;
import cn.lanbefen.riding.net.bean.RewardItem;
import cn.lanbefen.riding.utils.NetWorkUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 比赛详情页面
 */

public class MatchDetailsActivity extends BaseActivity {

    @BindView(R.id.arl_activity_matchdetail_backgroud)
    ImageView arlActivityMatchdetailBackgroud;
    @BindView(R.id.tv_activity_matchdetail_matchname)
    TextView tvActivityMatchdetailMatchname;
    @BindView(R.id.tv_activity_matchdetail_time)
    TextView tvActivityMatchdetailTime;
    @BindView(R.id.tv_activity_matchdetail_introduce)
    TextView tvActivityMatchdetailIntroduce;
    @BindView(R.id.tv_activity_matchdetail_alljoinperson)
    TextView tvActivityMatchdetailAlljoinperson;
    @BindView(R.id.tv_activity_matchdetail_progress)
    TextView tvActivityMatchdetailProgress;
    @BindView(R.id.tv_activity_matchdetail_myrank)
    TextView tvActivityMatchdetailMyrank;
    @BindView(R.id.tv_activity_matchdetail_progressdata)
    TextView tvActivityMatchdetailProgressdata;
    @BindView(R.id.pb_activity_matchdetail)
    ProgressBar pbActivityMatchdetail;
    @BindView(R.id.tv_activity_matchdetail_state)
    TextView tvActivityMatchdetailState;
    @BindView(R.id.tv_activity_matchdetail_date)
    TextView tvActivityMatchdetailDate;
    @BindView(R.id.iv_activity_matchdetail_cooperationImage)
    ImageView ivActivityMatchdetailCooperationImage;
    @BindView(R.id.btn_activity_matchdetail_is_join)
    Button btnActivityMatchdetailIsJoin;
    @BindView(R.id.rv_activity_matchdetail_rank)
    RecyclerView rvActivityMatchdetailRank;
    /**
     * Match id from the launching intent's "id" extra, or 0 when that extra is absent. Both the
     * detail request and the join request send it as matchId.
     */
    private int id;
    @BindView(R.id.arl_activity_matchdetail_myrank)
    AutoRelativeLayout arlActivityMatchdetailMyrank;
    @BindView(R.id.arl_activity_matchdetail_progress)
    AutoRelativeLayout arlActivityMatchdetailProgress;
    @BindView(R.id.all_activity_matchdetail_rank)
    AutoLinearLayout allActivityMatchdetailRank;
    @BindView(R.id.arl_activity_matchdetail_iscountdown)
    AutoRelativeLayout arlActivityMatchdetailIscountdown;
    @BindView(R.id.item_ranklist_name)
    TextView itemRanklistName;
    @BindView(R.id.civ_activity_matchdetail_myhead)
    CircleImageView civActivityMatchdetailMyhead;
    @BindView(R.id.iv_activity_matchdetail_back)
    ImageView ivActivityMatchdetailBack;
    /**
     * Created once in initView. Each detail response in status 0 or 3 hands it the whole
     * MatchDetailResult rather than a prepared list.
     */
    private MatchRankListAdapter matchRankListAdapter;
    @BindView(R.id.rv_activity_matchdetail_metal)
    RecyclerView rvActivityMatchdetailMetal;
    /**
     * Created once in initView and shown in a two-column grid, it receives only the filtered
     * rewards.
     */
    private MatchMetalAdapter matchMetalAdapter;
    @BindView(R.id.all_activity_matchdetail_device)
    AutoLinearLayout allActivityMatchdetailDevice;//未开始，设备
    /**
     * Holds the device icons, addressed by child index 0 to 5 in statuses 1 and 2, so the layout
     * needs at least six children for those getChildAt calls.
     */
    @BindView(R.id.all_activity_matchdetail_devices)
    AutoLinearLayout allActivityMatchdetailDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchdetail);
        // Binding has to follow setContentView so the annotated fields resolve against the
        // inflated layout. It also has to precede initView, which uses them.
        ButterKnife.bind(this);
        // The id must be set here, before onResume runs, because the detail request reads it.
        id = getIntent().getIntExtra("id", 0);
        initView();
        // The back arrow only finishes the activity and returns no result to the caller.
        ivActivityMatchdetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Attaches the layout managers and adapters once, so later responses only push data into the
     * existing adapters instead of rebuilding the lists.
     */
    private void initView() {
        rvActivityMatchdetailMetal.setLayoutManager(new GridLayoutManager(this, 2));
        rvActivityMatchdetailRank.setLayoutManager(new LinearLayoutManager(this));
        matchRankListAdapter = new MatchRankListAdapter(this);
        rvActivityMatchdetailRank.setAdapter(matchRankListAdapter);
        matchMetalAdapter = new MatchMetalAdapter(this);
        rvActivityMatchdetailMetal.setAdapter(matchMetalAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so coming back from the sport or
        // connection screen fetches the detail again.
        final MatchDetailRequest matchDetailRequest = new MatchDetailRequest();
        matchDetailRequest.matchId = id;
        // The request carries the match id, the logged-in user's character id and the channel
        // constant, so UserUtils.getUser must return a user whose character is set.
        matchDetailRequest.characterId = UserUtils.getUser(this).character.characterId;
        matchDetailRequest.channel = Constants.Channel;
        // All rendering happens inside this callback, after the server replies. Until then the
        // views show their layout state or the previous response.
        APIModel.matchDetail(matchDetailRequest, new Callback<MatchDetailResult>() {
            @Override
            public void onResponse(Response<MatchDetailResult> response, Retrofit retrofit) {
                MatchDetailResult matchDetailResult = response.body();
                // A response without a parsed body, such as a non-success HTTP reply, returns
                // silently with no toast and leaves the screen as it was.
                if (matchDetailResult == null)
                    return;
                final Match match = matchDetailResult.match;
                // match and character are final so the click listeners created below can capture
                // them. character may be null, and each branch that reads mileage or rank checks
                // it first.
                final cn.lanbefen.riding.net.bean.Character character = matchDetailResult.character;
                //设置背景图
                Picasso.with(MatchDetailsActivity.this).load(match.image).into(arlActivityMatchdetailBackgroud);

                //活动日期
                tvActivityMatchdetailDate.setText(match.startTime.replace("-", "/") + "-" + match.endTime.replace("-", "/"));

                //设置赞助商logo
                Picasso.with(MatchDetailsActivity.this).load(match.cooperationImage).into(ivActivityMatchdetailCooperationImage);

                //设置比赛简介
                tvActivityMatchdetailIntroduce.setText(match.matchIntro);

                //设置勋章显示
                List<RewardItem> allRewardItem = matchDetailResult.rewardItem;
                // A reward is kept only when its level is 0 to 4 and its itemType is 1 to 3. Every
                // nested case adds the same item, so the server's order is kept. For example,
                // level 2 with itemType 3 is kept, while level 5 or itemType 0 is dropped. The
                // response's reward list must be non-null, since its size is read directly.
                List<RewardItem> rewardItems = new ArrayList<>();
                for (int i = 0; i < allRewardItem.size(); i++) {
                    switch (allRewardItem.get(i).level) {
                        case 1:
                            switch (allRewardItem.get(i).itemType) {
                                case 3:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 2:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 1:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            switch (allRewardItem.get(i).itemType) {
                                case 3:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 2:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 1:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            switch (allRewardItem.get(i).itemType) {
                                case 3:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 2:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 1:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 0:
                            switch (allRewardItem.get(i).itemType) {
                                case 3:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 2:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 1:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 4:
                            switch (allRewardItem.get(i).itemType) {
                                case 3:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 2:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                case 1:
                                    rewardItems.add(allRewardItem.get(i));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // setData is skipped on an empty list, so a response with no matching rewards does
                // not clear what the medal grid already shows.
                if (rewardItems.size() != 0)
                    matchMetalAdapter.setData(rewardItems);
                // The name is set before the status switch, so it appears for every status,
                // including values the switch does not handle.
                tvActivityMatchdetailMatchname.setText(match.name);
                //直接刷新界面
                switch (matchDetailResult.match.status) {
                    // Status 0: the button gets the ended label on a grey background, and the
                    // countdown, device row and progress bar are hidden. The rank list and the
                    // avatar are filled, and no click listener is set here.
                    case 0:
                        //隐藏倒计时
                        arlActivityMatchdetailIscountdown.setVisibility(View.GONE);
                        //隐藏设备
                        allActivityMatchdetailDevice.setVisibility(View.GONE);
                        //隐藏进度条
                        arlActivityMatchdetailProgress.setVisibility(View.GONE);
                        pbActivityMatchdetail.setVisibility(View.GONE);
                        // Without a character record only zero progress and the line length are
                        // shown, and the rank text keeps whatever it already had.
                        if (character != null) {
                            //设置当前排名，当前进度
                            tvActivityMatchdetailProgress.setText("当前进度：" + NumberUtil.format1(character.totalMileage) + "km" + "  总里程：" + NumberUtil.format1(match.lineLength) + "km");
                            tvActivityMatchdetailMyrank.setText("当前排名：第" + character.rank + "名");
                        } else {
                            tvActivityMatchdetailProgress.setText("当前进度：0km" + "  总里程：" + NumberUtil.format1(match.lineLength) + "km");
                        }
                        tvActivityMatchdetailProgress.setTextColor(getResources().getColor(R.color.colorTabUnSelectedGray));
                        //设置btn背景
                        btnActivityMatchdetailIsJoin.setText("已结束");
                        // setBackgroundResource is given the colour resource id directly. Statuses
                        // 2 and 3 instead resolve the colour first and call setBackgroundColor.
                        btnActivityMatchdetailIsJoin.setBackgroundResource(R.color.colorTabUnSelectedGray);
                        //设置参数人数
                        tvActivityMatchdetailAlljoinperson.setText("（参赛人数：" + match.numbers + "人）");
                        // The avatar comes from the locally stored user, not from the response's
                        // character, so it is loaded even when character is null.
                        Picasso.with(MatchDetailsActivity.this).load(UserUtils.getUser(MatchDetailsActivity.this).character.headUrl).into(civActivityMatchdetailMyhead);
                        matchRankListAdapter.setData(matchDetailResult);
                        break;
                    // Status 1: the title shows a countdown against startTime, and the join
                    // button, progress, rank and list are hidden while the supported devices are
                    // shown.
                    case 1:
                        //设置标题
                        tvActivityMatchdetailState.setText("比赛开始倒计时");
                        try {
                            // This branch and the end countdown in status 3 use the Add1 helper,
                            // while status 2 uses the remove1 helper on the same startTime. A
                            // ParseException is only printed and leaves the time view's earlier
                            // text.
                            tvActivityMatchdetailTime.setText(NumberUtil.endCountDownTimeAdd1(System.currentTimeMillis(), match.startTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        //隐藏当前排名，当前进度
                        tvActivityMatchdetailProgress.setVisibility(View.GONE);
                        tvActivityMatchdetailProgress.setTextColor(getResources().getColor(R.color.colorTextGreen));
                        //隐藏
                        btnActivityMatchdetailIsJoin.setVisibility(View.GONE);
                        //显示可用设备
                        switch (match.deviceId) {
                            // Each known deviceId reveals one child of the device row: 2 shows
                            // child 0, 4 child 1, 8 child 2, 7 child 3, 6 child 4 and 1 child 5.
                            // Any other id, such as 3 or 0, reveals all six. Children are only
                            // made visible here, never hidden.
                            case 1:
                                allActivityMatchdetailDevices.getChildAt(5).setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                allActivityMatchdetailDevices.getChildAt(1).setVisibility(View.VISIBLE);
                                break;
                            case 8:
                                allActivityMatchdetailDevices.getChildAt(2).setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                allActivityMatchdetailDevices.getChildAt(4).setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                allActivityMatchdetailDevices.getChildAt(0).setVisibility(View.VISIBLE);
                                break;
                            case 7:
                                allActivityMatchdetailDevices.getChildAt(3).setVisibility(View.VISIBLE);
                                break;
                            default:
                                allActivityMatchdetailDevices.getChildAt(0).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(1).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(2).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(3).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(4).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(5).setVisibility(View.VISIBLE);
                                break;
                        }
                        //隐藏我的排名
                        arlActivityMatchdetailMyrank.setVisibility(View.GONE);
                        //隐藏列表
                        allActivityMatchdetailRank.setVisibility(View.GONE);
                        //隐藏个人进度条
                        arlActivityMatchdetailProgress.setVisibility(View.GONE);
                        pbActivityMatchdetail.setVisibility(View.GONE);
                        break;
                    // Status 2 uses the same countdown title and device row as status 1, but the
                    // join button stays visible and its behaviour depends on the response's joined
                    // flag.
                    case 2:
                        //设置标题
                        tvActivityMatchdetailState.setText("比赛开始倒计时");
                        try {
                            // As in status 1, a ParseException is printed and the countdown text
                            // is left unchanged.
                            tvActivityMatchdetailTime.setText(NumberUtil.endCountDownTimeremove1(System.currentTimeMillis(), match.startTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        //隐藏当前排名，当前进度
                        tvActivityMatchdetailProgress.setVisibility(View.GONE);
                        //显示当前设备（通过赞助商设备来确定用户都有什么设备可以显示）
                        switch (match.deviceId) {
                            // This is the same deviceId-to-child mapping as status 1, so a change
                            // to the layout's child order has to be made in both switches.
                            case 1:
                                allActivityMatchdetailDevices.getChildAt(5).setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                allActivityMatchdetailDevices.getChildAt(1).setVisibility(View.VISIBLE);
                                break;
                            case 8:
                                allActivityMatchdetailDevices.getChildAt(2).setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                allActivityMatchdetailDevices.getChildAt(4).setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                allActivityMatchdetailDevices.getChildAt(0).setVisibility(View.VISIBLE);
                                break;
                            case 7:
                                allActivityMatchdetailDevices.getChildAt(3).setVisibility(View.VISIBLE);
                                break;
                            default:
                                allActivityMatchdetailDevices.getChildAt(0).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(1).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(2).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(3).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(4).setVisibility(View.VISIBLE);
                                allActivityMatchdetailDevices.getChildAt(5).setVisibility(View.VISIBLE);
                                break;
                        }
                        //隐藏我的排名
                        arlActivityMatchdetailMyrank.setVisibility(View.GONE);
                        //隐藏列表
                        allActivityMatchdetailRank.setVisibility(View.GONE);
                        //隐藏个人进度条
                        arlActivityMatchdetailProgress.setVisibility(View.GONE);
                        pbActivityMatchdetail.setVisibility(View.GONE);

                        // A joined value of 1 marks the user as registered, and the button is
                        // greyed with the registered label but gets no listener. Any other value,
                        // including 0, installs the join handler.
                        if (response.body().joined == 1) {
                            btnActivityMatchdetailIsJoin.setText("已报名");
                            btnActivityMatchdetailIsJoin.setBackgroundColor(getResources().getColor(R.color.colorTabUnSelectedGray));
                        } else {
                            btnActivityMatchdetailIsJoin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The network is checked before the request is built, so an
                                    // offline tap only shows a toast and sends nothing.
                                    if (!NetWorkUtils.isNetOk(MatchDetailsActivity.this)) {
                                        ToastLong("参加失败，请检查当前网络");
                                        return;
                                    }
                                    // The join request reuses the match id from the intent. It
                                    // reads the character id from the stored user at tap time, not
                                    // from the detail response.
                                    MatchJoinRequest matchJoinRequest = new MatchJoinRequest();
                                    matchJoinRequest.channel = Constants.Channel;
                                    matchJoinRequest.characterId = UserUtils.getUser(MatchDetailsActivity.this).character.characterId;
                                    matchJoinRequest.matchId = id;
                                    APIModel.matchJoin(matchJoinRequest, new Callback<MatchJoinResult>() {
                                        @Override
                                        public void onResponse(Response<MatchJoinResult> response, Retrofit retrofit) {
                                            // A non-success reply or an empty body counts as a
                                            // failure, just like a transport error in onFailure.
                                            // In either case the button keeps its listener, so the
                                            // user can tap again.
                                            if (!response.isSuccess() || response.body() == null) {
                                                ToastLong("报名失败！");
                                                return;
                                            }
                                            // On success the button is greyed and relabelled
                                            // locally without fetching the detail again. The
                                            // server's joined flag is read only by the next
                                            // onResume request.
                                            btnActivityMatchdetailIsJoin.setText("已参加");
                                            btnActivityMatchdetailIsJoin.setBackgroundColor(getResources().getColor(R.color.colorTabUnSelectedGray));
                                            // After a successful join, disabling the button stops
                                            // any further taps on it.
                                            btnActivityMatchdetailIsJoin.setEnabled(false);
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            ToastLong("报名失败！");
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    // Status 3: the title counts down to endTime, progress and rank come from the
                    // character record, and a registered user with a character gets the start or
                    // continue action.
                    case 3:
                        //设置标题
                        tvActivityMatchdetailState.setText("比赛结束倒计时");
                        try {
                            tvActivityMatchdetailTime.setText(NumberUtil.endCountDownTimeAdd1(System.currentTimeMillis(), match.endTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        //报名参数人数
                        tvActivityMatchdetailAlljoinperson.setText("（参赛人数：" + match.numbers + "人）");

                        //当前完成进度
                        if (character != null) {
                            // The remaining distance is the line length minus the ridden mileage.
                            // For instance, a line length of 40 and a mileage of 30 show 30 ridden
                            // and 10 remaining.
                            tvActivityMatchdetailProgress.setText("当前进度：" + NumberUtil.format1(character.totalMileage) + "km" + " 剩余：" + NumberUtil.format1(match.lineLength - character.totalMileage) + "km");
                            //设置当前排名，当前进度
                            tvActivityMatchdetailMyrank.setText("当前排名：第" + character.rank + "名");
                            //设置进度条
                            tvActivityMatchdetailProgressdata.setText(NumberUtil.format0((character.totalMileage / match.lineLength) * 100) + "%");
                            // The percentage is mileage divided by line length, times 100. The bar
                            // gets it truncated by the int cast, and the text gets it through
                            // format0. With floating-point values of 30 and 40, both give 75. The
                            // click handler below reads this bar value back.
                            pbActivityMatchdetail.setProgress((int) ((character.totalMileage / match.lineLength) * 100));
                        } else {
                            // Without a character record the bar and percentage text keep their
                            // previous values, and only zero progress and the total length are
                            // written.
                            tvActivityMatchdetailProgress.setText("当前进度：0km" + "  总里程：" + NumberUtil.format1(match.lineLength) + "km");
                        }
                        //设置btn背景
                        if (response.body().joined == 1) {
                            // A registered user without a character record gets no new label or
                            // listener in this branch, so the button keeps what the layout or an
                            // earlier response left.
                            if (character != null) {
                                // Non-zero mileage means riding has begun, so the label becomes
                                // continue. Exactly zero gives the start label.
                                if (character.totalMileage != 0)
                                    btnActivityMatchdetailIsJoin.setText("继续比赛");
                                else
                                    btnActivityMatchdetailIsJoin.setText("开始比赛");
                                btnActivityMatchdetailIsJoin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Progress of 100 or more on the bar ends the tap with a
                                        // toast. It uses the value set when the response arrived,
                                        // not fresh data.
                                        if (pbActivityMatchdetail.getProgress() >= 100) {
                                            ToastLong("您已完成该线路比赛！");
                                            return;
                                        }
                                        // With mileage already recorded, a connected device for
                                        // the match's deviceId leads straight to
                                        // MatchSportActivity, and no connection leads to
                                        // ConnectDeviceActivity. Zero mileage always goes to the
                                        // connection screen, whether or not a device is connected.
                                        if (character.totalMileage != 0) {
                                            if (isConnectById(match.deviceId)) {
                                                //连接上比赛设备，直接比赛
                                                Intent intent = new Intent(MatchDetailsActivity.this, MatchSportActivity.class);
                                                intent.putExtra("deviceId", match.deviceId);
                                                // Both targets receive the deviceId and the whole
                                                // detail result serialized by Gson under
                                                // "matchDetailResult". The next screen therefore
                                                // gets, as JSON text, the same data this screen
                                                // rendered.
                                                intent.putExtra("matchDetailResult", new Gson().toJson(matchDetailResult));
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(MatchDetailsActivity.this, ConnectDeviceActivity.class);
                                                intent.putExtra("deviceId", match.deviceId);
                                                intent.putExtra("matchDetailResult", new Gson().toJson(matchDetailResult));
                                                startActivity(intent);
                                            }
                                        } else {
                                            //如果里程为零按钮显示开始比赛
                                            //跳转到正在连接设备页面来连接设备
                                            Intent intent = new Intent(MatchDetailsActivity.this, ConnectDeviceActivity.class);
                                            intent.putExtra("deviceId", match.deviceId);
                                            intent.putExtra("matchDetailResult", new Gson().toJson(matchDetailResult));
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        } else {
                            // An unregistered user in status 3 sees only the grey not-registered
                            // label, and this branch sets no listener.
                            btnActivityMatchdetailIsJoin.setText("您未报名");
                            btnActivityMatchdetailIsJoin.setBackgroundColor(getResources().getColor(R.color.colorTabUnSelectedGray));
                        }
                        // The avatar and rank list are filled whether or not the user joined. The
                        // device row is hidden because this status shows progress instead.
                        Picasso.with(MatchDetailsActivity.this).load(UserUtils.getUser(MatchDetailsActivity.this).character.headUrl).into(civActivityMatchdetailMyhead);
                        matchRankListAdapter.setData(matchDetailResult);
                        allActivityMatchdetailDevice.setVisibility(View.GONE);
                        break;
                }
            }

            // A transport failure shows a network toast and leaves every view as it was. Nothing
            // retries until the next onResume.
            @Override
            public void onFailure(Throwable t) {
                ToastLong("加载失败，请检查当前网络");
            }
        });
    }

    /**
     * Returns a fixed literal for the BaseActivity hook, so renaming the class does not change
     * this value.
     */
    @Override
    public String getActivitName() {
        return "MatchDetailsActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The disconnect is tied to destruction, not to onPause, so opening the sport or
        // connection screen from here does not trigger it by itself.
        getBleservice().disconnectAllDevice();//断开所有蓝牙设备
    }
}
