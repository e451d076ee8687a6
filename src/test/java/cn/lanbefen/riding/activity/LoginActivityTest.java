/*
 * Tests for the login screen: guest login, WeChat login through UMShareAPI, the update check and
 * download, and editing the profile. setUp clears the saved user and the share account and grants
 * the location and storage permissions. With those permissions granted, closing the first notice
 * goes straight on to the update check. openLogin must be used to reach a working login screen.
 * Login and upload answers come back asynchronously, so nextScreen and App.waitFor poll for a
 * result instead of reading it immediately.
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.PickerScrollView;

import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

/** Guest and WeChat login, the update check, editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() throws Exception {
        App.setUp();
        UserUtils.setUser(null);
        UMShareAPI.clearAccount();
        // The location and storage permissions are granted before any screen opens, so the
        // permission step that follows the notice proceeds without prompts.
        shadowOf(App.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        UMShareAPI.clearAccount();
        App.tearDown();
    }

    /** Opens login and closes its notice, which runs the permissions and the update check. */
    private LoginActivity openLogin() {
        LoginActivity login = App.open(LoginActivity.class);
        // Assumes the notice is the latest dialog right after login opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialogwarm_close).performClick();
        App.idle();
        return login;
    }

    private static String nextScreen(LoginActivity login) {
        // Login finishes asynchronously, so the test waits until a started activity is queued,
        // then takes it off the queue and returns its class name.
        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        return App.next(login).getComponent().getClassName();
    }

    @Test
    public void guestSkipLogsInAndOpensHome() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.skip_login).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
        int id = UserUtils.getUser(login).character.characterId;
        assertNotNull(APIModel.token);
        assertTrue(UserUtils.isTourist(login));
        // the same phone is the same guest on the server
        App.loginGuest();
        assertEquals(id, UserUtils.getUser(login).character.characterId);
    }

    @Test
    public void serverFailureKeepsLoginOpen() {
        LoginActivity login = openLogin();
        // The server is stopped before the tap, so the login call fails. The result is a 登录失败
        // toast, no next screen and no saved user.
        BackendServer.stop();
        login.findViewById(R.id.skip_login).performClick();
        assertTrue(App.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(App.next(login));
        assertNull(UserUtils.getUser(login));
    }

    @Test
    public void wechatFirstLoginEditsProfileThenLaterLoginsGoHome() {
        // The WeChat account must be set before the tap, because login reads it from UMShareAPI.
        UMShareAPI.setAccount("wx-union-1", "小明", "1", BackendServer.baseUrl() + "media/head.png");
        LoginActivity login = openLogin();
        login.findViewById(R.id.login).performClick();
        assertEquals(EditUserActivity.class.getName(), nextScreen(login));
        int id = UserUtils.getUser(login).character.characterId;
        // The push alias is registered asynchronously under the character id as a string, with the
        // type WEIXIN.
        assertTrue(App.waitFor(() -> "WEIXIN".equals(PushAgent.getInstance(App.app()).aliases.get("" + id))));
        assertEquals("小明", UserUtils.getUser(login).character.name);

        // isFromUserCenter is false on the first-login path, so saving the profile leads on to
        // HomeActivity.
        Intent edit = new Intent(App.app(), EditUserActivity.class).putExtra("isFromUserCenter", false);
        EditUserActivity editor = App.open(EditUserActivity.class, edit);
        // A new profile shows a height of 175cm until the user picks another value.
        assertEquals("175cm", ((TextView) editor.findViewById(R.id.tv_height)).getText().toString());
        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(App.waitFor(editor::isFinishing));
        assertEquals(HomeActivity.class.getName(), App.next(editor).getComponent().getClassName());

        // a later start logs the WeChat user in again by itself and goes home
        LoginActivity again = openLogin();
        assertEquals(HomeActivity.class.getName(), nextScreen(again));
        assertEquals(id, UserUtils.getUser(again).character.characterId);
    }

    @Test
    public void failedWechatSignInStaysOnLogin() {
        LoginActivity login = openLogin();
        // setUp cleared the share account, so WeChat sign-in fails, shows 登录失败 and starts no
        // screen.
        login.findViewById(R.id.login).performClick();
        App.idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(App.next(login));
    }

    @Test
    public void newerBuildIsOfferedDownloadedAndInstalled() {
        // The storage is mounted and reports 100000 blocks as both free and available, so the
        // download finds room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Build 2, version 1.1.0, is newer than the app's version 1.0.0, so closing the notice
        // brings up the update offer.
        BackendServer.addBuild(2, "1.1.0", "修复问题");
        LoginActivity login = openLogin();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // Tries up to five times: each pass waits for a started activity and takes it off the
        // queue, and the loop stops at the first non-null intent.
        for (int i = 0; i < 5 && install == null; i++) {
            App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            install = App.next(login);
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed to the installer as a content URI from the app's FileProvider
        // authority, with a path that ends in the version's file name.
        assertEquals("content", install.getData().getScheme());
        assertEquals("cn.lanbefen.riding.fileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("1.1.0.apk"));
    }

    @Test
    public void updateWithNoStorageClosesItsProgressAndLoginGoesOn() {
        // Without storage the download cannot start. The rider logged in beforehand lets login
        // carry on after the failed update.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        App.loginRider("小明", "wx-union-1");
        BackendServer.addBuild(2, "1.1.0", "修复问题");
        LoginActivity login = openLogin();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals("未插入SD卡", ShadowToast.getTextOfLatestToast());
        // The progress dialog stays in the shown list after it is dismissed. findFirst().get()
        // throws if no ProgressDialog was ever shown.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertFalse(progress.isShowing());
        assertEquals(EditUserActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void noNewerBuildShowsNoOffer() {
        openLogin();
        // The latest dialog is the notice openLogin already closed, so it not showing means no
        // update offer came after it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editedProfileIsSavedOnTheServer() {
        App.loginGuest();
        EditUserActivity editor = App.open(EditUserActivity.class);
        editor.findViewById(R.id.framelayout_high).performClick();
        PopupWindow pop = shadowOf(App.app()).getLatestPopupWindow();
        ((PickerScrollView) pop.getContentView().findViewById(R.id.popupwindow)).setSelected("180");
        pop.getContentView().findViewById(R.id.show_pop).performClick();
        assertEquals("180cm", ((TextView) editor.findViewById(R.id.tv_height)).getText().toString());
        App.idle();
        editor.findViewById(R.id.framelayout_birthday).performClick();
        pop = shadowOf(App.app()).getLatestPopupWindow();
        ((PickerScrollView) pop.getContentView().findViewById(R.id.popupwindow)).setSelected("1990");
        pop.getContentView().findViewById(R.id.show_pop).performClick();
        App.idle();
        // Saving is asynchronous. The screen finishes and shows 保存成功 only after the server accepts
        // the change.
        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(App.waitFor(editor::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // the server now answers with the new values: log in again and read them back
        App.loginGuest();
        assertEquals(180, UserUtils.getUser(App.app()).character.height);
        assertEquals("1990", UserUtils.getUser(App.app()).character.birthday);
        // Once both popups are closed, the dimming shadow view behind them is hidden again.
        assertEquals(View.GONE, editor.findViewById(R.id.bg_shadow).getVisibility());
    }
}
