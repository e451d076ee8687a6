/*
 * Runs BLEService end to end against FitnessDevice peripherals under Robolectric. Each test puts a
 * device of some Kind in range and goes through connect: a fresh service, a scan, answerScans,
 * then connectDevice. It then advances the device second by second with exercise and checks what a
 * Seen callback recorded. Time passes only when the main looper is idled, so each idle or exercise
 * call is what lets posted reads, writes and timeouts run. setUp clears the shared BLEDataBean and
 * grants the Bluetooth permissions; tearDown resets FitnessDevice.
 */
package tv.lanbefen.blemodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.device.FitnessDevice.Kind;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.type.CPShakingType;

/** BLEService against the fitness-device stand-in: scan, connect, live frames, writes, loss. */
@RunWith(RobolectricTestRunner.class)
public class BLEServiceDeviceTest {

    /** What the app's screens would see through CPCallBack. */
    static class Seen extends CPCallBack {
        final List<String> beans = new ArrayList<>(); // "type/state/time" per onDataChanged
        final List<CPDeviceState> states = new ArrayList<>();
        String time, model, damp, live; // live: "time step" of the last live bean
        /**
         * The last count from onJumpingDataChanged; the rope is checked by this count instead of a
         * time.
         */
        int jumps;

        @Override
        public void onDataChanged(DeviceDataBean bean) {
            beans.add(bean.type + "/" + bean.state + "/" + bean.time);
            // Only live beans (type 3) update time and live, so found and connected beans do not
            // overwrite them.
            if (bean.type == 3) {
                time = bean.time;
                live = bean.time + " " + bean.step;
            }
        }

        @Override
        public void onStateChanged(CPDeviceState state) {
            states.add(state);
        }

        @Override
        public void onRidingDataChanged(CPRidingType type, String value) {
            // Time and model are taken from whichever family reports them, so one Seen fits every
            // device kind.
            if (type == CPRidingType.TIME) time = value;
            if (type == CPRidingType.MODEL) model = value;
            if (type == CPRidingType.DAMP) damp = value;
        }

        @Override
        public void onRunningDataChanged(CPRunningType type, String value) {
            if (type == CPRunningType.TIME) time = value;
            if (type == CPRunningType.MODEL) model = value;
        }

        @Override
        public void onShakingDataChanged(CPShakingType type, String value) {
            if (type == CPShakingType.TIME) time = value;
        }

        @Override
        public void onJumpingDataChanged(int count) {
            jumps = count;
        }
    }

    private Seen seen;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The bean store is shared across services, so it is emptied before each test.
        BLEDataBean.getInstance().removeAll();
    }

    @After
    public void tearDown() {
        FitnessDevice.reset();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A fresh BLEService scans for the kind, the user picks the found device, it connects. */
    private BLEService connect(FitnessDevice device, CPDevice scanFor) {
        // A new service and a new Seen on each call, so the records start empty for every
        // connection.
        BLEService service = Robolectric.setupService(BLEService.class);
        seen = new Seen();
        service.addCallBack(seen);
        service.scanDevices(scanFor);
        FitnessDevice.answerScans();
        // 10 ms lets the scan result reach the callback as the found bean 1/0/00:00.
        idle(10);
        assertTrue(seen.beans.contains("1/0/00:00"));
        service.connectDevice(device.address, device.name);
        // 1.5 s covers the connection and the work the service posts after it, such as the b0
        // frame one second after connecting.
        idle(1500);
        return service;
    }

    private void exercise(FitnessDevice device, int seconds) {
        // One tick, then one second of looper time, so n calls give n seconds of data; for
        // example, 3 gives 00:03.
        for (int i = 0; i < seconds; i++) {
            device.tick();
            idle(1000);
        }
    }

    @Test
    public void bikeConnectsAndLiveDataArrivesThroughOnDataChanged() {
        FitnessDevice bike = FitnessDevice.inRange(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04");
        BLEService service = connect(bike, CPDevice.RIDING);
        assertTrue(seen.beans.contains("2/0/00:00"));
        exercise(bike, 3);
        assertEquals("00:03", seen.time);
        // The bike's bean is stored under id 4.
        DeviceDataBean bean = service.getDeviceDataBeanById(4);
        assertNotNull(bean);
        assertEquals(bike.address, bean.mac);
        assertEquals(3, bean.type);
        assertTrue(Float.parseFloat(bean.distance) > 0);
        // The device logs the writes it receives, and 89720000 among them is the app's connect
        // request.
        assertTrue(bike.writes.contains("89720000")); // the app's connect request
    }

    @Test
    public void eachProtocolFamilyIsReadFromTheStandIn() {
        // Each row holds the kind, the advertised name, the scan type and, for some rows, the
        // expected live time and step from onDataChanged. For the rope, 00:00 2 shows the step
        // carries the jump count while the time stays at zero.
        Object[][] kinds = {
                {Kind.RIDING, "HRT QPPS", CPDevice.RIDING, "00:02 0"},
                {Kind.RIDING_V1, "HNKSPFAF0", CPDevice.RIDING, "00:02 0"},
                {Kind.RIDING_V2, "HNKSPFAF0", CPDevice.RIDING, "00:02 0"},
                {Kind.RIDING_V3, "HNKSPFAF0", CPDevice.RIDING, "00:02 0"},
                {Kind.RIDING_V5, "biking", CPDevice.RIDING},
                {Kind.RIDING_V6, "console", CPDevice.RIDING},
                {Kind.RUNNING, "HNKSPFAF1", CPDevice.RUNING, "00:02 4"},
                {Kind.RUNNING_V1, "HNKSPFAF1", CPDevice.RUNING},
                {Kind.RUNNING_V2, "running", CPDevice.RUNING},
                {Kind.SHAKING, "HNKSPFAF3", CPDevice.SHAKING, "00:02 2"},
                {Kind.ABPOWER, "HNKSPFAF4", CPDevice.ABPOWER},
                {Kind.EMPOWER, "HNKSPFAF5", CPDevice.EMPOWER},
                {Kind.JUMPING, "LanbefenSkip_1", CPDevice.JUMPING, "00:00 2"},
        };
        int n = 0;
        for (Object[] k : kinds) {
            // Each row gets its own address: 10 + n makes the last part 10, 11 and so on.
            FitnessDevice device = FitnessDevice.inRange((Kind) k[0], (String) k[1], "F1:F0:00:00:01:" + (10 + n++));
            connect(device, (CPDevice) k[2]);
            exercise(device, 2);
            if (k[0] == Kind.JUMPING) {
                assertEquals(k[0].toString(), 2, seen.jumps);
            } else {
                assertEquals(k[0].toString(), "00:02", seen.time);
            }
            if (k.length > 3) {
                assertEquals(k[0].toString(), k[3], seen.live); // also through onDataChanged
            }
            if (k[0] == Kind.ABPOWER || k[0] == Kind.EMPOWER) {
                assertTrue(device.securityOk); // its 30 answered by a b0 keyed to the device's own MAC
            }
            // Taking each device out of range before the next row keeps later scans from finding
            // it.
            device.goAway();
        }
    }

    @Test
    public void writesFromTheAppChangeTheStandInsState() {
        FitnessDevice bike = FitnessDevice.inRange(Kind.RIDING_V3, "HNKSPFAF0", "F1:F0:00:00:00:03");
        BLEService service = connect(bike, CPDevice.RIDING);
        // As in the row check above, securityOk means the device's 30 request was answered by a b0
        // frame.
        assertTrue(bike.securityOk); // the b0 frame one second after connecting
        service.setDamp(5);
        // 100 ms of looper time lets the write reach the device.
        idle(100);
        assertEquals(5, bike.damp);
        exercise(bike, 1);
        // The next second's frame reports the damp back to the app as 5.
        assertEquals("5", seen.damp);

        FitnessDevice treadmill = FitnessDevice.inRange(Kind.RUNNING, "HNKSPFAF1", "F1:F1:00:00:00:01");
        service = connect(treadmill, CPDevice.RUNING);
        exercise(treadmill, 1);
        service.setTime(600);
        idle(100);
        // setTime(600) puts the treadmill in mode 01 with a 600 s target.
        assertEquals("01", treadmill.mode);
        assertEquals(600, treadmill.target);
        exercise(treadmill, 1);
        assertEquals("01", seen.model);
        service.setOnOff(false);
        idle(100);
        exercise(treadmill, 2);
        // After setOnOff(false) the reported model is f4. The treadmill's seconds stop at 2: one
        // before setTime, one after it, and none in the two seconds after stopping.
        assertEquals("f4", seen.model);
        assertEquals(2, treadmill.seconds); // stopped by the app: the third second did not count
    }

    @Test
    public void clientBindingAndLeavingTheShareServiceEndsItCleanly() {
        // Create, bind, unbind and destroy in one chain, then drain the looper; the test passes if
        // nothing throws.
        Robolectric.buildService(ShareServer2Service.class).create().bind().unbind().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deviceGoingAwayEndsAsDisconnect() {
        FitnessDevice bike = FitnessDevice.inRange(Kind.RIDING_V5, "HNKSPFAF0", "F1:F0:00:00:00:05");
        BLEService service = connect(bike, CPDevice.RIDING);
        exercise(bike, 1);
        bike.goAway();
        idle(100);
        // The last state is STATE_DISCONNECTED, and the last bean 2/1/00:01 is back to type 2,
        // with state 1 and the time kept at the one second exercised.
        assertEquals(CPDeviceState.STATE_DISCONNECTED, seen.states.get(seen.states.size() - 1));
        assertEquals("2/1/00:01", seen.beans.get(seen.beans.size() - 1));
        // isConnectById(4) still lists the bike's bean, now with state 1.
        assertEquals(1, service.isConnectById(4).get(0).state);
    }
}
