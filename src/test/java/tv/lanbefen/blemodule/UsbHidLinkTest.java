/*
 * Exercises BLEService over two USB paths, with the UsbLink shadow playing the USB host. One path
 * is a PL2303 serial bridge that scans for and links BLE devices through faef frames; the other is
 * an HID console whose reports carry faf0 commands. bridgeAnswers waits until the app has written
 * an expected hex command and then feeds a reply. The CPCallBack records each DeviceDataBean as
 * mac type/state time, so the tests can wait for a device to move from found (type 1) to linked
 * (2) to reporting (3). setUp and tearDown reset the shared singletons so that tests do not see
 * each other's devices or polling.
 */
package tv.lanbefen.blemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.device.UsbLink;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.service.BLEService;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.HIDUtil;
import tv.lanbefen.blemodule.util.SecurityUtil;
import tv.lanbefen.blemodule.util.UsbUtil;
import tw.com.prolific.driver.pl2303.PL2303Driver;

/** Devices reached over the PL2303 Bluetooth bridge and over the USB HID console. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbLink.class)
public class UsbHidLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> beans = new ArrayList<>(); // "mac type/state time" per onDataChanged
    /**
     * The last TIME value from onRidingDataChanged, checked by the HID test.
     */
    private String time;

    private final CPCallBack seen = new CPCallBack() {
        @Override
        public void onDataChanged(DeviceDataBean bean) {
            beans.add(bean.mac + " " + bean.type + "/" + bean.state + " " + bean.time);
        }

        @Override
        public void onRidingDataChanged(CPRidingType type, String value) {
            if (type == CPRidingType.TIME) time = value;
        }
    };

    @Before
    public void setUp() {
        // BLEDataBean is a shared instance; emptying it keeps beans from earlier tests out of the
        // callbacks.
        BLEDataBean.getInstance().removeAll();
        UsbLink.reset();
    }

    @After
    public void tearDown() {
        // Puts back the shared UsbUtil, HIDUtil and Contans state that a test changed: the run
        // flag, pending HID handler messages, the HID device and the connection flag.
        UsbUtil.getInstance().isRun = false;
        HIDUtil.getInstance().handler.removeCallbacksAndMessages(null);
        HIDUtil.getInstance().baseDevice = null;
        Contans.usbConnectState = false;
    }

    private static String frame(String flag, String body) {
        // A frame is the flag, then the body, then the check value that BLEValueUtil computes over
        // the body alone.
        return flag + body + BLEValueUtil.getCheckValue(body);
    }

    /** The bridge answers on its serial line once the app has written what it waits for. */
    private static void bridgeAnswers(PL2303Driver bridge, String afterWrite, String answer) {
        // App.waitFor returns whether the condition came true, and the assertion message names the
        // command that never appeared. The null check covers the time before anything has been
        // written.
        assertTrue(afterWrite, App.waitFor(() -> BaseDevice.bytesToHexString(bridge.getWritten()) != null
                && BaseDevice.bytesToHexString(bridge.getWritten()).contains(afterWrite)));
        // The reply is turned from hex into bytes and pushed into the bridge as if it had been
        // read from the serial line.
        bridge.feed(BaseDevice.parseHexStringToBytes(answer));
    }

    @Test
    public void bridgeFoundAtStartScansConnectsAndPassesFramesToTheDevice() {
        // The PL2303 vendor and product pair is attached before the service is set up, so the
        // bridge is already present when the service starts.
        UsbLink.attach(app, UsbLink.PROLIFIC, UsbLink.PL2303);
        BLEService service = Robolectric.setupService(BLEService.class);
        service.addCallBack(seen);
        service.scanDevices(CPDevice.ABPOWER);
        // The driver the service opened; every later exchange with the bridge goes through it.
        PL2303Driver bridge = UsbUtil.getInstance().mSerial;

        // The scan command is faefc0 followed by zeros. The reply faef4010 carries the address
        // bytes a1f401020304, which come back below as a1:f4:01:02:03:04.
        bridgeAnswers(bridge, "faefc000000000000000", "fa6b6f9fc7d2c185e44b"); // scan hit: slot 1
        String mac = "a1:f4:01:02:03:04";
        assertTrue(App.waitFor(() -> beans.contains(mac + " 1/0 00:00")));
        service.connectDevice(mac, "DefaultName");
        // connectDevice writes faefc014 followed by the address, and the bridge acknowledges with
        // faef4005. The app's faefc008 is then answered with faef4009, after which the bean shows
        // type 2.
        bridgeAnswers(bridge, "faefc014a1f401020304", "faef4005000000000000");
        bridgeAnswers(bridge, "faefc008000000000000", "faef4009000000000000"); // linked
        assertTrue(App.waitFor(() -> beans.contains(mac + " 2/0 00:00")));

        // AB trainer status 22 in time mode: 60 s
        bridge.feed(BaseDevice.parseHexStringToBytes("faef22003c0000015d00"));
        // In this status frame 003c is 60 seconds, reported as 01:00, and the bean's type becomes
        // 3 once data arrives.
        assertTrue(beans.toString(), App.waitFor(() -> beans.contains(mac + " 3/0 01:00")));
        // The bean for this device is stored under id 7.
        assertEquals(7, service.getDeviceDataBeanById(7).id);
    }

    @Test
    public void bridgeListsADeviceWhoseAddressHoldsTheLinkedCode() {
        UsbLink.attach(app, UsbLink.PROLIFIC, UsbLink.PL2303);
        BLEService service = Robolectric.setupService(BLEService.class);
        service.addCallBack(seen);
        service.scanDevices(CPDevice.ABPOWER);
        PL2303Driver bridge = UsbUtil.getInstance().mSerial;

        // The address bytes a1f4009a0304 contain the hex run 4009, the same digits as the link
        // reply faef4009.
        bridgeAnswers(bridge, "faefc000000000000000", "faf2e0e21f2c4530a9bc"); // scan hit, "4009" in its address
        assertTrue(App.waitFor(() -> service.isConnect("a1:f4:00:9a:03:04") != null));
        // Type 1 shows that the reply was read as a scan hit and not matched as the link reply.
        assertEquals(1, service.isConnect("a1:f4:00:9a:03:04").type); // found, not taken as linked
    }

    @Test
    public void hidConsoleOnAttachSplitsEachReportIntoItsCommands() {
        BLEService service = Robolectric.setupService(BLEService.class);
        service.addCallBack(seen);
        UsbLink.attach(app, UsbLink.HID_VENDOR, UsbLink.HID_PRODUCT);
        // A short idle lets the service send its first write to the console.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        // The first write must begin with the console's opening command; if it differs, the
        // message prints everything that was written.
        assertTrue(UsbLink.written.toString(), UsbLink.written.get(0).startsWith("0807faf0a33000d3"));

        // one report: [total][len+1] faf030 (the console's MAC under the key book) [len+1] faf0 23 (60 s)
        int seed = 1;
        // The console MAC is hidden byte by byte: each byte is XORed with the key-book character
        // at seed + i and written as two hex digits.
        StringBuilder hiddenMac = new StringBuilder();
        int[] mac = {0xc1, 0xf0, 0x00, 0x00, 0x00, 0x07};
        for (int i = 0; i < 6; i++) {
            hiddenMac.append(BLEValueUtil.parse10to16L2(mac[i] ^ SecurityUtil.BOOK.charAt(seed + i)));
        }
        String cmd1 = frame("faf0", "3001" + hiddenMac);
        String cmd2 = frame("faf0", "23003c0096006448");
        // Each command is 11 bytes (2 flag, 8 body, 1 check) and is prefixed with its length plus
        // one, 0c = 12. The leading 19 = 25 is the whole report: 1 + 12 + 12.
        UsbLink.report("19" + "0c" + cmd1 + "0c" + cmd2);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // HIDUtil's handler runs on its own looper, which idling the main looper does not drain,
        // so that looper is idled separately.
        shadowOf(HIDUtil.getInstance().handler.getLooper()).idle(); // the console is polled off the main thread

        // Once unhidden with the same key book, the MAC c1:f0:00:00:00:07 shows up as linked. The
        // 23 command's 003c (60 s) gives the time 01:00.
        assertTrue(beans.toString(), beans.contains("c1:f0:00:00:00:07 2/0 00:00"));
        assertEquals("01:00", time);
        // The console's bean is stored under id 4.
        assertEquals(4, service.getDeviceDataBeanById(4).id);
    }
}
