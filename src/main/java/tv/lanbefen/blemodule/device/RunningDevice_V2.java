/*
 * Drives a BLE treadmill over one GATT service: commands go out as hex frames through
 * pushDataToBLE, and notifications come back through sportData, which parses them with
 * Running_V2Module, copies speed, slope, pulse and status into the shared DeviceDataBean and
 * notifies the callback. startSport must run first, because it loads that bean by MAC address,
 * sends a device-info request and starts a 500 ms state poll. When iSelect is 1, time, distance
 * and calorie targets are tracked on the phone by a once-per-second tick that adds up distance and
 * calories from the reported speed and ends the session when the target is reached; otherwise
 * targets are sent to the device. recycler stops the message queue, both handlers and the tick.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

import tv.lanbefen.blemodule.Contans;
import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IDistanceable;
import tv.lanbefen.blemodule.ablilty.IModelable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.IProgramable;
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.ISlopeable;
import tv.lanbefen.blemodule.ablilty.ISpeedable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.ablilty.IUnitable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.devicemodule.Running_V2Module;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;

public class RunningDevice_V2 extends BaseDevice implements IOnOffable, ISelecteable, IUnitable, IDistanceable,
        ISpeedable, ITimeable, ICalorieable, IProgramable, ISlopeable, IModelable {
    /**
     * Service UUID used both for subscribing (startSport) and for writing commands
     * (pushDataToBLE).
     */
    public static String RUNNING_SERVICE_V2 = "0000ffe0-0000-1000-8000-00805f9b34fb";
    /**
     * Notify characteristic; isData compares incoming UUIDs against it to decide which packets
     * belong to this device.
     */
    private String RUNNING_READ_V2 = "0000ffe4-0000-1000-8000-00805f9b34fb";
    private String RUNNING_WRITE_V2 = "0000ffe1-0000-1000-8000-00805f9b34fb";
    /**
     * Shared bean taken from BLEDataBean in startSport; it is null before then, so every setter,
     * getter and tick that reads it needs startSport to have run.
     */
    private DeviceDataBean deviceDataBean;
    private Handler getStataHandler;
    /**
     * Selects where targets are tracked: 1 (the default) runs the local tick and keeps targets in
     * newDeviceDataBean, while any other value sends them to the device as commands.
     */
    private int iSelect = 1;
    /**
     * Uses the default locale's symbols, so its output is only displayed and never parsed back.
     */
    private DecimalFormat df = new DecimalFormat("###.000");
    /**
     * Pinned to Locale.US so the '.' separator lets Float.valueOf parse its output back into
     * realCal; a comma locale would make that parse throw.
     */
    private DecimalFormat df1 = new DecimalFormat("###.0", DecimalFormatSymbols.getInstance(Locale.US));

    public RunningDevice_V2(Context context, CPCallBack cpCallBack) {
        super(context, cpCallBack);
    }

    @Override
    public void startSport() {
        super.startSport(RUNNING_SERVICE_V2, RUNNING_READ_V2);
        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
        deviceDataBean.id = 2;
        deviceDataBean.type = 3;
        deviceDataBean.special = 1;
        // Restores the tick runnable, since recycler sets mRunnable to null and the mHandler
        // callback does nothing while it is null.
        mRunnable = sportTickRunnable;
        // isStarted keeps the base message queue from being started twice when startSport is
        // called again; recycler clears it.
        if (!isStarted) {
            super.startMsgQueue();
            isStarted = true;
        }
        requestDeviceInfo();
        // Poll the device state every 500 ms after an initial 1 s delay
        getStataHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                pushDataToBLE("02515103");
                getStataHandler.removeCallbacksAndMessages(null);
                getStataHandler.postDelayed(getStataRunnable, 500);
                return false;
            }
        });
        getStataHandler.postDelayed(getStataRunnable, 1000);
    }

    /**
     * Second half of the tick loop. Each message adds one second to mT and, while the session is
     * started and not paused, posts mRunnable again after 1000 ms. Setting isStart to false
     * therefore ends the loop after one more count. A null mRunnable (after recycler) skips the
     * count entirely.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(),
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    if (mRunnable != null) {
                        // Pre-increment and assign amounts to one increment of the elapsed-second
                        // counter.
                        deviceDataBean.newDeviceDataBean.mT = ++deviceDataBean.newDeviceDataBean.mT;
                        if (deviceDataBean.newDeviceDataBean.isStart &&
                                !deviceDataBean.newDeviceDataBean.isPause) {
                            mHandler.postDelayed(mRunnable, 1000);
                        }
                    }
                    return false;
                }
            });

    /**
     * Runs once per tick on the main looper. It first queues the next mHandler message, which is
     * only handled after run returns, so the values computed here use the mT already counted for
     * this second. The model field picks the mode: null counts up freely, "01" counts down time,
     * "02" counts down distance and "03" counts down calories.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
            deviceDataBean.newDeviceDataBean.pauseTime = ++deviceDataBean.newDeviceDataBean.pauseTime;
            if (deviceDataBean.newDeviceDataBean.model == null) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                // Speed is taken as per hour and each tick is one second, so speed*1000/3600/1000
                // is the share covered in that second: at speed 10 that adds 10*1000/3600/1000 ≈
                // 0.00278 to realDis each tick.
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000;
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                // Calories only grow while speed is positive, so a stopped belt keeps the last
                // calorie string unchanged.
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.curCal = Float.valueOf(deviceDataBean.newDeviceDataBean.curCal) +
                            (Float.valueOf(SportDataUtil.getRunCalorieValue(1,
                                    Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope))));
                    // The calorie string is rounded to one decimal, and realCal is parsed back
                    // from it so both fields always agree.
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.curCal);
                    deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(deviceDataBean.newDeviceDataBean.calorie);
                }
                Log.d("cxm=====cal", deviceDataBean.newDeviceDataBean.calorie + "---" + deviceDataBean.newDeviceDataBean.realCal);
                Log.d("cxm=====dis", deviceDataBean.newDeviceDataBean.distance);
                Log.d("cxm=====cxm", deviceDataBean.newDeviceDataBean.time);
                callback.onDataChanged(deviceDataBean);
            } else if (deviceDataBean.newDeviceDataBean.model.equals("01")) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                // The displayed time counts down: with tIndex 60 and mT 15 it shows 45 seconds
                // left, while realTime still holds the elapsed 15.
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT);
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000;
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.curCal = Float.valueOf(deviceDataBean.newDeviceDataBean.curCal) +
                            (Float.valueOf(SportDataUtil.getRunCalorieValue(1,
                                    Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope))));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.curCal);
                    deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(deviceDataBean.newDeviceDataBean.calorie);
                }
                Log.d("cxm=====cal", deviceDataBean.newDeviceDataBean.calorie + "---" + deviceDataBean.newDeviceDataBean.realCal);
                // Once the countdown reaches zero, isStart goes false before the callback, so the
                // mHandler message already queued by this run will not post another tick. hasStart
                // is cleared only after the callback, so listeners see a finished but started
                // session on this last update.
                if (deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT <= 0) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;
                } else {
                    callback.onDataChanged(deviceDataBean);
                }
            } else if (deviceDataBean.newDeviceDataBean.model.equals("02")) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000;
                // realDis still accumulates upward, but the shown distance is the remainder: with
                // dIndex 1.0 and realDis 0.25 it displays .750.
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.dIndex - deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.curCal = Float.valueOf(deviceDataBean.newDeviceDataBean.curCal) +
                            (Float.valueOf(SportDataUtil.getRunCalorieValue(1,
                                    Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope))));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.curCal);
                    deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(deviceDataBean.newDeviceDataBean.calorie);
                }
                Log.d("cxm=====cal", deviceDataBean.newDeviceDataBean.calorie + "---" + deviceDataBean.newDeviceDataBean.realCal);
                // Finishes the same way as the time countdown; at a steady speed 10 a 1.0 target
                // ends after about 360 ticks.
                if (deviceDataBean.newDeviceDataBean.dIndex - deviceDataBean.newDeviceDataBean.realDis <= 0.0f) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;
                } else {
                    callback.onDataChanged(deviceDataBean);
                }

            } else if (deviceDataBean.newDeviceDataBean.model.equals("03")) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000;
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.curCal = Float.valueOf(deviceDataBean.newDeviceDataBean.curCal) +
                            (Float.valueOf(SportDataUtil.getRunCalorieValue(1,
                                    Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope))));
                    // Here realCal keeps the burned total, while the calorie string shows what is
                    // left of cIndex; with cIndex 50 and realCal 12.3 it reads 37.7.
                    deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(df1.format(deviceDataBean.newDeviceDataBean.curCal));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal);
                }
                Log.d("cxm=====cal", deviceDataBean.newDeviceDataBean.calorie + "---" + deviceDataBean.newDeviceDataBean.realCal);
                Log.d("cxm=====cxmm", Float.valueOf(SportDataUtil.getRunCalorieValue(1,
                        Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope))) + "--" + deviceDataBean.newDeviceDataBean.speed + "--" + Float.valueOf(deviceDataBean.newDeviceDataBean.slope));
                // Ends like the other countdowns. Because realCal only changes while speed is
                // positive, a stationary belt never reaches the target.
                if (deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal <= 0) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;
                } else {
                    callback.onDataChanged(deviceDataBean);
                }
            }
        }
    };
    /**
     * Declared after mRunnable, so field initialization order makes it capture the tick runnable.
     * Being final, it stays available for startSport to put back after recycler nulls mRunnable.
     */
    private final Runnable sportTickRunnable = mRunnable;
    /**
     * Reads getStataHandler only when it runs, so it can be declared before startSport creates
     * that handler.
     */
    private Runnable getStataRunnable = new Runnable() {
        @Override
        public void run() {
            getStataHandler.sendEmptyMessage(0);
        }
    };
    private Running_V2Module running_v2Module = new Running_V2Module();
    private boolean isStarted = false;

    @Override
    public boolean pushDataToBLE(String msgqueue) {
        return super.pushDataToBLE(RUNNING_SERVICE_V2, RUNNING_WRITE_V2, msgqueue);
    }

    @Override
    public boolean isData(UUID uuid) {
        return super.isData(RUNNING_READ_V2, uuid);
    }

    @Override
    public void sportData(String data) {
        Log.d("runnint_v2", data);
        DataParsingBean dataParsingBean = running_v2Module.parsingData(data);
        if (dataParsingBean != null) {
            switch (dataParsingBean.type) {

                // These status types all publish model "f3" on the device bean, not on
                // newDeviceDataBean.
                case 0:
                case 1:
                case 2:
                case 3:
                case 5:
                    deviceDataBean.model = "f3";
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 513:
                    // 运动数据
                    deviceDataBean.speed = dataParsingBean.speed;
                    deviceDataBean.time = dataParsingBean.time;
                    deviceDataBean.distance = dataParsingBean.distance;
                    deviceDataBean.calorie = dataParsingBean.calorie;
                    deviceDataBean.slope = dataParsingBean.slope;
                    // The comparisons below parse the strings with Float.valueOf, so pulse, speed,
                    // slope and the stored maxima must be numeric strings; a null or non-numeric
                    // value throws.
                    deviceDataBean.pulse = dataParsingBean.pulse;
                    //最大心率
                    if (Float.valueOf(dataParsingBean.pulse) > Float.valueOf(deviceDataBean.maxPulse))
                        deviceDataBean.maxPulse = dataParsingBean.pulse;
                    if (Float.valueOf(dataParsingBean.pulse) > Float.valueOf(deviceDataBean.newDeviceDataBean.maxpulse))
                        deviceDataBean.newDeviceDataBean.maxpulse = dataParsingBean.pulse;
                    deviceDataBean.newDeviceDataBean.pulse = dataParsingBean.pulse;
                    // averageSpeed is raised whenever a higher speed arrives, so it ends up
                    // holding the peak speed, just like maxSpeed below.
                    if (Float.valueOf(dataParsingBean.speed) > Float.valueOf(deviceDataBean.averageSpeed))
                        deviceDataBean.averageSpeed = dataParsingBean.speed;
                    //最大速度
                    if (Float.valueOf(dataParsingBean.speed) > Float.valueOf(deviceDataBean.newDeviceDataBean.maxSpeed))
                        deviceDataBean.newDeviceDataBean.maxSpeed = dataParsingBean.speed;
                    deviceDataBean.newDeviceDataBean.speed = dataParsingBean.speed;
                    //最大斜坡
                    if (Float.valueOf(dataParsingBean.slope) > Float.valueOf(deviceDataBean.newDeviceDataBean.maxslope))
                        deviceDataBean.newDeviceDataBean.maxslope = dataParsingBean.slope;
                    deviceDataBean.newDeviceDataBean.slope = dataParsingBean.slope;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 518:
                    // 暂停
                    deviceDataBean.model = "f4";
                    Log.d("pangxing--f4", "暂停状态");
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.model = "00";
                    callback.onDataChanged(deviceDataBean);
                    setOnOff(false);
                    break;
                case 514:
                    //减速停止
                    deviceDataBean.model = "f4";
                    Log.d("pangxing--f4", "减速停止状态");
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.model = "00";
                    callback.onDataChanged(deviceDataBean);
                    setOnOff(false);
                    break;
                case 515:
                    //设备故障
                    deviceDataBean.model = "f4";
                    Log.d("pangxing--f4", "设备故障");
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.model = "00";
                    callback.onDataChanged(deviceDataBean);
                    setOnOff(false);
                    break;
                case 516:
                    //安全锁状态
                    deviceDataBean.model = "f4";
                    Log.d("pangxing--f4", "安全锁状态");
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.model = "00";
                    callback.onDataChanged(deviceDataBean);
                    setOnOff(false);
                    break;
                case 50:
                    // 请求设备响应
                    deviceDataBean.maxslope = dataParsingBean.baseParameter.slope;
                    deviceDataBean.maxspeed = dataParsingBean.baseParameter.maxspeed;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 531:
                    // 请求用户资料
                    String temp = "530000000000" + BLEValueUtil.parse10to16L2((int) Contans.ONLINEROLE_WEIGHT)
                            + BLEValueUtil.parse10to16L2((int) Contans.ONLINEROLE_HEIGHT);
                    pushDataToBLE("02" + temp + BLEValueUtil.getCheckValue_RunV2(temp) + "03");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void recycler() {
        super.stopMsgQueue();
        isStarted = false;
        getStataHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;
    }

    /**
     * Sends a fixed request right after startSport; the caller ignores the returned write result.
     */
    private boolean requestDeviceInfo() {
        String temp = "0250055503";
        return pushDataToBLE(temp);
    }

    @Override
    public int getMaxSlope() {
        return deviceDataBean.maxslope;
    }

    @Override
    public void setSlope(int slope) {
        // Accepts 0..maxslope inclusive and sends it through setSpeed together with the current
        // speed, because one command carries both values; an out-of-range slope is silently
        // ignored.
        if (slope <= deviceDataBean.maxslope && slope >= 0) {
            float speed = Float.valueOf(deviceDataBean.speed);
            pushDataToBLE(running_v2Module.setSpeed(speed, slope));
        }
    }

    @Override
    public boolean getSlope() {
        return true;
    }

    @Override
    public int getMaxProgram() {
        return 0;
    }

    @Override
    public boolean getProgram() {
        return false;
    }

    @Override
    public void setProgram(int p, int s) {

    }

    @Override
    public float getMinSpeed() {
        return 0;
    }

    @Override
    public float getMaxSpeed() {
        return deviceDataBean.maxspeed;
    }

    @Override
    public boolean getSpeed() {
        return true;
    }

    @Override
    public void setSpeed(float speed) {
        // 设置速度以当前坡度
        Log.d("px--speed", speed + "--" + deviceDataBean.maxspeed);
        // Speeds outside 0..maxspeed are dropped without writing anything.
        if (speed <= deviceDataBean.maxspeed && speed >= 0) {
            pushDataToBLE(running_v2Module.setSpeed(speed, Integer.valueOf(deviceDataBean.slope)));
        }
    }

    @Override
    public boolean getCalorie() {
        return true;
    }

    @Override
    public boolean getDistance() {
        return true;
    }

    @Override
    public boolean getTime() {
        return true;
    }

    @Override
    public void setCalorie(float target) {
        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "03";
            deviceDataBean.newDeviceDataBean.cIndex = target;
            callback.onDataChanged(deviceDataBean);
        } else {
            pushDataToBLE(running_v2Module.setCalorie(target));
        }
    }

    @Override
    public void setDistance(float target) {
        // Same arming as setCalorie but for distance: model "02" with dIndex as the target,
        // written after clearData so the reset does not follow the new values.
        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "02";
            deviceDataBean.newDeviceDataBean.dIndex = target;
            callback.onDataChanged(deviceDataBean);
        } else {
            pushDataToBLE(running_v2Module.setDistance(target));
        }
    }

    @Override
    public void setTime(int second) {
        Log.d("cxm====iSelect", iSelect + "");
        // Arms the time countdown as model "01" with tIndex in seconds; no tick runs until
        // setOnOff(true).
        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "01";
            deviceDataBean.newDeviceDataBean.tIndex = second;
            callback.onDataChanged(deviceDataBean);
        } else {
            pushDataToBLE(running_v2Module.setTime(second));
        }
    }

    @Override
    public boolean getIUnitable() {
        return true;
    }

    @Override
    public boolean getOnOff() {
        return true;
    }

    @Override
    public void setOnOff(boolean start) {
        if (start) {
            Log.d("cxm====iSelect", iSelect + "");
            if (iSelect == 1) {
                // Clears any earlier tick chain so a restart cannot run two one-second loops at
                // once.
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = true;
                deviceDataBean.newDeviceDataBean.isStart = true;
                Log.d("running--v2", mHandler + "");
                // The first tick is delayed by 5 seconds. This runnable only sends a message, so
                // mHandler counts the first second and then schedules mRunnable, which starts the
                // loop.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(0);
                    }
                }, 5 * 1000);
            }
            String startStr = "02530100000000000000005203";
            pushDataToBLE(startStr);
        } else {
            if (iSelect == 1) {
                // A running session is reported with isStart false before the data is cleared, so
                // listeners still receive the final totals.
                if (deviceDataBean.newDeviceDataBean.hasStart) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                }
                // Removing callbacks after that report also cancels a pending 5-second start or
                // the next tick.
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = false;
                deviceDataBean.newDeviceDataBean.isStart = false;
                deviceDataBean.newDeviceDataBean.clearData();
            }
            String stopStr = "0253035003";
            pushDataToBLE(stopStr);
        }
        callback.onDataChanged(deviceDataBean);
    }


    @Override
    public String getModel() {
        return null;
    }

    @Override
    public boolean setModel(String model) {
        Log.i("lanbefen_test", "push***" + model);
        if (model.equals("00")) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.isStart = false;
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.setModel = model;
            deviceDataBean.model = model;
            deviceDataBean.setData = "0";
            callback.onDataChanged(deviceDataBean);
        }

        return true;
    }

    @Override
    public void setSelect(int select) {
        iSelect = select;
    }
}
