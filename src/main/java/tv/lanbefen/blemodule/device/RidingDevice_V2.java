/*
 * Drives the second-generation riding device over BLE using hex-string frames on its own service
 * and characteristics. startSport hands the service and read characteristic to the base class and
 * binds the shared bean for this device's address. sportData drops frames not marked for device 0.
 * It turns message type 0x23 (live data) and 0x25 (offline record) into callback events; other
 * types raise no callback. The command methods build frames ending in an additive check byte and
 * send them through the write characteristic. The time and offline-data requests reuse the
 * first-generation frame text unchanged.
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
 * 骑行设备V2.0
 */
public class RidingDevice_V2 extends BaseDevice {
    /**
     * Service UUID given to the base class for starting and for every write; it is public and
     * static.
     */
    public static String RIDING_SERVICE_V2 = "0000faf0-0000-1000-8000-00805f9b34fb";
    /**
     * Characteristic passed to startSport and matched by isData against incoming UUIDs.
     */
    private String RIDING_READ_V2 = "0000fec8-0000-1000-8000-00805f9b34fb";
    private String RIDING_WRITE_V2 = "0000fec7-0000-1000-8000-00805f9b34fb";

    public RidingDevice_V2(Context context, CPCallBack callBack) {
        super(context, callBack);
    }

    /**
     * 运动开始
     */
    @Override
    public void startSport() {
        super.startSport(RIDING_SERVICE_V2, RIDING_READ_V2);
        // As on the first-generation device, sportData's live case writes into the bean found by
        // this address, and its type is set to 3.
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
        return super.pushDataToBLE(RIDING_SERVICE_V2, RIDING_WRITE_V2, data);
    }

    /**
     * 是否是需要的字段返回的数据
     *
     * @param uuid CharacteristicUUID
     * @return boolean
     */
    @Override
    public boolean isData(UUID uuid) {
        return super.isData(RIDING_READ_V2, uuid);
    }

    /**
     * 运动数据处理
     *
     * @param data 数据。
     */
    @Override
    public void sportData(String data) {
        // The fourth character, the low digit of the second byte, names the device. The first two
        // bytes are skipped, and the last byte is cut by length rather than by searching for "0d".
        // tmpData starts with the type byte, and the rest becomes the payload.
        String device = data.substring(3, 4);
        String tmpData = data.substring(4, data.length() - 2);
        int type = Integer.valueOf(tmpData.substring(0, 2), 16);
        String realValue = tmpData.substring(2);
        // The device digit is read as a decimal number, and only frames where it is 0 continue.
        // The type has already been parsed at this point.
        if (Integer.valueOf(device) != 0) {
            return;
        }
        switch (type) {
            // Types 0x20, 0x21, 0x22 and 0x24 are matched but raise no callback and leave the bean
            // unchanged.
            case 0x20:
                realValue.substring(0, 2);
                realValue.substring(2, 4);
                realValue.substring(4, 6);
                realValue.substring(6, 10);
                break;
            case 0x21:
                realValue.substring(0, 2);
                realValue.substring(2, 4);
                realValue.substring(4, 8);
                realValue.substring(8, 10);
                break;
            case 0x22:
                realValue.substring(0, 2);
                realValue.substring(2, 4);
                realValue.substring(4, 8);
                realValue.substring(8, 10);
                break;
            case 0x23:
                // 当前数据
                String time = realValue.substring(0, 4);
                callback.onRidingDataChanged(CPRidingType.TIME, BLEValueUtil.getTimeStr(Integer.parseInt(time, 16)));
                String distance = realValue.substring(4, 8);
                callback.onRidingDataChanged(CPRidingType.DISTANCE, BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16)));
                String calorie = realValue.substring(8, 12);
                callback.onRidingDataChanged(CPRidingType.CALORIE, BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16)));
                String speed = realValue.substring(12, 16);
                callback.onRidingDataChanged(CPRidingType.SPEED, BLEValueUtil.getSpeedStr(Integer.parseInt(speed, 16)));
                String damp = realValue.substring(16, 18);
                callback.onRidingDataChanged(CPRidingType.DAMP, BLEValueUtil.getDampStr(Integer.parseInt(damp, 16)));
                String pulse = realValue.substring(18, 20);
                callback.onRidingDataChanged(CPRidingType.PULSE, BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16)));
                String model = realValue.substring(20, 22);
                callback.onRidingDataChanged(CPRidingType.MODEL, BLEValueUtil.getModelStr(Integer.parseInt(model, 16)));
                // Same snapshot copy as the first-generation device, now including damp and model,
                // before onDataChanged delivers the whole bean.
                deviceDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(time, 16));
                deviceDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16));
                deviceDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16));
                deviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(speed, 16));
                deviceDataBean.damp = BLEValueUtil.getDampStr(Integer.parseInt(damp, 16));
                deviceDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16));
                deviceDataBean.model = BLEValueUtil.getModelStr(Integer.parseInt(model, 16));
                callback.onDataChanged(deviceDataBean);
                break;
            case 0x24:
                realValue.substring(0, 2);
                realValue.substring(2, 4);
                realValue.substring(4, 6);
                realValue.substring(6, 8);
                realValue.substring(8, 10);
                realValue.substring(10, 12);
                realValue.substring(12, 14);
                break;
            case 0x25:
                // 离线数据
                String group_old = realValue.substring(0, 2);
                String month_old = realValue.substring(2, 4);
                String day_old = realValue.substring(4, 6);

                realValue.substring(6, 8);
                realValue.substring(8, 10);

                String time_old = realValue.substring(10, 14);
                String distance_old = realValue.substring(14, 18);
                String calorie_old = realValue.substring(18, 22);
                String speed_old = realValue.substring(22, 26);
                String damp_old = realValue.substring(26, 28);
                String slope_old = realValue.substring(28, 30);
                String pulse_old = realValue.substring(30, 32);
                RidingDataBean ridingDataBean = new RidingDataBean();
                ridingDataBean.dataTime = (String.format("%02d", Integer.parseInt(month_old, 16))) + "-" + (String.format("%02d", Integer.parseInt(day_old, 16)));
                ridingDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(time_old, 16));
                ridingDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance_old, 16));
                ridingDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie_old, 16));
                ridingDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(speed_old, 16));
                ridingDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse_old, 16));
                // Slope and group are reported as plain decimal numbers without BLEValueUtil
                // formatting, so "0a" becomes "10".
                ridingDataBean.slope = String.valueOf(Integer.parseInt(slope_old, 16));
                ridingDataBean.group = String.valueOf(Integer.parseInt(group_old, 16));
                ridingDataBean.damp = BLEValueUtil.getDampStr(Integer.parseInt(damp_old, 16));
                // The record is delivered as a Gson JSON string, not through onDataChanged.
                callback.onRidingDataChanged(CPRidingType.OFFLINEDATA, new Gson().toJson(ridingDataBean));
                break;
        }
    }


    /**
     * 设置设备时间
     *
     * @param year   年
     * @param month  月
     * @param day    日
     * @param week   周
     * @param hour   时  0~23
     * @param minute 分
     * @param second 秒
     */
    public void setDeviceTime(int year, int month, int day, int week, int hour, int minute, int second) {
        // Field encoding and check byte match the first-generation setDeviceTime. The frame,
        // however, starts "faf0a5", puts a "00" byte before the check and has no trailing "0d".
        // Month 3, day 15, hour 8 and minute 30 give "faf0a5030f081e00ef".
        String _month = String.format("%02x", (month));
        String _day = String.format("%02x", (day));
        String _hour = String.format("%02x", hour);
        String _minute = String.format("%02x", minute);
        String check = String.format("%02x", month + 183 + day + hour + minute);
        if (check.length() > 2) {
            check = check.substring(1);
        }
        String str = "faf0a5" + _month + _day + _hour + _minute + "00" + check;
        pushDataToBLE(str);
    }

    /**
     * 请求设备时间
     */
    public void requestDeviceTime() {
        // Same frame text as the first-generation device, sent through this device's write
        // characteristic.
        pushDataToBLE("faf505b30000b80d");
    }

    /**
     * 请求离线数据
     *
     * @param index 索引值
     */
    public void requestOffLineData(int index) {
        // Same frame as the first-generation request: index 2 gives 185 = 0xb9 and
        // "faf505b20002b90d".
        pushDataToBLE("faf505b200" + String.format("%02x", index) + Integer.toHexString(index + 183) + "0d");
    }

    /**
     * 移除离线数据
     *
     * @param index 索引值
     */
    public void removeOffLineData(int index) {
        // Index 2 gives 184 = 0xb8 and "faf505b10002b80d", as on the first-generation device.
        pushDataToBLE("faf505b100" + String.format("%02x", index) + Integer.toHexString(index + 182) + "0d");
    }


    /**
     * 设备属性设置
     *
     * @param damp  阻力
     * @param slope 坡度
     * @param speed 速度
     * @param unit  单位
     * @param model 模式
     */
    public void setDeviceAttribute(int damp, int slope, float speed, int unit, int model) {
        // Damp, slope, unit and model follow "faf084" as two hex digits each. The check is their
        // sum plus 132, written in hex. Damp 5, slope 2, unit 0 and model 1 give 140 = 0x8c and
        // the frame "faf084050200018c".
        String str = "faf084"
                + String.format("%02x", damp)
                + String.format("%02x", slope)
                + String.format("%02x", unit)
                + String.format("%02x", model)
                + Integer.toHexString(damp + 132 + slope + unit + model);
        pushDataToBLE(str);
    }

    /**
     * 请求设备信息
     *
     * @param type 信息类型：0x14、0x2b、0x35、0x4F
     */
    public void requestDeviceInfo(int type) {
        // Each case appends the type byte and then type + 145 in hex. 0x14 gives 165 = 0xa5 and
        // "faf09114a5"; 0x2b gives 188 = 0xbc and "faf0912bbc".
        String str = null;
        switch (type) {
            case 0x14:
                str = "faf09114" + Integer.toHexString(type + 145);
                break;
            case 0x2B:
                str = "faf0912b" + Integer.toHexString(type + 145);
                break;
            case 0x35:
                str = "faf09135" + Integer.toHexString(type + 145);
                break;
            case 0x4F:
                str = "faf0914f" + Integer.toHexString(type + 145);
                break;
        }
        // For a type outside the four cases, str stays null and is passed on as is.
        pushDataToBLE(str);
    }

}
