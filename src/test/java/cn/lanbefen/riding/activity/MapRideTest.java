package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MapSportRequest;
import cn.lanbefen.riding.net.bean.MapSportResult;
import cn.lanbefen.riding.server.BackendServer;
import cn.lanbefen.riding.utils.UserUtils;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;
import tv.lanbefen.blemodule.type.CPDevice;

/** Map rides on a stand-in treadmill: list, detail, the ride on the map, its result and the resume. */
@RunWith(RobolectricTestRunner.class)
public class MapRideTest {

    private FitnessDevice treadmill;

    @Before
    public void setUp() throws Exception {
        App.sportSetUp();
        treadmill = App.connect(FitnessDevice.Kind.RUNNING_V1, "HNKSPFAF1", "F1:F1:00:00:00:31", CPDevice.RUNING);
        // the West Lake route's corners, for the walking route the map stand-in answers
        RoutePlanSearch.setWayPoints(Arrays.asList(new LatLng(30.2480, 120.1460), new LatLng(30.2600, 120.1300),
                new LatLng(30.2400, 120.1250)));
    }

    @After
    public void tearDown() {
        RoutePlanSearch.setWayPoints(null);
        App.tearDown();
    }

    private static MapSportResult mapSport(int mapId) {
        final MapSportResult[] got = new MapSportResult[1];
        MapSportRequest q = new MapSportRequest();
        q.characterId = UserUtils.getUser(App.app()).character.characterId;
        q.mapId = mapId;
        APIModel.mapSport(q, new Callback<MapSportResult>() {
            @Override
            public void onResponse(Response<MapSportResult> response, Retrofit retrofit) {
                got[0] = response.body();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        assertTrue(App.waitFor(() -> got[0] != null));
        return got[0];
    }

    /** Rides the map on the treadmill for some seconds at this pace (answering the resume question
     *  if one comes), leaves through the back dialog and lets the result screen upload. */
    private Intent ride(Intent start, int seconds, float pace, Integer resumeAnswer) {
        ActivityController<StartTaskActivity> c = Robolectric.buildActivity(StartTaskActivity.class, start).setup();
        StartTaskActivity ride = c.get();
        App.idle();
        App.later(3500); // the resume question comes 3 s in
        if (resumeAnswer != null) {
            AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(question.isShowing());
            question.getButton(resumeAnswer).performClick();
            App.idle();
        }
        treadmill.speed = pace; // the runner's pace, set on the console
        App.exercise(treadmill, seconds);
        assertEquals("12km", ((TextView) ride.findViewById(R.id.tv_active_starttask_allmile)).getText().toString());
        ride.findViewById(R.id.iv_activity_starttask_back).performClick();
        App.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        Intent end = App.next(ride);
        c.pause().stop().destroy();
        ActivityController<SportIsfinishActivity> r = Robolectric.buildActivity(SportIsfinishActivity.class, end).setup();
        App.idle();
        r.pause().stop().destroy();
        return end;
    }

    private static JsonObject lastUpload() {
        List<JsonObject> up = BackendServer.uploads();
        return up.get(up.size() - 1);
    }

    /** List (by device) -> detail -> the ride on the map; the max-speed task is finished by the ride's
     *  speed; the second ride resumes and the done range adds up both rides. */
    @Test
    public void mapRidesFinishTasksAndResumeFromTheDoneRange() {
        ActivityController<MapListActivity> list = Robolectric.buildActivity(MapListActivity.class,
                new Intent(App.app(), MapListActivity.class).putExtra("deviceId", 2)).setup();
        App.idle();
        RecyclerView maps = list.get().findViewById(R.id.recy_maplist);
        maps.measure(0, 0);
        maps.layout(0, 0, 1080, 1920);
        assertEquals(1, maps.getAdapter().getItemCount()); // the mountain category is for bikes only
        maps.getChildAt(0).performClick();
        ActivityController<MapDetailActivity> detail = Robolectric.buildActivity(MapDetailActivity.class, App.next(list.get())).setup();
        App.idle();
        assertEquals("星级任务(0/2):", ((TextView) detail.get().findViewById(R.id.tv_mapdet_taskfin)).getText().toString());
        detail.get().findViewById(R.id.btn_mapdet_start).performClick();
        Intent start = App.next(detail.get());
        assertNotNull(start);

        ride(start, 40, 10.2f, null);
        assertEquals(1, lastUpload().get("from").getAsInt());
        float first = lastUpload().get("totalMileage").getAsFloat();
        assertTrue(first > 0.1f);
        MapSportResult r = mapSport(1);
        assertEquals(first, r.doneRange, 1e-4);
        assertEquals(1, r.tasks.get(0).isFinish); // 最高速度 >= 10 km/h
        assertEquals(0, r.tasks.get(1).isFinish); // 总消耗 only counts on the whole route

        ride(start, 40, 8f, DialogInterface.BUTTON_POSITIVE);
        float second = lastUpload().get("totalMileage").getAsFloat();
        assertEquals(first + second, mapSport(1).doneRange, 1e-4);
    }

    /** A bike (the treadmill also connected) starts a map ride from the detail and counts from the bike. */
    @Test
    public void aBikeStartsAMapRideAndItCountsTheBikesDistance() {
        FitnessDevice bike = App.connect(FitnessDevice.Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:32", CPDevice.RIDING);
        ActivityController<MapDetailActivity> detail = Robolectric.buildActivity(MapDetailActivity.class,
                new Intent(App.app(), MapDetailActivity.class).putExtra("deviceId", 4).putExtra("mapId", 1)).setup();
        App.idle();
        detail.get().findViewById(R.id.btn_mapdet_start).performClick();
        Intent start = App.next(detail.get());
        assertEquals(StartTaskActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<StartTaskActivity> c = Robolectric.buildActivity(StartTaskActivity.class, start).setup();
        App.idle();
        bike.speed = 36; // 10 m a second
        App.exercise(bike, 10);
        assertEquals("0.1", ((TextView) c.get().findViewById(R.id.tv_active_starttask_milcount)).getText().toString());
        App.exercise(bike, 60); // 0.7 km reads 0.7, not 0.6
        assertEquals("0.7", ((TextView) c.get().findViewById(R.id.tv_active_starttask_milcount)).getText().toString());
        c.pause().stop().destroy();
    }

    /** Declining the resume question restarts the map: done range and tasks are cleared. */
    @Test
    public void decliningTheResumeRestartsTheMap() {
        Intent start = new Intent(App.app(), StartTaskActivity.class).putExtra("deviceId", 2).putExtra("mapId", 1);
        ride(start, 15, 10.2f, null);
        assertTrue(mapSport(1).doneRange > 0);
        ActivityController<StartTaskActivity> c = Robolectric.buildActivity(StartTaskActivity.class, start).setup();
        App.idle();
        App.later(3500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        MapSportResult r = mapSport(1);
        assertEquals(0, r.doneRange, 0);
        assertEquals(0, r.tasks.get(0).isFinish);
        c.pause().stop().destroy();
    }
}
