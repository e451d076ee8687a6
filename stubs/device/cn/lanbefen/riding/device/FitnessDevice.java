// The fitness-device stand-in (no real device here): it plays one bike, treadmill, shaker, AB/EM
// trainer or skipping rope of a given kind, name and address through Robolectric's Bluetooth
// shadows. It answers the app's LE scan, accepts the GATT connection, offers the service and
// characteristics of its kind, takes the app's writes (targets, start/stop, damp, speed, slope,
// security) and changes its state by them, and sends notification frames in its kind's byte
// layout (shared/notes/backend.md section 4). Each tick() is one second of exercise.
package cn.lanbefen.riding.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;

import tv.lanbefen.blemodule.util.SecurityUtil;

public class FitnessDevice {

    private static final String BASE = "-0000-1000-8000-00805f9b34fb";
    private static final String CCCD = "00002902" + BASE;

    /** The kinds of the tree, with their service, notify and write characteristics. */
    public enum Kind {
        RIDING("0000c100" + BASE, "00009b00" + BASE, null, null),
        RIDING_V1("0000fee9" + BASE, "d44bc439-abfd-45a2-b575-925416129601",
                "d44bc439-abfd-45a2-b575-925416129600", "faf5"),
        RIDING_V2("0000faf0" + BASE, "0000fec8" + BASE, "0000fec7" + BASE, "faf0"),
        RIDING_V3("0000fee7" + BASE, "0000fec8" + BASE, "0000fec7" + BASE, "faf0"),
        RIDING_V4("49535343-fe7d-4ae5-8fa9-9fafd205e455", "49535343-1e4d-4bd9-ba61-23c647249616",
                "49535343-8841-43f4-a8d4-ecbe34729bb3", "8972"),
        RIDING_V5("0000fff0" + BASE, "0000fff1" + BASE, null, null),
        RIDING_V6("0000fff0" + BASE, "0000fff6" + BASE, "0000fff6" + BASE, null),
        RUNNING("00001816" + BASE, "0000fec8" + BASE, "0000fec7" + BASE, "faf1"),
        RUNNING_V1("49535343-fe7d-4ae5-8fa9-9fafd205e455", "49535343-1e4d-4bd9-ba61-23c647249616",
                "49535343-8841-43f4-a8d4-ecbe34729bb3", "8972"),
        RUNNING_V2("0000ffe0" + BASE, "0000ffe4" + BASE, "0000ffe1" + BASE, null),
        SHAKING("0000fee7" + BASE, "0000fec8" + BASE, "0000fec7" + BASE, "faf3"),
        ABPOWER("0000fee7" + BASE, "0000fec8" + BASE, "0000fec7" + BASE, "faf4"),
        EMPOWER("0000fee7" + BASE, "0000fec8" + BASE, "0000fec7" + BASE, "faf5"),
        JUMPING("00001814" + BASE, "0000ffa6" + BASE, null, null);

        final String service, notify, write, flag;

        Kind(String service, String notify, String write, String flag) {
            this.service = service;
            this.notify = notify;
            this.write = write;
            this.flag = flag;
        }

        boolean faFamily() {
            return this == RIDING_V3 || this == RUNNING || this == SHAKING || this == ABPOWER
                    || this == EMPOWER;
        }

        boolean running() {
            return this == RUNNING || this == RUNNING_V1 || this == RUNNING_V2;
        }
    }

    private static final List<FitnessDevice> IN_RANGE = new ArrayList<>();

    public final Kind kind;
    public final String name;
    public final String address;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Exercise state; the app's writes change it. */
    public int seconds, pulse = 90, slope, damp = 1, steps, jumps;
    public float speed, distanceKm, calorie;
    public String mode = "00";
    public int target;
    public boolean stopped, securityOk;
    public final List<String> writes = new ArrayList<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyC;
    private boolean subscribed;

    private FitnessDevice(Kind kind, String name, String address) {
        this.kind = kind;
        this.name = name;
        this.address = address;
        this.speed = kind.running() ? 8.0f : 20.0f;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::accept);
    }

    /** Puts a device of this kind, name and address in range of the phone. */
    public static FitnessDevice inRange(Kind kind, String name, String address) {
        FitnessDevice d = new FitnessDevice(kind, name, address);
        IN_RANGE.add(d);
        return d;
    }

    /** Every device in range answers the LE scans the app is running. */
    public static void answerScans() {
        for (BluetoothAdapter.LeScanCallback scan
                : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            for (FitnessDevice d : new ArrayList<>(IN_RANGE)) {
                // Every scan callback gets the same fixed signal strength of -50 and an empty scan
                // record, whereas a real LE scan reports the measured signal strength and the
                // advertisement data the device broadcasts.
                scan.onLeScan(d.device, -50, new byte[0]);
            }
        }
    }

    /** Takes every device out of range (between tests). */
    public static void reset() {
        IN_RANGE.clear();
    }

    /** The device is switched off or carried away: the link drops. */
    public void goAway() {
        IN_RANGE.remove(this);
        subscribed = false;
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_DISCONNECTED);
    }

    // ---- connection ----

    private void accept(BluetoothGatt newGatt) {
        if (!IN_RANGE.contains(this)) {
            return;
        }
        gatt = newGatt;
        app = shadowOf(newGatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(kind.service),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyC = new BluetoothGattCharacteristic(UUID.fromString(kind.notify),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | (kind.notify.equals(kind.write) ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0),
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyC.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(CCCD),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyC);
        if (kind.write != null && !kind.write.equals(kind.notify)) {
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(kind.write),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        shadowOf(newGatt).addDiscoverableService(service);
        shadowOf(newGatt).setGattCallback(new Link());
        handler.post(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_CONNECTED));
    }

    /** Sits between the phone's GATT and the app's callback to see what the app sends. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
            if (CCCD.equals(d.getUuid().toString())) {
                subscribed = true;
                handler.post(FitnessDevice.this::onSubscribed);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final String hex = hex(c.getValue());
            writes.add(hex);
            handler.post(() -> onWrite(hex));
            app.onCharacteristicWrite(g, c, status);
        }
    }

    private void send(String hexFrame) {
        if (!subscribed || gatt == null) {
            return;
        }
        notifyC.setValue(bytes(hexFrame));
        app.onCharacteristicChanged(gatt, notifyC);
    }

    // ---- exercise ----

    /** One second of exercise, then the frames a device of this kind sends unasked. */
    public void tick() {
        // Time, distance and calories move only when a test calls tick(), one second per call; a
        // real device advances and reports these on its own clock, without being asked.
        if (!stopped) {
            seconds++;
            distanceKm += speed / 3600f;
            calorie += 0.1f + speed / 100f + damp / 20f;
            // The pulse here is not measured. It follows a fixed pattern that climbs from 90 to
            // 129 and then wraps back to 90 every 40 seconds.
            pulse = 90 + seconds % 40;
            steps += kind.running() ? 2 : 1;
            jumps++;
        }
        switch (kind) {
            case RIDING:
                send("000000000000" + "61" + h4(seconds) + "00");
                send("000000000000" + "60" + h4(speed10()) + "00");
                send("000000000000" + "62" + h4(dist100()) + "00");
                send("000000000000" + "63" + h4(cal10()) + "00");
                break;
            case RIDING_V1: {
                String body = "21" + h4(seconds) + h4(dist100()) + h4(cal10()) + h4(speed10()) + h2(pulse);
                send("faf5" + h2(body.length() / 2) + body + sum(body) + "0d");
                break;
            }
            case RIDING_V2: {
                String body = "23" + h4(seconds) + h4(dist100()) + h4(cal10()) + h4(speed10()) + h2(damp)
                        + h2(pulse) + mode;
                send("faf0" + body + sum(body));
                break;
            }
            case RIDING_V4:
                send(v4Live());
                break;
            case RIDING_V5:
                send("0000e5" + minSec() + h4(speed10()) + h(dist100(), 6) + h4(cal10()) + "0000" + h2(pulse));
                break;
            case RUNNING_V1: {
                String body = "1300" + minSec() + h4((int) calorie) + h4(dist100()) + h2(pulse) + h2(speed10())
                        + h2(slope) + (stopped ? "01" : "00");
                send("8972" + body + sum(body));
                break;
            }
            case JUMPING:
                if (!stopped) {
                    send(h4(jumps));
                }
                break;
            case RIDING_V6:
            case RUNNING_V2:
                break; // these answer the app's polls only
            default: // the "fa" family
                send(faStatus());
                send(faLive());
                break;
        }
    }

    private String v4Live() {
        return "8972" + "1200" + minSec() + "0000" + h4((int) calorie) + h4(speed10()) + h2(pulse) + h4(dist100())
                + "0000" + h2(damp) + (stopped ? "01" : "00");
    }

    private String faLive() {
        String body;
        switch (kind) {
            case RIDING_V3:
                body = "23" + h4(seconds) + h4(dist100()) + h4(cal10()) + h2(pulse);
                break;
            case RUNNING:
                body = "23" + h4(seconds) + h4((int) (distanceKm * 100)) + h4((int) calorie) + h2(pulse) + h4(steps);
                break;
            case SHAKING:
                body = "23" + h4(seconds) + h4(dist100()) + h4(cal10()) + h2(pulse) + h4(steps);
                break;
            default: // ABPOWER, EMPOWER
                body = "23" + h4(seconds) + h4((int) (distanceKm * 10)) + h4((int) calorie) + h2(pulse) + h4(steps);
                break;
        }
        return kind.flag + body + sum(body);
    }

    /** 21/22 status: target value (or damp and slope), speed, mode. */
    private String faStatus() {
        String v = target > 0 ? h4(target) : h2(damp) + h2(slope);
        String body = "21" + v + h4(speed10()) + (stopped ? "f4" : mode);
        return kind.flag + body + sum(body);
    }

    private void onSubscribed() {
        if (kind.faFamily()) {
            // 20 info: max damp, max slope, flags, min and max speed
            String body = "20" + "10" + "0f" + "00" + "08" + "c8";
            send(kind.flag + body + sum(body));
            if (kind == Kind.ABPOWER || kind == Kind.EMPOWER) {
                send(securityFrame("30", 1 + 2 * (seconds % 100), +1));
            }
        }
    }

    // ---- the app's writes ----

    private void onWrite(String w) {
        if (kind.faFamily() && w.startsWith(kind.flag)) {
            faWrite(w.substring(4));
        } else if (kind == Kind.RIDING_V2 && w.startsWith("faf084")) {
            damp = p(w, 6, 8);
            slope = p(w, 8, 10);
        } else if (kind == Kind.RIDING_V4 && w.startsWith("8972")) {
            v4Write(w.substring(4));
        } else if (kind == Kind.RUNNING_V1 && w.startsWith("8972")) {
            runV1Write(w.substring(4));
        } else if (kind == Kind.RIDING_V6 && w.equals("fffd0300ec")) {
            send("fffd03" + minSec() + h4(speed10()) + h4(dist100()) + h2(pulse) + h4(cal10()));
        } else if (kind == Kind.RUNNING_V2 && w.startsWith("02") && w.endsWith("03")) {
            runV2Write(w.substring(2, w.length() - 4));
        }
    }

    private void faWrite(String c) {
        String cmd = c.substring(0, 2);
        if (cmd.equals("a2")) {
            int v1 = p(c, 2, 6), v2 = p(c, 6, 10);
            String m = c.substring(10, 12);
            if (m.equals("f3")) {
                stopped = false;
            } else if (m.equals("f4")) {
                stopped = true;
            } else if (m.equals("10")) {
                damp = v1 >> 8;
            } else if (v2 != 0) {
                slope = v1 & 0xff;
                speed = v2 / 10f;
            } else {
                mode = m;
                target = v1;
            }
        } else if (cmd.equals("a3")) {
            if (c.startsWith("20", 2)) {
                onSubscribed();
            } else {
                send(faStatus());
            }
        } else if (cmd.equals("b0")) {
            int seed = p(c, 2, 4);
            securityOk = securityFrame("b0", seed, -1).equals(kind.flag + c);
            if (securityOk && !(kind == Kind.ABPOWER || kind == Kind.EMPOWER)) {
                send(securityFrame("30", seed, +1));
            }
        }
    }

    private void v4Write(String c) {
        if (c.equals("0000")) {
            send("8972" + "1003" + "0000" + h2(16)); // max damp 16; the app confirms
        } else if (c.equals("0100")) {
            send("8972" + "1100");
        } else if (c.equals("0200")) {
            send(v4Live());
        } else if (c.startsWith("0301")) {
            stopped = !c.equals("030100");
        } else if (c.startsWith("0401")) {
            damp = p(c, 4, 6);
        } else if (c.startsWith("0608")) {
            target = p(c, 4, 6) * 60;
            mode = "01";
        }
    }

    private void runV1Write(String c) {
        if (c.startsWith("0100")) {
            String body = "1104" + "0000" + h2(160) + h2(12); // max speed 16.0, max incline 12
            send("8972" + body + sum(body));
        } else if (c.startsWith("0303")) {
            slope = p(c, 4, 6);
            speed = p(c, 6, 8) / 10f;
        }
    }

    private void runV2Write(String body) {
        if (body.equals("51")) {
            String live = "5103" + h2(speed10()) + h2(slope) + minSec() + h4((int) (distanceKm * 10)) + h4((int) calorie)
                    + "0000" + h2(pulse);
            send("02" + live + xor(live) + "03");
        } else if (body.startsWith("5302")) {
            speed = p(body, 4, 6) / 10f;
            slope = p(body, 6, 8);
        } else if (body.startsWith("5301")) {
            mode = body.substring(12, 14);
            target = p(body, 16, 18);
        }
    }

    /** "fa XX cmd seed (mac_i ^ BOOK[seed + dir*i]) x6 chk" with this device's own MAC. */
    private String securityFrame(String cmd, int seed, int dir) {
        String book = SecurityUtil.BOOK;
        StringBuilder body = new StringBuilder(cmd).append(h2(seed));
        String[] mac = address.split(":");
        for (int i = 0; i < mac.length; i++) {
            int k = Math.floorMod(seed + dir * i, book.length());
            body.append(h2(Integer.parseInt(mac[i], 16) ^ book.charAt(k)));
        }
        return kind.flag + body + sum(body.toString());
    }

    // ---- numbers ----

    private int speed10() {
        return stopped ? 0 : Math.round(speed * 10);
    }

    private int dist100() {
        return (int) (distanceKm * 100);
    }

    private int cal10() {
        return (int) (calorie * 10);
    }

    private String minSec() {
        return h2(seconds / 60) + h2(seconds % 60);
    }

    private static int p(String s, int from, int to) {
        return Integer.parseInt(s.substring(from, to), 16);
    }

    private static String h(int v, int digits) {
        String s = Integer.toHexString(v);
        while (s.length() < digits) {
            s = "0" + s;
        }
        return s.substring(s.length() - digits);
    }

    private static String h2(int v) {
        return h(v & 0xff, 2);
    }

    private static String h4(int v) {
        return h(v & 0xffff, 4);
    }

    private static String sum(String hex) {
        int s = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            s += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return h2(s);
    }

    private static String xor(String hex) {
        int s = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            s ^= Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return h2(s);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(h2(x));
        }
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
