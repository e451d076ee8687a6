/*
 * Runs the app's home screen: five bottom tabs swap fragments into one container, a sliding side
 * menu holds account and info links, and network calls fetch an ad popup and a task list. onCreate
 * binds the views, wires the slide listeners, builds the tabs (the first tab's selection commits
 * the first fragment), restores the push switch and may request the ad. onResume shows an in-app
 * card, disconnects Bluetooth devices and refreshes the cached tasks. The slide listeners write
 * isClick and onViewClicked reads it, so menu items react only while the menu is open. The ad
 * callback stores the popup in dialog, and onDestroy dismisses it.
 */
package cn.lanbefen.riding.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.fragment.home.HomeFragment;
import cn.lanbefen.riding.fragment.match.MatchActiveFragment;
import cn.lanbefen.riding.fragment.rank.RankFragment;
import cn.lanbefen.riding.fragment.sport.SportFragment;
import cn.lanbefen.riding.fragment.train.TrainCenterFragment;
import cn.lanbefen.riding.listener.SlideOpenListener;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ADRequest;
import cn.lanbefen.riding.net.bean.ADResult;
import cn.lanbefen.riding.net.bean.TaskGetRequest;
import cn.lanbefen.riding.net.bean.TaskGetResult;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.DataUtils;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CustomSwitchButton;
import cn.lanbefen.riding.view.SlidingMenu;
import cn.lanbefen.riding.view.TabView;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * app首页activity界面
 */

public class HomeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Each bound field is filled by ButterKnife.bind in onCreate through HomeActivity_ViewBinding,
     * so it is null before that call and again after unbind.
     */
    @BindView(R.id.home_tablayout)
    TabLayout homeTablayout;
    @BindView(R.id.id_menu)
    SlidingMenu mMenu;
    @BindView(R.id.home_ll)
    LinearLayout bgLL;
    @BindView(R.id.exit_login)
    TextView exitLoginView;
    @BindView(R.id.home_version)
    TextView version;
    @BindView(R.id.home_suggestion)
    TextView suggestion;
    @BindView(R.id.home_lanbefen_store)
    AutoLinearLayout homeLanbefenStore;
    @BindView(R.id.home_switch_bt_message)
    CustomSwitchButton homeSwitchBtMessage;
    @BindView(R.id.home_about_us)
    TextView homeAboutUs;
    @BindView(R.id.home_problem)
    TextView homeProblem;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.lly_fragment)
    AutoLinearLayout llyFragment;
    @BindView(R.id.fl_layout_menu)//左边隐藏menu的容器
            AutoFrameLayout flLayoutMenu;
    @BindView(R.id.user_messagelist)
    TextView userMessagelist;

    /**
     * Mirrors whether the sliding menu is open, as reported by both slide listeners; onViewClicked
     * drops every click while it is false.
     */
    private boolean isClick = false;
    /**
     * tabName, both icon arrays, fragments and isAdd are all indexed by tab position, and
     * initTabLayout builds one tab per tabName entry, so all five arrays must keep the same length
     * and order or an index will run past an array.
     */
    private String[] tabName = new String[]{"首页", "运动健身", "赛事活动", "教练中心", "排行榜"};
    private int[] unSelectTabIcon = {R.drawable.unselect_1, R.drawable.unselect_2, R.drawable.unselect_3, R.drawable.unselect_4, R.drawable.unselect_5};
    private int[] selectTabIcon = {R.drawable.select_1, R.drawable.select_2, R.drawable.select_3, R.drawable.select_4, R.drawable.select_5};
    private Fragment[] fragments = new Fragment[5];
    /**
     * Marks positions whose fragment has already added a back-stack entry, so each tab adds at
     * most one entry however often it is selected.
     */
    private boolean[] isAdd = new boolean[]{false, false, false, false, false};
    /**
     * Holds the latest ad popup so its image and close handlers and onDestroy can dismiss it;
     * builder is replaced on every ad response.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private long exitTime = 0;

    {
        // Runs once per activity instance before onCreate; setListener casts fragments[0] to
        // HomeFragment, so that slot must keep that type.
        fragments[0] = new HomeFragment();
        fragments[1] = new SportFragment();
        fragments[2] = new MatchActiveFragment();
        fragments[3] = new TrainCenterFragment();
        fragments[4] = new RankFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏偶注actionBar
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setContentView(R.layout.home_layout);
        ButterKnife.bind(this);
        // Both calls need the bound views, so they must follow ButterKnife.bind; initSwitchButton
        // also comes after bind so its click listener replaces the one the binding set on the
        // switch.
        setListener();
        initTabLayout();
        initSwitchButton();
        StringBuilder stringBuilder = new StringBuilder();
        // The stored date is keyed by the character id plus "PingAnDate"; when it is null or empty
        // the ad is requested, otherwise only when DataUtils.isDateOneBigger ranks today's
        // yyyy-MM-dd string above it.
        String date = SharePrefrenceUtils.getString(this, UserUtils.getUser(HomeActivity.this).character.characterId + "PingAnDate");
        if (date == null || date.equals("")) {
            getDeviceAdImg();
        } else {
            SimpleDateFormat formatterWithTime = new SimpleDateFormat("yyyy-MM-dd");
            String dateYMD = formatterWithTime.format(new Date());
            if (DataUtils.isDateOneBigger(dateYMD, date)) {
                getDeviceAdImg();
            }
        }
        version.setText(stringBuilder.append("版本：").append(CPUtils.getVersionName(this)));
    }

    /**
     * Asks for ad slot 42 on the current channel and character; only a successful response with a
     * non-empty results list shows a popup, and only its first result is used.
     */
    private void getDeviceAdImg() {
        ADRequest adRequest = new ADRequest();
        adRequest.channel = Constants.Channel;
        adRequest.indexid = 42;
        adRequest.characterId = UserUtils.getUser(HomeActivity.this).character.characterId;
        APIModel.advertisingRetrieve1(adRequest, new retrofit.Callback<ADResult>() {
            @Override
            public void onResponse(final Response<ADResult> response, Retrofit retrofit) {
                // Logs the result count, falling back to 0 when the body or its list is missing.
                Log.e("HomeActicity", "" + (response.body() != null && response.body().results != null ? response.body().results.size() : 0));
                // A home screen already destroyed has no window left to show the ad in.
                if (response.isSuccess() && !isDestroyed()) {
                    if (response.body() != null && response.body().results != null && response.body().results.size() > 0) {
                        // Each qualifying response creates a new dialog and overwrites the field,
                        // so onDestroy can only dismiss the most recent one.
                        builder = new AlertDialog.Builder(HomeActivity.this, R.style.MyDialog);
                        dialog = builder.create();
                        View dialogView = View.inflate(HomeActivity.this, R.layout.pingan_layout, null);
                        ImageView imageView = (ImageView) dialogView.findViewById(R.id.pingAn);
                        Picasso.with(HomeActivity.this).load(response.body().results.get(0).imgurl).into(imageView);
                        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
                        // Tapping the image opens EasyWebActivity with the first result's url in
                        // the "url" extra, then closes the popup.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(HomeActivity.this, EasyWebActivity.class);
                                intent.putExtra("url", response.body().results.get(0).url);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.setView(dialogView);
                        dialog.show();
                        // The window is resized after show(), to a fixed 800 by 1000 pixels, the
                        // units WindowManager.LayoutParams uses.
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.width = 800;
                        layoutParams.height = 1000;
                        dialog.getWindow().setAttributes(layoutParams);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("HomeActicity", String.valueOf(t.getMessage()));
            }
        });
    }

    //初始化switchButton
    private void initSwitchButton() {
        // The switch starts from the saved "isPushOpen" flag, which is true when nothing has been
        // saved.
        boolean isPushOpen = SharePrefrenceUtils.getBooleanValue(this, "isPushOpen", true);
        homeSwitchBtMessage.setChecked(isPushOpen);
        homeSwitchBtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch's checked state chooses whether push is enabled or disabled; the
                // switch and the saved flag are set only in onSuccess, so a failed call leaves the
                // preference unchanged.
                if (homeSwitchBtMessage.isChecked()) {
                    BaseApplication.get().mPushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            // The push callback may arrive off the main thread, so the view and
                            // preference update is posted to the UI thread; the TimerTask serves
                            // only as a Runnable.
                            HomeActivity.this.runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    homeSwitchBtMessage.setChecked(true);
                                    SharePrefrenceUtils.putBoolean(getApplicationContext(), "isPushOpen", true);
                                }
                            });

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                } else {
                    BaseApplication.get().mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            HomeActivity.this.runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    homeSwitchBtMessage.setChecked(false);
                                    SharePrefrenceUtils.putBoolean(getApplicationContext(), "isPushOpen", false);
                                }
                            });

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Wires two listeners: the menu's own, which tracks its open state and fades the overlay, and
     * the home fragment's, whose show() toggles the menu and which also reports the open state
     * into isClick.
     */
    private void setListener() {
        mMenu.setSlideOpenListener(new SlideOpenListener() {
            @Override
            public void show() {

            }

            @Override
            public void isOpen(boolean isOpen) {
                isClick = isOpen;
            }

            @Override
            public void onSlide(float percentage) {
                // The overlay is hidden at 0 and otherwise shown with alpha equal to the slide
                // percentage, so a value of 0.5 draws it half transparent.
                if (percentage == 0) {
                    bgLL.setVisibility(View.GONE);
                } else {
                    bgLL.setVisibility(View.VISIBLE);
                    bgLL.setAlpha(percentage);
                }
            }
        });

        ((HomeFragment) fragments[0]).setSlideOpenListener(new SlideOpenListener() {
            @Override
            public void show() {
                mMenu.toggle();
            }

            @Override
            public void isOpen(boolean isOpen) {
                isClick = isOpen;
            }

            @Override
            public void onSlide(float percentage) {

            }
        });
    }

    /**
     * The selection listener is registered before any tab is added, so selecting the first tab
     * runs onTabSelected and commits the first fragment.
     */
    private void initTabLayout() {
        homeTablayout.addOnTabSelectedListener(this);
        for (int i = 0; i < tabName.length; i++) {
            TabLayout.Tab tab = homeTablayout.newTab();
            TabView tabView = new TabView(this);
            tabView.setTabBackGround(unSelectTabIcon[i]);
            tabView.setTabName(tabName[i]);
            tabView.setTabNameColor(getResources().getColor(R.color.colorTabUnSelectedGray));
            tab.setCustomView(tabView);
            homeTablayout.addTab(tab);
            if (i == 0) tab.select();
        }
        homeTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        homeTablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press is consumed here (returns true) and opens a confirm dialog instead of closing
        // the screen; cancel just dismisses it, confirm exits the process.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("是否退出程序？");
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //点击退出系统
                    System.exit(0);
                    finish();
                    MobclickAgent.onKillProcess(getApplicationContext());//友盟退出后保存统计
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the first tab allows the sliding menu to be opened.
        if (tab.getPosition() == 0) mMenu.setNeedShow(true);
        else mMenu.setNeedShow(false);

        TabView tabView = (TabView) tab.getCustomView();
        tabView.setTabBackGround(selectTabIcon[tab.getPosition()]);
        tabView.setTabName(tabName[tab.getPosition()]);
        tabView.setTabNameColor(getResources().getColor(R.color.colorTextLowGreen));
        // The same fragment instances are reused on every switch, so each tab's fragment state
        // lives as long as this activity.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.lly_fragment, fragments[tab.getPosition()]);
        // The back-stack entry is added only on a position's first selection: selecting tabs 0, 1,
        // 0, 1 gives two entries, not four.
        if (!isAdd[tab.getPosition()]) {
            fragmentTransaction.addToBackStack(null);
            isAdd[tab.getPosition()] = true;
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab == null) return;
        TabView tabView = (TabView) tab.getCustomView();
        // Restores the unselected icon and gray text; the name is left as is because onTabSelected
        // rewrites the same name.
        tabView.setTabBackGround(unSelectTabIcon[tab.getPosition()]);
        tabView.setTabNameColor(getResources().getColor(R.color.colorTabUnSelectedGray));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public String getActivitName() {
        return "HomeActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A card message for the "首页消息" label is requested on every resume; its close callback
        // does nothing.
        InAppMessageManager.getInstance(this).showCardMessage(this, "首页消息", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onColse() {

            }
        });
        // Returning to the home screen drops every Bluetooth device connection, if the service
        // exists.
        if (BaseApplication.getbleservice() != null) {
            BaseApplication.getbleservice().disconnectAllDevice();
        }

        //更新SharedPreference中的任务
        TaskGetRequest taskGetRequest = new TaskGetRequest();
        taskGetRequest.channel = Constants.Channel;
        taskGetRequest.characterId = UserUtils.getUser(HomeActivity.this).character.characterId;
        APIModel.taskGet(taskGetRequest, new retrofit.Callback<TaskGetResult>() {
            @Override
            public void onResponse(Response<TaskGetResult> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    if (response.body() != null && response.body().weekTask != null && response.body().dayTask != null && response.body().dayTask.size() > 0 && response.body().weekTask.size() > 0) {
                        SharePrefrenceUtils.putString(HomeActivity.this, "task", new Gson().toJson(response.body()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Every bound menu view routes here, but nothing happens unless the menu is open; id_menu and
     * the push switch have no case, and the switch's binding listener is replaced in
     * initSwitchButton anyway.
     */
    @OnClick({R.id.home_lanbefen_store, R.id.home_switch_bt_message, R.id.home_about_us, R.id.home_problem, R.id.home_suggestion, R.id.exit_login, R.id.id_menu, R.id.home_ll, R.id.user_agreement, R.id.user_messagelist})
    public void onViewClicked(View view) {
        if (!isClick) return;
        switch (view.getId()) {
            case R.id.exit_login:
                // This local builder shadows the builder field used by the ad popup.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否退出？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Logout records the behavior, clears the login through UserUtils, opens
                        // LoginActivity and finishes this screen.
                        setBehavior("userinfo", "userexit", "");
                        UserUtils.exitLogin(HomeActivity.this);
                        dialogInterface.dismiss();
                        gotoActivity(LoginActivity.class);
                        finish();
                    }
                });
                builder.show();
                break;
            case R.id.home_suggestion:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.home_lanbefen_store:
                gotoActivity(LanbefenStoreActivity.class);
                break;
            case R.id.home_about_us:
                gotoActivity(AboutUsActivity.class);
                break;
            case R.id.home_problem:
                gotoActivity(CommonProblemActivity.class);
                break;
            case R.id.user_agreement:
                gotoActivity(UserAgreementActivity.class);
                break;
            case R.id.home_ll:
                // Tapping the dimmed overlay while the menu is open toggles, and so closes, the
                // menu.
                mMenu.toggle();
                break;
            case R.id.user_messagelist:
                gotoActivity(MessageActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last ad popup if it is still up, so it does not outlive the activity's
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
