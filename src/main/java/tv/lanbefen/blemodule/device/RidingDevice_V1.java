/*
 * Drives the first-generation riding device over BLE using frames written as hex strings, with two
 * characters per byte. startSport hands this device's service and read characteristic to the base
 * class and binds the shared data bean for the device's address. sportData then decodes each
 * notification by its type byte into callback events. The command methods build frames and send
 * them through the write characteristic. Incoming fields are read at fixed character offsets, so
 * any change in frame layout means moving every substring index after it.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;

import com.google.gson.Gson;

import java.util.UUID;

import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;

/**
 * 骑行设备V1.0
 */
public class RidingDevice_V1 extends BaseDevice {
    /**
     * Service UUID given to the base class for starting and for every write. It is public and
     * static, so it can be read without an instance.
     */
    public static String RIDING_SERVICE_V1 = "0000fee9-0000-1000-8000-00805f9b34fb";
    /**
     * The characteristic whose data is handled. startSport receives it, and isData compares
     * incoming characteristic UUIDs against it.
     */
    private String RIDING_READ_V1 = "d44bc439-abfd-45a2-b575-925416129601";
    /**
     * Characteristic that every outgoing command frame is written to.
     */
    private String RIDING_WRITE_V1 = "d44bc439-abfd-45a2-b575-925416129600";

    public RidingDevice_V1(Context context, CPCallBack callBack) {
        super(context, callBack);
    }

    /**
     * 运动开始
     */
    @Override
    public void startSport() {
        super.startSport(RIDING_SERVICE_V1, RIDING_READ_V1);
        // The bean comes from the shared BLEDataBean store, looked up by this device's address.
        // The live-data case of sportData writes into it, and its type is set to 3 on each start.
        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
        deviceDataBean.type = 3;
    }

    /**
     * 推送蓝牙数据
     *
     * @param data 数据。
     * @return 推送结果。
     */
    @Override
    public boolean pushDataToBLE(String data) {
        return super.pushDataToBLE(RIDING_SERVICE_V1, RIDING_WRITE_V1, data);
    }

    /**
     * 是否是需要的字段返回的数据
     *
     * @param uuid CharacteristicUUID
     * @return boolean
     */
    @Override
    public boolean isData(UUID uuid) {
        return super.isData(RIDING_READ_V1, uuid);
    }

    /**
     * 运动数据处理
     *
     * @param data 数据。
     */
    @Override
    public void sportData(String data) {
        // Cuts a three-byte header from the front and, at the end, the byte before the last "0d"
        // together with the "0d" itself. For a frame ending "...c40d", endIndex lands on "c4", so
        // tmpData stops just before it. The first byte of tmpData is the message type, and the
        // rest is the payload.
        int endIndex = data.lastIndexOf("0d") - 2;
        String tmpData = data.substring(6, endIndex);
        int type = Integer.parseInt(tmpData.substring(0, 2), 16);
        String realValue = tmpData.substring(2);
        switch (type) {
            case 0x21:
                // 当前数据
                String time = realValue.substring(0, 4);
                callback.onRidingDataChanged(CPRidingType.TIME, BLEValueUtil.getTimeStr(Integer.parseInt(time, 16)));
                String distance = realValue.substring(4, 8);
                callback.onRidingDataChanged(CPRidingType.DISTANCE, BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16)));
                String calorie = realValue.substring(8, 12);
                callback.onRidingDataChanged(CPRidingType.CALORIE, BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16)));
                String speed = realValue.substring(12, 16);
                callback.onRidingDataChanged(CPRidingType.SPEED, BLEValueUtil.getSpeedStr(Integer.parseInt(speed, 16)));
                String pulse = realValue.substring(16);
                callback.onRidingDataChanged(CPRidingType.PULSE, BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16)));
                // The raw values are parsed again and copied into the bean. onDataChanged
                // therefore receives one snapshot holding all five values, after the five
                // per-field callbacks.
                deviceDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(time, 16));
                deviceDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16));
                deviceDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16));
                deviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(speed, 16));
                deviceDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16));
                callback.onDataChanged(deviceDataBean);
                break;
            case 0x22:
                // 设备时间
                String deviceMonth = realValue.substring(0, 2);
                String deviceDay = realValue.substring(2, 4);
                String deviceHour = realValue.substring(4, 6);
                String deviceMinute = realValue.substring(6);

                // Month and day are printed back as two decimal digits, so "0c" becomes "12", and
                // hour and minute become decimal, so "17" becomes "23".
                String deviceTime = (String.format("%02d", Integer.parseInt(deviceMonth, 16))) + "-"
                        + (String.format("%02d", Integer.parseInt(deviceDay, 16))) + "-"
                        + (Integer.parseInt(deviceHour, 16)) + "-"
                        + Integer.parseInt(deviceMinute, 16);

                callback.onRidingDataChanged(CPRidingType.DEVICETIME, deviceTime);
                break;
            case 0x23:
                // 离线数据
                String group_old = realValue.substring(0, 2);
                String month_old = realValue.substring(2, 4);
                String day_old = realValue.substring(4, 6);

                realValue.substring(6, 8);
                realValue.substring(8, 10);

                String time_old = realValue.substring(10, 14);
                String distance_old = realValue.substring(14, 18);
                String calorie_old = realValue.substring(18, 22);
                String pulse_old = realValue.substring(22, 24);
                String speed_old = realValue.substring(24);

                RidingDataBean ridingDataBean = new RidingDataBean();
                // Month and day are printed as two decimal digits, so month "03" and day "0f" give
                // "03-15".
                ridingDataBean.dataTime = (String.format("%02d", Integer.parseInt(month_old, 16))) + "-" + (String.format("%02d", Integer.parseInt(day_old, 16)));
                ridingDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(time_old, 16));
                ridingDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance_old, 16));
                ridingDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie_old, 16));
                ridingDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(speed_old, 16));
                ridingDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse_old, 16));
                ridingDataBean.group = String.valueOf(Integer.parseInt(group_old, 16));

                // The record reaches the listener as a Gson JSON string rather than through
                // onDataChanged, and the shared bean is left unchanged.
                callback.onRidingDataChanged(CPRidingType.OFFLINEDATA, new Gson().toJson(ridingDataBean));
                break;
            case 0xB0:
                // 设置设备时间的应答，不做处理
                realValue.substring(0, 2);
                realValue.substring(2, 4);
                realValue.substring(4, 6);
                realValue.substring(6);
                break;
        }
    }


    /**
     * 设置设备时间
     *
     * @param year    年
     * @param month   月
     * @param day     日
     * @param week    周
     * @param hour    时  0~23
     * @param minute  分
     * @param second  秒
     */
    public void setDeviceTime(int year, int month, int day, int week, int hour, int minute, int second) {
        // Month, day, hour and minute each become two lowercase hex digits. A value above 255
        // would add a digit and shift every field after it.
        String _month = String.format("%02x", (month));
        String _day = String.format("%02x", (day));
        String _hour = String.format("%02x", hour);
        String _minute = String.format("%02x", minute);
        // The check is the low byte of month + day + hour + minute + 183. For month 12, day 31,
        // hour 23 and minute 59 the sum is 308 = 0x134, and dropping the leading digit leaves
        // "34". For month 3, day 15, hour 8 and minute 30 the sum is 239, giving the frame
        // "faf507b0030f081eef0d".
        String check = String.format("%02x", month + 183 + day + hour + minute);
        if (check.length() > 2) {
            check = check.substring(1);
        }
        String str = "faf507b0" + _month + _day + _hour + _minute + check + "0d";
        pushDataToBLE(str);
    }

    /**
     * 请求设备时间
     */
    public void requestDeviceTime() {
        pushDataToBLE("faf505b30000b80d");
    }

    /**
     * 请求离线数据
     *
     * @param index 索引值
     */
    public void requestOffLineData(int index) {
        // The index is appended as two hex digits filling its byte. Index 2 gives
        // check 185 = 0xb9 and the frame "faf505b20002b90d".
        pushDataToBLE("faf505b200" + String.format("%02x", index) + Integer.toHexString(index + 183) + "0d");
    }

    /**
     * 移除离线数据
     *
     * @param index 索引值
     */
    public void removeOffLineData(int index) {
        // Same frame shape as requestOffLineData, but with command byte b1 and 182 added instead
        // of 183. Index 2 gives 184 = 0xb8 and the frame "faf505b10002b80d".
        pushDataToBLE("faf505b100" + String.format("%02x", index) + Integer.toHexString(index + 182) + "0d");
    }

}
