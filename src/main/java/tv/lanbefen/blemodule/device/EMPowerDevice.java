/*
 * Drives one BLE exercise device. startSport subscribes to the read characteristic and loads the
 * shared DeviceDataBean, which every later setter and packet handler writes to, so it must run
 * first. Incoming hex strings reach sportData, which lets EMPowerModule parse them, copies the
 * fields into the bean and notifies the callback. Two loops on the main looper share that bean:
 * GetTimeTask turns the step delta every 3 s into a per-minute rate, and the 1 s tick pair
 * (mRunnable and mHandler) advances local time, steps, distance and calories for free, time,
 * calorie and step targets. With iSelect 1 the targets and on/off are kept locally, while setTime
 * and setStep otherwise send commands; firmware updates go through otaManager and are polled with
 * getUpdateInfo.
 */
package tv.lanbefen.blemodule.device;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;

import java.text.DecimalFormat;
import java.util.UUID;

import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IDateable;
import tv.lanbefen.blemodule.ablilty.IIsNeedPauseable;
import tv.lanbefen.blemodule.ablilty.IModelable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.ISetNameable;
import tv.lanbefen.blemodule.ablilty.IStepable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.ablilty.IUpdateable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.devicemodule.EMPowerModule;
import tv.lanbefen.blemodule.type.CPEMPowerType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;

public class EMPowerDevice extends BaseDevice implements IModelable, ISecurityable, IDateable, ITimeable, IStepable, IUpdateable, ISetNameable, IOnOffable, ISelecteable, IIsNeedPauseable, ICalorieable {
    /**
     * Service UUID used both to subscribe in startSport and as the target service of every write;
     * being public and static, it can be read without an instance.
     */
    public static String EMPOWER_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";
    private final String TAG = EMPowerDevice.class.getSimpleName();
    private final String flag = "faf5";
    /**
     * Characteristic UUIDs fixed in the constructor: the read one is subscribed to and matched by
     * isData, and the write one receives every outgoing command.
     */
    private String EMPOWER_READ;
    private String EMPOWER_WRITE;
    /**
     * Current 3 s sampler; startGetTime replaces it and stopGetTime removes it from the handler.
     */
    private GetTimeTask getTimeTask;
    private EMPowerModule emPowerModule;
    /**
     * Bean looked up by this device's address in startSport and handed to every onDataChanged
     * call; it is null until startSport has run.
     */
    private DeviceDataBean deviceDataBean;
    /**
     * Makes packet type 20 start the base message queue only once per session; recycler clears it
     * so the next session can start it again.
     */
    private boolean isStarted;
    /**
     * Latest step rate per minute computed by GetTimeTask; it is also copied into the bean's speed
     * strings.
     */
    private int pinlv;
    /**
     * preStep holds the last step total from packet 23, and curStep holds the total at the
     * previous 3 s sample.
     */
    private int preStep;
    private int curStep;
    /**
     * When true, the tick loop pauses after more than 20 ticks without movement; setIsNeedPause
     * changes it.
     */
    private boolean isNeedPause = true;
    /**
     * The "###" pattern prints whole numbers using DecimalFormat's default half-even rounding, so
     * 12.6 becomes "13".
     */
    private DecimalFormat df = new DecimalFormat("###");

    /**
     * Set by setSelect. A value of 1 makes targets and on/off run on the local tick loop; setTime
     * and setStep send other values to the device instead.
     */
    private int iSelect = 1;

    /**
     * Last step total seen in packet 23, used to measure the increment added to mS; setModel("00")
     * and setOnOff(false) reset it to 0.
     */
    private int cStep = 0;

    /**
     * Only delegates to the superclass; setUpdate binds it to the current GATT before starting the
     * update.
     */
    private BluetoothLeInterface bluetoothLeInterface = new BluetoothLeInterface() {
        @Override
        public boolean bleInterfaceInit(BluetoothGatt gatt) {
            return super.bleInterfaceInit(gatt);
        }
    };

    /**
     * One update manager shared by setUpdate, getUpdateInfo and getUpdateManager, so progress
     * polling sees the transfer that setUpdate began.
     */
    private otaManager updateManager = new otaManager();

    public EMPowerDevice(Context context, CPCallBack callBack) {
        super(context, callBack);
        EMPOWER_READ = "0000fec8-0000-1000-8000-00805f9b34fb";
        EMPOWER_WRITE = "0000fec7-0000-1000-8000-00805f9b34fb";
        emPowerModule = new EMPowerModule();
        isStarted = false;
    }

    @Override
    public void startSport() {
        // The base class subscribes to the read characteristic before the bean is loaded and the
        // sampler starts.
        super.startSport(EMPOWER_SERVICE, EMPOWER_READ);

        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(this.getAddress());
        // Fixed id and type values are written onto the bean each time a session starts.
        deviceDataBean.id = 8;
        deviceDataBean.type = 3;

        //开始计时任务
        startGetTime();
    }

    @Override
    public boolean isData(UUID chUUID) {
        // True only when chUUID matches the read characteristic, as checked by the base class.
        return super.isData(EMPOWER_READ, chUUID);
    }

    @Override
    public boolean pushDataToBLE(String cmd) {
        // Every command string goes to the write characteristic of the same service; the base
        // class result is returned unchanged.
        return super.pushDataToBLE(EMPOWER_SERVICE, EMPOWER_WRITE, cmd);
    }

    @Override
    public void sportData(String s) {
        // A null result means the module did not produce a bean for this string, and the packet is
        // ignored; otherwise bean.type picks the branch.
        DataParsingBean bean = emPowerModule.parsingData(s);
        if (bean != null) {
            // Most branches do two things: they send each typed value through
            // onEMPowerDataChanged, then copy it into the shared bean and send the whole bean
            // through onDataChanged.
            switch (bean.type) {
                case 22://运动模式
                    callback.onEMPowerDataChanged(CPEMPowerType.MODEL, bean.model);
                    deviceDataBean.model = bean.model;
                    callback.onDataChanged(deviceDataBean);
                    break;
                // Type 7 carries the model together with a step value.
                case 7:
                    callback.onEMPowerDataChanged(CPEMPowerType.MODEL, bean.model);
                    callback.onEMPowerDataChanged(CPEMPowerType.STEP, bean.step);
                    deviceDataBean.model = bean.model;
                    deviceDataBean.step = bean.step;
                    callback.onDataChanged(deviceDataBean);
                    break;
                // Type 1 carries the model together with a time value.
                case 1:
                    callback.onEMPowerDataChanged(CPEMPowerType.MODEL, bean.model);
                    callback.onEMPowerDataChanged(CPEMPowerType.TIME, bean.time);
                    deviceDataBean.model = bean.model;
                    deviceDataBean.time = bean.time;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 24://年月日时分秒
                    callback.onEMPowerDataChanged(CPEMPowerType.DATE, bean.date);
                    deviceDataBean.date = bean.date;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 26://获取固件版本号
                    callback.onEMPowerDataChanged(CPEMPowerType.VERSION, bean.version);
                    deviceDataBean.version = bean.version;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 23://接收数据包运动数据
                    // A null or empty step counts as 0. Integer.valueOf throws
                    // NumberFormatException on other non-numeric text.
                    if (bean.step != null && !bean.step.equals("")) {
                        preStep = Integer.valueOf(bean.step);
                    } else {
                        preStep = 0;
                    }
                    callback.onEMPowerDataChanged(CPEMPowerType.TIME, bean.time);
                    callback.onEMPowerDataChanged(CPEMPowerType.DISTANCE, bean.distance);
                    callback.onEMPowerDataChanged(CPEMPowerType.STEP, bean.step);
                    callback.onEMPowerDataChanged(CPEMPowerType.CALORIE, bean.calorie);
                    callback.onEMPowerDataChanged(CPEMPowerType.PULSE, bean.pulse);
                    // Only changes smaller than 5 are added to the local step counter mS. From 40
                    // to 43 adds 3, and 43 to 40 also adds 3 because the sign is dropped. A jump
                    // such as 0 to 120 right after a reset adds nothing.
                    if (cStep != preStep) {
                        if (Math.abs(cStep - preStep) < 5) {
                            deviceDataBean.newDeviceDataBean.mS += Math.abs(cStep - preStep);
                        }
                    }
                    // cStep moves to the new total even when a jump was skipped, so the next
                    // packet is measured from it.
                    cStep = preStep;
                    deviceDataBean.distance = bean.distance;
                    deviceDataBean.time = bean.time;
                    deviceDataBean.step = bean.step;
                    deviceDataBean.calorie = bean.calorie;
                    deviceDataBean.pulse = bean.pulse;
                    callback.onDataChanged(deviceDataBean);
                    break;
                case 25://离线数据包
                    callback.onEMPowerDataChanged(CPEMPowerType.OFFLINEDATA, bean.offlinedata);
                    deviceDataBean.offlinedata = bean.offlinedata;
                    callback.onDataChanged(deviceDataBean);
                    break;
                // The device asks for key verification, and the reply is sent at once through
                // setSecurity.
                case 30://安全密钥核实
                    setSecurity();
                    break;
                // A clear request resets the local session and also sends model "00" to the
                // device.
                case 999://清除数据
                    setModel("00");
                    break;
                // Starting the queue only after this packet means queued commands flow only once
                // the key exchange has succeeded.
                case 20://密钥成功后开启消息队列
                    if (!isStarted) {
                        super.startMsgQueue();
                        isStarted = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops the message queue, the 3 s sampler and all pending ticks. Because mRunnable becomes
     * null, handleMessage stops counting and nothing re-posts the tick for this object afterwards.
     */
    @Override
    public void recycler() {
        super.stopMsgQueue();
        stopGetTime();
        isStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;
    }

    //======================================ISecurityable======================================
    @Override
    public void getSecurity(String seedCode) {
        emPowerModule.getSecurity(seedCode, address).equals(seedCode);
    }


    @Override
    public void setSecurity() {
        // The security reply is built by the module from this device's address.
        pushDataToBLE(emPowerModule.setSecurity(address));
    }


    //======================================IDateable======================================
    @Override
    public boolean getDate() {
        // Asks for CMD_24 through requestDeviceInfo and returns whether pushDataToBLE accepted the
        // write.
        return requestDeviceInfo(Command.CMD_24);
    }

    @Override
    public void setDate() {
        // The date frame is built entirely by the module; no arguments are passed.
        pushDataToBLE(emPowerModule.setDate());
    }


    //======================================ITimeable======================================
    @Override
    public boolean getTime() {
        // Sends the CMD_22 request; getCalorie and getStep send the same request.
        return requestDeviceInfo(Command.CMD_22);
    }


    /**
     * Each message, sent by setOnOff(true) or by mRunnable, adds one second to mT and re-posts
     * mRunnable 1 s later while the session is started and not paused. Since mRunnable enqueues
     * its message before doing its own work, the displayed time equals mT at that moment: start
     * gives mT 1, the tick shows 1, then the message makes it 2.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (mRunnable != null) {
                deviceDataBean.newDeviceDataBean.mT += 1;

                if (deviceDataBean.newDeviceDataBean.isStart && !deviceDataBean.newDeviceDataBean.isPause)
                    mHandler.postDelayed(mRunnable, 1000);
            }
            // Returning false lets Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * One-second tick that recomputes the displayed values for the current model and notifies the
     * callback.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);

            // pauseTime grows by one per tick, and GetTimeTask resets it whenever movement is
            // seen. After 21 idle ticks isPause is set; the message already sent still counts one
            // more second, and then handleMessage stops re-posting.
            deviceDataBean.newDeviceDataBean.pauseTime += 1;
            if (deviceDataBean.newDeviceDataBean.pauseTime > 20 && !deviceDataBean.newDeviceDataBean.isPause && isNeedPause) {
                deviceDataBean.newDeviceDataBean.isPause = true;//暂停
            }


            // With no model set, time and steps count up from zero with no end condition.
            if (deviceDataBean.newDeviceDataBean.model == null) {//自由模式
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);

                deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;
                deviceDataBean.newDeviceDataBean.step = deviceDataBean.newDeviceDataBean.mS + "";

                // Calories accumulate only while the sampled step rate is above zero, so standing
                // still adds nothing.
                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    // Calories grow by one tick's worth at the current speed. The running total
                    // is kept in realCal and shown as a whole number through the "###" format.
                    deviceDataBean.newDeviceDataBean.realCal += Float.valueOf(SportDataUtil.getEMCalorieValue(
                            1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed)));
                    deviceDataBean.newDeviceDataBean.calorie = df.format(deviceDataBean.newDeviceDataBean.realCal);

                }


                // Distance is steps times 0.00062, kept as text and parsed back into realDis; 1000
                // steps gives about 0.62.
                deviceDataBean.newDeviceDataBean.distance = deviceDataBean.newDeviceDataBean.mS * 0.00062 + "";

                deviceDataBean.newDeviceDataBean.realDis = Float.valueOf(deviceDataBean.newDeviceDataBean.distance);

                callback.onDataChanged(deviceDataBean);

            } else if (deviceDataBean.newDeviceDataBean.model.equals("01")) {//按时

                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                // Time mode shows the remaining time tIndex - mT: a target of 600 with mT 590
                // shows 10 seconds left.
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT);

                deviceDataBean.newDeviceDataBean.step = deviceDataBean.newDeviceDataBean.mS + "";

                deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;

                deviceDataBean.newDeviceDataBean.distance = deviceDataBean.newDeviceDataBean.mS * 0.00062 + "";

                deviceDataBean.newDeviceDataBean.realDis = Float.valueOf(deviceDataBean.newDeviceDataBean.distance);

                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.realCal += Float.valueOf(SportDataUtil.getEMCalorieValue(
                            1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed)));
                    deviceDataBean.newDeviceDataBean.calorie = df.format(deviceDataBean.newDeviceDataBean.realCal);

                }


                // At zero remaining, isStart is cleared before the notification and hasStart only
                // after it. The listener therefore sees a stopped session that had started, and
                // handleMessage stops re-posting because isStart is false.
                if ((deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT) <= 0) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;

                } else {
                    callback.onDataChanged(deviceDataBean);
                }

            } else if (deviceDataBean.newDeviceDataBean.model.equals("03")) {
                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);

                deviceDataBean.newDeviceDataBean.step = deviceDataBean.newDeviceDataBean.mS + "";
                deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;

                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    // Calorie mode recomputes realCal from the step count instead of accumulating
                    // it, and it shows the remaining amount: a target of 50 with realCal 12.4
                    // shows "38".
                    deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(SportDataUtil.getShakeCalorieValue(deviceDataBean.newDeviceDataBean.mS));
                    deviceDataBean.newDeviceDataBean.calorie = df.format((deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal));

                }

                deviceDataBean.newDeviceDataBean.distance = deviceDataBean.newDeviceDataBean.mS * 0.00062 + "";
                deviceDataBean.newDeviceDataBean.realDis = Float.valueOf(deviceDataBean.newDeviceDataBean.distance);


                // This end check runs whether or not there is movement; once the target is reached
                // the display is pinned to "0".
                if ((deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal) <= 0) {
                    deviceDataBean.newDeviceDataBean.calorie = "0";
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                    deviceDataBean.newDeviceDataBean.hasStart = false;

                } else {
                    callback.onDataChanged(deviceDataBean);
                }
            } else if (deviceDataBean.newDeviceDataBean.model.equals("07")) {

                deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);

                // Step mode shows the steps still to go, sIndex - mS, while realStep keeps the
                // count done; it ends when realStep reaches sIndex.
                deviceDataBean.newDeviceDataBean.step = (deviceDataBean.newDeviceDataBean.sIndex - deviceDataBean.newDeviceDataBean.mS) + "";
                deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;

                deviceDataBean.newDeviceDataBean.distance = deviceDataBean.newDeviceDataBean.mS * 0.00062 + "";
                deviceDataBean.newDeviceDataBean.realDis = Float.valueOf(deviceDataBean.newDeviceDataBean.distance);

                if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
                    deviceDataBean.newDeviceDataBean.realCal += Float.valueOf(SportDataUtil.getEMCalorieValue(
                            1, Float.valueOf(deviceDataBean.newDeviceDataBean.speed)));
                    deviceDataBean.newDeviceDataBean.calorie = df.format(deviceDataBean.newDeviceDataBean.realCal);

                }


                if ((deviceDataBean.newDeviceDataBean.sIndex - deviceDataBean.newDeviceDataBean.realStep) <= 0) {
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
     * In local mode this only arms a time target in seconds, because mT grows by one per second.
     * It cancels pending ticks and clears the session, and counting begins with setOnOff(true).
     * Any other iSelect sends the target to the device.
     */
    @Override
    public void setTime(int iModel) {

        if (iSelect == 1) {

            mHandler.removeCallbacksAndMessages(null);

            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "01";
            deviceDataBean.newDeviceDataBean.tIndex = iModel;

            callback.onDataChanged(deviceDataBean);
        } else {
            pushDataToBLE(emPowerModule.setTime(iModel));

        }


    }

    //======================================ICalorieable======================================
    @Override
    public boolean getCalorie() {
        return requestDeviceInfo(Command.CMD_22);
    }


    @Override
    public void setCalorie(float calorie) {

        // Calorie targets exist only in local mode; other iSelect values leave everything
        // unchanged.
        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "03";
            deviceDataBean.newDeviceDataBean.cIndex = calorie;

            callback.onDataChanged(deviceDataBean);
        }

    }

    //======================================IStepable======================================
    @Override
    public boolean getStep() {
        // Reuses getTime, so it sends the same CMD_22 request.
        return getTime();
    }

    /**
     * In local mode this arms a step target the same way setTime does; otherwise the target is
     * sent to the device.
     */
    @Override
    public void setStep(int step) {
        if (iSelect == 1) {
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.clearData();
            deviceDataBean.newDeviceDataBean.model = "07";
            deviceDataBean.newDeviceDataBean.sIndex = step;

            callback.onDataChanged(deviceDataBean);
        } else {
            pushDataToBLE(emPowerModule.setStep(step));
        }
    }

    //======================================IUpdateable======================================
    @Override
    public boolean getUpdate() {
        // Sends the CMD_26 request through requestDeviceInfo.
        return requestDeviceInfo(Command.CMD_26);
    }


    @Override
    public void setUpdate(String path) {
        // The interface must be bound to the current GATT before otaStart. isUpdate becomes true
        // only when the start succeeds, and that is what enables polling in getUpdateInfo.
        bluetoothLeInterface.bleInterfaceInit(bluetoothGatt);
        /*start ota*/
        bleGlobalVariables.otaResult operationResult = updateManager.otaStart(path, bluetoothLeInterface);
        if (operationResult == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
            isUpdate = true;
        }
    }


    @Override
    public otaManager getUpdateManager() {
        return updateManager;
    }


    /**
     * Returns null when no update is running. Otherwise it polls the manager into an 8-slot array
     * and returns the first three slots as "progress;currentImage;database", such as "45;1;0".
     * Reaching 100 clears isUpdate, so the next call returns null. A failed poll stops the update
     * and returns null.
     */
    @Override
    public String getUpdateInfo() {

        if (isUpdate == false) return null;

        final int[] status = new int[8];
        bleGlobalVariables.otaResult operationResult;
        int pro = 0, currentImage = 0, database = 0;

        operationResult = updateManager.otaGetProcess(status);
        if (operationResult == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
            pro = status[0];
            currentImage = status[1];
            database = status[2];
            if (pro == 100) {
                isUpdate = false;
            }
            return pro + ";" + currentImage + ";" + database;
        } else {
            isUpdate = false;
            updateManager.otaStop();
            return null;
        }

    }

    @Override
    public boolean setName(String name) {
        // Returns true whatever pushDataToBLE reports.
        pushDataToBLE(emPowerModule.setName(name));
        return true;
    }


    /**
     * Device command codes: each keeps its hex text and a decimal value converted by parse16to10
     * at construction.
     */
    private enum Command {
        CMD_20("20"),
        CMD_21("21"),
        CMD_22("22"),
        CMD_23("23"),
        CMD_24("24"),
        CMD_25("25"),
        CMD_26("26"),
        CMD_30("30"),
        CMD_A2("a2"),
        CMD_A3("a3"),
        CMD_A4("a4"),
        CMD_B0("b0");

        private int decimalValue;
        private String hexValue;

        Command(String hexValue) {
            this.hexValue = hexValue;
            decimalValue = BLEValueUtil.parse16to10(hexValue);
        }

        /**
         * Linear search over all constants; returns null when no decimal value matches.
         */
        public static Command getCommand(int decimalValue) {
            Command[] commands = Command.values();
            for (Command command : commands) {
                if (decimalValue == command.decimalValue) {
                    return command;
                }
            }
            return null;
        }

        /**
         * String.equals is case-sensitive, so "A3" does not match the "a3" constant; returns null
         * when nothing matches.
         */
        public static Command getCommand(String hexValue) {
            Command[] commands = Command.values();
            for (Command command : commands) {
                if (command.hexValue.equals(hexValue)) {
                    return command;
                }
            }
            return null;
        }
    }

    /**
     * Public mode codes: _16value holds the hex text and _10value holds its converted decimal
     * value.
     */
    public enum Model {
        _00("00"),
        _01("01"),//按时
        _07("07"),//按步数
        _03("03"),//按卡路里
        _13("13"),
        _10("10"),
        _11("11"),
        _17("17");

        public String _16value;
        public int _10value;

        Model(String hexValue) {
            this._16value = hexValue;
            _10value = BLEValueUtil.parse16to10(hexValue);
        }

        public static Model getModel(int decimalValue) {
            Model[] commands = Model.values();
            for (Model command : commands) {
                if (decimalValue == command._10value) {
                    return command;
                }
            }
            return null;
        }

        /**
         * Calls equals on the argument, so a null hexValue throws NullPointerException; an unknown
         * code returns null.
         */
        public static Model getModel(String hexValue) {
            Model[] commands = Model.values();
            for (Model command : commands) {
                if (hexValue.equals(command._16value)) {
                    return command;
                }
            }
            return null;
        }
    }

    /**
     * Every info request pairs the wanted command's hex text with the hex text of CMD_A3, and the
     * module builds the frame from the two.
     */
    private boolean requestDeviceInfo(Command command) {
        Command requestCmd = Command.CMD_A3;
        return pushDataToBLE(emPowerModule.requestDeviceInfo(command.hexValue, requestCmd.hexValue));
    }


    @Override
    public String getModel() {

        return null;
    }


    /**
     * "00" first resets the local session: it cancels ticks, clears isStart, resets cStep and
     * clears the bean's counters, then notifies. Every code, "00" included, is then sent to the
     * device, and true is returned regardless. A null cmd throws at equals.
     */
    @Override
    public boolean setModel(String cmd) {

        if (cmd.equals("00")) {//clean
            mHandler.removeCallbacksAndMessages(null);
            deviceDataBean.newDeviceDataBean.isStart = false;

            cStep = 0;

            deviceDataBean.newDeviceDataBean.clearData();
            callback.onDataChanged(deviceDataBean);
        }

        pushDataToBLE(emPowerModule.setModel(cmd));
        return true;
    }

    //======================================IOnOffable======================================
    @Override
    public boolean getOnOff() {
        return false;
    }


    /**
     * Turning on in local mode cancels stale ticks, marks the session started and sends one
     * message, which starts the 1 s tick chain. Turning off sends one notification with isStart
     * false, but only if a session had started, so the listener sees the stop with the final
     * values before the counters are cleared. The closing onDataChanged runs in every case.
     */
    @Override
    public void setOnOff(boolean isOn) {

        if (isOn) {
            Log.d("dbg====iSelect", iSelect + "");

            if (iSelect == 1) {
                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = true;
                deviceDataBean.newDeviceDataBean.isStart = true;
                mHandler.sendEmptyMessage(0);
            }

        } else {
            if (iSelect == 1) {
                if (deviceDataBean.newDeviceDataBean.hasStart) {
                    deviceDataBean.newDeviceDataBean.isStart = false;
                    callback.onDataChanged(deviceDataBean);
                }

                mHandler.removeCallbacksAndMessages(null);
                deviceDataBean.newDeviceDataBean.hasStart = false;
                deviceDataBean.newDeviceDataBean.isStart = false;

                deviceDataBean.newDeviceDataBean.clearData();

                cStep = 0;

            }
        }

        callback.onDataChanged(deviceDataBean);
    }

    @Override
    public void setSelect(int index) {
        // Only stored here; later target and on/off calls read it.
        this.iSelect = index;
    }


    /**
     * Samples the step total every 3 s on the handler.
     */
    class GetTimeTask implements Runnable {
        @Override
        public void run() {
            // It re-posts itself before doing any work, so the 3 s cadence continues whichever
            // branch runs below.
            handler.postDelayed(this, 3 * 1000);

            // Runs every 3 s on the main looper. The step delta over 3 s times 20 gives steps
            // per minute: 5 new steps gives 100. Afterwards curStep takes preStep, so each sample
            // covers only the last interval.
            pinlv = Math.abs((preStep - curStep) * 20);

            curStep = preStep;

            if (pinlv < 0) {
                pinlv = -pinlv;
            }

            // Rates above 200, such as 11 steps in 3 s giving 220, are dropped: no speed callback
            // and no bean update for that sample.
            if (pinlv >= 0 && pinlv < 201) {//只处理 0~200 的值
                callback.onEMPowerDataChanged(CPEMPowerType.SPEED, pinlv + "");
                // If averageSpeed or maxSpeed cannot be parsed, for example because it is null or
                // not a number, the exception is swallowed. The rest of the block, including
                // onDataChanged, is then skipped for that sample, but deviceDataBean.speed has
                // already been set.
                try {
                    deviceDataBean.speed = pinlv + "";
                    // Both stored values only ever rise, because each one is replaced only when
                    // the new rate is higher.
                    if (Integer.valueOf(deviceDataBean.averageSpeed) < pinlv) {
                        deviceDataBean.averageSpeed = pinlv + "";
                    }
                    if (Float.valueOf(deviceDataBean.newDeviceDataBean.maxSpeed) < pinlv) {
                        deviceDataBean.newDeviceDataBean.maxSpeed = pinlv + "";
                    }
                    deviceDataBean.newDeviceDataBean.speed = pinlv + "";

                    // Any movement resets the idle counter. If the tick loop was paused during a
                    // started session, the next tick a second later restarts it.
                    if (pinlv > 0) {

                        deviceDataBean.newDeviceDataBean.pauseTime = 0;
                        if (deviceDataBean.newDeviceDataBean.hasStart && deviceDataBean.newDeviceDataBean.isStart && deviceDataBean.newDeviceDataBean.isPause) {
                            deviceDataBean.newDeviceDataBean.isPause = false;
                            mHandler.postDelayed(mRunnable, 1000);
                        }

                    }

                    callback.onDataChanged(deviceDataBean);
                } catch (Exception exception) {

                }

            }

        }
    }

    /**
     * Removing the old task first keeps a single sampler posted even if startSport runs twice.
     */
    private void startGetTime() {
        stopGetTime();
        getTimeTask = new GetTimeTask();
        handler.post(getTimeTask);
    }

    private void stopGetTime() {
        handler.removeCallbacks(getTimeTask);
    }

    @Override
    public void setIsNeedPause(boolean isNeedPause) {
        // Passing false keeps the tick loop counting through idle periods.
        this.isNeedPause = isNeedPause;
    }
}
