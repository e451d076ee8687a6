/*
 * Drives a match ride end to end in Robolectric against the test backend. setUp prepares the sport
 * environment and joins match 1 for the current character. Each test then goes from the match
 * details page through a simulated BLE bike connection into the match ride screen. ride() advances
 * the bike and the scheduled clock one second at a time. matchUploads() narrows the server's
 * recorded uploads to this character's match uploads, so tests can count them and compare their
 * mileage with the distance the app holds for device 4. The bike, riding and me fields are set by
 * startRide and joinMatch1 and read by the helpers, so startRide must run before ride().
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MatchDetailRequest;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.net.bean.MatchJoinRequest;
import cn.lanbefen.riding.net.bean.MatchJoinResult;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.utils.aes.AesUtil;
import tv.lanbefen.blemodule.service.BLEService;
import tv.lanbefen.blemodule.type.CPDevice;

/** The match ride: a stand-in bike rides match 1, uploads its deltas, the ranks follow; the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchSportTest {
    /**
     * Simulated bike created in startRide; ride() ticks it, and tests call goAway on it to drop
     * the connection mid-ride.
     */
    private FitnessDevice bike;
    /**
     * Ride screen opened by startRide; ride() polls its overall-ranking view to know when the
     * ranks have answered.
     */
    private MatchSportActivity riding;
    /**
     * Character id of the current user, set in joinMatch1; it filters uploads and fills every
     * match request.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        App.sportSetUp();
        joinMatch1();
    }

    /**
     * Joins match 1 and blocks until a response arrives; onFailure leaves done false, so only an
     * answered join lets setUp continue.
     */
    private void joinMatch1() {
        me = UserUtils.getUser(App.app()).character.characterId;
        MatchJoinRequest q = new MatchJoinRequest();
        q.matchId = 1;
        q.characterId = me;
        q.channel = Constants.Channel;
        final boolean[] done = new boolean[1];
        APIModel.matchJoin(q, new retrofit.Callback<MatchJoinResult>() {
            public void onResponse(retrofit.Response<MatchJoinResult> r, retrofit.Retrofit rf) { done[0] = true; }
            public void onFailure(Throwable t) { }
        });
        assertTrue(App.waitFor(() -> done[0]));
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /** Start on the match's page, connect its bike as the connect screen does, and ride on. */
    private MatchSportActivity startRide() {
        // The click on the join button must lead to the connect screen; that intent is kept so the
        // ride screen later receives the same extras.
        MatchDetailsActivity detail = App.open(MatchDetailsActivity.class,
                new Intent(App.app(), MatchDetailsActivity.class).putExtra("id", 1));
        detail.findViewById(R.id.btn_activity_matchdetail_is_join).performClick();
        Intent toConnect = App.next(detail);
        assertEquals(ConnectDeviceActivity.class.getName(), toConnect.getComponent().getClassName());

        // A RIDING_V4 bike with a fixed name and address; device id 4 is what isConnectById,
        // appDistance and matchUploads look for.
        bike = FitnessDevice.inRange(FitnessDevice.Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04");
        BLEService ble = BaseApplication.getbleservice();
        // Scanning comes first and answerScans lets the bike reply; the 10 ms step delivers the
        // results before connecting by address and name.
        ble.scanDevices(CPDevice.RIDING);
        FitnessDevice.answerScans();
        App.later(10);
        ble.connectDevice(bike.address, bike.name);
        // 1500 ms of scheduled time lets the connection finish before the details screen is asked
        // whether device 4 is connected.
        App.later(1500);
        assertTrue(detail.isConnectById(4));
        // Same extras as the connect intent, retargeted to the ride screen as the connect screen
        // would do once connected.
        riding = App.open(MatchSportActivity.class, new Intent(toConnect).setClass(App.app(), MatchSportActivity.class));
        return riding;
    }

    /**
     * Each second records the upload count, ticks the bike, then advances 1000 ms. Only the last
     * three seconds idle the looper and, if an upload appeared, wait for the ranking view; with
     * ride(60) that is i = 57, 58 and 59.
     */
    private void ride(int seconds) {
        for (int i = 0; i < seconds; i++) {
            int before = matchUploads().size();
            bike.tick();
            App.later(1000);
            // an upload falls due about here: let it and the ranks after it answer before riding on
            if (seconds - i <= 3) {
                App.idle();
                if (matchUploads().size() > before)
                    assertTrue(App.waitFor(() -> riding.arlActivityMatchSportAll.getVisibility() == View.VISIBLE));
            }
        }
    }

    /** The distance the app has from the bike this session, in km. */
    private static float appDistance() {
        // Reads device 4's live data bean; the distance is held as a string and parsed here.
        return Float.parseFloat(BaseApplication.getbleservice().getDeviceDataBeanById(4).newDeviceDataBean.distance);
    }

    /**
     * Keeps uploads whose characterId is me and whose from is 4, in the order
     * BackendServer.uploads gives them, so index 0 is the first match upload.
     */
    private List<JsonObject> matchUploads() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : BackendServer.uploads())
            if (u.get("characterId").getAsInt() == me && u.get("from").getAsInt() == 4) out.add(u);
        return out;
    }

    /**
     * Fetches match 1's details for this character synchronously, using the same wait-for-callback
     * pattern as joinMatch1.
     */
    private MatchDetailResult detail1() {
        final MatchDetailResult[] out = new MatchDetailResult[1];
        MatchDetailRequest q = new MatchDetailRequest();
        q.matchId = 1;
        q.characterId = me;
        q.channel = Constants.Channel;
        APIModel.matchDetail(q, new retrofit.Callback<MatchDetailResult>() {
            public void onResponse(retrofit.Response<MatchDetailResult> r, retrofit.Retrofit rf) { out[0] = r.body(); }
            public void onFailure(Throwable t) { }
        });
        assertTrue(App.waitFor(() -> out[0] != null));
        return out[0];
    }

    /**
     * Casts the found view to TextView; any other view type throws ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aMatchRideUploadsItsDeltasAndTheRanksFollow() {
        MatchSportActivity ride = startRide();
        assertTrue(ride.cpvActivityMatchSport.getVideoView().getVideoURI().toString().endsWith("media/match-1.mp4"));
        // Before any upload the rank field shows only the count part.
        assertEquals("/3", text(ride, R.id.cntv_activity_match_sport_ranknum));

        ride(60);
        assertTrue(ride.cpvActivityMatchSport.mediaPlayer.isPlaying());
        // At 20 km/h the speed is 0.5 + 19 × 0.03 = 1.07, i.e. 0.03 per km/h above 1.
        assertEquals(0.5f + 19 * 0.03f, ride.cpvActivityMatchSport.mediaPlayer.getPlaybackSpeed(), 0.001f); // 20 km/h
        List<JsonObject> ups = matchUploads();
        assertEquals(1, ups.size());
        float first = ups.get(0).get("totalMileage").getAsFloat();
        // 60 s at 20 km/h is about 0.333 km, so the first upload must carry the whole minute.
        assertTrue(first > 0.3f);
        assertEquals("1", ups.get(0).get("fromValue").getAsString());
        assertEquals("3", text(ride, R.id.tvMyRank));
        // The gap is the rider's total minus the leader's 30 km, in metres. With first = 0.333 it
        // is round((0.333 − 30) × 1000) = −29667, giving "No.1   -29667m".
        assertEquals("No.1   " + Math.round((first - 30) * 1000) + "m", text(ride, R.id.tvNo1));

        ride(60);
        ups = matchUploads();
        assertEquals(2, ups.size());
        float second = ups.get(1).get("totalMileage").getAsFloat();
        assertEquals(first, second, 0.02f); // only the distance since the last upload
        // The two deltas together must equal the app's session distance, about 0.667 km after two
        // minutes.
        assertEquals(appDistance(), first + second, 0.02f);
        assertEquals(NumberUtil.format1(appDistance()), text(ride, R.id.tv_dis));
        // 15 km for the second, the rider third: the gaps follow the new total
        assertTrue(text(ride, R.id.tvNo2), text(ride, R.id.tvNo2).matches("No.2   -14[0-9]{3}m"));
        assertEquals("No.3   0m", text(ride, R.id.tvNo3));
        // The server adds each delta to the character's match mileage, so its total equals the sum
        // of both uploads.
        assertEquals(first + second, detail1().character.totalMileage, 0.001);
    }

    @Test
    public void leavingAsksFirstThenShowsTheResult() {
        MatchSportActivity ride = startRide();
        ride(5);
        // The back key must open a confirmation dialog; the negative button keeps the ride going.
        ride.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前线路暂未完成是否确认退出？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertTrue(!ride.isFinishing());

        // The back icon opens the same dialog; confirming it finishes the ride and starts the
        // result screen.
        ride.findViewById(R.id.iv_activity_match_sport_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(ride.isFinishing());
        Intent result = App.next(ride);
        assertEquals(MatchSportResultActivity.class.getName(), result.getComponent().getClassName());
        // Leaving after 5 s, before the first minute's upload, still sends one upload that holds
        // the whole distance so far.
        assertEquals(1, matchUploads().size());
        assertEquals(appDistance(), matchUploads().get(0).get("totalMileage").getAsFloat(), 0.02f);

        // the result: this ride and the match totals from the server, and the rank after it
        MatchSportResultActivity shown = App.open(MatchSportResultActivity.class, result);
        assertEquals("当期排名：NO.3", text(shown, R.id.tv_activity_match_sport_result_rank));
        assertEquals(NumberUtil.format1(matchUploads().get(0).get("totalMileage").getAsFloat()), text(shown, R.id.tv_activity_match_sport_result_all_mail));
        // a guest is sent to log in instead of sharing
        shown.findViewById(R.id.iv_activity_match_sport_result_share).performClick();
        assertEquals(LoginActivity.class.getName(), App.next(shown).getComponent().getClassName());
    }

    @Test
    public void aDisconnectEndsTheRideWithItsLastUpload() {
        MatchSportActivity ride = startRide();
        // Thirty seconds is short of the first scheduled upload, so the single upload checked
        // below comes from the disconnect.
        ride(30);
        float ridden = appDistance();
        bike.goAway();
        App.idle();
        assertTrue(ride.isFinishing());
        Intent result = App.next(ride);
        assertEquals(MatchSportResultActivity.class.getName(), result.getComponent().getClassName());
        // Thirty ticks plus the second counted at the start give 31.
        assertEquals(31, result.getIntExtra("time", 0)); // the clock counts its first second at the start
        assertEquals(ridden, Float.parseFloat(result.getStringExtra("dis")), 0.02f);
        assertEquals(ridden, matchUploads().get(0).get("totalMileage").getAsFloat(), 0.02f);
    }

    @Test
    public void leavingAndComingBackKeepsOneUploadAMinute() {
        MatchSportActivity ride = startRide();
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        // Drives a full pause, stop, restart, start and resume cycle before riding. Exactly one
        // upload after 60 s then checks that coming back does not add a second upload schedule.
        screen.callActivityOnPause(ride);
        screen.callActivityOnStop(ride);
        screen.callActivityOnRestart(ride);
        screen.callActivityOnStart(ride);
        screen.callActivityOnResume(ride);
        ride(60);
        assertEquals(1, matchUploads().size());
        assertEquals(appDistance(), matchUploads().get(0).get("totalMileage").getAsFloat(), 0.02f);
    }

    @Test
    public void afterTheBikeDropsContinuingLeadsToTheConnectScreen() {
        startRide();
        ride(5);
        bike.goAway();
        App.idle();
        MatchDetailsActivity detail = App.open(MatchDetailsActivity.class,
                new Intent(App.app(), MatchDetailsActivity.class).putExtra("id", 1));
        // After the bike drops mid-ride, the join button shows the asserted label instead of the
        // join text, and tapping it goes to reconnecting.
        assertEquals("继续比赛", text(detail, R.id.btn_activity_matchdetail_is_join));
        detail.findViewById(R.id.btn_activity_matchdetail_is_join).performClick();
        assertEquals(ConnectDeviceActivity.class.getName(), App.next(detail).getComponent().getClassName());
    }

    @Test
    public void aSignedInRiderSharesTheEncodedResult() {
        final boolean[] done = new boolean[1];
        // Logs in as a named rider, not a guest, so sharing proceeds instead of sending the user
        // to login.
        UserUtils.loginUser(UserUtils.getLocalMacAddressFromIp(App.app()), Constants.Channel, "小骑", "", "1", "wx-union-1",
                new UserUtils.LoginResult() {
                    public void onFaliue() { }
                    public void onSuccess() { done[0] = true; }
                });
        assertTrue(App.waitFor(() -> done[0]));
        joinMatch1();
        // Connects the same bike directly, so the result screen can read device 4's MAC for the
        // share link.
        App.connect(FitnessDevice.Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04", CPDevice.RIDING); // the ride's bike
        MatchSportResultActivity shown = App.open(MatchSportResultActivity.class, new Intent(App.app(), MatchSportResultActivity.class)
                .putExtra("time", 0).putExtra("dis", "0.0").putExtra("kcal", "0.0").putExtra("matchId", 1).putExtra("deviceId", 4));
        shown.findViewById(R.id.iv_activity_match_sport_result_share).performClick();
        App.idle();
        ShareAction share = ShareAction.last;
        assertNotNull(share);
        // Rebuilds the expected share parameters from the same zero values passed in the intent;
        // AesUtil.encode and URL encoding must then give exactly the URL the share action carries.
        Map<String, Object> maps = new HashMap<>();
        maps.put("characterId", UserUtils.getUser(shown).character.characterId);
        maps.put("num", 0);
        maps.put("channelId", Constants.Channel);
        maps.put("calorie", "0");
        maps.put("totalTime", 0);
        maps.put("totalMileage", "0.0");
        maps.put("ly", shown.getDeviceDataBeanById(4).mac);
        assertEquals("http://riding-share.example/shareGame.html?param=" + URLEncoder.encode(AesUtil.encode(maps)), share.media.url);
    }
}
