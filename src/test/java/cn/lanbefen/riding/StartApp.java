package cn.lanbefen.riding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.activity.logoactivity.view.LogoActivity;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.server.BackendServer;

import com.umeng.socialize.UMShareAPI;

/**
 * The start: runs the app as Android would under Robolectric, against the stand-in server. It
 * launches the launcher activity, lets the splash run its course and follows the app's own
 * navigation, printing each screen it reaches (activity class and visible texts) and saving a
 * screenshot of each to target/screens/.
 * <p>
 * Run: {@code mvn -B test -Dtest=StartApp}. Options: {@code -Dstart.login=guest} taps "skip" on the
 * login screen, {@code -Dstart.login=wechat} signs in through WeChat (the sign-in stand-in answers
 * with a made-up account); either then goes on to the home screen and its side menu.
 * {@code -Dstart.devices=RIDING_V3:HNKSPFAF0:F0:00:00:00:00:01,...} puts stand-in devices in range.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shots;

    @After
    public void tearDown() {
        App.tearDown();
    }

    @Test
    public void start() throws Exception {
        App.setUp();
        System.out.println("stand-in server at " + BackendServer.baseUrl());
        String devices = System.getProperty("start.devices", "");
        for (String d : devices.split(",")) {
            if (d.isEmpty()) continue;
            String[] p = d.split(":", 3);
            FitnessDevice.inRange(FitnessDevice.Kind.valueOf(p[0]), p[1], p[2]);
            System.out.println("device in range: " + d);
        }
        shadowOf(App.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Splash: the loading image, then the ad after 3 s, then login 3 s later.
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        App.idle();
        show(logo, "splash");
        App.later(3000);
        App.waitFor(() -> logo.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        App.idle();
        show(logo, "splash ad");
        App.later(3000);
        Activity login = follow(logo);
        if (login == null) return;
        show(login, "login");

        String how = System.getProperty("start.login", "");
        if (how.isEmpty()) return;
        // Close the notice (the permissions are granted, so the update check runs), then log in.
        clickInDialog(R.id.btn_dialogwarm_close);
        App.idle();
        show(login, "login, notice closed");
        if (how.equals("wechat")) {
            UMShareAPI.setAccount("wx-start-user", "骑行者", "1", BackendServer.baseUrl() + "media/head.png");
            login.findViewById(R.id.login).performClick();
        } else {
            login.findViewById(R.id.skip_login).performClick();
        }
        App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity next = follow(login);
        if (next == null) return;
        show(next, "after login");
        if (!(next instanceof cn.lanbefen.riding.activity.HomeActivity)) {
            // First WeChat login: the profile editor; saving goes on to home.
            ((cn.lanbefen.riding.view.TitleBar) next.findViewById(R.id.titlebar)).findViewById(R.id.tv_right_title).performClick();
            App.waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
            Activity home = follow(next);
            if (home == null) return;
            show(home, "home");
            homeTour(home);
        } else {
            homeTour(next);
        }
    }

    /** The home screen's first-run notice, the sign-in, then the side menu. */
    private void homeTour(Activity home) {
        if (clickInDialog(R.id.btn_dialogwarm_close)) {
            App.idle();
            show(home, "home, daily sign-in");
        }
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) d.dismiss();
        show(home, "home, dialogs closed");
        home.findViewById(R.id.home_iv_drawer).performClick();
        App.idle();
        show(home, "home, side menu");
    }

    private static boolean clickInDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null) {
                v.performClick();
                return true;
            }
        }
        return false;
    }

    /** Starts the activity the given one started (as Android would), or prints that none was started. */
    private Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            System.out.println("(" + from.getClass().getSimpleName() + " opened no other screen)");
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            App.idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the screen (activity, its texts, the dialogs over it) and saves its picture. */
    private void show(Activity activity, String what) {
        App.idle();
        App.idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("== SCREEN " + (shots + 1) + " (" + what + "): " + activity.getClass().getName());
        System.out.println("   texts: " + texts);
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            View dv = d.getWindow().getDecorView();
            List<String> dt = new ArrayList<>();
            texts(dv, dt);
            System.out.println("   dialog: " + dt);
            c.drawARGB(100, 0, 0, 0);
            c.save();
            c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream o = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.out.println("   screenshot: target/screens/" + name);
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
