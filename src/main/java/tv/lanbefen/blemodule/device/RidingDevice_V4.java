/*
 * Drives one kind of BLE riding machine, and keeps a per-address DeviceDataBean and the CPCallBack
 * listener up to date. startSport subscribes to the read characteristic, starts the message queue
 * once and sends a connect request. Each notification goes to sportData, which parses it with
 * Riding_V4Module and switches on the packet type: it confirms the handshake, starts or stops
 * one-second polling, or publishes time, distance, calorie, pulse, damp and speed. When iSelect is
 * 1, setOnOff, setTime, setDistance and setCalorie also run a local session counter. It runs on
 * mHandler and mRunnable and fills newDeviceDataBean with elapsed or remaining values once per
 * tick. startSport must run before any method that touches deviceDataBean, because that field
 * stays null until then.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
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
import tv.lanbefen.blemodule.devicemodule.Riding_V4Module;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;

public class RidingDevice_V4 extends BaseDevice implements ICalorieable, IDampable, IDistanceable,IModelable,IOnOffable,IPluseable,ITimeable,ISelecteable {

    /**
     * UUIDs of the GATT service and its two characteristics. Every write goes to the write
     * characteristic, and isData matches incoming notifications against the read characteristic
     * only.
     */
    public static String RIDING_SERVICE_V4 = "49535343-fe7d-4ae5-8fa9-9fafd205e455";
    private String RIDING_READ_V4 = "49535343-1e4d-4bd9-ba61-23c647249616";
    private String RIDING_WRITE_V4 = "49535343-8841-43f4-a8d4-ecbe34729bb3";

    /**
     * Builds every outgoing command string and parses every incoming one, so the packet formats
     * live there and not here.
     */
    private Riding_V4Module riding_v4Module;
    /**
     * Runs on the main looper and ignores what a message holds: each message becomes one getDate
     * write, so the Timer thread never writes to BLE directly.
     */
    private Handler getTimeHandler;
    /**
     * Created eagerly for the first startGetData. stopGetData cancels it and sets it to null,
     * because a cancelled Timer cannot schedule again, and startGetData then builds a new one.
     */
    private Timer timer=new Timer();
    private GetDataTask getDataTask;

    /**
     * Guards startMsgQueue so that repeated startSport calls start the queue only once. recycler
     * clears it again.
     */
    private boolean isStarted;

    private DeviceDataBean deviceDataBean;
    private DeviceInfo deviceInfo = null;
    /**
     * Chooses where settings go: 1, the default, drives the local session counter, and any other
     * value sends time, distance and calorie targets to the device.
     */
    private int iSelect=1;

    /**
     * df keeps up to three decimals for distance, and df1 keeps one decimal for calories.
     */
    private DecimalFormat df = new DecimalFormat("###.###");
    private DecimalFormat df1 = new DecimalFormat("###.#");



    public RidingDevice_V4(Context context, CPCallBack callBack) {
        super(context, callBack);
        deviceInfo = new DeviceInfo();

        riding_v4Module = new Riding_V4Module();

        // Posting to the main looper moves the timer-driven getDate write off the Timer thread.
        getTimeHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                pushDataToBLE(riding_v4Module.getDate());
                return false;
            }
        });

        isStarted = false;
    }

    @Override
    public boolean pushDataToBLE(String string) {
        return super.pushDataToBLE(RIDING_SERVICE_V4, RIDING_WRITE_V4, string);
    }


    @Override
    public void startSport() {
        // Subscribes to the read characteristic on every call, even when the queue is already
        // running.
        super.startSport(RIDING_SERVICE_V4, RIDING_READ_V4);

        if (!isStarted) {
            super.startMsgQueue();
            isStarted = true;
        }

        // Takes the bean stored for this device's address from the BLEDataBean singleton, so all
        // later updates go into that shared object.
        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());

        // Tags the bean with fixed id and type values before any data arrives.
        deviceDataBean.id = 4;
        deviceDataBean.type = 3;

        // Sends the connect request 300 ms later through the base handler. The device's answer
        // comes back through sportData as type 1001.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pushDataToBLE(riding_v4Module.requestConnect());
            }
        }, 300);
    }


    @Override
    public boolean isData(UUID uuid) {
        return super.isData(RIDING_READ_V4, uuid);
    }

    @Override
    public void sportData(String data) {
        Log.d("V4----", data);

        // A null result means the packet was not recognised, and then nothing changes.
        DataParsingBean bean = riding_v4Module.parsingData(data);

        if (bean != null) {
            switch (bean.type) {

                case 1001:
                    // Handshake reply: confirms the connection, then keeps the device's maximum
                    // damp for getMaxDamp and in the shared bean.
                    pushDataToBLE(riding_v4Module.sureConnect());

                    deviceInfo.maxDamp = bean.baseParameter.maxDamp;

                    deviceDataBean.maxdamp = bean.baseParameter.maxDamp;

                    callback.onDataChanged(deviceDataBean);

                    break;
                // Type 1011 is accepted and then ignored.
                case 1011:

                    break;
                case 1012:
                    // Live data packet. damp and speed arrive as hex strings and are parsed base
                    // 16, so a non-hex value throws NumberFormatException here.
                    callback.onRidingDataChanged(CPRidingType.TIME, bean.time);
                    callback.onRidingDataChanged(CPRidingType.DISTANCE, bean.distance);
                    callback.onRidingDataChanged(CPRidingType.CALORIE, bean.calorie);
                    callback.onRidingDataChanged(CPRidingType.PULSE, bean.pulse);
                    callback.onRidingDataChanged(CPRidingType.DAMP, BLEValueUtil.getDampStr(Integer.parseInt(bean.damp, 16)));
                    callback.onRidingDataChanged(CPRidingType.SPEED, BLEValueUtil.getSpeedStr(Integer.parseInt(bean.speed, 16)));

                    deviceDataBean.pulse = bean.pulse;
                    deviceDataBean.time = bean.time;
                    deviceDataBean.distance = bean.distance;
                    deviceDataBean.calorie = bean.calorie;
                    deviceDataBean.damp = BLEValueUtil.getDampStr(Integer.parseInt(bean.damp, 16));
                    deviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(bean.speed, 16));


                    // Also copies damp and speed into newDeviceDataBean, where mRunnable reads
                    // them on each tick to add distance and calories.
                    deviceDataBean.newDeviceDataBean.damp = BLEValueUtil.getDampStr(Integer.parseInt(bean.damp, 16));
                    deviceDataBean.newDeviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(bean.speed, 16));

                    if(Float.valueOf(Integer.parseInt(bean.speed,16))/10.0f > Float.valueOf(deviceDataBean.averageSpeed)) {
                        deviceDataBean.averageSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(bean.speed, 16));
                    }
                    // Raw hex speed divided by ten is compared with the stored maximum. For
                    // example, "7B" is 123, which gives 12.3, and it replaces a stored "10.5".
                    if(Float.valueOf(Integer.parseInt(bean.speed,16))/10.0f > Float.valueOf(deviceDataBean.newDeviceDataBean.maxSpeed)) {
                        deviceDataBean.newDeviceDataBean.maxSpeed = BLEValueUtil.getSpeedStr(Integer.parseInt(bean.speed, 16));
                    }


                    // Any movement resets the idle counter and resumes a paused session
                    if(Integer.parseInt(bean.speed,16) > 0){
                        deviceDataBean.newDeviceDataBean.pauseTime = 0;

                        if(deviceDataBean.newDeviceDataBean.hasStart && deviceDataBean.newDeviceDataBean.isStart && deviceDataBean.newDeviceDataBean.isPause) {
                            deviceDataBean.newDeviceDataBean.isPause = false;
                            // Restarts the tick loop only for a session that has begun and was
                            // paused by mRunnable's idle check. Sessions that are stopped or never
                            // started stay idle.
                            mHandler.postDelayed(mRunnable, 1000);
                        }
                    }
                    // maxPulse is compared as a float, while the line below compares as an
                    // integer, so a pulse string with a decimal point throws there.
                    if(Float.valueOf(deviceDataBean.maxPulse) < Float.valueOf(bean.pulse)){
                        deviceDataBean.maxPulse = bean.pulse;
                    }
                    if(Integer.valueOf(deviceDataBean.newDeviceDataBean.maxpulse) < Integer.valueOf(bean.pulse)){
                        deviceDataBean.newDeviceDataBean.maxpulse = bean.pulse;
                    }
                    deviceDataBean.newDeviceDataBean.pulse = bean.pulse;
                    if (bean.isStop) {
                        // A stop flag with all counters at zero ("00:00", "0.0", "0") is ignored.
                        // Any other stop reports model "f4", stops the local session and ends
                        // polling.
                        if (!(bean.time.equals("00:00") && bean.distance.equals("0.0") && bean.calorie.equals("0"))) {
                            callback.onRidingDataChanged(CPRidingType.MODEL, "f4");
                            setOnOff(false);
                            stopGetData();
                        }
                    } else callback.onRidingDataChanged(CPRidingType.MODEL, "1" + Integer.valueOf(deviceInfo.curModel));

                    callback.onDataChanged(deviceDataBean);

                    break;

                case 1:
                    // Types 1 to 4 differ only in which field goes into setData: time, distance,
                    // calorie or pulse, in that order.
                    deviceInfo.curModel = bean.model;

                    callback.onRidingDataChanged(CPRidingType.MODEL, bean.model);
                    callback.onRidingDataChanged(CPRidingType.TIME, bean.time);
                    callback.onRidingDataChanged(CPRidingType.DISTANCE, bean.distance);
                    callback.onRidingDataChanged(CPRidingType.CALORIE, bean.calorie);
                    callback.onRidingDataChanged(CPRidingType.PULSE, bean.pulse);

                    deviceDataBean.model = bean.model;
                    deviceDataBean.time = bean.time;
                    deviceDataBean.distance = bean.distance;
                    deviceDataBean.calorie = bean.calorie;
                    deviceDataBean.pulse = bean.pulse;
                    deviceDataBean.setModel = bean.model;
                    deviceDataBean.setData = bean.time;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 2:
                    deviceInfo.curModel = bean.model;
                    callback.onRidingDataChanged(CPRidingType.MODEL, bean.model);
                    callback.onRidingDataChanged(CPRidingType.TIME, bean.time);
                    callback.onRidingDataChanged(CPRidingType.DISTANCE, bean.distance);
                    callback.onRidingDataChanged(CPRidingType.CALORIE, bean.calorie);
                    callback.onRidingDataChanged(CPRidingType.PULSE, bean.pulse);

                    deviceDataBean.model = bean.model;
                    deviceDataBean.time = bean.time;
                    deviceDataBean.distance = bean.distance;
                    deviceDataBean.calorie = bean.calorie;
                    deviceDataBean.pulse = bean.pulse;
                    deviceDataBean.setModel = bean.model;
                    deviceDataBean.setData = bean.distance;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 3:
                    deviceInfo.curModel = bean.model;
                    callback.onRidingDataChanged(CPRidingType.MODEL, bean.model);
                    callback.onRidingDataChanged(CPRidingType.TIME, bean.time);
                    callback.onRidingDataChanged(CPRidingType.DISTANCE, bean.distance);
                    callback.onRidingDataChanged(CPRidingType.CALORIE, bean.calorie);
                    callback.onRidingDataChanged(CPRidingType.PULSE, bean.pulse);

                    deviceDataBean.model = bean.model;
                    deviceDataBean.time = bean.time;
                    deviceDataBean.distance = bean.distance;
                    deviceDataBean.calorie = bean.calorie;
                    deviceDataBean.pulse = bean.pulse;
                    deviceDataBean.setModel = bean.model;
                    deviceDataBean.setData = bean.calorie;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 4:
                    deviceInfo.curModel = bean.model;
                    callback.onRidingDataChanged(CPRidingType.MODEL, bean.model);
                    callback.onRidingDataChanged(CPRidingType.TIME, bean.time);
                    callback.onRidingDataChanged(CPRidingType.DISTANCE, bean.distance);
                    callback.onRidingDataChanged(CPRidingType.CALORIE, bean.calorie);
                    callback.onRidingDataChanged(CPRidingType.PULSE, bean.pulse);

                    deviceDataBean.model = bean.model;
                    deviceDataBean.time = bean.time;
                    deviceDataBean.distance = bean.distance;
                    deviceDataBean.calorie = bean.calorie;
                    deviceDataBean.pulse = bean.pulse;
                    deviceDataBean.setModel = bean.model;
                    deviceDataBean.setData = bean.pulse;
                    callback.onDataChanged(deviceDataBean);
                    break;
                // Device asks for polling: startGetData sends getDate every second until 10131 or
                // a stop packet arrives.
                case 10130:
                    startGetData();
                    break;
                case 10131:
                    setOnOff(false);
                    stopGetData();
                    break;
                // Single on-demand getDate write, without starting the timer.
                case 10132:
                    pushDataToBLE(riding_v4Module.getDate());
                    break;
            }
        }
    }

    private void startGetData(){
        if (timer == null) timer = new Timer();
        // Cancels any earlier task so that repeated start packets never stack several pollers on
        // one timer.
        if (getDataTask != null) getDataTask.cancel();

        getDataTask = new GetDataTask();
        // The first run is immediate, then runs repeat every 1000 ms on the Timer thread.
        timer.schedule(getDataTask, 0, 1000);
    }

    private void stopGetData(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancelling the task as well covers the case where the timer was already null.
        if (getDataTask != null) getDataTask.cancel();
    }

    @Override
    public void recycler() {
        // Tears down in order: queue, polling, then the start flag, so that the next startSport
        // starts the queue again.
        super.stopMsgQueue();

        stopGetData();

        isStarted = false;

        // Clears pending ticks and sets mRunnable to null. mHandler's null check then ends the
        // tick loop even if a message is still in flight.
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;
    }



    @Override
    public boolean setModel(String string) {
        // Only "00" is handled, and it fully resets the session. Any other model string changes
        // nothing, and the method returns true in every case.
        if (string.equals("00")) {
            deviceInfo.curModel = "00";
            // Removes pending ticks before clearing data, so no tick can write old totals into the
            // cleared bean.
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.isStart = false;
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.setModel = string;
            deviceDataBean.setData = "0";
            deviceDataBean.model = string;
            deviceDataBean.speed = "0";
            deviceDataBean.time = "00:00";
            deviceDataBean.distance = "0";
            deviceDataBean.calorie = "0";
            callback.onDataChanged(deviceDataBean);



            // Stops the session and resets the device, then reports zeroed values. Damp is
            // reported as "1", not "0".
            setOnOff(false);
            pushDataToBLE(riding_v4Module.setReset());
            callback.onRidingDataChanged(CPRidingType.TIME, "00:00");
            callback.onRidingDataChanged(CPRidingType.DISTANCE, "0");
            callback.onRidingDataChanged(CPRidingType.CALORIE, "0");
            callback.onRidingDataChanged(CPRidingType.PULSE, "0");
            callback.onRidingDataChanged(CPRidingType.DAMP, "1");
            callback.onRidingDataChanged(CPRidingType.SPEED, "0");
            callback.onRidingDataChanged(CPRidingType.MODEL, "00");

            // After 100 ms the session is switched on again, so a reset always leaves a fresh
            // session running.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setOnOff(true);
                }
            }, 100);
        }
        return true;
    }


    @Override
    public void setOnOff(boolean isStart) {

        if(isStart)
        {
            Log.d("cxm====iSelect",""+iSelect);
            // Local mode: removes old ticks, marks the session started and sends message 0.
            // mHandler's answer to it starts the one-second loop.
            if(iSelect==1){
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = true;
                deviceDataBean.newDeviceDataBean.isStart = true;
                mHandler.sendEmptyMessage(0);
            }


        }else {
            if(iSelect==1){
                // If a session had started, listeners first get isStart false, and only then are
                // the flags and data cleared.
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
        // Whatever iSelect is, the bean is published and the on/off command is written to the
        // device.
        callback.onDataChanged(deviceDataBean);
        pushDataToBLE(riding_v4Module.setOnOff(isStart));
    }

    @Override
    public boolean getOnOff() {
        return true;
    }

    @Override
    public void setTime(int time) {

        // Local mode only sets a time target in seconds (tIndex, model "01") and clears data, so
        // counting starts only with setOnOff(true). Other modes send the target to the device.
        if(iSelect==1){
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "01";
            deviceDataBean.newDeviceDataBean.tIndex = time;
            callback.onDataChanged(deviceDataBean);
        }else {
            pushDataToBLE(riding_v4Module.setTime(time));
        }

    }

    @Override
    public boolean getTime() {
        return false;
    }

    @Override
    public void setDistance(float distance) {

        // Local distance target (dIndex, model "02"). mRunnable counts the shown distance down
        // from this value.
        if(iSelect==1){
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "02";
            deviceDataBean.newDeviceDataBean.dIndex = distance;
            callback.onDataChanged(deviceDataBean);

        }else {
            pushDataToBLE(riding_v4Module.setDistance(distance));
        }


    }

    @Override
    public boolean getDistance() {
        return false;
    }

    /**
     * Pulse settings always go straight to the device, whatever iSelect is.
     */
    @Override
    public void setPluse(int pluse) {
        pushDataToBLE(riding_v4Module.setPluse(pluse));
    }

    @Override
    public boolean getPluse() {
        return false;
    }

    @Override
    public void setCalorie(float calorie) {

        // Local calorie target (cIndex, model "03"). The shown calorie value counts down from it.
        if(iSelect==1){
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "03";
            deviceDataBean.newDeviceDataBean.cIndex = calorie;
            callback.onDataChanged(deviceDataBean);

        }else {
            pushDataToBLE(riding_v4Module.setCalorie(calorie));
        }

    }

    @Override
    public boolean getCalorie() {
        return false;
    }

    /**
     * Damp always goes straight to the device.
     */
    @Override
    public void setDamp(int damp) {
        pushDataToBLE(riding_v4Module.setDamp(damp));
    }

    @Override
    public boolean getDamp() {
        return true;
    }

    @Override
    public int getMaxDamp() {
        Log.d("getMaxDamp", deviceInfo.maxDamp + "");
        return deviceInfo.maxDamp;
    }

    @Override
    public String getModel() {
        return null;
    }

    @Override
    public void setSelect(int iSelect) {
        this.iSelect=iSelect;
    }

    /**
     * curModel holds the last model the device reported, or "00" after a reset. maxDamp comes from
     * the handshake.
     */
    private final class DeviceInfo {
        public String curModel = "00";
        public int maxDamp = 0;
    }

    /**
     * Runs on the Timer thread, so it only posts an empty message to getTimeHandler.
     */
    class GetDataTask extends TimerTask {

        @Override
        public void run() {
            getTimeHandler.sendEmptyMessage(0);
        }

    }

    /**
     * One half of the one-second tick loop. Each message adds one to mT and posts mRunnable 1000
     * ms later, but only while the session is started and not paused. A stop or pause therefore
     * ends the loop after the current message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if(mRunnable == null){
                return false;
            }
            deviceDataBean.newDeviceDataBean.mT = ++deviceDataBean.newDeviceDataBean.mT;
            if(deviceDataBean.newDeviceDataBean.isStart && !deviceDataBean.newDeviceDataBean.isPause) {
                mHandler.postDelayed(mRunnable, 1000);
            }
            return false;
        }

    });
    /**
     * The other half of the loop: it sends message 0 first, and that message is handled after this
     * run returns, so the values below use mT before the next increment.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);

            // Pause automatically after more than 20 ticks without movement
            deviceDataBean.newDeviceDataBean.pauseTime = ++ deviceDataBean.newDeviceDataBean.pauseTime;
            if(deviceDataBean.newDeviceDataBean.pauseTime>20&&!deviceDataBean.newDeviceDataBean.isPause)
            {
                deviceDataBean.newDeviceDataBean.isPause = true;
            }

            Log.d("cxm=====speed",deviceDataBean.newDeviceDataBean.speed);


            // No target set: time counts up. Each tick adds speed/3600 to realDis, so a speed of
            // "18" adds 0.005, which df shows as "0.005" after one tick.
            if(deviceDataBean.newDeviceDataBean.model==null){
                deviceDataBean.newDeviceDataBean.realTime=deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                deviceDataBean.newDeviceDataBean.realDis=deviceDataBean.newDeviceDataBean.realDis+(Float.valueOf(deviceDataBean.newDeviceDataBean.speed)*1000/3600)/1000;
                deviceDataBean.newDeviceDataBean.distance=df.format(deviceDataBean.newDeviceDataBean.realDis);
                if(Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    // The running total accumulates unrounded in realCal, and only the shown
                    // value is formatted. damp must parse as a decimal integer.
                    deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                    deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                }
                callback.onDataChanged(deviceDataBean);
                Log.d("cxm=====dis",deviceDataBean.newDeviceDataBean.distance);
            }else{
                // Time target: the time shows tIndex minus mT. For example, with tIndex 600, after
                // 600 ticks it reaches 0 and the session ends.
                if(deviceDataBean.newDeviceDataBean.model.equals("01")){
                    deviceDataBean.newDeviceDataBean.realTime=deviceDataBean.newDeviceDataBean.mT;
                    deviceDataBean.newDeviceDataBean.time =  BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.tIndex-deviceDataBean.newDeviceDataBean.mT);
                    deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000;
                    deviceDataBean.newDeviceDataBean.distance=df.format(deviceDataBean.newDeviceDataBean.realDis);
                    if(Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                        deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                        deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                    }

                    // isStart is cleared and published before hasStart is cleared, so listeners
                    // see the ended session. With isStart false, mHandler stops reposting.
                    if(deviceDataBean.newDeviceDataBean.tIndex-deviceDataBean.newDeviceDataBean.mT<=0){
                        deviceDataBean.newDeviceDataBean.isStart = false;
                        callback.onDataChanged(deviceDataBean);
                        deviceDataBean.newDeviceDataBean.hasStart = false;
                    }else{
                        callback.onDataChanged(deviceDataBean);
                    }
                }else if(deviceDataBean.newDeviceDataBean.model.equals("02")){
                    deviceDataBean.newDeviceDataBean.realTime=deviceDataBean.newDeviceDataBean.mT;
                    deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                    deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000;
                    // Distance target: the shown distance is dIndex minus the distance travelled.
                    // For example, with dIndex 1 and realDis 0.25, it shows "0.75".
                    deviceDataBean.newDeviceDataBean.distance=df.format(deviceDataBean.newDeviceDataBean.dIndex-deviceDataBean.newDeviceDataBean.realDis);
                    if(Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                        deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                        deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.realCal);
                    }
                    if(deviceDataBean.newDeviceDataBean.dIndex-deviceDataBean.newDeviceDataBean.realDis<=0){
                        deviceDataBean.newDeviceDataBean.isStart = false;
                        callback.onDataChanged(deviceDataBean);
                        deviceDataBean.newDeviceDataBean.hasStart = false;
                    }else{
                        callback.onDataChanged(deviceDataBean);
                    }
                }else if(deviceDataBean.newDeviceDataBean.model.equals("03")){
                    deviceDataBean.newDeviceDataBean.realTime=deviceDataBean.newDeviceDataBean.mT;
                    deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
                    deviceDataBean.newDeviceDataBean.realDis = deviceDataBean.newDeviceDataBean.realDis + (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) * 1000 / 3600) / 1000;
                    deviceDataBean.newDeviceDataBean.distance=df.format(deviceDataBean.newDeviceDataBean.realDis);
                    if(Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                        deviceDataBean.newDeviceDataBean.realCal = deviceDataBean.newDeviceDataBean.realCal + Float.valueOf(SportDataUtil.getRideCalorieValue(1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed), Integer.valueOf(deviceDataBean.newDeviceDataBean.damp)));
                        // Calorie target: the shown value is cIndex minus the calories burned, and
                        // it is updated only on ticks with non-zero speed.
                        deviceDataBean.newDeviceDataBean.calorie = df1.format(deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal);
                    }
                    if(deviceDataBean.newDeviceDataBean.cIndex-deviceDataBean.newDeviceDataBean.realCal<=0){
                        deviceDataBean.newDeviceDataBean.isStart = false;
                        callback.onDataChanged(deviceDataBean);
                        deviceDataBean.newDeviceDataBean.hasStart = false;
                    }else{
                        callback.onDataChanged(deviceDataBean);
                    }
                }
            }

        }

    };

}
