/*
 * Robolectric tests of the splash screen LogoActivity, each framed by App.setUp and App.tearDown.
 * Every test goes through splashUntilAd, which builds the activity and runs the looper past the
 * loading image and the 3 s wait. It then checks the intent App.next reports as started next. With
 * an ad, LoginActivity comes after the ad's own 3 s. With no ad for slot 15, LoginActivity comes
 * at once. When the ad is tapped, RetrieveActivity opens with the ad's link.
 */
package cn.lanbefen.riding.activity.logoactivity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.LoginActivity;
import cn.lanbefen.riding.activity.RetrieveActivity;
import cn.lanbefen.riding.server.BackendServer;

/** The splash job: loading image, the slot-15 ad, then login; tapping a linked ad opens it. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
    @Before
    public void setUp() throws Exception {
        App.setUp();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /** Starts the splash and lets the loading image and the 3 s before the ad pass. */
    private LogoActivity splashUntilAd() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Idling before and after the 3000 ms advance lets the tasks queued by setup and the tasks
        // falling due during the advance both run before the caller looks at the screen.
        App.idle();
        App.later(3000);
        App.idle();
        return logo;
    }

    @Test
    public void adIsShownThenLogin() {
        LogoActivity logo = splashUntilAd();
        // The skip label turning visible is the sign the ad is on screen; asserting waitFor's
        // result makes the test fail if that never happens.
        assertTrue(App.waitFor(() -> logo.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE));
        // When the ad has just appeared, nothing has been started yet, so App.next gives null; one
        // more 3000 ms advance is what starts login.
        assertNull("login waits for the ad's 3 s", App.next(logo));
        App.later(3000);
        assertEquals(LoginActivity.class.getName(), App.next(logo).getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void noAdGoesToLogin() {
        // With no ad for slot 15, the ad phase is skipped: the skip label stays GONE and the
        // splash finishes into LoginActivity without a second wait.
        BackendServer.withoutAds(15);
        LogoActivity logo = splashUntilAd();
        assertTrue(App.waitFor(() -> logo.isFinishing()));
        assertEquals(View.GONE, logo.findViewById(R.id.tv_skip).getVisibility());
        assertEquals(LoginActivity.class.getName(), App.next(logo).getComponent().getClassName());
    }

    @Test
    public void tappingTheAdOpensItsLink() {
        LogoActivity logo = splashUntilAd();
        assertTrue(App.waitFor(() -> logo.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE));
        // Tapping the background while the ad shows must both open the link and cancel the pending
        // login timer, which the null after another 3000 ms confirms.
        logo.findViewById(R.id.logo_bg).performClick();
        Intent next = App.next(logo);
        assertEquals(RetrieveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BackendServer.baseUrl() + "media/splash-ad.html", next.getStringExtra("url"));
        App.later(3000);
        assertNull("the timer no longer opens login", App.next(logo));
        // Opening RetrieveActivity with the same intent checks that the extras it carries are
        // enough to start that screen.
        App.open(RetrieveActivity.class, next);
    }
}
