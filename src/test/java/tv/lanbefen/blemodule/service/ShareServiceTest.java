/*
 * Connects the app's device service to a simulated RIDING_V4 bike in setUp, then plays another app
 * that reaches that bike through the share services. `serve` registers each service's binder with
 * Robolectric's bind shadow, wrapped by `remote` so that every call is marshalled through the AIDL
 * Proxy and Stub. The tests cover four paths: CPDeviceSDK reading rider info and sport data and
 * changing damp, the JSON functions of ShareServer2Service, the older aidl share server binding
 * back to a client by action, and the boot broadcast starting the device service. Several services
 * keep their peers in static fields, so tearDown clears them for the next test.
 */
package tv.lanbefen.blemodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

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
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.Gson;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.CPDeviceSDK;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.device.FitnessDevice;
import cn.lanbefen.riding.device.FitnessDevice.Kind;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;
import tv.lanbefen.blemodule.aidl.IShareServer;
import tv.lanbefen.blemodule.aidl.IShareServer2;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.BootBroadcast;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDevice;

/** Another app reaching the connected device through the share services' binders, and the boot start. */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    private Application app;
    /**
     * The app's device service as BaseApplication holds it after App.setUp; the tests drive its
     * scan and connect.
     */
    private BLEService ble;
    private FitnessDevice bike;

    @Before
    public void setUp() throws Exception {
        App.setUp();
        app = RuntimeEnvironment.getApplication();
        // Android 12 and later require these runtime permissions for Bluetooth scanning and
        // connecting, so they are granted before any scan starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The singleton outlives a single test in the same JVM, so its data is emptied to keep
        // values from an earlier test out of this one.
        BLEDataBean.getInstance().removeAll();
        idle(10);
        ble = BaseApplication.getbleservice();
        bike = FitnessDevice.inRange(Kind.RIDING_V4, "HNKSPFAF0", "F1:F0:00:00:00:34");
        // The scan must be running before answerScans, which reaches only the scan callbacks
        // registered at the moment it is called.
        ble.scanDevices(CPDevice.RIDING);
        FitnessDevice.answerScans();
        idle(10);
        ble.connectDevice(bike.address, bike.name);
        // Gives the main looper enough simulated time for the connection and everything posted
        // after it to finish before a test begins.
        idle(1500);
    }

    @After
    public void tearDown() {
        App.tearDown();
        // These statics hold binders or services from this test; leaving them set would let the
        // next test talk to stale objects.
        ShareServerService.clientService = null;
        ShareServer2Service.clientService2 = null;
        tv.lanbefen.blemodule.aidl.ShareServerService.remote = null;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due within that window, so
        // delayed posts run at fixed points in a test.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Android's part: a bind of this intent gets the service's binder as another process would. */
    private IBinder serve(Intent intent, Service service) {
        // The service must already be created; its own onBind supplies the binder, and a later
        // bindService with an equal intent receives this wrapped binder instead of the local
        // object.
        IBinder binder = remote(service.onBind(intent));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service.getClass()), binder);
        return binder;
    }

    /** Hides the local object, so callers go through the Proxy, transact and the Stub's onTransact. */
    private static IBinder remote(final IBinder local) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // With no local interface, Stub.asInterface must build a Proxy rather than hand
                // back the service object.
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The request and reply Parcels pass through unchanged, so the Stub reads the
                // arguments exactly as the Proxy wrote them.
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void otherAppReadsTheBikeAndSetsItsDampThroughCPDeviceSDK() throws RemoteException {
        // A logged-in rider gives the server user info to send back; the name checked at 139 comes
        // from here.
        App.loginRider("骑手", "wx-rider");
        IBinder shareServer = serve(new Intent("tv.lanbefen.gym.action.shareserver").setComponent(
                new ComponentName(app, ShareServerService.class)), Robolectric.setupService(ShareServerService.class));
        // a call at once, before the share server has reached the device service, finds no device
        assertEquals(CPDevice.NONE.getValue(), IShareServer.Stub.asInterface(shareServer).getDeviceType());
        // One client instance is registered under both its action intent and an explicit class
        // intent, so a bind by either form reaches the same binder.
        ShareClientService client = Robolectric.setupService(ShareClientService.class);
        serve(new Intent("com.lanbefen.vrrun.action.shareclient").setComponent(
                new ComponentName(app, ShareClientService.class)), client);
        serve(new Intent(app, ShareClientService.class), client);
        // Arrays and a list stand in for locals because the anonymous callback can only capture
        // effectively final variables.
        final List<CPDeviceSDK.DataBean> data = new ArrayList<>();
        final String[] user = new String[1];
        // A started Activity provides the context from which CPDeviceSDK binds, as another app's
        // screen would.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        CPDeviceSDK sdk = new CPDeviceSDK(other, new CPDeviceSDK.CPSDKInterface() {
            @Override
            public void userInfoCallback(String userInfo) {
                user[0] = userInfo;
            }

            @Override
            public void connectBreakCallback() {
            }

            @Override
            public void sportCallback(CPDeviceSDK.DataBean dataBean) {
                data.add(dataBean);
            }
        });
        // Bind results and callbacks are delivered through the main looper, so they arrive only
        // once it runs.
        idle(10);
        assertTrue(sdk.isLink);
        // The user info arrives as JSON text and is parsed here into BaiduLoginResult to read the
        // rider's name.
        assertEquals("骑手", new Gson().fromJson(user[0], BaiduLoginResult.class).character.name);
        assertEquals(CPDevice.RIDING.getValue(), sdk.getDeviceType());

        // Each pass is one tick plus one second of looper time; after two, the last pushed record
        // shows "00:02" as minutes and seconds.
        for (int i = 0; i < 2; i++) {
            bike.tick();
            idle(1000);
        }
        CPDeviceSDK.DataBean last = data.get(data.size() - 1);
        assertEquals(CPDeviceSDK.SportType.RIDE, last.sportType);
        assertEquals("00:02", last.time);
        assertEquals(String.valueOf(bike.damp), last.damp);

        int damp = bike.damp;
        // For example, if the bike reported damp 1, the bike ends at 3.
        sdk.setRideDamp(2); // relative to the damp the bike reported
        idle(100);
        assertEquals(damp + 2, bike.damp);
        // Unbinding lets the service connection close before tearDown resets the app.
        sdk.unbindSDKService();
    }

    @Test
    public void otherAppUsesTheJsonFunctionsOfShareServer2() throws RemoteException {
        // the other app's client service, as its own manifest would declare it
        String action = "com.example.other.action.shareclient2";
        ComponentName client = new ComponentName(app, ShareClient2Service.class);
        // Registering the component and its action filter lets resolution or binding by the action
        // alone find this service.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(client);
        shadowOf(app.getPackageManager()).addIntentFilterForService(client, new IntentFilter(action));
        serve(new Intent(action).setComponent(client), Robolectric.setupService(ShareClient2Service.class));
        final List<DeviceDataBean> pushed = new ArrayList<>();
        ShareClient2Service.clientService2.addCallBack(new CPCallBack() {
            @Override
            public void onDataChanged(DeviceDataBean bean) {
                pushed.add(bean);
            }
        });

        IShareServer2 server = IShareServer2.Stub.asInterface(
                serve(new Intent(app, ShareServer2Service.class), Robolectric.setupService(ShareServer2Service.class)));
        idle(10);
        // Registering by action tells the server which client service to bind back to for its
        // pushes.
        server.dataProcessing("{\"function\":\"register\",\"data1\":\"" + action + "\"}");
        idle(10);
        // The reply is the device type's value as text.
        assertEquals("4", server.dataProcessing("{\"function\":\"getDeviceType\"}"));
        bike.tick();
        idle(1000);
        // The reply is JSON text, and only the bike's mac field is checked in it.
        String beans = server.dataProcessing("{\"function\":\"isConnectById\",\"data3\":4}");
        assertTrue(beans, beans.contains("\"mac\":\"" + bike.address + "\""));
        assertEquals(bike.address, pushed.get(pushed.size() - 1).mac); // pushed to the client as JSON too

        // Unlike the SDK's relative step at 152, this damp is absolute: the bike ends at 6
        // whatever it held before.
        server.dataProcessing("{\"function\":\"setDamp\",\"data1\":\"6\"}");
        idle(100);
        assertEquals(6, bike.damp);
    }

    @Test
    public void otherAppLinksItsClientThroughTheOldShareServer() throws RemoteException {
        String action = "com.example.other.action.shareclient";
        ComponentName client = new ComponentName(app, tv.lanbefen.blemodule.aidl.ShareClientService.class);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(client);
        shadowOf(app.getPackageManager()).addIntentFilterForService(client, new IntentFilter(action));
        serve(new Intent(action).setComponent(client), Robolectric.setupService(tv.lanbefen.blemodule.aidl.ShareClientService.class));
        IShareServer server = IShareServer.Stub.asInterface(serve(new Intent(app, tv.lanbefen.blemodule.aidl.ShareServerService.class),
                Robolectric.setupService(tv.lanbefen.blemodule.aidl.ShareServerService.class)));
        // The server binds to the client by the action alone, which is why its filter was
        // registered above; the bound result appears in the static only after the looper runs.
        server.bindClient(action);
        idle(10);
        assertTrue(tv.lanbefen.blemodule.aidl.ShareServerService.remote != null);
    }

    @Test
    public void bootStartsTheDeviceService() {
        // Services started during setUp are cleared so the next started service is the one the
        // boot broadcast asked for.
        shadowOf(app).clearStartedServices();
        new BootBroadcast().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("cn.lanbefen.action.service.start", started.getAction());
        // resolveService checks that the manifest maps the broadcast's action to the device
        // service, not only that some intent was sent.
        assertEquals(BLEService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
    }
}
