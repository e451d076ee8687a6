/*
 * Tests for the home screen: its tabs, the side menu, the dashboard header, the daily sign-in, the
 * daily ad, feedback, push messages and logging out. Each test starts as a freshly logged-in guest
 * whose head image points at the server's media path. Several dialogs can be on screen together,
 * so dialogWith finds the one that is showing and holds a given view. openMenu opens home with the
 * drawer already slid out. Results are read through Robolectric's dialog and toast shadows, the
 * started intents and the server's recorded data.
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.fragment.home.HomeFragment;
import cn.lanbefen.riding.fragment.match.MatchActiveFragment;
import cn.lanbefen.riding.fragment.rank.RankFragment;
import cn.lanbefen.riding.fragment.sport.SportFragment;
import cn.lanbefen.riding.fragment.train.TrainCenterFragment;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.SlidingMenu;

/** Home tabs and side menu, the dashboard, sign-in, the daily ad, feedback, messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void setUp() throws Exception {
        App.setUp();
        // Clears any saved user first, so loginGuest starts from no user.
        UserUtils.setUser(null);
        App.loginGuest();
        // LoginActivity's skip hands a head image URL with the guest (App.loginGuest an empty one)
        UserUtils.getUser(App.app()).character.headUrl = BackendServer.baseUrl() + "media/head.png";
        // Passes the edited user back to setUser so it is stored with the new headUrl.
        UserUtils.setUser(UserUtils.getUser(App.app()));
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so any view in the activity's window can be looked up by
     * id.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The shown dialog holding the view, or null. */
    private static Dialog dialogWith(int id) {
        // getShownDialogs also keeps dialogs that have since been dismissed, so the isShowing
        // check is what limits the search to live ones. The first match wins, and null means no
        // showing dialog has the view, which tests use to assert that a dialog is absent.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private static HomeActivity openMenu() {
        HomeActivity home = App.open(HomeActivity.class);
        home.findViewById(R.id.home_iv_drawer).performClick();
        App.idle();
        return home;
    }

    @Test
    public void tabsShowTheirFragmentsAndMenuOpensAndCloses() {
        HomeActivity home = App.open(HomeActivity.class);
        SlidingMenu menu = home.findViewById(R.id.id_menu);
        home.findViewById(R.id.home_iv_drawer).performClick();
        App.idle();
        // A scrollX of 0 is how the test reads a fully opened menu; the home_ll overlay is shown
        // over the content. Clicking the overlay closes the menu, so scrollX grows past 0 and the
        // overlay is gone.
        assertEquals(0, menu.getScrollX());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_ll).getVisibility());
        home.findViewById(R.id.home_ll).performClick();
        App.idle();
        assertTrue(menu.getScrollX() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.home_ll).getVisibility());
        TabLayout tabs = home.findViewById(R.id.home_tablayout);
        Class<?>[] fragments = {HomeFragment.class, SportFragment.class, MatchActiveFragment.class,
                TrainCenterFragment.class, RankFragment.class};
        // Tabs are selected from last to first. In this order every select, including the one for
        // tab 0, changes the selection. Selecting tab 0 first would hit the tab that is already
        // selected and fire only a reselect.
        for (int i = fragments.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            App.idle();
            assertEquals(fragments[i], home.getSupportFragmentManager().findFragmentById(R.id.lly_fragment).getClass());
        }

        // Pressing back on home shows a dialog with a standard message view instead of leaving at
        // once.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(dialogWith(android.R.id.message));
    }

    @Test
    public void dashboardShowsMetaAndSignsInOncePerDay() {
        HomeActivity home = App.open(HomeActivity.class);
        // A new guest shows the name 游客, one day, level 1 and 0 of 100 growth points.
        assertEquals("游客", text(home, R.id.home_tv_username));
        assertEquals("1天", text(home, R.id.home_tv_days));
        assertEquals("LV1", text(home, R.id.home_tv_lv));
        assertEquals("0/100", text(home, R.id.home_tv_growth));
        // The notice dialog comes up first. The sign-in dialog only appears after the notice is
        // closed and idle has run.
        dialogWith(R.id.btn_dialogwarm_close).findViewById(R.id.btn_dialogwarm_close).performClick();
        App.idle();
        Dialog sign = dialogWith(R.id.ry_sign);
        assertEquals("您今日已签到获得2私房钱", text(sign.getWindow().getDecorView(), R.id.tv_dialog_sign_title));
        assertEquals("（继续签到7天每天即可获得3私房钱）", text(sign.getWindow().getDecorView(), R.id.tv_dialog_sign_warm));
        sign.dismiss();

        // a second visit the same day: the notice, but no second sign-in
        HomeActivity again = App.open(HomeActivity.class);
        // On a second open on the same day the notice appears again, this time closed with its
        // nowarm button. The daily sign-in has already been made, so no sign-in dialog follows.
        dialogWith(R.id.btn_dialogwarm_nowarm).findViewById(R.id.btn_dialogwarm_nowarm).performClick();
        App.idle();
        assertNull(dialogWith(R.id.ry_sign));

        again.findViewById(R.id.home_iv_task).performClick();
        App.idle();
        assertEquals(MyTaskActivity.class.getName(), App.next(again).getComponent().getClassName());
    }

    @Test
    public void dailyAdOpensItsPageAndShowsOncePerDay() {
        HomeActivity home = App.open(HomeActivity.class);
        Dialog ad = dialogWith(R.id.pingAn);
        ad.findViewById(R.id.pingAn).performClick();
        Intent web = App.next(home);
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BackendServer.baseUrl() + "media/daily.html", web.getStringExtra("url"));
        App.open(EasyWebActivity.class, web);
        // Forgets every recorded dialog, so the check below only sees dialogs from the next home
        // screen. That home screen must not show the ad again on the same day.
        ShadowDialog.reset();
        App.open(HomeActivity.class);
        assertNull(dialogWith(R.id.pingAn));
    }

    @Test
    public void homeLeftBeforeTheAdArrivesShowsNoAd() {
        // The activity is set up and destroyed while the server's class lock is held, so the ad
        // response can only come after the screen is gone. App.idle then runs whatever that late
        // response triggers.
        synchronized (BackendServer.class) { // the server answers only once home is gone
            Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        }
        App.idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.pingAn)); // none was even shown
    }

    @Test
    public void sideMenuOpensItsScreens() {
        HomeActivity home = openMenu();
        int[] items = {R.id.home_lanbefen_store, R.id.home_problem, R.id.user_agreement, R.id.home_suggestion,
                R.id.home_about_us, R.id.user_messagelist};
        Class<?>[] screens = {LanbefenStoreActivity.class, CommonProblemActivity.class, UserAgreementActivity.class,
                FeedBackActivity.class, AboutUsActivity.class, MessageActivity.class};
        // items and screens pair up by index. App.next takes each started intent off the queue, so
        // each pass reads only the screen its own click started.
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            App.idle();
            assertEquals(screens[i].getName(), App.next(home).getComponent().getClassName());
        }
        // Opening these screens directly checks that they start. The about screen must show
        // version 1.0.0.
        App.open(CommonProblemActivity.class);
        App.open(UserAgreementActivity.class);
        assertEquals("版本：1.0.0", text(App.open(AboutUsActivity.class), R.id.tv_about_version));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        FeedBackActivity feed = App.open(FeedBackActivity.class);
        // Submitting with an empty field only shows a toast, and nothing reaches the server.
        feed.findViewById(R.id.commit).performClick();
        App.idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.advices().isEmpty());
        ((TextView) feed.findViewById(R.id.edit_feed)).setText("希望增加夜间模式");
        feed.findViewById(R.id.commit).performClick();
        // Sending runs asynchronously, so the test waits until the screen finishes, which only
        // happens after the feedback is sent.
        assertTrue(App.waitFor(feed::isFinishing));
        assertEquals("希望增加夜间模式", BackendServer.advices().get(0));
    }

    @Test
    public void pushSwitchAndMessagesReadState() {
        HomeActivity home = openMenu();
        PushAgent push = PushAgent.getInstance(App.app());
        // deliverMessage returns true while push is enabled, and the delivered message becomes the
        // first row of the message list.
        assertTrue(push.deliverMessage(new UMessage("活动通知", "周末骑行赛开始报名")));
        App.idle();

        MessageActivity list = App.open(MessageActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recy_activity_message);
        View row = recycler.getChildAt(0);
        assertEquals("活动通知", text(row, R.id.tv_activity_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_activity_red).getVisibility());
        row.performClick();
        Intent detail = App.next(list);
        assertEquals("周末骑行赛开始报名", text(App.open(MessageDetailActivity.class, detail), R.id.tv_messagedetail_con));
        recycler = App.open(MessageActivity.class).findViewById(R.id.recy_activity_message);
        // A reopened list no longer shows the unread mark on the row once its detail has been
        // opened.
        assertEquals(View.GONE, recycler.getChildAt(0).findViewById(R.id.iv_activity_red).getVisibility());

        // Turning the switch off stores isPushOpen as false, and further deliveries are refused.
        home.findViewById(R.id.home_switch_bt_message).performClick();
        App.idle();
        assertFalse(SharePrefrenceUtils.getBooleanValue(home, "isPushOpen", true));
        assertFalse(push.deliverMessage(new UMessage("不会到达", "")));
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        HomeActivity home = openMenu();
        home.findViewById(R.id.exit_login).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        // The saved "User" preference is emptied to "", and home starts login and finishes itself.
        assertEquals("", SharePrefrenceUtils.getStringValue(home, "User"));
        assertEquals(LoginActivity.class.getName(), App.next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
