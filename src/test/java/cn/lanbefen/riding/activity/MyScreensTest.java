/*
 * Logs in a rider in setUp and seeds backend state by posting JSON to device, stamina, activity
 * and upload endpoints. It then opens the user center, another rider's profile, the task list and
 * the joined activities, and checks their labels, lists and next screens. upload() embeds the
 * character id read in setUp, so it only works after login.
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.utils.UserUtils;

/** The profile, another rider's profile, the tasks and the joined activities, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyScreensTest {
    private int me;

    @Before
    public void setUp() throws Exception {
        App.setUp();
        App.loginRider("小骑", "wx-rider");
        me = UserUtils.getUser(App.app()).character.characterId;
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /**
     * Posts a single upload record with the given day, device, duration, distance and calories;
     * speed and frequency are fixed at 20 and 90.
     */
    private void upload(LocalDate day, int deviceId, int seconds, float km, float kcal) {
        App.post("upload/data", "{\"from\":0,\"datas\":[{\"uploadDate\":\"" + day + "\",\"characterId\":" + me + ",\"deviceId\":" + deviceId
                + ",\"totalTime\":" + seconds + ",\"totalMileage\":" + km + ",\"calorie\":" + kcal + ",\"averageSpeed\":20,\"frequency\":90}]}");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void userCenterShowsDevicesLevelsMedalsAndMeta_editOpensEditUser() {
        // Devices 4 and 2 make the bike and run slots visible while jump stays gone; stamina level
        // 5 on device 4 drives the bike level label; joining activity 1 gives one medal.
        App.post("character/updatedevice", "{\"characterId\":" + me + ",\"deviceId\":4}");
        App.post("character/updatedevice", "{\"characterId\":" + me + ",\"deviceId\":2}");
        App.post("upload/stamina", "{\"characterId\":" + me + ",\"deviceId\":4,\"level\":5}");
        App.post("activities/add", "{\"characterId\":" + me + ",\"activityId\":1}");
        // One upload today gives the one-day count.
        upload(LocalDate.now(), 4, 3600, 30, 1000);

        UserCenterActivity a = App.open(UserCenterActivity.class);
        assertEquals("小骑", text(a, R.id.home_tv_username));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_bike).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_run).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_jump).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_none_devices).getVisibility());
        assertEquals("进阶B", text(a, R.id.level_bike));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recy_activity_uercenter_medal)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_none_medal).getVisibility());
        assertEquals("1天", text(a, R.id.home_tv_days));
        assertEquals("LV1", text(a, R.id.home_tv_lv));

        a.findViewById(R.id.tv_right_title).performClick();
        assertEquals(EditUserActivity.class.getName(), App.next(a).getComponent().getClassName());
    }

    @Test
    public void userCenterWithoutDevicesOrMedalsSaysSo() {
        UserCenterActivity a = App.open(UserCenterActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_none_devices).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_none_medal).getVisibility());
    }

    @Test
    public void anotherRidersProfileShowsTheFirstDayOfTheirWeekAndTotals() {
        // seed-user-1 (骑行达人) rode the bike yesterday (2400 s + 3600 s) and today (1800 s)
        Intent i = new Intent(App.app(), MyInfoActivity.class);
        i.putExtra("characterId", 1001L);
        i.putExtra("username", "骑行达人");
        i.putExtra("headImg", "");
        MyInfoActivity a = App.open(MyInfoActivity.class, i);
        assertEquals("骑行达人", text(a, R.id.tv_activity_myinfo_name));
        assertEquals("动感单车", text(a, R.id.tv_myinfo_devicename));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(a, R.id.tv_myinfo_data));
        // The first day shown is yesterday: 2400 + 3600 = 6000 s = 1 h 40 min.
        assertEquals("01:40:00", text(a, R.id.tv_myinfo_time));
        // The total covers all three rides: 2400 + 3600 + 1800 = 7800 s = 2 h 10 min.
        assertEquals("0d2h10min", text(a, R.id.tv_activity_myinfo_alltime));
    }

    @Test
    public void tasksAreFinishedAsTodaysUploadsMakeThem() {
        upload(LocalDate.now(), 4, 600, 10, 250);  // 200 kcal done, 30 min not; week: 50 km and 1500 kcal not
        MyTaskActivity a = App.open(MyTaskActivity.class);
        // One of the two daily tasks and none of the two weekly tasks are finished.
        assertEquals("今日任务（1/2）", text(a, R.id.tv_activity_my_task_today));
        assertEquals("本周任务（0/2）", text(a, R.id.tv_activity_my_task_week));
        RecyclerView day = a.findViewById(R.id.day_task_recyclerview);
        // Laying the list out creates its rows, so the first row's task text can be read.
        day.measure(0, 0);
        day.layout(0, 0, 720, 1000);
        assertEquals("每日消耗200千卡", ((TextView) day.getChildAt(0).findViewById(R.id.tv_task)).getText().toString());
    }

    @Test
    public void myActivitiesListTheJoinedOne_tapOpensItsDetails() {
        App.post("activities/add", "{\"characterId\":" + me + ",\"activityId\":2}");
        MyActiveActivity a = App.open(MyActiveActivity.class);
        RecyclerView list = a.findViewById(R.id.active_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("百公里骑行", ((TextView) row.findViewById(R.id.tv_active_name)).getText().toString());
        // Only this character has joined activity 2, so the count is 1.
        assertEquals("1人已参加", ((TextView) row.findViewById(R.id.tv_active_join_people)).getText().toString());
        row.performClick();
        Intent next = App.next(a);
        assertEquals(ActiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row's tap passes the activity id under actId.
        assertEquals(2, next.getIntExtra("actId", 0));
    }
}
