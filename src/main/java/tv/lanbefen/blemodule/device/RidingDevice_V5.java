/*
 * Drives a BLE riding device. Notification strings from the read characteristic are parsed, and
 * frames of type 0x17 become per-field riding callbacks and fields of a shared DeviceDataBean. A
 * one-second main-thread timer derives elapsed time, distance and calories from the last speed.
 * The timer loops between mHandler and mRunnable: each message counts a tick in mT and, while
 * started and not paused, reposts mRunnable a second later, which queues the next message and
 * recomputes values for the current model. startSport must run first, since it fetches the bean
 * the handlers write to. setTime, setDistance and setCalorie arm a target, and setOnOff(true)
 * starts the timer.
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

import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IDampable;
import tv.lanbefen.blemodule.ablilty.IDistanceable;
import tv.lanbefen.blemodule.ablilty.IModelable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.IPluseable;
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.devicemodule.Riding_V5Module;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;

public class RidingDevice_V5 extends BaseDevice implements IOnOffable, IModelable, ITimeable, IDistanceable, IPluseable,
        IDampable, ICalorieable, ISelecteable {
    public static String RIDING_SERVICE_V5 = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * Characteristic UUID whose notifications are matched in isData and passed to the base class
     * when the sport starts.
     */
    private String RIDING_READ_V5 = "0000fff1-0000-1000-8000-00805f9b34fb";
    private DeviceDataBean deviceDataBean;
    /**
     * setTime, setDistance, setCalorie and setOnOff act only while this equals 1; with any other
     * value they change nothing, though setOnOff still sends its final onDataChanged.
     */
    private int iSelect = 1;//是否选择固定值
    /**
     * Formats distance with up to three fraction digits and the default locale's decimal
     * separator, so 1.23456 prints as 1.235 and 2.0 as 2.
     */
    private DecimalFormat df = new DecimalFormat("###.###");//保留三位小数
    /**
     * Formats calories with one fraction digit and US symbols, so the separator is always a dot;
     * 12.34 prints as 12.3.
     */
    private DecimalFormat df1 = new DecimalFormat("###.#", new DecimalFormatSymbols(Locale.US));//保留一位小数

    //定时
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The mRunnable check keeps this handler inert after recycler nulls the runnable: no
            // tick is counted and nothing is reposted.
            if (mRunnable != null) {
                // Assigning the pre-incremented value leaves mT exactly one higher. The first
                // message comes from setOnOff(true), so mT is already 1 when the runnable first
                // runs.
                deviceDataBean.newDeviceDataBean.mT = ++deviceDataBean.newDeviceDataBean.mT;
                if (deviceDataBean.newDeviceDataBean.isStart && !deviceDataBean.newDeviceDataBean.isPause) {//在工作时，并不开始询问之时
                    // Once isStart is false or isPause is true, the chain ends here. Only
                    // sportData or setOnOff restarts it.
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
            // Returning false only lets the Handler's own empty handleMessage run as well.
            return false;
        }
    });

    /**
     * Runs on the main thread one second after a tick and recomputes the shown values for
     * newDeviceDataBean.model: null for free riding, 01 for a time target, 02 for distance, 03 for
     * calories; any other model updates nothing and sends no callback.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Queues the next tick first; because this run is also on the main looper, the message
            // is handled only after run returns, so the values below still use the current mT.
            mHandler.sendEmptyMessage(0);
            // pauseTime counts runs since sportData last saw a positive speed; on the 21st such
            // run isPause is set, and the message queued above then stops reposting.
            deviceDataBean.newDeviceDataBean.pauseTime = ++deviceDataBean.newDeviceDataBean.pauseTime;//用来判断是否进入等待开始
            if (deviceDataBean.newDeviceDataBean.pauseTime > 20) {
                if (!deviceDataBean.newDeviceDataBean.isPause) {
                    deviceDataBean.newDeviceDataBean.isPause = true;
                }
            }

            Log.d("cxm=====speed", deviceDataBean.newDeviceDataBean.speed);
            if (deviceDataBean.newDeviceDataBean.model == null) {
                //默认模式
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                // Adds one second of travel at the current speed: speed * 1000 / 3600 / 1000
                // equals speed / 3600, so a speed of 18 adds 0.005 per run; the speed string must
                // parse as a float.
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + Float.valueOf(deviceDataBean.newDeviceDataBean.speed)
                        * 1000 / 3600 / 1000;//计算距离公式：每小时的米数(速度)* 1000 / 60 / 60 / 1000
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {//只有在大于0的时候计算卡路里;
                    // The total accumulates unrounded in realCal, and only the shown value is
                    // formatted.
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }

                // Free riding has no end condition, so this branch reports on every run and never
                // clears isStart.
                callback.onDataChanged(deviceDataBean);
                Log.d("cxm=====dis", deviceDataBean.newDeviceDataBean.distance);
            }


            else if (deviceDataBean.newDeviceDataBean.model.equals("01")) {//设置固定时间
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                // The shown time counts down from the target: with tIndex 60 and mT 15 it shows
                // the string for 45 seconds, while realTime keeps the elapsed count.
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.tIndex -
                        deviceDataBean.newDeviceDataBean.mT);
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + Float.valueOf(deviceDataBean.newDeviceDataBean.speed)
                        * 1000 / 3600 / 1000;//计算距离公式：每小时的米数(速度)* 1000 / 60 / 60 / 1000
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {//只有在大于0的时候计算卡路里;
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1,
                            Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }

                // When mT reaches tIndex, isStart goes false, which stops the chain when the
                // queued message is handled; listeners get one update with isStart false and
                // hasStart still true, and hasStart is cleared only after that callback.
                if (deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT <= 0) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;
                } else {
                    callback.onDataChanged(deviceDataBean);
                }

            } else if (deviceDataBean.newDeviceDataBean.model.equals("02")) {//设置固定距离
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.
                        mT);
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + Float.valueOf(deviceDataBean.newDeviceDataBean.speed)
                        * 1000 / 3600 / 1000;//计算距离公式：每小时的米数(速度)* 1000 / 60 / 60 / 1000
                // Shows remaining distance rather than distance covered; for dIndex 2 and realDis
                // 0.5 the string is 1.5.
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.dIndex - deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {//只有在大于0的时候计算卡路里;
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }

                // Ends once realDis reaches dIndex, with the same isStart, callback, hasStart
                // order as the time target.
                if (deviceDataBean.newDeviceDataBean.dIndex - deviceDataBean.newDeviceDataBean.realDis <= 0) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;
                } else {
                    callback.onDataChanged(deviceDataBean);
                }

            } else if (deviceDataBean.newDeviceDataBean.model.equals("03")) {//设置固定卡路里
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.
                        mT);
                deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + Float.valueOf(deviceDataBean.newDeviceDataBean.speed)
                        * 1000 / 3600 / 1000;//计算距离公式：每小时的米数(速度)* 1000 / 60 / 60 / 1000
                deviceDataBean.newDeviceDataBean.distance = df.format(deviceDataBean.newDeviceDataBean.realDis);
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {//只有在大于0的时候计算卡路里;
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1,
                            Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                    // Shows remaining calories, refreshed only on runs with positive speed; cIndex
                    // 50 and realCal 12.34 give 37.7.
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal);
                }

                // Ends once realCal reaches cIndex, in the same order as the other targets.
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
     * Parses raw notification strings into DataParsingBean frames for sportData.
     */
    private Riding_V5Module riding_v5Module = new Riding_V5Module();

    public RidingDevice_V5(Context context, CPCallBack callback) {
        super(context, callback);
    }

    /**
     * Lets sportData start the base message queue only once; recycler resets it.
     */
    private boolean isStarted = false;

    @Override
    public void startSport() {
        super.startSport(RIDING_SERVICE_V5, RIDING_READ_V5);
        // Binds this device to the bean BLEDataBean holds for its address; until this runs
        // deviceDataBean is null, and the timer, sportData and the setters all dereference it.
        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
        deviceDataBean.id = 4;
        deviceDataBean.type = 3;
        callback.onRidingDataChanged(CPRidingType.MODEL, "10");
    }

    @Override
    public boolean isData(UUID characteristicID) {
        // True only for the read characteristic above; the comparison is delegated to the base
        // class.
        return super.isData(RIDING_READ_V5, characteristicID);
    }

    @Override
    public void sportData(String data) {
        Log.d("V5----", data);
        // The queue starts on the first notification rather than in startSport, and again after
        // recycler clears the flag.
        if (!isStarted) {
            super.startMsgQueue();
            isStarted = true;
        }
        DataParsingBean dataParsingBean = riding_v5Module.parsingData(data);
        // A null result or any type other than 0x17 is dropped with no callback or state change.
        if (dataParsingBean != null && dataParsingBean.type == 0x17) {

            callback.onRidingDataChanged(CPRidingType.MODEL, "10");
            callback.onRidingDataChanged(CPRidingType.TIME, dataParsingBean.time);
            callback.onRidingDataChanged(CPRidingType.DISTANCE, dataParsingBean.distance);
            callback.onRidingDataChanged(CPRidingType.CALORIE, dataParsingBean.calorie);
            callback.onRidingDataChanged(CPRidingType.PULSE, dataParsingBean.pulse);
            // The speed field is a hex string; it is parsed with radix 16 and converted by
            // getSpeedStr before it is reported or stored.
            callback.onRidingDataChanged(CPRidingType.SPEED, BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16)));
            deviceDataBean.model = "10";
            deviceDataBean.pulse = dataParsingBean.pulse;
            deviceDataBean.time = dataParsingBean.time;
            deviceDataBean.distance = dataParsingBean.distance;
            deviceDataBean.calorie = dataParsingBean.calorie;
            deviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
            deviceDataBean.newDeviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));

            // Compares the raw value divided by ten with the stored string: hex 1E is 30, so 3.0
            // is tested; averageSpeed changes only when the new reading is higher, and the stored
            // string must parse as a float.
            if (Float.valueOf(Integer.parseInt(dataParsingBean.speed, 16)) / 10 > Float.valueOf(deviceDataBean.averageSpeed)) {
                deviceDataBean.averageSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(dataParsingBean.speed, 16));
            }

            if (Float.valueOf(Integer.parseInt(dataParsingBean.speed, 16)) / 10 > Float.valueOf(deviceDataBean.newDeviceDataBean.maxSpeed)) {//设置运动最大速度
                deviceDataBean.newDeviceDataBean.maxSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(
                        dataParsingBean.speed, 16));
            }

            // Any positive speed clears the idle count the runnable uses to detect a pause.
            if (Integer.parseInt(dataParsingBean.speed, 16) > 0) {
                deviceDataBean.newDeviceDataBean.pauseTime = 0;//重置暂停时间
                if (deviceDataBean.newDeviceDataBean.hasStart && deviceDataBean.newDeviceDataBean.isStart) {
                    if (deviceDataBean.newDeviceDataBean.isPause) {
                        deviceDataBean.newDeviceDataBean.isPause = false;
                        // Restarts the stopped chain only for a session started by setOnOff(true)
                        // that the idle count had paused.
                        mHandler.postDelayed(mRunnable, 1000);//用来定时发送广播
                    }
                }
            }

            // Pulse peaks are kept twice: the bean's maxPulse compared as floats, the session's
            // maxpulse as integers, so the latter needs an integer string.
            if (Float.valueOf(deviceDataBean.maxPulse) < Float.valueOf(dataParsingBean.pulse)) {
                deviceDataBean.maxPulse = dataParsingBean.pulse;
            }
            if (Integer.valueOf(deviceDataBean.newDeviceDataBean.maxpulse) < Integer.valueOf(dataParsingBean.pulse)) {
                deviceDataBean.newDeviceDataBean.maxpulse = dataParsingBean.pulse;
            }

            deviceDataBean.newDeviceDataBean.pulse = dataParsingBean.pulse;
            // One onDataChanged per accepted frame, sent after all fields are updated.
            callback.onDataChanged(deviceDataBean);
        }
    }

    @Override
    public void recycler() {
        // Stopping the queue and clearing isStarted lets a later sportData start it again.
        super.stopMsgQueue();
        isStarted = false;

        mHandler.removeCallbacksAndMessages(null);
        // With mRunnable null, handleMessage neither counts nor reposts, so the one-second timer
        // cannot run again on this object.
        mRunnable = null;
    }

    @Override
    public boolean pushDataToBLE(String data) {
        // Nothing is sent to the device; the call always reports false.
        return false;
    }

    @Override
    public void setOnOff(boolean onOff) {
        //默认,时间，距离，卡路里都是空的时候，才能开始运行，在工作时候接收一次返回数据
        if (onOff) {
            //开始
            Log.d("cxm====iSelect", "" + iSelect);
            // Start does not call clearData, so a model and target set earlier by setTime,
            // setDistance or setCalorie stay in effect.
            if (iSelect == 1) {//非定值模式下启动
                // Removing pending work first keeps a repeated start from running two chains at
                // once.
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = true;
                deviceDataBean.newDeviceDataBean.isStart = true;
                // Starts the chain with a message rather than the runnable, so mT becomes 1 before
                // the first computation a second later.
                mHandler.sendEmptyMessage(0);
            }
        } else {
            //结束
            if (iSelect == 1) {//非定值模式下关闭
                // Listeners get a final update with isStart false while hasStart is still true,
                // and only for a session that had started.
                if (deviceDataBean.newDeviceDataBean.hasStart) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                }
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = false;
                deviceDataBean.newDeviceDataBean.isStart = false;
                // The closing callback below reports the session bean as clearData left it.
                deviceDataBean.newDeviceDataBean.clearData();
            }
        }
        // Sent on every call, even when iSelect is not 1 and nothing changed.
        callback.onDataChanged(deviceDataBean);
    }

    @Override
    public boolean getOnOff() {
        // Always true, whatever setOnOff last did.
        return true;
    }

    @Override
    public String getModel() {
        return null;
    }

    @Override
    public boolean setModel(String model) {
        // Only 00 is handled: the timer stops, session data is cleared and every displayed field
        // is reported and stored as zero; other model strings are ignored.
        if (model.equals("00")) {//恢复到默认模式状态
            mHandler.removeCallbacksAndMessages(null);//全部清除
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
        // Returns false in every case, including the 00 reset.
        return false;
    }

    @Override
    public void setTime(int time) {
        if (iSelect == 1) {//非定值模式下,才可以设置数值
            // Stops any running chain first; the target only arms the model, and the timer runs
            // again only after setOnOff(true).
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            // Model and target are written after clearData, so the reset does not undo them; the
            // runnable compares tIndex with mT, one tick per second.
            deviceDataBean.newDeviceDataBean.model = "01";
            deviceDataBean.newDeviceDataBean.tIndex = time;
            callback.onDataChanged(deviceDataBean);
        }
    }

    @Override
    public boolean getTime() {
        return false;
    }

    @Override
    public void setDistance(float distance) {
        if (iSelect == 1) {//非定值模式下,才可以设置数值
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "02";
            // dIndex is compared with realDis, which grows by speed/3600 per second, so it is in
            // the unit of speed per hour.
            deviceDataBean.newDeviceDataBean.dIndex = distance;
            callback.onDataChanged(deviceDataBean);
        }
    }

    @Override
    public boolean getDistance() {
        return false;
    }

    @Override
    public void setPluse(int pluse) {

    }

    @Override
    public boolean getPluse() {
        return false;
    }

    /**
     * Damp is not stored; the calorie formula reads newDeviceDataBean.damp, which this class never
     * writes.
     */
    @Override
    public void setDamp(int damp) {//默认只有1个挡位，不接收
    }

    @Override
    public boolean getDamp() {
        // Always false; the log call is its only effect.
        Log.d("lllllllllllllll", "asdkfjaslkjf");
        return false;
    }

    @Override
    public int getMaxDamp() {
        return 0;
    }

    @Override
    public void setSelect(int iSelect) {
        // Only 1 enables the setters and setOnOff; the value is not checked.
        this.iSelect = iSelect;
    }

    @Override
    public boolean getCalorie() {
        return false;
    }

    @Override
    public void setCalorie(float calorie) {
        if (iSelect == 1) {//非定值模式下,才可以设置数值
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "03";
            // cIndex is compared with realCal, the unrounded running sum, not with the one-decimal
            // string shown.
            deviceDataBean.newDeviceDataBean.cIndex = calorie;
            callback.onDataChanged(deviceDataBean);
        }
    }
}
