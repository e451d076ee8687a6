/*
 * Opens every activity the manifest registers under the cn.lanbefen.riding.activity package, one
 * after another, each with the intent that extras builds for its class name. The setup logs the
 * guest in with Bluetooth allowed, connects a riding and a running device, and prepares JSON for a
 * seeded program, a seeded product, a match detail and a stored message, which extras hands to the
 * screens that read them. Each screen that throws, or stays open with an empty content view, adds
 * a line to a list. The test asserts once at the end, so a single run reports every broken screen.
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.net.bean.Message;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.blemodule.type.CPDevice;

/** Every main screen the manifest registers opens with the extras its callers pass, and shows its views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AllScreensTest {

    @Before
    public void setUp() throws Exception {
        // Comes first because it logs the guest in and turns Bluetooth on; the two connect calls
        // and the user lookups below depend on that.
        App.sportSetUp();
        App.connect(FitnessDevice.Kind.RIDING_V4, "HNKSPF4", "F4:F4:00:00:00:41", CPDevice.RIDING);
        App.connect(FitnessDevice.Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:11", CPDevice.RUNING);
        // The seed file is read by a path relative to the working directory, so the test must run
        // from the project root.
        JsonObject seed = JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        program = seed.getAsJsonArray("programs").get(0).toString();
        product = seed.getAsJsonArray("products").get(0).toString();
        // The match detail is fetched from the server with the logged-in user's character id, so
        // it matches that user.
        match = App.post("match/detail", "{\"matchId\":1,\"characterId\":" + UserUtils.getUser(App.app()).character.characterId + "}");
        Message m = new Message(null, (int) UserUtils.getUser(App.app()).character.characterId, "标题", "内容", "", 0);
        // The message is stored in the local database as well as serialized, so the detail screen
        // receives a message that also exists as a row.
        BaseApplication.getDaoInstant().getMessageDao().insert(m);
        message = new Gson().toJson(m);
    }

    /**
     * Static because extras is static; setUp fills these before each test, so they hold values
     * only after it has run.
     */
    private static String program, product, match, message;

    @After
    public void tearDown() {
        App.tearDown();
    }

    private static Intent extras(String name) {
        // Every screen gets this shared base; a later putExtra with the same key replaces the
        // value, so JumppingBaseActivity, for example, ends up with deviceId 1 instead of 4.
        Intent i = new Intent().putExtra("deviceId", 4).putExtra("id", 1).putExtra("mapId", 1).putExtra("coachId", 1)
                .putExtra("url", "about:blank").putExtra("resultBean", new Gson().toJson(new NewDeviceDataBean()));
        if (name.endsWith("JumppingBaseActivity") || name.endsWith("SameUserTestActivity")) i.putExtra("deviceId", 1);
        if (name.endsWith("RunningBaseActivity") || name.endsWith("RunUserTestActivity")) i.putExtra("deviceId", 2);
        if (name.endsWith("ShakingBaseActivity")) i.putExtra("deviceId", 6);
        if (name.endsWith("AbpowerBaseActivity")) i.putExtra("deviceId", 7);
        if (name.endsWith("EmpowerBaseActivity") || name.endsWith("EmpowerUserTestActivity")) i.putExtra("deviceId", 8);
        if (name.endsWith("MessageDetailActivity")) i.putExtra("message", message);
        if (name.contains("SameProgram")) i.putExtra("program", program);
        if (name.endsWith("GoodsDetailActivity")) i.putExtra("productRow", product);
        if (name.contains("MatchSport")) i.putExtra("matchDetailResult", match).putExtra("matchId", 1)
                .putExtra("time", 60).putExtra("dis", "1.0").putExtra("kcal", "10");
        if (name.endsWith("MyInfoActivity")) i.putExtra("characterId", 1L).putExtra("username", "骑手").putExtra("headImg", "");
        if (name.endsWith("UserTestResultActivity")) i.putExtra("level", 3);
        return i;
    }

    @Test
    public void everyScreenOpens() throws Exception {
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : App.app().getPackageManager()
                .getPackageInfo(App.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!info.name.startsWith("cn.lanbefen.riding.activity")) continue;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                // setClass runs after extras has filled the intent, so the component points at the
                // class being opened.
                Activity a = Robolectric.buildActivity(cls, extras(info.name).setClass(App.app(), cls)).setup().get();
                App.idle();
                ViewGroup content = a.findViewById(android.R.id.content);
                // A screen that finishes itself during setup is allowed to show nothing.
                if (!a.isFinishing() && content.getChildCount() == 0) failed.add(info.name + ": nothing shown");
                opened++;
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        System.out.println("screens opened: " + opened);
    }
}
