/*
 * Drives a treadmill over BLE. Commands are strings built by Running_V1Module and written to the
 * write characteristic. Notifications from the read characteristic come back through sportData,
 * which parses them and passes the values to the CPCallBack and into the DeviceDataBean kept for
 * this device's address. startSport must run first: it fetches that bean and, after 300 ms, sends
 * the connect request. The device's base-parameter reply (type 1011) stores the speed and incline
 * limits and starts a once-a-second poll on getTimeHandler. When iSelect is 1, mHandler and
 * mRunnable also tick once a second, adding up time, distance and calorie from the last reported
 * speed and slope, counting down toward a target if one was set, and pausing when no movement is
 * reported.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.UUID;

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
import tv.lanbefen.blemodule.devicemodule.Running_V1Module;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;

public class RunningDevice_V1 extends BaseDevice implements IOnOffable, IModelable, ITimeable, IDistanceable, ICalorieable, ISpeedable, ISlopeable, IUnitable, IProgramable, ISelecteable {

    /**
     * Notifications arrive on this characteristic (isData matches against it), and pushDataToBLE
     * always writes to the one below; both belong to the service declared after them.
     */
    private String RUNNING_READ_V1 = "49535343-1e4d-4bd9-ba61-23c647249616";
    private String RUNNING_WRITE_V1 = "49535343-8841-43f4-a8d4-ecbe34729bb3";
    /**
     * Being static, the service UUID is reachable without an instance; startSport and
     * pushDataToBLE both address it.
     */
    public static String RUNNING_SERVICE_V1 = "49535343-fe7d-4ae5-8fa9-9fafd205e455";

    /**
     * Created in the constructor and never replaced; holds the device limits and the last state
     * that getDate commands are built from.
     */
    private DeviceInfo deviceInfo = null;
    private Running_V1Module running_v1Module;

    /**
     * One-packet debounce flags for slope and speed changes in live data (see the type 1013 branch
     * of sportData); the constructor and recycler reset them.
     */
    private boolean slopeFlag;
    private boolean speedFlag;

    private DeviceDataBean deviceDataBean;
    /**
     * df shows distance with up to three decimals and df1 shows calories with up to one; both
     * format running totals that stay unrounded in realDis and realCal.
     */
    private DecimalFormat df = new DecimalFormat("###.###");
    private DecimalFormat df1 = new DecimalFormat("###.#");
    /**
     * 1 selects the local count, whose ticks and targets live in newDeviceDataBean; any other
     * value makes setTime, setDistance and setCalorie send the target to the device instead. Only
     * setSelect changes it.
     */
    private int iSelect = 1;
    /**
     * Second half of the tick loop: each message adds one to mT and, while the session is started
     * and not paused, schedules mRunnable a second later. Clearing isStart or setting isPause ends
     * the loop after the current message, and a null mRunnable (after recycler) makes queued
     * messages do nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mRunnable != null) {
                deviceDataBean.newDeviceDataBean.mT = ++deviceDataBean.newDeviceDataBean.mT;
                if (deviceDataBean.newDeviceDataBean.isStart) {
                    if (!deviceDataBean.newDeviceDataBean.isPause) {
                        mHandler.postDelayed(mRunnable, 1000);
                    }
                }
            }
            return false;
        }
    });
    /**
     * Runs once per tick. It first queues the message that increments mT and schedules the next
     * run, but that message is handled only after run returns, so this run reads mT as left by the
     * previous message: the first run after setOnOff(true) sees mT of 1.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
            //暂停时间累加
            deviceDataBean.newDeviceDataBean.pauseTime = ++deviceDataBean.newDeviceDataBean.pauseTime;
            if (deviceDataBean.newDeviceDataBean.pauseTime > 5 && !deviceDataBean.newDeviceDataBean.isPause) {
                deviceDataBean.newDeviceDataBean.isPause = true;
            }

            Log.d("cxm=====speed", deviceDataBean.newDeviceDataBean.speed);

            // The model picks how totals are shown: null counts openly, 01 counts time down from
            // tIndex, 02 counts distance down from dIndex and 03 counts calories down from cIndex.
            // Any other model updates nothing.
            if (deviceDataBean.newDeviceDataBean.model == null) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                // Taking speed as per hour and a tick as one second, speed*1000/3600 is per second
                // in thousandths, and the final division scales it back: speed 7.2 adds
                // 7.2*1000/3600/1000 = 0.002 per tick.
                deviceDataBean.newDeviceDataBean.realDis += (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000.0f;
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    // The calorie total accumulates unrounded in realCal, and only the shown value
                    // is formatted. Nothing is added while speed is 0.
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRunCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }
                Log.d("cxm=====dis", deviceDataBean.newDeviceDataBean.distance);
                callback.onDataChanged(deviceDataBean);
            } else if (deviceDataBean.newDeviceDataBean.model.equals("01")) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                // The shown time is the remainder tIndex minus mT: with tIndex 3 the ticks show 2,
                // 1 and then 0, and the third tick ends the session.
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT);
                deviceDataBean.newDeviceDataBean.realDis += (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000.0f;
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRunCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }
                // isStart is cleared before the message queued at the top of run is handled, so no
                // further tick is scheduled. Listeners get one update with isStart false, then
                // hasStart is cleared so a later nonzero speed cannot resume the count.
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
                deviceDataBean.newDeviceDataBean.realDis += (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000.0f;
                // Only the remainder dIndex minus realDis is shown while realDis keeps the covered
                // amount, e.g. dIndex 1 with 0.25 covered shows 0.75.
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.dIndex - deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRunCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }
                if (deviceDataBean.newDeviceDataBean.dIndex - deviceDataBean.newDeviceDataBean.realDis <= 0) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;
                } else {
                    callback.onDataChanged(deviceDataBean);
                }
            } else if (deviceDataBean.newDeviceDataBean.model.equals("03")) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                deviceDataBean.newDeviceDataBean.realDis += (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000.0f;
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRunCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Float.valueOf(deviceDataBean.newDeviceDataBean.slope)));
                    // The shown calories are the remainder cIndex minus realCal and change only on
                    // ticks with speed above zero, while the end check below still runs on every
                    // tick.
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal);
                }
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
     * getTimeHandler is a keep-alive poll. Each message sends the current getDate command once the
     * device has reported state 01, or sureConnect before that, then drops any pending poll and
     * re-arms myRunnable for one second.
     */
    public RunningDevice_V1(Context context, CPCallBack callback) {
        super(context, callback);
        deviceInfo = new DeviceInfo();
        running_v1Module = new Running_V1Module();
        getTimeHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (deviceInfo.curState.equals("01")) {
                    pushDataToBLE(running_v1Module.getDate(deviceInfo.curIncline, deviceInfo.curSpeed, deviceInfo.curState));

                } else {
                    pushDataToBLE(running_v1Module.sureConnect());
                }
                // Clearing first keeps a single pending poll even when a repeated 1011 reply kicks
                // the loop again.
                getTimeHandler.removeCallbacksAndMessages(null);
                getTimeHandler.postDelayed(myRunnable, 1000);
                return false;
            }
        });

        isStarted = false;
        slopeFlag = false;
        speedFlag = false;
    }

    @Override
    public boolean pushDataToBLE(String data) {
        return super.pushDataToBLE(RUNNING_SERVICE_V1, RUNNING_WRITE_V1, data);
    }

    @Override
    public void startSport() {
        super.startSport(RUNNING_SERVICE_V1, RUNNING_READ_V1);

        if (!isStarted) {
            super.startMsgQueue();
            isStarted = true;
        }

        // BLEDataBean hands out one bean per device address, so anything written here reaches
        // every other holder of that same bean.
        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
        deviceDataBean.id = 2;
        deviceDataBean.type = 3;

        getTimeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pushDataToBLE(running_v1Module.requestConnect());
            }
        }, 300);
    }

    @Override
    public boolean isData(UUID cUID) {
        return super.isData(RUNNING_READ_V1, cUID);
    }

    @Override
    public void sportData(String data) {
        Log.d("V4----", data);
        DataParsingBean dataParsingBean = running_v1Module.parsingData(data);

        if (dataParsingBean != null) {
            switch (dataParsingBean.type) {
                case 1:
                    deviceInfo.curModel = dataParsingBean.model;
                    callback.onRunningDataChanged(CPRunningType.MODEL, dataParsingBean.model);
                    callback.onRunningDataChanged(CPRunningType.TIME, dataParsingBean.time);
                    callback.onRunningDataChanged(CPRunningType.DISTANCE, dataParsingBean.distance);
                    callback.onRunningDataChanged(CPRunningType.CALORIE, dataParsingBean.calorie);
                    callback.onRunningDataChanged(CPRunningType.PULSE, dataParsingBean.pulse);
                    deviceDataBean.setModel = dataParsingBean.model;
                    deviceDataBean.setData = dataParsingBean.time;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 2:
                    deviceInfo.curModel = dataParsingBean.model;
                    callback.onRunningDataChanged(CPRunningType.MODEL, dataParsingBean.model);
                    callback.onRunningDataChanged(CPRunningType.TIME, dataParsingBean.time);
                    callback.onRunningDataChanged(CPRunningType.DISTANCE, dataParsingBean.distance);
                    callback.onRunningDataChanged(CPRunningType.CALORIE, dataParsingBean.calorie);
                    callback.onRunningDataChanged(CPRunningType.PULSE, dataParsingBean.pulse);
                    deviceDataBean.setModel = dataParsingBean.model;
                    deviceDataBean.setData = dataParsingBean.distance;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 3:
                    deviceInfo.curModel = dataParsingBean.model;
                    callback.onRunningDataChanged(CPRunningType.MODEL, dataParsingBean.model);
                    callback.onRunningDataChanged(CPRunningType.TIME, dataParsingBean.time);
                    callback.onRunningDataChanged(CPRunningType.DISTANCE, dataParsingBean.distance);
                    callback.onRunningDataChanged(CPRunningType.CALORIE, dataParsingBean.calorie);
                    callback.onRunningDataChanged(CPRunningType.PULSE, dataParsingBean.pulse);
                    deviceDataBean.setModel = dataParsingBean.model;
                    deviceDataBean.setData = dataParsingBean.calorie;
                    callback.onDataChanged(deviceDataBean);
                    break;
                // Stores the limits that setSpeed and setSlope check against, and starts or
                // restarts the getTimeHandler poll.
                case 1011:
                    deviceInfo.maxSpeed = dataParsingBean.baseParameter.maxspeed;
                    deviceInfo.maxIncline = dataParsingBean.baseParameter.maxincline;
                    getTimeHandler.sendEmptyMessage(0);
                    deviceDataBean.maxslope = dataParsingBean.baseParameter.maxincline;
                    deviceDataBean.maxspeed = dataParsingBean.baseParameter.maxspeed;
                    callback.onDataChanged(deviceDataBean);
                    callback.onRunningDataChanged(CPRunningType.MODEL, "00");
                    break;
                case 1012:
                    // Only state 01 is recorded. Other states leave curState unchanged, so it
                    // stays 01 until setOnOff(false) or setModel("00") resets it.
                    if (dataParsingBean.state.equals("01")) {
                        deviceInfo.curState = "01";
                    }
                    break;
                case 1013:
                    callback.onRunningDataChanged(CPRunningType.TIME, dataParsingBean.time);
                    callback.onRunningDataChanged(CPRunningType.DISTANCE, dataParsingBean.distance);
                    callback.onRunningDataChanged(CPRunningType.CALORIE, dataParsingBean.calorie);
                    callback.onRunningDataChanged(CPRunningType.PULSE, dataParsingBean.pulse);

                    deviceDataBean.time = dataParsingBean.time;
                    deviceDataBean.distance = dataParsingBean.distance;
                    deviceDataBean.calorie = dataParsingBean.calorie;
                    deviceDataBean.pulse = dataParsingBean.pulse;

                    // maxPulse and newDeviceDataBean.maxpulse are each raised only by a higher
                    // reading.
                    if (Float.valueOf(deviceDataBean.maxPulse) < Float.valueOf(dataParsingBean.pulse)) {
                        deviceDataBean.maxPulse = dataParsingBean.pulse;
                    }

                    if (Float.valueOf(deviceDataBean.newDeviceDataBean.maxpulse) < Float.valueOf(dataParsingBean.pulse)) {
                        deviceDataBean.newDeviceDataBean.maxpulse = dataParsingBean.pulse;
                    }
                    deviceDataBean.newDeviceDataBean.pulse = dataParsingBean.pulse;

                    // While running, the mode is reported with a 1 in front of curModel read as a
                    // decimal number, so 02 becomes 12 and 00 becomes 10. A device state of 00
                    // during a run counts as a stop and calls setOnOff(false).
                    if (deviceInfo.curState.equals("01")) {
                        callback.onRunningDataChanged(CPRunningType.MODEL, ("1" + Integer.valueOf(deviceInfo.curModel)));

                        deviceDataBean.model = ("1" + Integer.valueOf(deviceInfo.curModel));
                        if (dataParsingBean.state.equals("00")) {
                            setOnOff(false);
                        }
                    }
                    // A slope change is applied only if the previous packet did not apply one,
                    // since after an accepted change the next packet just clears slopeFlag. With
                    // curIncline 00, packets 02, 03, 03 apply 02, skip the first 03 and apply the
                    // second.
                    if (!slopeFlag && !deviceInfo.curIncline.equals(dataParsingBean.slope)) {
                        slopeFlag = true;
                        deviceInfo.curIncline = dataParsingBean.slope;
                        // Slope arrives as hex text and is stored and reported as its decimal
                        // string.
                        callback.onRunningDataChanged(CPRunningType.SLOPE, ("" + BLEValueUtil.parse16to10(dataParsingBean.slope)));
                        deviceDataBean.slope = "" + BLEValueUtil.parse16to10(dataParsingBean.slope);

                        if (Float.valueOf(deviceDataBean.newDeviceDataBean.maxslope) < Float.valueOf(deviceDataBean.slope)) {
                            deviceDataBean.newDeviceDataBean.maxslope = deviceDataBean.slope;
                        }
                        deviceDataBean.newDeviceDataBean.slope = deviceDataBean.slope;
                    } else {
                        slopeFlag = false;
                    }

                    // Uses the same one-packet debounce as slope. The hex speed is parsed to an
                    // int and formatted by getSpeedStr for every stored and reported value.
                    if (!speedFlag && !deviceInfo.curSpeed.equals(dataParsingBean.speed)) {
                        speedFlag = true;
                        deviceInfo.curSpeed = dataParsingBean.speed;
                        callback.onRunningDataChanged(CPRunningType.SPEED, BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16)));

                        deviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));

                        // averageSpeed is raised only when the new speed is higher, so it holds
                        // the highest speed seen, as newDeviceDataBean.maxSpeed does below.
                        if ((Float.valueOf(BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16)))) > Float.valueOf(deviceDataBean.averageSpeed)) {
                            deviceDataBean.averageSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
                        }
                        if ((Float.valueOf(BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16)))) > Float.valueOf(deviceDataBean.newDeviceDataBean.maxSpeed)) {
                            deviceDataBean.newDeviceDataBean.maxSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
                        }

                        deviceDataBean.newDeviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
                    } else {
                        speedFlag = false;
                    }
                    // A nonzero speed in any live packet, changed or not, resets the idle count. It
                    // also restarts a paused local count, but only if that count was started and
                    // not yet finished.
                    if (Integer.parseInt(dataParsingBean.speed, 16) > 0) {
                        deviceDataBean.newDeviceDataBean.pauseTime = 0;
                        if (deviceDataBean.newDeviceDataBean.hasStart) {
                            if (deviceDataBean.newDeviceDataBean.isStart) {
                                if (deviceDataBean.newDeviceDataBean.isPause) {
                                    deviceDataBean.newDeviceDataBean.isPause = false;
                                    // Restarts the tick chain by posting mRunnable directly; the
                                    // message that run sends then keeps the chain going.
                                    mHandler.postDelayed(mRunnable, 1000);//重新计时
                                }
                            }
                        }
                    }
                    callback.onDataChanged(deviceDataBean);
                    break;
            }
        }
    }

    @Override
    public void recycler() {
        super.stopMsgQueue();
        getTimeHandler.removeCallbacksAndMessages(null);
        isStarted = false;
        slopeFlag = false;
        speedFlag = false;
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;
    }

    @Override
    public boolean getOnOff() {
        return true;
    }

    @Override
    public void setOnOff(boolean isOn) {
        if (isOn) {
            if(iSelect == 1){
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = true;
                deviceDataBean.newDeviceDataBean.isStart = true;
                mHandler.sendEmptyMessage(0);
            }
            pushDataToBLE(running_v1Module.getDate(deviceInfo.curIncline, deviceInfo.curSpeed, "01"));
        } else {
            // Turning off zeroes the stored state, incline and speed, sends command state 02 and
            // then 00 with those zeros, and reports mode f4.
            deviceInfo.curState = "00";
            deviceInfo.curIncline = "00";
            deviceInfo.curSpeed = "00";
            pushDataToBLE(running_v1Module.getDate(deviceInfo.curIncline, deviceInfo.curSpeed, "02"));
            pushDataToBLE(running_v1Module.getDate(deviceInfo.curIncline, deviceInfo.curSpeed, deviceInfo.curState));

            callback.onRunningDataChanged(CPRunningType.MODEL, "f4");
            if(iSelect == 1){
                // If a session had started, listeners get one update with isStart false before
                // clearData wipes the counts; the onDataChanged at the end then reports the
                // cleared bean.
                if (deviceDataBean.newDeviceDataBean.hasStart) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                }
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = false;
                deviceDataBean.newDeviceDataBean.isStart = false;
                deviceDataBean.newDeviceDataBean.clearData();
            }
        }
        callback.onDataChanged(deviceDataBean);
    }

    @Override
    public boolean setModel(String data) {
        if (data.equals("00")) {
            deviceInfo.curModel = "00";
            deviceInfo.curState = "00";
            deviceInfo.curIncline = "00";
            deviceInfo.curSpeed = "00";
            pushDataToBLE(running_v1Module.getDate(deviceInfo.curIncline, deviceInfo.curSpeed, "02"));
            pushDataToBLE(running_v1Module.getDate(deviceInfo.curIncline, deviceInfo.curSpeed, "00"));
            pushDataToBLE(running_v1Module.setClear());
            callback.onRunningDataChanged(CPRunningType.TIME, "00:00");
            callback.onRunningDataChanged(CPRunningType.DISTANCE, "0");
            callback.onRunningDataChanged(CPRunningType.CALORIE, "0");
            callback.onRunningDataChanged(CPRunningType.PULSE, "0");
            callback.onRunningDataChanged(CPRunningType.SLOPE, "0");
            callback.onRunningDataChanged(CPRunningType.SPEED, "0");
            callback.onRunningDataChanged(CPRunningType.MODEL, "00");

            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.isStart = false;
            deviceDataBean.newDeviceDataBean.clearData();

            deviceDataBean.setModel = data;
            deviceDataBean.setData = "0";
        }

        return true;
    }

    /**
     * Capability getters give fixed answers: null here, false for time, distance, calorie and
     * program, and true for on/off, speed, slope and units.
     */
    @Override
    public String getModel() {
        return null;
    }

    @Override
    public boolean getTime() {
        return false;
    }

    @Override
    public void setTime(int time) {
        if(iSelect == 1){
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "01";
            deviceDataBean.newDeviceDataBean.tIndex = time;
            callback.onDataChanged(deviceDataBean);
        }else{
            pushDataToBLE(running_v1Module.setTime(time));
        }
    }

    @Override
    public boolean getDistance() {
        return false;
    }

    @Override
    public void setDistance(float distance) {
        if(iSelect == 1){
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "02";
            deviceDataBean.newDeviceDataBean.dIndex = distance;
            callback.onDataChanged(deviceDataBean);
        }else{
            pushDataToBLE(running_v1Module.setDistance(distance));
        }
    }

    @Override
    public boolean getCalorie() {
        return false;
    }

    @Override
    public void setCalorie(float calorie) {
        if(iSelect == 1){
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "03";
            deviceDataBean.newDeviceDataBean.cIndex = calorie;
            callback.onDataChanged(deviceDataBean);
        }else{
            pushDataToBLE(running_v1Module.setCalorie(calorie));
        }
    }

    @Override
    public boolean getSpeed() {
        return true;
    }

    @Override
    public float getMinSpeed() {
        return 0;
    }

    @Override
    public void setSpeed(float speed) {
        if (deviceInfo.maxSpeed >= speed) {
            pushDataToBLE(running_v1Module.getDate(deviceInfo.curIncline, BLEValueUtil.parse10to16L2((int) (speed * 10)), deviceInfo.curState));
        }
    }

    @Override
    public float getMaxSpeed() {
        return deviceInfo.maxSpeed;
    }

    @Override
    public boolean getSlope() {
        return true;
    }

    @Override
    public int getMaxSlope() {
        return deviceInfo.maxIncline;
    }

    @Override
    public void setSlope(int slope) {
        if (deviceInfo.maxIncline >= slope) {
            pushDataToBLE(running_v1Module.getDate(BLEValueUtil.parse10to16L2(slope), deviceInfo.curSpeed, deviceInfo.curState));
        }
    }

    @Override
    public boolean getProgram() {
        return false;
    }

    @Override
    public void setProgram(int program, int subprogram) {
        setModel("00");
    }

    @Override
    public boolean getIUnitable() {
        return true;
    }

    @Override
    public int getMaxProgram() {
        return 0;
    }

    /**
     * Created in the constructor. It carries the delayed connect request from startSport and the
     * one-second poll, which myRunnable keeps alive by sending a message each time it fires.
     */
    private Handler getTimeHandler;
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            getTimeHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Makes repeated startSport calls start the message queue only once; recycler clears it.
     */
    private boolean isStarted;

    @Override
    public void setSelect(int select) {
        this.iSelect = select;
    }

    /**
     * 设备信息类
     */
    private final class DeviceInfo {
        /**
         * curModel is the last program mode from a type 1, 2 or 3 packet and is read as a decimal
         * number when the running mode is built. curState is set to 00 or 01 within this class.
         */
        public String curModel;
        /**
         * Both limits come from the 1011 reply and stay 0 until it arrives.
         */
        public float maxSpeed;
        public int maxIncline;
        /**
         * Last device-reported incline and speed as hex text, filled into getDate commands along
         * with curState.
         */
        public String curIncline;
        public String curSpeed;
        public String curState;

        public DeviceInfo() {
            maxSpeed = 0.0f;
            maxIncline = 0;
            curSpeed = "00";
            curIncline = "00";
            curState = "00";
            curModel = "00";
        }
    }
}
