/*
 * Exposes a string-based remote interface through which another app drives the BLE service: each
 * call carries a JSON AIDLBean whose function field selects an action and whose data1, data2 and
 * data3 fields carry its arguments. onBind binds to BLEService in this process and returns the
 * stub at once, so bleService stays null until that binding completes. A register call binds back
 * to the caller's IShareClient2 service, found by its action string, and keeps the proxy in a
 * static field. A stop broadcast registered in onStartCommand kills a named package's background
 * processes and stops this service.
 */
package tv.lanbefen.blemodule.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import tv.lanbefen.blemodule.aidl.IShareClient2;
import tv.lanbefen.blemodule.aidl.IShareServer2;
import tv.lanbefen.blemodule.bean.AIDLBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.util.DataCache;

public class ShareServer2Service extends Service {

    /**
     * Proxy to the client bound through register; it is set when that binding connects and reset
     * to null when it drops, so readers must check for null.
     */
    public static IShareClient2 clientService2;
    private BLEService bleService;

    private StopReceiver stopReceiver;

    /**
     * Volatile because binder calls and lifecycle callbacks run on different threads; true once
     * register has requested a bind, so onUnbind calls unbindService only when a bind was
     * requested.
     */
    private volatile boolean clientBound;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName cls, IBinder service) {
            // BLEService runs in this process, so the returned binder can be cast to its local
            // BLEBinder to reach the service object directly.
            BLEService.BLEBinder binder = (BLEService.BLEBinder) service;
            bleService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("shareServer--unbind","onStartCommand");
        /**
         * 当调用本app的停止服务时候，同时停止service
         */
        if (stopReceiver == null) {
            stopReceiver = new StopReceiver();
            ShareServer2Service.this.getApplicationContext().registerReceiver(stopReceiver,new IntentFilter("tv.lanbefen.gym.stopshareservice"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("shareServer--unbind","onBind");
        Intent mIntent = new Intent(this, BLEService.class);
        // The binding completes asynchronously, so calls that reach dataProcessing before
        // onServiceConnected see a null bleService.
        bindService(mIntent, serviceConnection, BIND_AUTO_CREATE);
        return shareServer;
    }

    class StopReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("px-----","stop");
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // Kills the background processes of the package named here before this service
                // stops itself; killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES
                // permission.
                am.killBackgroundProcesses("tv.lanbefen.gym");

            ShareServer2Service.this.stopSelf();
        }

    }

    @Override
    public void onDestroy() {
        Log.d("shareServer--unbind","onDestroy");
        // Only a receiver registered by onStartCommand is unregistered, on the same application
        // context used to register it.
        if (stopReceiver != null) {
            ShareServer2Service.this.getApplicationContext().unregisterReceiver(stopReceiver);
        }
        super.onDestroy();
    }

    /**
     * Releases the client binding only if register set one up, then resets the flag.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("shareServer--unbind","unbind");
        if (clientBound) {
            unbindService(connection);
            clientBound = false;
        }
        return super.onUnbind(intent);
    }

    private IShareServer2.Stub shareServer = new IShareServer2.Stub() {
        @Override
        public String dataProcessing(String dataString) throws RemoteException {
            Log.d("callBack--data", dataString);
            // Each call is one JSON AIDLBean; function is compared case-sensitively in the chain
            // below, data1 and data2 are read through toString() and data3 as an int code.
            AIDLBean bean = new Gson().fromJson(dataString, AIDLBean.class);
            // register binds the caller's client service located by the action string in data1; no
            // bind happens when zero or several services match that action.
            if (bean.function.equals("register")) {
                Log.d("callBack999", dataString);

                Intent intent = new Intent();
                intent.setAction(bean.data1.toString());
                intent = getExplicitIntent(getApplicationContext(), intent);
                if (intent != null) {
                    bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    clientBound = true;
                }
            } else if (bean.function.equals("getUserInfo")) {
                return DataCache.userinfo;
            } else if (bleService == null) {
                return null;
            } else if (bean.function.equals("setDevice")) {
                // data3 uses the device codes 1 JUMPING, 2 RUNING, 4 RIDING, 6 SHAKING, 7 ABPOWER
                // and 8 EMPOWER, the same table getDeviceType returns; other codes leave the
                // selection unchanged.
                switch (bean.data3) {
                    case 0:

                        break;

                    case 1:
                        bleService.setSelectDevice(CPDevice.JUMPING);
                        break;
                    case 2:
                        bleService.setSelectDevice(CPDevice.RUNING);
                        break;

                    case 3:

                        break;


                    case 4:
                        bleService.setSelectDevice(CPDevice.RIDING);
                        break;

                    case 5:

                        break;

                    case 6:
                        bleService.setSelectDevice(CPDevice.SHAKING);

                        break;


                    case 7:
                        bleService.setSelectDevice(CPDevice.ABPOWER);

                        break;


                    case 8:
                        bleService.setSelectDevice(CPDevice.EMPOWER);
                        break;


                    default:
                        break;
                }

            } else if (bean.function.equals("getMaxDamp")) {
                // Getters return the value converted to text, so a damp of 5 comes back as "5" and
                // the caller parses it back.
                return bleService.getMaxDamp() + "";

            } else if (bean.function.equals("setOnOff")) {
                // Setters parse data1 from its text form; Boolean.valueOf yields false for
                // anything but "true" in any letter case, while the Integer and Float parsers
                // below throw NumberFormatException on bad text.
                bleService.setOnOff(Boolean.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("getDamp")) {
                return bleService.getDamp() + "";

            } else if (bean.function.equals("setDamp")) {
                bleService.setDamp(Integer.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("getCalorie")) {
                return bleService.getCalorie() + "";

            } else if (bean.function.equals("setCalorie")) {
                bleService.setCalorie(Float.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("getDistance")) {
                return bleService.getDistance() + "";

            } else if (bean.function.equals("setDistance")) {
                bleService.setDistance(Float.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("getOnOff")) {
                return bleService.getOnOff() + "";

            } else if (bean.function.equals("setProgram")) {
                // setProgram is the one setter that takes two arguments, data1 and data2, both
                // parsed as integers.
                bleService.setProgram(Integer.valueOf(bean.data1.toString()), Integer.valueOf(bean.data2.toString()));

            } else if (bean.function.equals("getProgram")) {
                return bleService.getProgram() + "";

            } else if (bean.function.equals("getMaxSlope")) {
                return bleService.getMaxSlope() + "";

            } else if (bean.function.equals("setSlope")) {
                bleService.setSlope(Integer.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("getSlope")) {
                return bleService.getSlope() + "";

            } else if (bean.function.equals("getMaxSpeed")) {
                return bleService.getMaxSpeed() + "";

            } else if (bean.function.equals("getMinSpeed")) {
                return bleService.getMinSpeed() + "";

            } else if (bean.function.equals("getSpeed")) {
                return bleService.getSpeed() + "";

            } else if (bean.function.equals("setSpeed")) {
                bleService.setSpeed(Float.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("setStep")) {
                bleService.setStep(Integer.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("getStep")) {
                return bleService.getStep() + "";

            } else if (bean.function.equals("getTime")) {
                return bleService.getTime() + "";

            } else if (bean.function.equals("setTime")) {
                bleService.setTime(Integer.valueOf(bean.data1.toString()));

            } else if (bean.function.equals("getDeviceAddress")) {
                // Reads the address of whichever device the service's current connection manager
                // holds.
                return bleService.getConnectManager().getDevice().getAddress();
            } else if (bean.function.equals("getDeviceType")) {
                // Example: a connected RIDING device yields "4"; a device with a null address, or
                // a type outside the table, yields "0".
                if (bleService.getConnectManager().getDevice().getAddress() != null) {
                    CPDevice cpDevice = bleService.getConnectManager().getDevice().getDeviceType();
                    int type = 0;
                    switch (cpDevice) {
                        case JUMPING:
                            type = 1;
                            break;
                        case RUNING:
                            type = 2;
                            break;
                        case RIDING:
                            type = 4;
                            break;
                        case SHAKING:
                            type = 6;
                            break;
                        case ABPOWER:
                            type = 7;
                            break;
                        case EMPOWER:
                            type = 8;
                            break;

                        default:
                            break;
                    }
                    return type + "";
                } else {
                    return "0";
                }
            } else if (bean.function.equals("getModel")) {
                return bleService.getModel() + "";
            } else if (bean.function.equals("setModel")) {
                bleService.setModel(bean.data1.toString());
            } else if (bean.function.equals("isConnect")) {
                // Answers with the service's DeviceDataBean for the key in data1, serialised to
                // JSON, or null when the service finds none.
                DeviceDataBean deviceDataBean = bleService.isConnect(bean.data1.toString());
                if (deviceDataBean != null) {
                    return new Gson().toJson(deviceDataBean);
                } else {
                    return null;
                }
            } else if (bean.function.equals("isConnectById")) {
                Log.d("^^^^^","share");
                // data3 is passed as a device code and the matching list comes back as a JSON
                // array, or null.
                List<DeviceDataBean> deviceDataBeanList = bleService.isConnectById(bean.data3);
                if (deviceDataBeanList != null) {
                    return new Gson().toJson(deviceDataBeanList);
                } else {
                    return null;
                }
            } else if (bean.function.equals("searchDevice")) {
                Log.d("searchDevice",bean.data3+"");
                // Same code table as setDevice, except that code 0 scans with CPDevice.NONE
                // instead of doing nothing.
                switch (bean.data3) {
                    case 0:
                        bleService.scanDevices(CPDevice.NONE);
                        break;

                    case 1:
                        bleService.scanDevices(CPDevice.JUMPING);
                        break;
                    case 2:
                        bleService.scanDevices(CPDevice.RUNING);
                        break;

                    case 3:

                        break;

                    case 4:
                        bleService.scanDevices(CPDevice.RIDING);
                        break;

                    case 5:

                        break;

                    case 6:
                        bleService.scanDevices(CPDevice.SHAKING);
                        break;

                    case 7:
                        bleService.scanDevices(CPDevice.ABPOWER);
                        break;

                    case 8:
                        bleService.scanDevices(CPDevice.EMPOWER);
                        break;

                    default:
                        break;
                }
            } else if (bean.function.equals("connectDevice")) {
                // Both data1 and data2 are passed as text to the service's connectDevice.
                bleService.connectDevice(bean.data1.toString(), bean.data2.toString());
            }else if (bean.function.equals("setSelect")) {
                // setSelect ignores the bean's data and always passes 1.
                bleService.setSelect(1);
            }
            // Setters, register and unknown function names all return null to the caller.
            return null;
        }
    };


    /**
     * 远程绑定服务
     */

    ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The client may live in another process, so asInterface returns a proxy rather than
            // the local object.
            clientService2 = IShareClient2.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            clientService2 = null;
        }
    };

    /**
     * Turns an implicit service intent into an explicit one, which bindService requires for
     * service intents on current Android releases.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        //根据intent信息，查询匹配的service列表
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        //获取应用包名+service完整类名
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;//包名
        String className = serviceInfo.serviceInfo.name;//全类名
        //构造ComponentName，构造显式意图intent，并指定包名和全类名
        ComponentName componentName = new ComponentName(packageName, className);
        //给intent赋值 即指定 应用包名+service完整类名
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(componentName);
        //返回构造好的显式意图
        return explicitIntent;
    }
}
