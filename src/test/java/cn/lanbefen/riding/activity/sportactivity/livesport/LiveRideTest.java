/*
 * Robolectric test of the live map ride on the treadmill connected in setUp, which the screens
 * receive as device id 2. rideFirstMap goes from the map list through LiveSportActivity to the
 * intent for the result screen, advancing the treadmill one second at a time until the route ends.
 * The test opens that result, checks the last upload in BackendServer.uploads, and counts badge
 * rows in the local DBHelper database through badges. Riding twice checks that b07 is earned again
 * while b08 stays at one.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.SportIsfinishActivity;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.DBHelper;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.UserUtils;
import tv.lanbefen.blemodule.type.CPDevice;

/** The live virtual ride on a stand-in treadmill: map list, ride along the route video, badges, result. */
@RunWith(RobolectricTestRunner.class)
public class LiveRideTest {

    private FitnessDevice treadmill;

    @Before
    public void setUp() throws Exception {
        App.sportSetUp();
        treadmill = App.connect(FitnessDevice.Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:21", CPDevice.RUNING);
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /** Picks the first live map and runs until the route's time is up; returns the result screen's intent. */
    private Intent rideFirstMap() {
        Intent choose = new Intent(App.app(), LiveMapChooseActivity.class).putExtra("deviceId", 2);
        // The list screen's controller is kept so the screen can be paused and stopped once the
        // ride starts and destroyed after it.
        ActivityController<LiveMapChooseActivity> listScreen = Robolectric.buildActivity(LiveMapChooseActivity.class, choose).setup();
        App.idle();
        RecyclerView maps = listScreen.get().findViewById(R.id.recyclerview_map);
        // Measuring and laying out at 1080 x 1920 creates the map cards getChildAt reads; the
        // backend lists two maps, the first named 西湖晨光.
        maps.measure(0, 0);
        maps.layout(0, 0, 1080, 1920);
        assertEquals(2, maps.getAdapter().getItemCount());
        assertEquals("西湖晨光", ((TextView) maps.getChildAt(0).findViewById(R.id.tv_map_name)).getText().toString());
        maps.getChildAt(0).findViewById(R.id.card_live).performClick();
        Intent start = App.next(listScreen.get());
        listScreen.pause().stop();
        ActivityController<LiveSportActivity> rideScreen = Robolectric.buildActivity(LiveSportActivity.class, start).setup();
        LiveSportActivity ride = rideScreen.get();
        App.later(5000); // the count-down
        treadmill.speed = 9f; // set on the console; the route's speed line takes over
        // The loop advances one second at a time and stops as soon as the ride finishes, with 200
        // s as an upper bound; the upload shows the route ends at 120 s.
        for (int i = 0; i < 200 && !ride.isFinishing(); i++) {
            App.exercise(treadmill, 1);
            // At 30 s the warm-up pace keeps the video at 1.0x and the rider is ranked first.
            if (i == 30) {
                // the route's warm-up pace, 6 km/h on a treadmill, plays the video at 1.0x
                assertEquals(1.0f, ride.cpVideoView.mediaPlayer.getPlaybackSpeed(), 0.01f);
                assertEquals("1", ((TextView) ride.findViewById(R.id.tvMyRank)).getText().toString());
            }
        }
        assertTrue(ride.isFinishing());
        // Both screens are torn down before returning, so a second call builds fresh screens.
        rideScreen.pause().stop().destroy();
        listScreen.destroy();
        return App.next(ride);
    }

    private long badges(String id) throws Exception {
        String me = String.valueOf(UserUtils.getUser(App.app()).character.characterId);
        // A new DBHelper is opened for each count and closed after it; the count is the number of
        // badge rows for this character and badge id.
        DBHelper db = new DBHelper(App.app());
        long n = db.getPlayerBadgeRuntimeDao().queryBuilder().where().eq("playerId", me).and().eq("badgeId", id).countOf();
        db.close();
        return n;
    }

    /** A finished route uploads as a live ride (from 3) and earns the champion's badge; a second
     *  ride earns the repeatable badges again, the champion's (not repeatable) not twice. */
    @Test
    public void rideToTheRoutesEndUploadsAndEarnsBadgesOnce() throws Exception {
        Intent end = rideFirstMap();
        // isFinish true marks a ride that reached the route's end, so the result screen shows the
        // map name.
        assertTrue(end.getBooleanExtra("isFinish", false));
        ActivityController<SportIsfinishActivity> resultScreen = Robolectric.buildActivity(SportIsfinishActivity.class, end).setup();
        App.idle();
        SportIsfinishActivity result = resultScreen.get();
        assertEquals("西湖晨光", ((TextView) result.findViewById(R.id.tv_map_name)).getText().toString());
        List<JsonObject> up = BackendServer.uploads();
        JsonObject last = up.get(up.size() - 1);
        // from 3 marks a live ride and fromValue "1" the chosen map; totalTime 120 is the route's
        // length.
        assertEquals(3, last.get("from").getAsInt());
        assertEquals("1", last.get("fromValue").getAsString());
        assertEquals(120, last.get("totalTime").getAsInt());
        assertTrue(last.get("totalMileage").getAsFloat() > 0.2f);
        assertEquals(1, badges("b08"));
        assertEquals(1, badges("b07"));
        resultScreen.pause().stop().destroy();

        // The second ride's result screen is never opened, yet b07 counts 2, so badges are saved
        // during the ride itself.
        rideFirstMap();
        assertEquals(1, badges("b08"));
        assertEquals(2, badges("b07"));
    }
}
