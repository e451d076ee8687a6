/*
 * Checks the ranking tab: the guest uploads calorie records through APIModel, then the test opens
 * the home screen, switches to the ranking tab and reads the rendered rows for today, this week
 * and this month. rows() lays out the list and checks on the way that the numbering runs from 1
 * and calories never increase, so each period's order is verified and not just its contents. The
 * guest's own rank text and calorie text are checked against the position of its row. Clicking the
 * top row must open that rider's info page with its name, id and avatar.
 */
package cn.lanbefen.riding.fragment.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.HomeActivity;
import cn.lanbefen.riding.activity.MyInfoActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.SportDatasRequest;
import cn.lanbefen.riding.net.bean.SportsDataResult;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.utils.UserUtils;

/** 排行榜 tab: today, week and month ranks by calorie, the rider's own rank, a rider's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankFragmentTest {

    @Before
    public void setUp() throws Exception {
        App.setUp();
        App.loginGuest();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /**
     * Uploads one record as the logged-in guest for the given day: device 4, fixed time and
     * mileage, and the given calories. It blocks until the server answers, and a failure times out
     * the wait.
     */
    private static void upload(LocalDate day, float calorie) {
        SportsDataUploadRequest d = new SportsDataUploadRequest();
        d.uploadDate = day.toString();
        d.userId = UserUtils.getUser(App.app()).userId;
        d.characterId = UserUtils.getUser(App.app()).character.characterId;
        d.deviceId = 4;
        d.totalTime = 600;
        d.totalMileage = 5;
        d.calorie = calorie;
        SportDatasRequest q = new SportDatasRequest();
        q.datas = new ArrayList<>(List.of(d));
        q.channel = Constants.Channel;
        final boolean[] done = new boolean[1];
        APIModel.uploadData(q, new retrofit.Callback<SportsDataResult>() {
            public void onResponse(retrofit.Response<SportsDataResult> r, retrofit.Retrofit rf) { done[0] = true; }
            public void onFailure(Throwable t) { }
        });
        assertTrue(App.waitFor(() -> done[0]));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows as "name kcal-line", checking the numbering and the calorie order on the way. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 5000);
        List<String> out = new ArrayList<>();
        // Starting at the largest float lets the first row pass the ordering check whatever its
        // value.
        float last = Float.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals("" + (i + 1), text(row, R.id.item_ranklist_num));
            String cal = text(row, R.id.item_ranklist_cal);
            float kcal = Float.parseFloat(cal.replaceAll("[^0-9.]", ""));
            assertTrue(kcal <= last);
            last = kcal;
            out.add(text(row, R.id.item_ranklist_name) + " " + cal);
        }
        return out;
    }

    @Test
    public void ranksFollowThePeriodAndOpenARider() {
        upload(LocalDate.now(), 250);
        upload(LocalDate.now().minusDays(40), 5000); // in no period
        HomeActivity home = App.open(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.home_tablayout)).getTabAt(4).select();
        App.idle();
        RecyclerView list = home.findViewById(R.id.rank_recylerview);
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() > 0));

        // the guest has no name on the server: its row shows none
        assertEquals(List.of("骑行达人 今日消耗：320 kcal", " 今日消耗：250 kcal", "跑步小王 今日消耗：180 kcal"), rows(list));
        assertEquals("我的今日排名：第2名", text(home.getWindow().getDecorView(), R.id.rank_myrank));
        assertEquals("250", text(home.getWindow().getDecorView(), R.id.tv_rank_mytodaycal));

        TabLayout tabs = home.findViewById(R.id.rank_tablayout);
        String[] labels = {"本周", "本月"};
        // Tabs 1 and 2 are week and month; labels[t - 1] gives each tab's label.
        for (int t = 1; t <= 2; t++) {
            tabs.getTabAt(t).select();
            App.idle();
            List<String> rows = rows(list);
            // The guest row is found by its empty name and 250 kcal. Had the 40-day-old 5000 kcal
            // counted in either period, the row would read more than 250, indexOf would return -1,
            // and the next assertion would fail.
            int mine = rows.indexOf(" " + labels[t - 1] + "消耗：250 kcal");
            assertTrue(rows.toString(), mine >= 0);
            assertEquals("我的" + labels[t - 1] + "排名：第" + (mine + 1) + "名", text(home.getWindow().getDecorView(), R.id.rank_myrank));
            // The guest's calorie figure stays at today's 250 whichever period is selected.
            assertEquals("250", text(home.getWindow().getDecorView(), R.id.tv_rank_mytodaycal));
        }

        // The click target is the row's inner layout; the top row belongs to the 320 kcal rider.
        list.getChildAt(0).findViewById(R.id.rl_item_ranklist_item).performClick();
        Intent next = App.next(home);
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("骑行达人", next.getStringExtra("username"));
        assertTrue(next.getLongExtra("characterId", -1) > 0);
        assertTrue(next.getStringExtra("headImg").endsWith("head-1.png"));
    }
}
