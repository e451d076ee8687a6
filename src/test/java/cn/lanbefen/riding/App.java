package cn.lanbefen.riding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.UserUtils;

/**
 * What the tests and the start share: the stand-in server, the stand-in devices, a logged-in
 * user, and waiting on the main looper while the app talks to them.
 */
public class App {

    /** Starts the stand-in server (a fresh store) and takes every stand-in device out of range. */
    public static void setUp() throws Exception {
        BackendServer.stop();
        BackendServer.start();
        FitnessDevice.reset();
    }

    public static void tearDown() {
        BackendServer.stop();
        FitnessDevice.reset();
    }

    public static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on it); false on time-out. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets the app's pending network calls and posts finish: about a second of idling. */
    public static void idle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs the guest of this phone in through /baidu/login, as LoginActivity's skip does (with an avatar, as it gives one). */
    public static void loginGuest() {
        final boolean[] done = new boolean[1];
        String mac = UserUtils.getLocalMacAddressFromIp(app());
        UserUtils.loginUser(mac, Constants.Channel, "游客", BackendServer.baseUrl() + "media/guest-head.png", "1", mac, new UserUtils.LoginResult() {
            @Override
            public void onFaliue() {
                throw new AssertionError("guest login failed");
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        if (!waitFor(() -> done[0])) throw new AssertionError("no answer to the guest login");
    }

    /** Creates, starts and resumes the activity as Android would, then lets its first calls answer. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app(), cls));
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // ---- rides ----
    /** Grants Bluetooth, scans with the app's BLEService and connects the stand-in device found. */
    public static FitnessDevice connect(FitnessDevice.Kind kind, String name, String address,
            tv.lanbefen.blemodule.type.CPDevice scanFor) {
        shadowOf(app()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN);
        FitnessDevice device = FitnessDevice.inRange(kind, name, address);
        tv.lanbefen.blemodule.service.BLEService service = BaseApplication.getbleservice();
        service.scanDevices(scanFor);
        FitnessDevice.answerScans();
        later(10);
        service.connectDevice(address, name);
        later(1500);
        return device;
    }

    /** The device exercises for this many seconds, the app's clock going on with it. */
    public static void ride(FitnessDevice device, int seconds) {
        for (int i = 0; i < seconds; i++) {
            device.tick();
            later(1000);
        }
    }
    // ---- end rides ----
}
