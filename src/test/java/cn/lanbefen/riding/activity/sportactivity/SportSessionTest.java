/*
 * Robolectric tests of sport sessions on each device kind: timed and free sessions, programs and
 * custom targets picked from the device home, a lost device, result uploads and sharing. Each test
 * connects a FitnessDevice, opens a screen with start or App.open, and moves time with
 * App.exercise or App.later. It then reads the device's speed, damp, slope and writes, the screen
 * through shown and gauge, chart data sets, or what the backend received via uploads and
 * uploadedSeconds. App.next gives each screen's started intent, opened in turn to reach the result
 * screen.
 */
package cn.lanbefen.riding.activity.sportactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.umeng.socialize.ShareAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.LoginActivity;
import cn.lanbefen.riding.activity.SportResultActivity;
import cn.lanbefen.riding.activity.sportactivity.abpower.AbpowerBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.bike.BikeBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.empower.EmpowerBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.jump.JumppingBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.run.RunningBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.shake.ShakingBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.sameprogram.SameProgram1Activity;
import cn.lanbefen.riding.activity.sportactivity.sameprogram.SameProgramActivity;
import cn.lanbefen.riding.activity.DeviceMainAcitivty;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.device.FitnessDevice.Kind;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.AdjustView;
import tv.lanbefen.blemodule.type.CPDevice;

/** Sport sessions on stand-in devices: a target, a program, a lost link, and the result upload. */
@RunWith(RobolectricTestRunner.class)
public class SportSessionTest {

    @Before
    public void setUp() throws Exception {
        App.sportSetUp();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /**
     * setClass changes and returns the same Intent, so callers pass only extras and the screen
     * class is set here.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent extras) {
        return App.open(cls, extras.setClass(App.app(), cls));
    }

    /** Seconds of sport the server holds for today and this device. */
    private static float uploadedSeconds(int deviceId) throws Exception {
        // beginDate uses month and day without zero padding (pattern yyyy-M-d).
        String today = new SimpleDateFormat("yyyy-M-d").format(new Date());
        JsonObject r = App.ask("/search/data", "{\"characterId\":" + UserUtils.getUser(App.app()).character.characterId
                + ",\"beginDate\":\"" + today + "\",\"day\":1,\"deviceId\":" + deviceId + "}");
        // An empty data array means nothing was uploaded for that day and device; it is reported
        // as 0 s instead of failing on get(0).
        if (r.getAsJsonArray("data").size() == 0) return 0;
        // Only the first day's first sportData entry is read; failedUploadIsKeptAndSentAgain
        // expects it to hold 120 + 60 = 180 s from two uploads.
        return r.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("sportData").get(0)
                .getAsJsonObject().get("totalTime").getAsFloat();
    }

    @Test
    public void timeTargetReachedEndsTheSessionAndTheResultIsUploaded() throws Exception {
        FitnessDevice ab = App.connect(Kind.ABPOWER, "HNKSPFAF4", "F1:F4:00:00:00:07", CPDevice.ABPOWER);
        // The "time" extra is the target in minutes: 1 gives 60 s, so the session is still running
        // after 30 s and has ended after 30 + 32 = 62 s, shown as 01:00 and uploaded as 60 s.
        AbpowerBaseActivity sport = start(AbpowerBaseActivity.class, new Intent().putExtra("time", 1));
        App.exercise(ab, 30);
        assertTrue(!sport.isFinishing());
        App.exercise(ab, 32);
        assertTrue(sport.isFinishing());
        Intent result = App.next(sport);
        assertEquals(SportResultActivity.class.getName(), result.getComponent().getClassName());
        // The result intent carries device id 7, under which uploadedSeconds later finds the 60 s.
        assertEquals(7, result.getIntExtra("deviceId", 0));

        SportResultActivity screen = App.open(SportResultActivity.class, result);
        assertEquals("01:00", ((android.widget.TextView) screen.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(60f, uploadedSeconds(7), 0.01);
    }

    @Test
    public void emCaloriesGrowDuringATimedSession() {
        FitnessDevice em = App.connect(Kind.EMPOWER, "HNKSPFAF5", "F1:F5:00:00:00:08", CPDevice.EMPOWER);
        EmpowerBaseActivity sport = start(EmpowerBaseActivity.class, new Intent().putExtra("time", 10));
        App.exercise(em, 15);
        // shown reads the tv_data text inside the calorie data view; after 15 s of a 10-minute
        // session it must be above 0.
        assertTrue(Integer.parseInt(shown(sport, R.id.dataview_cal)) > 0); // about 0.5 kcal a second at 60 a minute
    }

    @Test
    public void deviceLostDuringSportEndsTheSession() {
        FitnessDevice em = App.connect(Kind.EMPOWER, "HNKSPFAF5", "F1:F5:00:00:00:08", CPDevice.EMPOWER);
        EmpowerBaseActivity sport = start(EmpowerBaseActivity.class, new Intent().putExtra("time", 10));
        App.exercise(em, 3);
        // goAway drops the device's link; one idle is enough for the screen to finish, toast the
        // disconnect and still start SportResultActivity.
        em.goAway();
        App.idle();
        assertTrue(sport.isFinishing());
        assertTrue(ShadowToast.showedToast("设备连接已断开"));
        assertEquals(SportResultActivity.class.getName(), App.next(sport).getComponent().getClassName());
    }

    @Test
    public void programPointsGoToTheBikeAndAreCharted() {
        FitnessDevice bike = App.connect(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04", CPDevice.RIDING);
        // Three points step the damp 1, 3, 5 at times 0, 3 and 6; the asserts below check the bike
        // after 2 s and after 3 s of exercise.
        String program = "{\"name\":\"短程\",\"type\":\"speed\",\"code\":\"T01\",\"total\":\"30\",\"points\":["
                + "{\"time\":\"0\",\"damp\":\"1\",\"speed\":\"20\",\"slope\":\"0\"},"
                + "{\"time\":\"3\",\"damp\":\"3\",\"speed\":\"20\",\"slope\":\"0\"},"
                + "{\"time\":\"6\",\"damp\":\"5\",\"speed\":\"20\",\"slope\":\"0\"}]}";
        SameProgram1Activity sport = start(SameProgram1Activity.class,
                new Intent().putExtra("deviceId", 4).putExtra("program", program));
        App.exercise(bike, 2);
        assertEquals(3, bike.damp);
        App.exercise(bike, 1);
        assertEquals(5, bike.damp); // the next point's damp, a second before its segment starts
        App.exercise(bike, 3);
        LineChart chart = sport.findViewById(R.id.line_chart);
        // Data set 1 grows as points are reached, so its entry count shows how far the program has
        // got after 6 s.
        assertEquals(3, chart.getData().getDataSets().get(1).getEntryCount()); // origin and two points
        // Two more seconds end the program; the result intent carries the program's code T01 as
        // dataFromValue.
        App.exercise(bike, 2);
        Intent result = App.next(sport);
        assertEquals(SportResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("T01", result.getStringExtra("dataFromValue"));
    }

    @Test
    public void abProgramFromTheDeviceHomeRunsToItsEndAndChartsTheCounts() {
        FitnessDevice ab = App.connect(Kind.ABPOWER, "HNKSPFAF4", "F1:F4:00:00:00:07", CPDevice.ABPOWER);
        DeviceMainAcitivty home = start(DeviceMainAcitivty.class, new Intent().putExtra("deviceId", 7));
        tapTile(home, 1); // the seed's AB program
        // Tapping the program tile starts SameProgramActivity instead of a session on the home
        // screen, so the test opens it from App.next.
        Intent next = App.next(home);
        assertEquals(SameProgramActivity.class.getName(), next.getComponent().getClassName());
        SameProgramActivity sport = App.open(SameProgramActivity.class, next);
        // 125 s covers two full minutes, so the chart has the origin plus points at 1 and 2
        // minutes; 60 s more reaches the program's end, and the result carries its code P03.
        App.exercise(ab, 125);
        LineChart chart = sport.findViewById(R.id.line_chart);
        assertEquals(3, chart.getData().getDataSets().get(1).getEntryCount()); // origin, 1 and 2 minutes
        App.exercise(ab, 60);
        Intent result = App.next(sport);
        assertEquals(SportResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("P03", result.getStringExtra("dataFromValue"));
    }

    @Test
    public void distanceProgramInTenthsOfAKilometreOpensAndIsCharted() {
        // Only the connection is needed: the test reads the chart drawn when the screen starts and
        // never exercises the device.
        App.connect(Kind.ABPOWER, "HNKSPFAF4", "F1:F4:00:00:00:07", CPDevice.ABPOWER);
        // Point distances are in kilometres with tenths (0.5, 1.5); data set 0 must keep the third
        // point's 1.5 exactly, within 0.001.
        String program = "{\"name\":\"里程\",\"type\":\"dis\",\"code\":\"T02\",\"total\":\"2\",\"points\":["
                + "{\"time\":\"0\",\"distance\":\"0\",\"damp\":\"1\",\"speed\":\"0\",\"step\":\"0\",\"calorie\":\"0\"},"
                + "{\"time\":\"60\",\"distance\":\"0.5\",\"damp\":\"1\",\"speed\":\"0\",\"step\":\"0\",\"calorie\":\"0\"},"
                + "{\"time\":\"120\",\"distance\":\"1.5\",\"damp\":\"1\",\"speed\":\"0\",\"step\":\"0\",\"calorie\":\"0\"}]}";
        SameProgramActivity sport = start(SameProgramActivity.class,
                new Intent().putExtra("deviceId", 7).putExtra("program", program));
        LineChart chart = sport.findViewById(R.id.line_chart);
        assertEquals(1.5f, chart.getData().getDataSets().get(0).getEntries().get(2).getVal(), 0.001f);
    }

    @Test
    public void failedUploadIsKeptAndSentAgain() throws Exception {
        // A failed upload is kept in shared preferences under the character id as key, and an
        // empty string there means nothing is waiting.
        String key = UserUtils.getUser(App.app()).character.characterId + "";
        Intent result = new Intent().putExtra("deviceId", 4)
                .putExtra("resultBean", "{\"realTime\":120,\"realDis\":1.5,\"realCal\":20,\"maxSpeed\":\"18\",\"maxpulse\":\"0\"}");
        // With the backend stopped, the upload of this 120 s result fails and the result is kept
        // under the key, with realTime stored as totalTime.
        BackendServer.stop();
        start(SportResultActivity.class, result);
        App.waitFor(() -> SharePrefrenceUtils.getString(App.app(), key) != null);
        assertTrue(SharePrefrenceUtils.getString(App.app(), key).contains("\"totalTime\":120"));

        // After the restart, opening a second 60 s result uploads it and resends the kept one,
        // which empties the key and leaves 120 + 60 = 180 s on the server for device 4.
        BackendServer.start();
        result.putExtra("resultBean", "{\"realTime\":60,\"realDis\":0.5,\"realCal\":8,\"maxSpeed\":\"15\",\"maxpulse\":\"0\"}");
        start(SportResultActivity.class, result);
        App.waitFor(() -> "".equals(SharePrefrenceUtils.getString(App.app(), key)));
        assertEquals("", SharePrefrenceUtils.getString(App.app(), key));
        assertEquals(180f, uploadedSeconds(4), 0.01);
    }

    @Test
    public void treadmillStartsAndTakesTheSpeedTheUserSets() {
        FitnessDevice run = App.connect(Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:02", CPDevice.RUNING);
        RunningBaseActivity sport = start(RunningBaseActivity.class, new Intent().putExtra("isBaseData", true));
        // Two seconds of status frames come before bt_start, and four more after it, so the
        // treadmill's 8.0 km/h is on screen before the tap.
        App.exercise(run, 2);
        sport.findViewById(R.id.bt_start).performClick();
        App.exercise(run, 4);
        AdjustView speed = sport.findViewById(R.id.adjust_speed);
        speed.findViewById(R.id.iv_add).performClick();
        App.idle();
        App.exercise(run, 2);
        assertEquals(8.1f, speed.getFloatValue(), 0.01); // one step up from the treadmill's 8.0
        // The device's own speed reaching 8.1 shows the raised value was written to the treadmill,
        // not only displayed.
        assertEquals(8.1f, run.speed, 0.01);
    }

    /** The text a data view of the screen shows. */
    /** Taps the device home's program tile at this position, as a user does once the list is laid out. */
    private static void tapTile(DeviceMainAcitivty home, int position) {
        // Measuring and laying out the list at 1000 x 2000 makes it create its child views, so
        // getChildAt finds the tile; tapping iv_item_bg starts the tile's screen or opens its
        // dialog.
        androidx.recyclerview.widget.RecyclerView tiles = home.findViewById(R.id.running_recyclerview);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.getChildAt(position).findViewById(R.id.iv_item_bg).performClick();
    }

    private static String shown(Activity screen, int dataView) {
        // Each data view wraps its value in a tv_data child, so the lookup finds the data view
        // first and then tv_data inside it.
        return ((android.widget.TextView) screen.findViewById(dataView).findViewById(R.id.tv_data)).getText().toString();
    }

    @Test
    public void bikeDampPlusGoesToTheBikeAndTheScreen() {
        FitnessDevice bike = App.connect(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04", CPDevice.RIDING);
        BikeBaseActivity sport = start(BikeBaseActivity.class, new Intent().putExtra("isBaseData", true));
        // Two seconds of status frames first give the screen the bike's damp, so the tap steps up
        // from the bike's value.
        App.exercise(bike, 2);
        AdjustView damp = sport.findViewById(R.id.adjust_dump);
        damp.findViewById(R.id.iv_add).performClick();
        App.idle();
        App.exercise(bike, 2);
        assertEquals(2, bike.damp); // one step up from the bike's 1
        assertEquals(2, damp.getIntValue());
    }

    @Test
    public void treadmillCustomDistanceAtOneSteadySpeedEndsByItselfAndIsUploaded() {
        FitnessDevice run = App.connect(Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:02", CPDevice.RUNING);
        DeviceMainAcitivty home = start(DeviceMainAcitivty.class, new Intent().putExtra("deviceId", 2));
        tapTile(home, 2); // 自定义模式
        android.app.Dialog select = ShadowDialog.getLatestDialog();
        ((TabLayout) select.findViewById(R.id.tab_dialogselect_model)).getTabAt(2).select(); // 里程: 5 km
        // Each remove tap lowers the 里程 target by 1 km; four taps take 5 km to 1 km.
        for (int i = 0; i < 4; i++) select.findViewById(R.id.rl_item_dialogselect_remove).performClick();
        select.findViewById(R.id.btn_dialogselect).performClick();
        SameProgram1Activity sport = App.open(SameProgram1Activity.class, App.next(home));
        App.exercise(run, 1); // the belt starts
        run.speed = 15; // the runner's pace, set on the console: 1 km in 240 s
        App.exercise(run, 230);
        // After 1 + 230 s the time shows 03:51, the 231 s run so far; 12 more seconds pass the 240
        // s the kilometre takes, and the session ends on its own.
        assertEquals("03:51", ((android.widget.TextView) sport.findViewById(R.id.tv_countdown_time)).getText().toString());
        assertTrue(!sport.isFinishing());
        App.exercise(run, 12);
        assertTrue(sport.isFinishing());
        App.open(SportResultActivity.class, App.next(sport));
        List<JsonObject> up = BackendServer.uploads();
        // The last upload holds the 1.0 km target and about 241 s, the 1 s belt start plus the 240
        // s kilometre.
        assertEquals(1.0f, up.get(up.size() - 1).get("totalMileage").getAsFloat(), 0.01f);
        assertEquals(241, up.get(up.size() - 1).get("totalTime").getAsInt(), 1); // the last second may fall on either side of the end
    }

    @Test
    public void treadmillCustomCaloriesRunUntilTheTargetIsBurned() {
        FitnessDevice run = App.connect(Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:02", CPDevice.RUNING);
        DeviceMainAcitivty home = start(DeviceMainAcitivty.class, new Intent().putExtra("deviceId", 2));
        tapTile(home, 2); // 自定义模式
        android.app.Dialog select = ShadowDialog.getLatestDialog();
        ((TabLayout) select.findViewById(R.id.tab_dialogselect_model)).getTabAt(1).select(); // 卡路里: 50 kcal
        // Three remove taps take the 卡路里 target from 50 to 20 kcal, so the session is still
        // running at 21 s and has ended by 81 s.
        for (int i = 0; i < 3; i++) select.findViewById(R.id.rl_item_dialogselect_remove).performClick();
        select.findViewById(R.id.btn_dialogselect).performClick();
        SameProgram1Activity sport = App.open(SameProgram1Activity.class, App.next(home));
        App.exercise(run, 1); // the belt starts
        run.speed = 15; // about 0.3 kcal a second: 20 kcal in some 67 s
        App.exercise(run, 20);
        assertTrue(!sport.isFinishing());
        App.exercise(run, 60);
        assertTrue(sport.isFinishing());
    }

    @Test
    public void treadmillSlopeTheUserRaisesReachesTheTreadmillAndShows() {
        FitnessDevice run = App.connect(Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:02", CPDevice.RUNING);
        RunningBaseActivity sport = start(RunningBaseActivity.class, new Intent().putExtra("isBaseData", true));
        App.exercise(run, 2);
        sport.findViewById(R.id.bt_start).performClick();
        App.exercise(run, 4);
        // Each pass taps the slope up once and gives two seconds for the frame to reach the
        // treadmill, so two passes leave both the device and tv_slope at 2.
        for (int i = 0; i < 2; i++) {
            sport.findViewById(R.id.adjust_slope).findViewById(R.id.iv_add).performClick();
            App.exercise(run, 2);
        }
        assertEquals(2, run.slope);
        assertEquals("2", ((android.widget.TextView) sport.findViewById(R.id.tv_slope)).getText().toString());
    }

    @Test
    public void treadmillTargetAdjustersStepAndTheirTargetReachesTheTreadmill() {
        FitnessDevice run = App.connect(Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:02", CPDevice.RUNING);
        // The three arrays line up by index: the adjuster, the text it shows after one iv_add tap,
        // and the target frame that must appear among the device's writes after bt_start.
        int[] adjusters = {R.id.adjust_time, R.id.adjust_cal, R.id.adjust_dis};
        String[] shown = {"30", "50", "5.0"};
        // the 0408 target frames: 30 min, 50 kcal, 5 km (in hundredths, 01f4)
        String[] frames = {"897204081e0000000000000012", "8972040800000000003200003e", "897204080001f40000000000f9"};
        for (int i = 0; i < 3; i++) {
            // A fresh screen on each pass means only one target is set before bt_start, so only
            // that target's frame is expected.
            RunningBaseActivity sport = start(RunningBaseActivity.class, new Intent().putExtra("isBaseData", true));
            if (i == 0) { // this treadmill has no programs
                sport.findViewById(R.id.adjust_program).findViewById(R.id.iv_add).performClick();
                assertTrue(ShadowToast.showedToast("当前跑步机不支持程式设置"));
            }
            AdjustView target = sport.findViewById(adjusters[i]);
            target.findViewById(R.id.iv_add).performClick();
            assertEquals(shown[i], ((android.widget.TextView) target.findViewById(R.id.tv_set)).getText().toString());
            sport.findViewById(R.id.bt_start).performClick();
            // One second after start gives the app time to write the target frame; contains finds
            // it among the other frames written.
            App.later(1000);
            assertTrue(run.writes.contains(frames[i]));
        }
    }

    @Test
    public void jumpRopeShowsCountTimeCaloriesAndJumpRateInBaseAndTargetModes() {
        FitnessDevice rope = App.connect(Kind.JUMPING, "LanbefenSkip_1", "F1:F6:00:00:00:01", CPDevice.JUMPING);
        DeviceMainAcitivty home = start(DeviceMainAcitivty.class, new Intent().putExtra("deviceId", 1));
        tapTile(home, 2); // 基础运动
        JumppingBaseActivity sport = App.open(JumppingBaseActivity.class, App.next(home));
        App.exercise(rope, 12);
        assertEquals("12", shown(sport, R.id.dataview_count));
        assertEquals("00:12", shown(sport, R.id.dataview_time));
        // 12 jumps at 0.12 kcal make 1.44 kcal, shown as 1.
        assertEquals("1", shown(sport, R.id.dataview_cal)); // 12 jumps of 0.12 kcal
        assertEquals(60f, gauge(sport), 20f); // one jump a second
        App.later(3000);
        // The gauge reads a rate of 60 a minute, within 20, while jumping; after 3 s with no new
        // jumps it must fall to exactly 0.
        assertEquals(0f, gauge(sport), 0f); // no new jumps

        tapTile(home, 1); // 自定义模式
        android.app.Dialog select = ShadowDialog.getLatestDialog();
        ((TabLayout) select.findViewById(R.id.tab_dialogselect_model)).getTabAt(2).select(); // 次数: 200
        // Two remove taps take the 次数 target from 200 to 100, and in target mode the count view
        // shows the jumps still to go.
        for (int i = 0; i < 2; i++) select.findViewById(R.id.rl_item_dialogselect_remove).performClick();
        select.findViewById(R.id.btn_dialogselect).performClick();
        JumppingBaseActivity target = App.open(JumppingBaseActivity.class, App.next(home));
        App.exercise(rope, 40);
        assertEquals("60", shown(target, R.id.dataview_count)); // 100 - 40 still to jump
        assertEquals(60f, gauge(target), 20f);
    }

    @Test
    public void shakerGaugeShowsShakesPerMinute() {
        FitnessDevice shaker = App.connect(Kind.SHAKING, "HNKSPFAF3", "F1:F3:00:00:00:06", CPDevice.SHAKING);
        DeviceMainAcitivty home = start(DeviceMainAcitivty.class, new Intent().putExtra("deviceId", 6));
        tapTile(home, 3); // 基础运动
        ShakingBaseActivity sport = App.open(ShakingBaseActivity.class, App.next(home));
        // Nine seconds at one shake a second are enough for the gauge to settle near 60 a minute.
        App.exercise(shaker, 9);
        assertEquals(60f, gauge(sport), 20f); // one shake a second
    }

    /** What the screen's speed gauge reads. */
    private static float gauge(Activity screen) {
        // tv_speed holds a bare number, parsed as a float so callers can assert with a tolerance.
        return Float.parseFloat(((android.widget.TextView) screen.findViewById(R.id.tv_speed)).getText().toString());
    }

    @Test
    public void emTrainerBaseScreenShowsDistanceAndPedalRate() {
        FitnessDevice em = App.connect(Kind.EMPOWER, "HNKSPFAF5", "F1:F5:00:00:00:08", CPDevice.EMPOWER);
        EmpowerBaseActivity sport = start(EmpowerBaseActivity.class, new Intent().putExtra("isBaseData", true));
        App.exercise(em, 30);
        // 30 s at 20 km/h is about 0.167 km, which shows as 0.1 when sent in tenths of a km.
        assertEquals("0.1", shown(sport, R.id.dataview_dis)); // 30 s at 20 km/h, sent in tenths of a km
        android.widget.TextView rate = sport.findViewById(R.id.tv_speed);
        assertEquals(60f, Float.parseFloat(rate.getText().toString()), 20f); // one stroke a second
    }

    @Test
    public void resultIsSharedByASignedInUserWhileAGuestIsSentToLogIn() {
        Intent result = new Intent().putExtra("deviceId", 4)
                .putExtra("resultBean", "{\"realTime\":120,\"distance\":\"3.46\",\"maxSpeed\":\"18\",\"maxpulse\":\"0\"}");
        SportResultActivity guest = start(SportResultActivity.class, result);
        // The user present before App.loginGuest is sent to LoginActivity by the share button
        // instead of sharing.
        guest.findViewById(R.id.tv_right_title).performClick();
        assertEquals(LoginActivity.class.getName(), App.next(guest).getComponent().getClassName());

        App.loginGuest();
        cn.lanbefen.riding.net.bean.BaiduLoginResult user = UserUtils.getUser(App.app());
        // The user is given a wx_id and a head image on the backend and saved with setUser before
        // the second result screen is opened.
        user.character.wx_id = "wx-unionid-1";
        user.character.headUrl = BackendServer.baseUrl() + "media/head.png";
        UserUtils.setUser(user);
        SportResultActivity rider = start(SportResultActivity.class, result);
        rider.findViewById(R.id.tv_right_title).performClick();
        App.idle();
        // ShareAction.last records the last share: its title rounds the 3.46 km distance to 3.5,
        // and the success toast names the first platform in its display list.
        assertTrue(ShareAction.last.media.title.contains("本次里程3.5公里"));
        assertTrue(ShadowToast.showedToast(ShareAction.last.displayList[0] + " 分享成功"));
    }
}
