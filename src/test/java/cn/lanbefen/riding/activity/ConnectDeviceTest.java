package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.device.FitnessDevice.Kind;
import tv.lanbefen.blemodule.bean.BLEDataBean;

/** The connect screen: a stand-in bike in range is listed, tapped, connected and registered. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest {

    @Before
    public void setUp() throws Exception {
        App.setUp();
        shadowOf(App.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BLEDataBean.getInstance().removeAll();
        App.loginGuest();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    @Test
    public void bikeInRangeIsListedTappedAndTheDeviceHomeOpens() {
        FitnessDevice bike = FitnessDevice.inRange(Kind.RIDING_V3, "HNKSPFAF0", "F1:F0:00:00:00:04");
        Intent intent = new Intent(App.app(), ConnectDeviceActivity.class).putExtra("deviceId", 4);
        ConnectDeviceActivity activity = App.open(ConnectDeviceActivity.class, intent);
        FitnessDevice.answerScans();
        App.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerview_devices);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.rll_device).performClick();
        App.later(1500);
        App.idle();
        Intent next = App.next(activity);
        assertNotNull(next);
        assertEquals(DeviceMainAcitivty.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("deviceId", 0));
        assertTrue(activity.isFinishing());
    }
}
