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

    /** Logs the guest of this phone in through /baidu/login, as LoginActivity's skip does (with a head picture). */
    public static void loginGuest() {
        String mac = UserUtils.getLocalMacAddressFromIp(app());
        login("游客", BackendServer.baseUrl() + "media/guest-head.jpg", mac);
    }

    /** Logs a user in as LoginActivity does and waits for the answer. */
    static void login(String nick, String head, String uid) {
        final boolean[] done = new boolean[1];
        UserUtils.loginUser(UserUtils.getLocalMacAddressFromIp(app()), Constants.Channel, nick, head, "1", uid, new UserUtils.LoginResult() {
            @Override
            public void onFaliue() {
                throw new AssertionError("login failed");
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        if (!waitFor(() -> done[0])) throw new AssertionError("no answer to the login");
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

    // ---------------------------------------------------------------- mydata

    /** Posts a JSON body to the stand-in server, as the app's calls do, and returns the answer. */
    public static String post(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendServer.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a WeChat rider in (not a guest), with a head image the stand-in server serves. */
    public static void loginRider(String name, String unionid) {
        login(name, BackendServer.baseUrl() + "media/head-" + unionid + ".png", unionid);
    }

    // ---- sport ----

    /** Bluetooth on and allowed; the guest logged in. */
    public static void sportSetUp() throws Exception {
        setUp();
        shadowOf(app()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tv.lanbefen.blemodule.bean.BLEDataBean.getInstance().removeAll();
        loginGuest();
    }

    /** Puts a stand-in device in range, lets the app's BLEService find and connect it. */
    public static FitnessDevice connect(FitnessDevice.Kind kind, String name, String mac, tv.lanbefen.blemodule.type.CPDevice scanFor) {
        FitnessDevice device = FitnessDevice.inRange(kind, name, mac);
        BaseApplication.getbleservice().scanDevices(scanFor);
        FitnessDevice.answerScans();
        idle();
        BaseApplication.getbleservice().connectDevice(mac, name);
        later(1500);
        return device;
    }

    /** So many seconds of exercise on the stand-in device, the app's clock moving with it. */
    public static void exercise(FitnessDevice device, int seconds) {
        for (int i = 0; i < seconds; i++) {
            device.tick();
            later(1000);
        }
    }

    /** What the stand-in server answers to this JSON posted at this path. */
    public static com.google.gson.JsonObject ask(String path, String json) {
        return com.google.gson.JsonParser.parseString(post(path.substring(1), json)).getAsJsonObject();
    }
}
