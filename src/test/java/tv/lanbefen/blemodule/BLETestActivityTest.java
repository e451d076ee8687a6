/*
 * Walks BLETestActivity through a full session with a FitnessDevice skipping rope in range. A
 * search lists the rope, a tap on it connects, and after a start the rope's ticks become the jump
 * count on the button. BLEService is created directly and handed to the activity's bindService.
 * The main looper is idled after each step so that posted work runs.
 */
package tv.lanbefen.blemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.widget.Button;
import android.widget.ListView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.device.FitnessDevice;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tv.lanbefen.blemodule.service.BLEService;

/** The BLE test screen finds a skipping rope, connects to it and counts its jumps. */
@RunWith(RobolectricTestRunner.class)
public class BLETestActivityTest {

    @After
    public void tearDown() {
        // reset is a static call on FitnessDevice, run after each test so that a device put in
        // range here is not left over for the next test.
        FitnessDevice.reset();
    }

    @Test
    public void searchConnectAndCountJumps() {
        Application app = RuntimeEnvironment.getApplication();
        // Scanning and connecting need these runtime permissions; granting them on the shadow
        // application lets the service go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BLEService service = Robolectric.setupService(BLEService.class);
        // Makes a bindService call for BLEService hand back this instance's binder, so the
        // activity talks to the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BLEService.class),
                service.onBind(null));
        FitnessDevice rope = FitnessDevice.inRange(FitnessDevice.Kind.JUMPING, "LanbefenSkip_1", "F1:F2:00:00:00:01");

        BLETestActivity activity = Robolectric.buildActivity(BLETestActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.searchDevice_btn).performClick();
        // answerScans delivers the scan results, after the search has started.
        FitnessDevice.answerScans();
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.deviceList_lv);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // 1.5 s of looper time lets the connection finish before the button text is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Button sport = activity.findViewById(R.id.startSport_btn);
        assertEquals("开始运动", sport.getText().toString());

        sport.performClick();
        rope.tick();
        rope.tick();
        ShadowLooper.idleMainLooper();
        // Two ticks give a count of 2 in the button's stop label.
        assertEquals("停止运动:运动次数:2", sport.getText().toString());
    }
}
