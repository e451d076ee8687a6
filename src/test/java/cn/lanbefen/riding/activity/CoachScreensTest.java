/*
 * Drives the coach screens against BackendServer after a guest login, reading the seeded coaches,
 * trainings and videos from their lists and checking the intents that each click starts. Lists are
 * measured and laid out by hand before rows are read, because a RecyclerView creates its row views
 * only during layout. One test connects a riding device over the app's BLE service to check that
 * the video screen shows live progress. The download tests run DownLoadIntentService directly on
 * the started intent, with external storage mounted and its space registered, then read the saved
 * file's path from the preferences under "vedioUrl".
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.fragment.train.TrainCenterFragment;
import cn.lanbefen.riding.net.service.DownLoadIntentService;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import tv.lanbefen.blemodule.service.BLEService;
import tv.lanbefen.blemodule.type.CPDevice;

/** The coach screens against the stand-in server: trainer tab, coach detail, video, coach list, download. */
@RunWith(RobolectricTestRunner.class)
public class CoachScreensTest {

    @Before
    public void setUp() throws Exception {
        App.setUp();
        App.loginGuest();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    private static RecyclerView list(View root, int id) {
        // The 720x1280 exact measure gives the list room for its rows, so getChildAt finds them;
        // without layout it has no children.
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        // row is an index among the laid-out child views, which matches an adapter position only
        // while the list stays at its top.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void trainerTabAndTrainCenterListRecommendedVideosAndOpenTheCoach() {
        // App.open idles after setup, so the server's answer has already filled the list.
        TrainCenterActivity center = App.open(TrainCenterActivity.class);
        RecyclerView rv = list(center.getWindow().getDecorView(), R.id.recyclerview_train_center);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("慢跑燃脂", text(rv, 1, R.id.tv_train_title));

        // HomeActivity's tab 3, hosted by a BaseActivity the way HomeActivity hosts it
        TrainCenterFragment tab = new TrainCenterFragment();
        // commitNow attaches the fragment at once, so tab.getView() below is not null; replacing
        // android.R.id.content hosts it in the activity as HomeActivity does.
        center.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        App.idle();
        rv = list(tab.getView(), R.id.recyclerview_train_center);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("单车入门", text(rv, 0, R.id.tv_train_title));
        assertEquals("10:00", text(rv, 0, R.id.tv_train_time));
        rv.getChildAt(1).findViewById(R.id.iv_train_center).performClick();
        // The fragment starts the coach screen through its host, so the started intent is read
        // from center.
        Intent next = App.next(center);
        assertEquals(CoachDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 hands over its coach id 2 and its own title.
        assertEquals(2, next.getIntExtra("coachId", 0));
        assertEquals("慢跑燃脂", next.getStringExtra("titleName"));
    }

    @Test
    public void coachDetailShowsTheCoachAndPlaysAVideo() {
        Intent intent = new Intent(App.app(), CoachDetailActivity.class);
        intent.putExtra("coachId", 1);
        intent.putExtra("titleName", "单车入门");
        CoachDetailActivity detail = App.open(CoachDetailActivity.class, intent);
        assertEquals("李教练", detail.tvCoachName.getText().toString());
        assertEquals("国家二级运动员，擅长动感单车。", detail.tvCoachDetail.getText().toString());
        RecyclerView rv = list(detail.getWindow().getDecorView(), R.id.recyclerview_coachvideo);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("单车间歇训练", text(rv, 1, R.id.tv_name));
        rv.getChildAt(1).findViewById(R.id.frl_play).performClick();
        Intent play = App.next(detail);
        // The play intent carries the video's URL, its training id and deviceId 0, since the
        // detail was opened without a device.
        assertEquals(BackendServer.baseUrl() + "media/video-2.mp4", play.getStringExtra("videoUrl"));
        assertEquals(1, play.getIntExtra("trainId", 0));
        assertEquals(0, play.getIntExtra("deviceId", -1));

        VideoActivity video = App.open(VideoActivity.class, play);
        assertEquals(play.getStringExtra("videoUrl"), video.videoview.getVideoView().getVideoURI().toString());
        // Without a device extra the live progress panel stays hidden.
        assertEquals(View.GONE, video.llyProgress.getVisibility()); // no device: video only
    }

    @Test
    public void coachWithoutVideosShowsTheCoachAndSaysThereAreNone() {
        Intent intent = new Intent(App.app(), CoachDetailActivity.class);
        intent.putExtra("coachId", 3);
        CoachDetailActivity detail = App.open(CoachDetailActivity.class, intent);
        assertEquals("张教练", detail.tvCoachName.getText().toString());
        // Coach 3 has no videos: the list is empty and a toast says so.
        assertEquals(0, detail.recyclerviewCoachvideo.getAdapter().getItemCount());
        assertEquals("暂无教练视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceCoachModePlaysTheDevicesVideoWithLiveData() {
        // The Bluetooth permissions are granted before scanning so the scan and connect go ahead.
        shadowOf(App.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        FitnessDevice bike = FitnessDevice.inRange(FitnessDevice.Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04");
        BLEService ble = BaseApplication.getbleservice();
        ble.scanDevices(CPDevice.RIDING);
        FitnessDevice.answerScans();
        // Lets the scan results reach the service before connectDevice asks for the address.
        App.later(10);
        ble.connectDevice(bike.address, bike.name);
        // Moves the clock 1.5 s on so the connection completes before the screen opens.
        App.later(1500);

        // ProgramAdapter's coach tile sends only the device: its videos, and the coach of the first
        Intent intent = new Intent(App.app(), CoachDetailActivity.class);
        // Only deviceId is passed; the screen finds the device's videos and shows the coach of the
        // first.
        intent.putExtra("deviceId", 4);
        CoachDetailActivity detail = App.open(CoachDetailActivity.class, intent);
        App.idle();
        assertEquals("李教练", detail.tvCoachName.getText().toString());
        RecyclerView rv = list(detail.getWindow().getDecorView(), R.id.recyclerview_coachvideo);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.frl_play).performClick();
        Intent play = App.next(detail);
        assertEquals(4, play.getIntExtra("deviceId", 0));

        VideoActivity video = App.open(VideoActivity.class, play);
        assertEquals(View.VISIBLE, video.llyProgress.getVisibility());
        // Each tick of the bike is followed by one second on the app's clock, so three rounds show
        // "00:03".
        for (int i = 0; i < 3; i++) {
            bike.tick();
            App.later(1000);
        }
        assertEquals("00:03", video.tvCountdownTime.getText().toString());
    }

    @Test
    public void coachListOpensTheCoachsVideosWhichPlayAndDownload() throws Exception {
        CoachListActivity coaches = App.open(CoachListActivity.class);
        RecyclerView rv = list(coaches.getWindow().getDecorView(), R.id.coach_list_recyclerview);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("王教练", text(rv, 1, R.id.tv_coach_name));
        // The whole row is the click target here, not a child view.
        rv.getChildAt(1).performClick();
        Intent next = App.next(coaches);
        assertEquals(CoachVideoActivity.class.getName(), next.getComponent().getClassName());

        CoachVideoActivity videos = App.open(CoachVideoActivity.class, next);
        rv = list(videos.getWindow().getDecorView(), R.id.video_list_recyclerview);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("慢跑燃脂", text(rv, 0, R.id.tv_video_name));
        rv.getChildAt(0).performClick();
        String url = BackendServer.baseUrl() + "media/video-3.mp4";
        assertEquals(url, App.next(videos).getStringExtra("videoUrl"));

        // Clears earlier services so getNextStartedService returns the one this click starts.
        shadowOf(App.app()).clearStartedServices();
        rv.getChildAt(0).findViewById(R.id.tv_video_download).performClick();
        Intent download = shadowOf(App.app()).getNextStartedService();
        assertEquals(DownLoadIntentService.class.getName(), download.getComponent().getClassName());
        // The service runs with external storage mounted and space registered for its directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(DownLoadIntentService.class, download).create().handleIntent();
        // The service records where it saved the file under the "vedioUrl" preference.
        File saved = new File(SharePrefrenceUtils.getString(App.app(), "vedioUrl"));
        assertTrue(saved.getPath().startsWith(BaseApplication.filePath));
        // The saved file holds exactly the body the server served for video-3.mp4.
        assertEquals("placeholder video-3.mp4\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // downloading the same video again keeps the saved file
        shadowOf(App.app()).clearStartedServices();
        // A second download of the same video must leave the saved file in place with the same
        // content.
        rv.getChildAt(0).findViewById(R.id.tv_video_download).performClick();
        Robolectric.buildIntentService(DownLoadIntentService.class, shadowOf(App.app()).getNextStartedService()).create().handleIntent();
        saved = new File(SharePrefrenceUtils.getString(App.app(), "vedioUrl"));
        assertTrue(saved.exists());
        assertEquals("placeholder video-3.mp4\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aVideoTheServerCannotServeIsNotSaved() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // The URL points at a video path the server does not serve.
        Intent download = new Intent(App.app(), DownLoadIntentService.class).putExtra("url", BackendServer.baseUrl() + "video/gone.mp4");
        Robolectric.buildIntentService(DownLoadIntentService.class, download).create().handleIntent();
        // No path is recorded when the download fails, so the preference is still the empty
        // string.
        assertEquals("", SharePrefrenceUtils.getString(App.app(), "vedioUrl"));
    }
}
