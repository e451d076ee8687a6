/*
 * Robolectric tests that follow a bike from the sport tab through the connect screen to the device
 * home. Each test starts from App.sportSetUp and ends with App.tearDown. The tests click real
 * views, then read the screen each click started through App.next. The row helper forces a layout
 * so list rows exist before a test clicks them. Device id 4 travels in the "deviceId" extra at
 * every step, and the checks assert that it arrives unchanged.
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.activity.sportactivity.sameprogram.SameProgram1Activity;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.device.FitnessDevice.Kind;
import cn.lanbefen.riding.utils.UserUtils;
import tv.lanbefen.blemodule.type.CPDevice;

/** Sport tab, connect screen and device home against the stand-in bike and server. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest {

    /**
     * Runs before every test so each one starts from the same prepared app and account; tearDown
     * undoes it afterwards.
     */
    @Before
    public void setUp() throws Exception {
        App.sportSetUp();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. A measure spec of 0
     * is UNSPECIFIED mode with size 0, and the 1000x2000 layout box decides how many rows exist.
     * getChildAt counts on-screen children, so a position past the last laid-out row returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    @Test
    public void bikeInRangeIsListedTappedConnectedAndRegistered() throws Exception {
        // The bike must be in range before the screen opens and starts scanning. answerScans then
        // delivers the scan result, and idle lets the list show it as exactly one row.
        FitnessDevice.inRange(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04");
        Intent intent = new Intent(App.app(), ConnectDeviceActivity.class).putExtra("deviceId", 4);
        ConnectDeviceActivity activity = App.open(ConnectDeviceActivity.class, intent);
        FitnessDevice.answerScans();
        App.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerview_devices);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.rll_device).performClick();
        // Moves the clock 1500 ms ahead and then runs the work that became due, so anything the
        // tap schedules within that span has happened before the next started screen is read.
        App.later(1500);
        App.idle();
        Intent next = App.next(activity);
        assertEquals(DeviceMainAcitivty.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("deviceId", 0));
        assertTrue(activity.isFinishing());
        // Besides opening the device home, the tap must leave the activity connected to device 4
        // and must register the device with the server. The request body carries the logged-in
        // character's id.
        assertTrue(activity.isConnectById(4));
        JsonObject devices = App.ask("/character/device",
                "{\"characterId\":" + UserUtils.getUser(App.app()).character.characterId + "}");
        assertEquals(4, devices.getAsJsonArray("devices").get(0).getAsJsonObject().get("deviceId").getAsInt());
    }

    @Test
    public void bluetoothOffAsksToSwitchItOnThenListsDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter off, the device list is never inflated, so findViewById returns null.
        // Clicking open_ble switches the adapter on, but the list only appears once the STATE_ON
        // broadcast is delivered and idle has run.
        shadowOf(adapter).setEnabled(false);
        ConnectDeviceActivity activity = App.open(ConnectDeviceActivity.class,
                new Intent(App.app(), ConnectDeviceActivity.class).putExtra("deviceId", 4));
        assertNull(activity.findViewById(R.id.recyclerview_devices));
        activity.findViewById(R.id.open_ble).performClick();
        assertTrue(adapter.isEnabled());
        App.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        App.idle();
        assertNotNull(activity.findViewById(R.id.recyclerview_devices));
    }

    @Test
    public void sportTabLeadsToConnectOrToTheConnectedDevice() {
        HomeActivity home = App.open(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_tablayout);
        // Tab index 1 is the sport tab. Its list holds six device kinds, and row 0 is the bike
        // kind.
        tabs.getTabAt(1).select();
        App.idle();
        RecyclerView kinds = home.findViewById(R.id.rv_sport_devices);
        assertEquals(6, kinds.getAdapter().getItemCount());
        row(kinds, 0).performClick(); // 动感单车, not connected
        Intent next = App.next(home);
        assertEquals(ConnectDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("deviceId", 0));

        // The same row is tapped again after connecting. Where the tap leads depends on the
        // connection state at the moment of the tap, so this time it opens DeviceMainAcitivty.
        App.connect(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04", CPDevice.RIDING);
        row(kinds, 0).performClick();
        next = App.next(home);
        assertEquals(DeviceMainAcitivty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deviceHomeShowsItsBannerAndProgramTiles() {
        App.connect(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:04", CPDevice.RIDING);
        DeviceMainAcitivty home = App.open(DeviceMainAcitivty.class,
                new Intent(App.app(), DeviceMainAcitivty.class).putExtra("deviceId", 4));
        RollPagerView banner = home.findViewById(R.id.rpv_ad);
        assertEquals(1, banner.getViewPager().getAdapter().getCount());
        // Both events share down time t, and the up event follows 50 ms later at the same point
        // (10,10). This forms a short tap, which the banner treats as a click on its only page.
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent ad = App.next(home);
        assertEquals(RetrieveActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").endsWith("media/bike.html"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.map_sport).getVisibility());

        // 体能测试, the bike's program from /program/list, 自定义模式, 教练模式, 基础运动
        RecyclerView tiles = home.findViewById(R.id.running_recyclerview);
        assertEquals(5, tiles.getAdapter().getItemCount());
        // Row 1 is the program tile. Tapping it opens a scene selection dialog instead of starting
        // the program, and getLatestDialog picks that dialog up.
        row(tiles, 1).findViewById(R.id.iv_item_bg).performClick(); // the program: pick a scene first
        App.idle();
        android.app.Dialog select = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView scenes = select.findViewById(R.id.recy_dialog_select);
        assertEquals(2, scenes.getAdapter().getItemCount());
        // Picks scene index 1 and confirms. The started intent then carries that scene and the
        // bike's program as strings in its "scene" and "program" extras.
        row(scenes, 1).performClick();
        select.findViewById(R.id.btn_dialogselect).performClick();
        Intent program = App.next(home);
        assertEquals(SameProgram1Activity.class.getName(), program.getComponent().getClassName());
        assertTrue(program.getStringExtra("scene").contains("海滨公路"));
        assertTrue(program.getStringExtra("program").contains("P01"));

        // Row 3 is the coach tile in the order listed above. It opens the coach screen for device
        // 4 directly, with no dialog.
        row(tiles, 3).findViewById(R.id.iv_item_bg).performClick();
        Intent coach = App.next(home);
        assertEquals(CoachDetailActivity.class.getName(), coach.getComponent().getClassName());
        assertEquals(4, coach.getIntExtra("deviceId", 0));
    }
}
