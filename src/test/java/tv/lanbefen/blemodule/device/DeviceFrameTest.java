/*
 * Feeds hand-built hex frames straight into the device classes RidingDevice_V3, RunningDevice,
 * RidingDevice and ABPowerDevice, and reads the decoded values from a CPCallBack that keeps the
 * last value per type name. frame appends the body's check value. started prepares a device the
 * way a connection would before any frame is parsed. The last test checks the security exchange:
 * an faf4 30 request makes ABPowerDevice write a b0 answer on a shadowed GATT connection, whose
 * bytes are checked against the MAC and the key book.
 */
package tv.lanbefen.blemodule.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SecurityUtil;

/** Frames of the "fa XX" family parsed by the devices' own classes, seen through CPCallBack. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFrameTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keyed by enum name, so a later value of the same type replaces an earlier one; the riding
     * and running callbacks share this one map.
     */
    private final Map<String, String> seen = new LinkedHashMap<>();

    private final CPCallBack callBack = new CPCallBack() {
        @Override
        public void onRidingDataChanged(CPRidingType type, String value) {
            seen.put(type.name(), value);
        }

        @Override
        public void onRunningDataChanged(CPRunningType type, String value) {
            seen.put(type.name(), value);
        }
    };

    /** fa XX | cmd payload | low byte of the sum of cmd and payload */
    private static String frame(String flag, String body) {
        return flag + body + BLEValueUtil.getCheckValue(body);
    }

    /** As a connection leaves a device before its frames: address set, its bean stored, sport started. */
    private <T extends BaseDevice> T started(T device) {
        // The bean is registered in the shared BLEDataBean under the same address the device is
        // given.
        DeviceDataBean bean = new DeviceDataBean();
        bean.mac = "11:22:33:44:55:00";
        BLEDataBean.getInstance().put(bean);
        device.setAddress(bean.mac);
        device.startSport();
        return device;
    }

    @Test
    public void ridingFrame23GivesTimeDistanceCaloriePulse() {
        RidingDevice_V3 bike = started(new RidingDevice_V3(context, callBack));
        // 60 s, 150 -> 1.5 km, 100 -> 10.0 kcal, pulse 0x48
        bike.sportData(frame("faf0", "23003c0096006448"));
        assertEquals("01:00", seen.get("TIME"));
        assertEquals("1.5", seen.get("DISTANCE"));
        assertEquals("10.0", seen.get("CALORIE"));
        assertEquals("72", seen.get("PULSE"));
    }

    @Test
    public void runningStatusFrameGivesSpeedAndSlopeOrTimeByMode() {
        RunningDevice treadmill = started(new RunningDevice(context, callBack));
        // mode 00 (idle): the value carries the slope; speed 0x50 -> 8.0
        treadmill.sportData(frame("faf1", "21000500" + "5000"));
        assertEquals("5", seen.get("SLOPE"));
        assertEquals("8.0", seen.get("SPEED"));
        // Cleared so that the missing SLOPE below shows the second frame reported none.
        seen.clear();
        // mode 01 (time target): the value is the time, no slope
        treadmill.sportData(frame("faf1", "22025800" + "7801"));
        assertEquals("10:00", seen.get("TIME"));
        assertEquals("12.0", seen.get("SPEED"));
        assertEquals(null, seen.get("SLOPE"));
    }

    @Test
    public void unknownCommandByte() {
        // the generic c100 bike ignores a type it does not know
        new RidingDevice(context, callBack).sportData("0000000000009900c8");
        assertTrue(seen.isEmpty());
        // the "fa" family ignores a command it does not know (a notification must not crash the app)
        new RidingDevice_V3(context, callBack).sportData(frame("faf0", "99003c"));
        new RunningDevice(context, callBack).sportData(frame("faf1", "99003c"));
        new ABPowerDevice(context, callBack).sportData(frame("faf4", "99003c"));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void securityRequestIsAnsweredWithB0FrameKeyedByTheBook() {
        String mac = "11:22:33:44:55:66";
        // Under Robolectric, the default adapter and connectGatt give a shadowed BluetoothGatt
        // whose written bytes can be read back.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
        });
        // A primary service under ABPOWER_SERVICE with one writable fec7 characteristic gives the
        // device somewhere to write its answer.
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(ABPowerDevice.ABPOWER_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(
                UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        HashMap<String, BluetoothGattService> services = new HashMap<>();
        services.put(ABPowerDevice.ABPOWER_SERVICE, service);

        DeviceDataBean bean = new DeviceDataBean();
        bean.mac = mac;
        BLEDataBean.getInstance().put(bean);
        ABPowerDevice ab = new ABPowerDevice(context, callBack);
        ab.setServices(services);
        ab.setBluetoothGatt(gatt);
        ab.setAddress(mac);

        // A 30 01 request carrying an all-zero MAC field.
        ab.sportData(frame("faf4", "3001" + "000000000000"));

        String sent = BaseDevice.bytesToHexString(shadowOf(gatt).getLatestWrittenBytes());
        assertTrue(sent, sent.startsWith("faf4b0"));
        // The byte after faf4b0 is the key index, and the device picks an odd one.
        int key = Integer.parseInt(sent.substring(6, 8), 16);
        assertEquals(1, key % 2);
        String[] macBytes = mac.split(":");
        for (int i = 0; i < 6; i++) {
            int b = Integer.parseInt(sent.substring(8 + 2 * i, 10 + 2 * i), 16);
            // Each MAC byte i is XORed with the book character at key - i, wrapping to the end of
            // the book when that index goes below zero. For example, key 1 uses index 1 for byte
            // 0, index 0 for byte 1 and BOOK.length() - 1 for byte 2.
            int k = key - i < 0 ? key - i + SecurityUtil.BOOK.length() : key - i;
            assertEquals(Integer.parseInt(macBytes[i], 16), b ^ SecurityUtil.BOOK.charAt(k));
        }
        // The last byte is the check value of everything after the faf4 flag.
        assertEquals(BLEValueUtil.getCheckValue(sent.substring(4, sent.length() - 2)),
                sent.substring(sent.length() - 2));
    }
}
