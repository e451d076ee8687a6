/*
 * Runs the match-and-events tab end to end in Robolectric: each test opens real activities, waits
 * for network-backed lists to fill, clicks, and checks both the screen and what the server returns
 * afterwards. The App helper sets up before each test, logs in a guest and tears down afterwards,
 * so every test starts from the same server data. Helpers lay out RecyclerViews so their rows
 * exist as child views, find a row by its title, open the tab or a match's detail, and fetch a
 * match's detail straight through APIModel. Server state is checked through detail() rather than
 * the screen, which is how the tests prove a join was recorded.
 */
package cn.lanbefen.riding.fragment.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.ActiveDetailsActivity;
import cn.lanbefen.riding.activity.ConnectDeviceActivity;
import cn.lanbefen.riding.activity.HomeActivity;
import cn.lanbefen.riding.activity.MatchDetailsActivity;
import cn.lanbefen.riding.activity.MyActiveActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MatchDetailRequest;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.utils.UserUtils;

/** 赛事活动 tab: the match list, a match's detail and joining it, the events and joining one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchActiveTest {

    @Before
    public void setUp() throws Exception {
        App.setUp();
        App.loginGuest();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list's adapter exists and has items, then measures and lays out the list by
     * hand: without layout a RecyclerView has no child views for row() to search. 720 px is the
     * configured 360 dp width at xhdpi's scale of 2.
     */
    private static RecyclerView waitForRows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        assertTrue(App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 5000);
        return list;
    }

    /**
     * Searches only the rows that layout created, matching the text of the given title view; a
     * missing title fails the test with its name.
     */
    private static View row(RecyclerView list, String title, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), titleId).equals(title)) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    /**
     * The match screen is tab index 2 of the home tabs; idling lets the tab's fragment load.
     */
    private HomeActivity openTab() {
        HomeActivity home = App.open(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_tablayout);
        tabs.getTabAt(2).select();
        App.idle();
        return home;
    }

    /**
     * The detail screen reads the match id from the "id" extra.
     */
    private MatchDetailsActivity openMatch(int id) {
        return App.open(MatchDetailsActivity.class, new Intent(App.app(), MatchDetailsActivity.class).putExtra("id", id));
    }

    /**
     * Queries the server directly as the logged-in guest. The one-slot array lets the callback
     * hand back a result, and a failed call leaves it null, so the wait times out and the
     * assertion fails.
     */
    private static MatchDetailResult detail(int matchId) {
        final MatchDetailResult[] out = new MatchDetailResult[1];
        MatchDetailRequest q = new MatchDetailRequest();
        q.matchId = matchId;
        q.characterId = UserUtils.getUser(App.app()).character.characterId;
        q.channel = Constants.Channel;
        APIModel.matchDetail(q, new retrofit.Callback<MatchDetailResult>() {
            public void onResponse(retrofit.Response<MatchDetailResult> r, retrofit.Retrofit rf) { out[0] = r.body(); }
            public void onFailure(Throwable t) { }
        });
        assertTrue(App.waitFor(() -> out[0] != null));
        return out[0];
    }

    @Test
    public void matchListShowsEachStateAndOpensTheMatch() {
        HomeActivity home = openTab();
        RecyclerView list = waitForRows(home.findViewById(R.id.ffl_match_active), R.id.match_list_recyclerview);
        // Four matches: one running, one taking registrations, one showing its participant count
        // and one without a progress view.
        assertEquals(4, list.getAdapter().getItemCount());
        View running = row(list, "全民骑行赛", R.id.match_item_title);
        assertEquals("进行中", text(running, R.id.tv_item_match_isjoin));
        // The running match shows its countdown and its progress text.
        assertEquals("30天之后结束", text(running, R.id.tv_count_down));
        assertEquals("已完成13%", text(running, R.id.match_item_status));
        assertEquals("报名中", text(row(list, "跑步机马拉松", R.id.match_item_title), R.id.tv_item_match_isjoin));
        assertEquals("参赛人数：0人", text(row(list, "冬季骑行赛", R.id.match_item_title), R.id.tv_count_down));
        // This match's status view is hidden rather than showing an empty progress.
        assertEquals(View.GONE, row(list, "夏季挑战赛", R.id.match_item_title).findViewById(R.id.match_item_status).getVisibility());

        running.performClick();
        Intent next = App.next(home);
        assertEquals(MatchDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The running match is id 1, and it is passed as the "id" extra.
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void joiningAnOpenMatchChangesTheButtonAndTheRanksOnce() {
        // Match 2 is open for registration: the test reads its introduction and its single medal
        // row, and confirms the server has no ranks yet.
        MatchDetailsActivity match = openMatch(2);
        Button join = match.findViewById(R.id.btn_activity_matchdetail_is_join);
        assertEquals("两周跑完一个马拉松。", text(match.getWindow().getDecorView(), R.id.tv_activity_matchdetail_introduce));
        assertEquals(1, ((RecyclerView) match.findViewById(R.id.rv_activity_matchdetail_metal)).getAdapter().getItemCount());
        assertEquals(0, detail(2).ranks.size());

        // checkedPerformClick clicks only after Robolectric checks that the button can be clicked,
        // so a disabled join button fails here.
        shadowOf(join).checkedPerformClick();
        App.idle();
        assertEquals("已参加", join.getText().toString());
        assertFalse(join.isEnabled());
        // The join reached the server: one rank entry and joined set to 1. Later calls in this
        // test confirm that the count does not grow.
        assertEquals(1, detail(2).ranks.size());
        assertEquals(1, detail(2).joined);

        // coming back: the server says joined, the button offers nothing more
        MatchDetailsActivity again = openMatch(2);
        Button joined = again.findViewById(R.id.btn_activity_matchdetail_is_join);
        assertEquals("已报名", joined.getText().toString());
        // With no click listener, tapping the reopened button cannot send a second join, so the
        // participant count stays at 1.
        assertFalse(joined.hasOnClickListeners());
        assertEquals(1, detail(2).match.numbers);
    }

    @Test
    public void anEndedMatchCannotBeJoined() {
        // Match 3 has ended: its progress area is hidden, and a click starts no activity and
        // changes nothing on the server.
        MatchDetailsActivity match = openMatch(3);
        Button button = match.findViewById(R.id.btn_activity_matchdetail_is_join);
        assertEquals("已结束", button.getText().toString());
        assertEquals(View.GONE, match.findViewById(R.id.arl_activity_matchdetail_progress).getVisibility());
        button.performClick();
        App.idle();
        assertNull(App.next(match));
        assertEquals(0, detail(3).joined);
        assertEquals(0, detail(3).match.numbers);
    }

    @Test
    public void startingAJoinedRunningMatchConnectsItsDeviceFirst() {
        MatchDetailsActivity notJoined = openMatch(1);
        assertEquals("您未报名", ((Button) notJoined.findViewById(R.id.btn_activity_matchdetail_is_join)).getText().toString());
        // Before joining, the guest sees 您未报名 and two riders in the ranking.
        assertEquals(2, ((RecyclerView) notJoined.findViewById(R.id.rv_activity_matchdetail_rank)).getAdapter().getItemCount());

        // match 1 is running: it was joined while registration was open
        cn.lanbefen.riding.net.bean.MatchJoinRequest q = new cn.lanbefen.riding.net.bean.MatchJoinRequest();
        q.matchId = 1;
        q.characterId = UserUtils.getUser(App.app()).character.characterId;
        q.channel = Constants.Channel;
        final boolean[] done = new boolean[1];
        APIModel.matchJoin(q, new retrofit.Callback<cn.lanbefen.riding.net.bean.MatchJoinResult>() {
            public void onResponse(retrofit.Response<cn.lanbefen.riding.net.bean.MatchJoinResult> r, retrofit.Retrofit rf) { done[0] = true; }
            public void onFailure(Throwable t) { }
        });
        assertTrue(App.waitFor(() -> done[0]));

        MatchDetailsActivity match = openMatch(1);
        Button start = match.findViewById(R.id.btn_activity_matchdetail_is_join);
        assertEquals("开始比赛", start.getText().toString());
        // After joining, the guest ranks behind the two riders already listed, so third.
        assertEquals("当前排名：第3名", text(match.getWindow().getDecorView(), R.id.tv_activity_matchdetail_myrank));
        start.performClick();
        Intent next = App.next(match);
        assertEquals(ConnectDeviceActivity.class.getName(), next.getComponent().getClassName());
        // Starting sends the user to connect the match's device (id 4) first, carrying the whole
        // match detail as Gson JSON under "matchDetailResult".
        assertEquals(4, next.getIntExtra("deviceId", 0));
        MatchDetailResult carried = new Gson().fromJson(next.getStringExtra("matchDetailResult"), MatchDetailResult.class);
        assertEquals(1, carried.match.id);
        assertNotNull(carried.character);
    }

    @Test
    public void anEventIsJoinedFromItsDetailAndShowsInMyActivities() {
        // Events are tab 1 of the match tab bar inside the same home tab.
        HomeActivity home = openTab();
        TabLayout tabs = home.findViewById(R.id.match_tablayout);
        tabs.getTabAt(1).select();
        App.idle();
        RecyclerView list = waitForRows(home.findViewById(R.id.ffl_match_active), R.id.active_list_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, "百公里骑行", R.id.active_item_title);
        assertEquals("活动结束倒计时:", text(row, R.id.tv_start));
        // The event shows its end countdown label and zero participants before the join.
        assertEquals("0", text(row, R.id.active_item_person));

        row.performClick();
        Intent next = App.next(home);
        assertEquals(ActiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Opens the detail with exactly the intent the row click produced, so its extras are the
        // real ones.
        ActiveDetailsActivity detail = App.open(ActiveDetailsActivity.class, next);
        View root = detail.getWindow().getDecorView();
        assertEquals("百公里骑行", text(root, R.id.tv_activedetail_title));
        Button join = detail.findViewById(R.id.btn_activedetail_join);
        assertEquals("立即参加", join.getText().toString());

        shadowOf(join).checkedPerformClick();
        App.idle();
        assertEquals("已参加", join.getText().toString());
        assertFalse(join.isEnabled());
        // After joining, the button is disabled and the participant count reads one.
        assertEquals("1人已参加", text(root, R.id.tv_activedetail_people));

        MyActiveActivity mine = App.open(MyActiveActivity.class);
        RecyclerView joined = waitForRows(mine.getWindow().getDecorView(), R.id.active_recyclerview);
        assertEquals(1, joined.getAdapter().getItemCount());
        assertEquals("百公里骑行", text(joined.getChildAt(0), R.id.tv_active_name));
        // the event ends 40 days from today, so less than 40 whole days are left
        long days = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(40).atStartOfDay()).toDays();
        String countDown = text(joined.getChildAt(0), R.id.tv_active_count_down);
        assertTrue(countDown, countDown.startsWith(days + " 天"));
        joined.getChildAt(0).performClick();
        // Clicking the joined event hands its id, 2, to the next screen as "actId".
        assertEquals(2, App.next(mine).getIntExtra("actId", 0));
    }
}
