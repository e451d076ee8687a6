/*
 * Drives one riding machine over BLE. startSport subscribes to a fixed service and characteristic,
 * then polls the machine once a second by writing the module's request string. Each reply of type
 * 2000 that reaches sportData is parsed and forwarded both as single CPRidingType values and
 * through the DeviceDataBean looked up for this MAC. Alongside the machine's own figures, a second
 * main-thread timer built from mHandler and mRunnable keeps app-side totals in newDeviceDataBean:
 * elapsed ticks, distance integrated from speed, and calories. setTime, setDistance and setCalorie
 * pick a countdown target, setOnOff starts or stops that timer, and all four change state only
 * while iSelect is 1. startSport must run first, since it creates the module, the poll handler and
 * the bean the other methods use.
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
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.devicemodule.Riding_V6Module;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;

public class RidingDevice_V6 extends BaseDevice implements IOnOffable, IModelable, ITimeable, IDistanceable, ICalorieable, ISelecteable {

    /**
     * Notifications are read from, and commands written to (RIDING_WRITE_V6), the same
     * characteristic string; isData matches incoming UUIDs against this one.
     */
    private String RIDING_READ_V6 = "0000fff6-0000-1000-8000-00805f9b34fb";
    public static String RIDING_SERVICE_V6 = "0000fff0-0000-1000-8000-00805f9b34fb";
    private String RIDING_WRITE_V6 = "0000fff6-0000-1000-8000-00805f9b34fb";
    /**
     * Holds the machine's latest figures at top level and the app-side counters in
     * newDeviceDataBean; it is null until startSport assigns it.
     */
    private DeviceDataBean deviceDataBean;
    private Riding_V6Module riding_v6Module;
    private Handler getTimeHandler;
    /**
     * Gate for setTime, setDistance, setCalorie and setOnOff: only the value 1 lets them change
     * state, and it starts at 1 until setSelect changes it.
     */
    private int iSelect = 1;

    public RidingDevice_V6(Context context, CPCallBack callback) {
        super(context, callback);
    }

    @Override
    public void startSport() {
        super.startSport(RIDING_SERVICE_V6, RIDING_READ_V6);
        // isStarted keeps startMsgQueue to one call per session even if startSport is repeated;
        // recycler clears it.
        if (!isStarted) {
            super.startMsgQueue();
            isStarted = true;
        }
        riding_v6Module = new Riding_V6Module();
        // Poll loop: each message writes the module's getDate() request, drops any pending post,
        // and schedules msgRunnable one second later, which sends the next message; removing
        // callbacks first keeps repeated messages from stacking into parallel loops.
        getTimeHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                pushDataToBLE(riding_v6Module.getDate());
                getTimeHandler.removeCallbacksAndMessages(null);
                getTimeHandler.postDelayed(msgRunnable, 1000);
                return false;
            }
        });
        // Kicks off the first poll; the loop then repeats until recycler clears this handler.
        getTimeHandler.sendEmptyMessage(0);
        // Looked up by MAC and tagged with id 4 and type 3 before any packet is merged into it.
        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
        deviceDataBean.id = 4;
        deviceDataBean.type = 3;
    }

    @Override
    public boolean pushDataToBLE(String data) {
        return super.pushDataToBLE(RIDING_SERVICE_V6, RIDING_WRITE_V6, data);
    }

    @Override
    public boolean isData(UUID uuid) {
        return super.isData(RIDING_READ_V6, uuid);
    }

    @Override
    public void sportData(String data) {
        Log.d("RidingDevice_V6", data);
        DataParsingBean dataParsingBean = riding_v6Module.parsingData(data);
        // Unparseable replies and replies whose parsed type is not 2000 are dropped before any
        // state is touched.
        if (dataParsingBean == null || dataParsingBean.type != 2000) {
            return;
        }
        callback.onRidingDataChanged(CPRidingType.TIME, dataParsingBean.time);
        callback.onRidingDataChanged(CPRidingType.DISTANCE, dataParsingBean.distance);
        callback.onRidingDataChanged(CPRidingType.CALORIE, dataParsingBean.calorie);
        callback.onRidingDataChanged(CPRidingType.PULSE, dataParsingBean.pulse);
        // speed arrives as a hex string; for example "7B" parses to 123, which getSpeedStr turns
        // into the display string.
        callback.onRidingDataChanged(CPRidingType.SPEED, BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16)));

            // model is forced to "10" on every accepted packet, overwriting whatever setModel
            // stored.
            deviceDataBean.model = "10";
            deviceDataBean.pulse = dataParsingBean.pulse;
            deviceDataBean.time = dataParsingBean.time;
            deviceDataBean.distance = dataParsingBean.distance;
            deviceDataBean.calorie = dataParsingBean.calorie;
            deviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
            deviceDataBean.newDeviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
            // The raw value divided by 10 is compared with the stored figure, so "7B" counts as
            // 12.3; averageSpeed only ever rises here, so it holds the largest speed seen.
            if (Float.valueOf(Integer.parseInt(dataParsingBean.speed,16))/10 > Float.valueOf(deviceDataBean.averageSpeed)) {
                deviceDataBean.averageSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
            }
            if (Float.valueOf(Integer.parseInt(dataParsingBean.speed,16))/10 > Float.valueOf(deviceDataBean.newDeviceDataBean.maxSpeed)) {
                deviceDataBean.newDeviceDataBean.maxSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
            }
            // Any nonzero speed counts as activity: it zeroes the idle counter that mRunnable
            // advances, and if the ride was auto-paused it unpauses and restarts the one-second
            // tick.
            if (Integer.parseInt(dataParsingBean.speed,16)>0){
                //速度不为0
                deviceDataBean.newDeviceDataBean.pauseTime = 0;
                // All three flags are required, so a paused ride that was stopped or never started
                // does not restart the timer.
                if(deviceDataBean.newDeviceDataBean.hasStart&&deviceDataBean.newDeviceDataBean.isStart && deviceDataBean.newDeviceDataBean.isPause){
                    deviceDataBean.newDeviceDataBean.isPause = false;
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
            // The two peaks are kept separately: maxPulse by float comparison, maxpulse below by
            // integer comparison, which needs pulse to be a whole-number string.
            if (Float.valueOf(deviceDataBean.maxPulse) < Float.valueOf(dataParsingBean.pulse)) {
                deviceDataBean.maxPulse =dataParsingBean.pulse;
            }
            if (Integer.valueOf(deviceDataBean.newDeviceDataBean.maxpulse)< Integer.valueOf(dataParsingBean.pulse)) {
                deviceDataBean.newDeviceDataBean.maxpulse =dataParsingBean.pulse;
            }
            deviceDataBean.newDeviceDataBean.pulse = dataParsingBean.pulse;
            // One update per accepted packet, sent after every field above is written.
            callback.onDataChanged(deviceDataBean);

    }

    /**
     * Re-arms the poll loop by sending getTimeHandler its next message.
     */
    private Runnable msgRunnable = new Runnable() {
        @Override
        public void run() {
            getTimeHandler.sendEmptyMessage(0);
        }
    };

    private boolean isStarted = false;


    @Override
    public void recycler() {
        super.stopMsgQueue();
        isStarted = false;
        getTimeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;
    }

    /**
     * Starts a calorie countdown: cancels the tick, resets the counters, then records mode "03"
     * and the target cIndex; the fields are set after clearData so its reset cannot undo them, and
     * the tick itself starts only on setOnOff(true).
     */
    @Override
    public void setCalorie(float calorie) {
        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "03";
            deviceDataBean.newDeviceDataBean.cIndex = calorie;
            callback.onDataChanged(deviceDataBean);
        }
    }

    @Override
    public boolean getCalorie() {
        return false;
    }

    @Override
    public void setSelect(int select) {
        iSelect = select;
    }

    /**
     * Only "00" does anything: it cancels the tick, stops and clears the counters, and reports and
     * stores zeros; any other code is ignored, yet true is returned for every input, and model
     * must not be null.
     */
    @Override
    public boolean setModel(String model) {
        if (model.equals("00")) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.isStart = false;
            deviceDataBean.newDeviceDataBean.clearData();
            callback.onRidingDataChanged(CPRidingType.MODEL, model);
            callback.onRidingDataChanged(CPRidingType.SPEED, "0");
            callback.onRidingDataChanged(CPRidingType.TIME, "00:00");
            callback.onRidingDataChanged(CPRidingType.DISTANCE, "0");
            callback.onRidingDataChanged(CPRidingType.CALORIE, "0");
            deviceDataBean.setModel = model;
            deviceDataBean.setData = "0";
            deviceDataBean.model = model;
            deviceDataBean.speed = "0";
            deviceDataBean.time = "00:00";
            deviceDataBean.distance = "0";
            deviceDataBean.calorie = "0";
            callback.onDataChanged(deviceDataBean);
        }

        return true;
    }

    @Override
    public boolean getDistance() {
        return false;
    }

    /**
     * Same steps as setCalorie, for a distance countdown in mode "02" with target dIndex.
     */
    @Override
    public void setDistance(float distance) {
        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "02";
            deviceDataBean.newDeviceDataBean.dIndex = distance;
            callback.onDataChanged(deviceDataBean);
        }
    }

    @Override
    public String getModel() {
        return null;
    }

    @Override
    public boolean getOnOff() {
        return false;
    }

    @Override
    public void setOnOff(boolean onOff) {
        // Turning on cancels any pending tick and sends mHandler a message directly, so mT rises
        // by one at once and then about once a second.
        if (onOff) {
            Log.d("cxm====iSelect", iSelect + "");
            if (iSelect == 1) {
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = true;
                deviceDataBean.newDeviceDataBean.isStart = true;
                mHandler.sendEmptyMessage(0);
            }
        } else {
            if (iSelect == 1) {
                // A started ride is first reported with isStart false while its counters still
                // hold their values; the counters are then cleared and the last onDataChanged
                // reports the cleared state, so a started ride yields two updates.
                if(deviceDataBean.newDeviceDataBean.hasStart){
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
    public boolean getTime() {
        return false;
    }

    /**
     * Same steps as setCalorie, for a time countdown in mode "01"; tIndex is compared with mT, so
     * it is measured in the same one-second ticks.
     */
    @Override
    public void setTime(int time) {

        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "01";
            deviceDataBean.newDeviceDataBean.tIndex = time;
            callback.onDataChanged(deviceDataBean);
        }
    }

    /**
     * df shows distances to at most three decimals and df1 shows calories to one, for example
     * 12.34 becomes "12.3".
     */
    private DecimalFormat df = new DecimalFormat("###.###");
    private DecimalFormat df1 = new DecimalFormat("###.#");

    /**
     * Counting half of the tick: each message adds one to mT and, while started and not paused,
     * posts mRunnable for one second later; mRunnable sends the next message, so the pair counts
     * about once a second.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Null only after recycler, which stops counting.
            if(mRunnable != null) {
                deviceDataBean.newDeviceDataBean.mT = ++deviceDataBean.newDeviceDataBean.mT; //跑步时间
                // 已开始且未暂停时，每秒继续计时
                if (deviceDataBean.newDeviceDataBean.isStart&&!deviceDataBean.newDeviceDataBean.isPause) {
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
            return false;
        }
    });
    /**
     * Runs once per tick: sends the next counting message first, advances the idle counter, then
     * recomputes the display fields for the current mode.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
            deviceDataBean.newDeviceDataBean.pauseTime = ++deviceDataBean.newDeviceDataBean.pauseTime;
            // pauseTime is zeroed by each sportData packet with nonzero speed, so 21 ticks without
            // one auto-pause; the message already sent above still counts once more but does not
            // re-post.
            if (deviceDataBean.newDeviceDataBean.pauseTime>20&&!deviceDataBean.newDeviceDataBean.isPause) {
                    deviceDataBean.newDeviceDataBean.isPause = true;
            }
            Log.d("cxm=====speed",deviceDataBean.newDeviceDataBean.speed);
            // No mode chosen: a free ride where time and distance count up.
            if (deviceDataBean.newDeviceDataBean.model==null){
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                // Each tick adds speed/3600 using the last speed sportData stored, for example a
                // speed of 18 adds 18*1000/3600/1000 = 0.005.
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis+Float.valueOf(deviceDataBean.newDeviceDataBean.speed)*1000/3600/1000;
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed)>0) {
                    // The total accumulates unrounded in realCal, and only the shown value is
                    // formatted.
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal+Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }
                callback.onDataChanged(deviceDataBean);
                Log.d("cxm=====dis",deviceDataBean.newDeviceDataBean.distance);
            }else {
                // Time countdown: the shown time is tIndex minus mT, for example tIndex 600 and mT
                // 15 shows getTimeStr(585), while distance and calories still accumulate as in a
                // free ride.
                if (deviceDataBean.newDeviceDataBean.model.equals("01")) {//时间倒计时
                    deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                    deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.tIndex-deviceDataBean.newDeviceDataBean.mT);
                    deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis+Float.valueOf(deviceDataBean.newDeviceDataBean.speed)*1000/3600/1000;
                    deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                    if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed)>0) {
                        deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal+Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                        deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                    }
                    // At zero the ride ends: isStart false stops the tick chain, listeners are
                    // notified while hasStart is still true, and hasStart is cleared afterwards.
                    if (deviceDataBean.newDeviceDataBean.tIndex-deviceDataBean.newDeviceDataBean.mT<=0){
                        deviceDataBean.newDeviceDataBean.isStart = false;
                        callback.onDataChanged(deviceDataBean);
                        deviceDataBean.newDeviceDataBean.hasStart = false;
                    }else {
                        callback.onDataChanged(deviceDataBean);
                    }
                } else if (deviceDataBean.newDeviceDataBean.model.equals("02")) {//距离倒计时
                    deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                    deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                    deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis+Float.valueOf(deviceDataBean.newDeviceDataBean.speed)*1000/3600/1000;
                    deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.dIndex-deviceDataBean.newDeviceDataBean.realDis);
                    if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed)>0) {
                        deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal+Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                        deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                    }
                    // Ends the same way as the time countdown once realDis reaches dIndex.
                    if (deviceDataBean.newDeviceDataBean.dIndex-deviceDataBean.newDeviceDataBean.realDis<=0){
                        deviceDataBean.newDeviceDataBean.isStart = false;
                        callback.onDataChanged(deviceDataBean);
                        deviceDataBean.newDeviceDataBean.hasStart = false;
                    }else {
                        callback.onDataChanged(deviceDataBean);
                    }
                } else if (deviceDataBean.newDeviceDataBean.model.equals("03")) {//卡路里倒计时
                    deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                    deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                    deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis+Float.valueOf(deviceDataBean.newDeviceDataBean.speed)*1000/3600/1000;
                    deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                    if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed)>0) {
                        // realCal accumulates unrounded, and only the remaining amount is
                        // formatted.
                        deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal+Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                        deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal);
                    }
                    // Ends the same way as the other countdowns once realCal reaches cIndex.
                    if (deviceDataBean.newDeviceDataBean.cIndex-deviceDataBean.newDeviceDataBean.realCal<=0){
                        deviceDataBean.newDeviceDataBean.isStart = false;
                        callback.onDataChanged(deviceDataBean);
                        deviceDataBean.newDeviceDataBean.hasStart = false;
                    }else {
                        callback.onDataChanged(deviceDataBean);
                    }
                }
            }
        }
    };
}
