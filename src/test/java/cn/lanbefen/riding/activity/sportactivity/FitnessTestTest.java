/*
 * Robolectric tests of the user fitness-test screens, each run against a FitnessDevice from
 * App.connect whose id goes in as the "deviceId" extra. App.exercise advances the device by a
 * number of seconds. The test then checks whether the screen has finished and reads the level and
 * resultBean extras of the UserTestResultActivity intent it started. The bike case also reads the
 * level the server stored, through App.ask. The levels asserted depend on the user App.sportSetUp
 * prepares landing on plan C.
 */
package cn.lanbefen.riding.activity.sportactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.UserTestResultActivity;
import cn.lanbefen.riding.activity.sportactivity.bike.BikeUserTestActivity;
import cn.lanbefen.riding.activity.sportactivity.run.RunUserTestActivity;
import cn.lanbefen.riding.activity.sportactivity.sameusertest.SameUserTestActivity;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.device.FitnessDevice.Kind;
import cn.lanbefen.riding.utils.UserUtils;
import tv.lanbefen.blemodule.type.CPDevice;

/** Fitness tests on stand-in devices, graded and uploaded (the guest's BMI 24.5 gives plan C). */
@RunWith(RobolectricTestRunner.class)
public class FitnessTestTest {

    @Before
    public void setUp() throws Exception {
        App.sportSetUp();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    @Test
    public void bikeTestEndsAfterTenSecondsBelowTheTargetSpeedAndUploadsTheLevel() throws Exception {
        FitnessDevice bike = App.connect(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04", CPDevice.RIDING);
        // At 20 km/h, below plan C's 25, the bike is under target from the first second, so the
        // ten-second end condition starts counting at once.
        bike.speed = 20; // plan C asks for 25 km/h
        BikeUserTestActivity test = App.open(BikeUserTestActivity.class,
                new Intent(App.app(), BikeUserTestActivity.class).putExtra("deviceId", 4));
        // After 5 s the label reports the target not reached; 5 + 8 = 13 s passes ten seconds
        // under target, so the test ends.
        App.exercise(bike, 5);
        assertEquals("未达到目标速度", ((TextView) test.findViewById(R.id.tv_reach)).getText().toString());
        App.exercise(bike, 8);
        assertTrue(test.isFinishing());
        Intent result = App.next(test);
        assertEquals(UserTestResultActivity.class.getName(), result.getComponent().getClassName());
        // The result carries level 7, which the result screen shows as ending in 入门C and the
        // server stores under deviceId 4.
        assertEquals(7, result.getIntExtra("level", 0));

        UserTestResultActivity screen = App.open(UserTestResultActivity.class, result);
        assertTrue(((TextView) screen.findViewById(R.id.tv_level)).getText().toString().endsWith("入门C"));
        // Querying /character/stamina for this character and deviceId 4 checks that the level was
        // uploaded, not only passed to the result screen.
        JsonObject staminas = App.ask("/character/stamina",
                "{\"characterId\":" + UserUtils.getUser(App.app()).character.characterId + ",\"deviceId\":4}");
        assertEquals(7, staminas.getAsJsonArray("staminas").get(0).getAsJsonObject().get("level").getAsInt());
    }

    @Test
    public void abPowerTestRunsThirtySecondsAndIsGradedByCount() {
        FitnessDevice ab = App.connect(Kind.ABPOWER, "HNKSPFAF4", "F1:F4:00:00:00:07", CPDevice.ABPOWER);
        SameUserTestActivity test = App.open(SameUserTestActivity.class,
                new Intent(App.app(), SameUserTestActivity.class).putExtra("deviceId", 7));
        // 25 s is still inside the 30 s ab test; 25 + 6 = 31 s passes its end, and the result
        // records 30 crunches, graded level 9 in plan C.
        App.exercise(ab, 25);
        assertTrue(!test.isFinishing());
        App.exercise(ab, 6);
        assertTrue(test.isFinishing());
        Intent result = App.next(test);
        assertEquals(UserTestResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("resultBean").contains("\"realStep\":30"));
        assertEquals(9, result.getIntExtra("level", 0)); // 30 crunches in plan C
    }

    @Test
    public void jumpRopeTestRunsSixtySecondsAndIsGradedByCount() {
        FitnessDevice rope = App.connect(Kind.JUMPING, "LanbefenSkip_1", "F1:F2:00:00:00:01", CPDevice.JUMPING);
        SameUserTestActivity test = App.open(SameUserTestActivity.class,
                new Intent(App.app(), SameUserTestActivity.class).putExtra("deviceId", 1));
        // After 55 s of the 60 s rope test the countdown shows the 5 s left; 6 more seconds end it
        // with 60 jumps recorded.
        App.exercise(rope, 55);
        assertEquals("00:05", ((TextView) test.findViewById(R.id.tv_countdown_time)).getText().toString());
        assertTrue(!test.isFinishing());
        App.exercise(rope, 6);
        assertTrue(test.isFinishing());
        Intent result = App.next(test);
        assertEquals(UserTestResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("resultBean").contains("\"realStep\":60"));
        assertEquals(7, result.getIntExtra("level", 0)); // 60 jumps in plan C
        UserTestResultActivity screen = App.open(UserTestResultActivity.class, result);
        // The result screen shows 60 jumps in the 60 s test as a rate of 60 a minute.
        assertEquals("60次/min", ((TextView) screen.findViewById(R.id.tv_speed)).getText().toString());
    }

    @Test
    public void treadmillTestWarmsUpAtSixKmH() {
        FitnessDevice run = App.connect(Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:02", CPDevice.RUNING);
        // Not App.open, and no drawing frames: UI frames (e.g. an image fading in) move the looper
        // clock, which could take it past the app's next 100 ms send slot, so the start frame
        // (speed 0, none reported yet) could reach the treadmill before its first status frame
        // reaches the app, and 8 km/h would never be seen nor capped.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Robolectric.buildActivity is used directly instead of App.open, with frames paused, for
        // the reason given above.
        RunUserTestActivity test = org.robolectric.Robolectric.buildActivity(RunUserTestActivity.class,
                new Intent(App.app(), RunUserTestActivity.class).putExtra("deviceId", 2)).setup().get();
        // Four seconds let the treadmill's 8 km/h status reach the app and the app's 6 km/h
        // warm-up speed reach the treadmill; the test is still running afterwards.
        App.exercise(run, 4);
        assertEquals(6f, run.speed, 0.01); // the stand-in ran at 8 km/h; the first three minutes are at 6
        assertTrue(!test.isFinishing());
    }
}
