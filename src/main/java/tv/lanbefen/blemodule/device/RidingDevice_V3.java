/*
 * Drives a version-3 riding device over BLE. startSport subscribes to the read characteristic and,
 * 300 ms later, asks for device info. Each later notification reaches sportData, which strips the
 * frame, looks its command byte up in Command and reports parsed values through the callback and
 * the shared DeviceDataBean. Outgoing frames are hex strings made of the faf0 header, a command
 * byte, payload bytes and a check value, written to the write characteristic through
 * pushDataToBLE. startSport must run before any reply is parsed, because sportData writes into the
 * bean that startSport fetches.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.UUID;

import tv.lanbefen.blemodule.ablilty.IDampable;
import tv.lanbefen.blemodule.ablilty.IDateable;
import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class RidingDevice_V3 extends BaseDevice implements IDampable, ISecurityable, IDateable {

    /**
     * Hex header for outgoing frames; setDate, setSecurity and setDamp insert it only after
     * computing the check value, so their check never covers it.
     */
    private final String flag = "faf0";
    /**
     * Holds the damp maximum taken from the 0x20 reply; read back by getMaxDamp.
     */
    private DeviceInfo deviceInfo = null;
    /**
     * Null until startSport fetches it for this device's address; every parsed reply that updates
     * the UI writes into it.
     */
    private DeviceDataBean deviceDataBean;

    public static String RIDING_SERVICE_V3 = "0000fee7-0000-1000-8000-00805f9b34fb";

    /**
     * Notifications arrive on the read characteristic; commands go out on the write characteristic
     * of the same service.
     */
    private String
            RIDING_READ_V3 = "0000fec8-0000-1000-8000-00805f9b34fb",
            RIDING_WRITE_V3 = "0000fec7-0000-1000-8000-00805f9b34fb";

    public RidingDevice_V3(Context context, CPCallBack callBack) {
        super(context, callBack);
        deviceInfo = new DeviceInfo();
    }

    @Override
    public void startSport() {
        super.startSport(RIDING_SERVICE_V3, RIDING_READ_V3);
        // Marks the shared per-address bean as type 3 so the data handed to onDataChanged carries
        // this device's type.
        deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
        deviceDataBean.type = 3;
        // The 0x20 request goes out 300 ms after subscribing; until its reply arrives, getMaxDamp
        // returns 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDeviceInfo(Command._20);
            }
        }, 300);
    }

    @Override
    public boolean pushDataToBLE(String data) {
        return super.pushDataToBLE(RIDING_SERVICE_V3, RIDING_WRITE_V3, data);
    }

    @Override
    public boolean isData(UUID uuid) {
        // Only notifications from the read characteristic count as device data.
        return super.isData(RIDING_READ_V3, uuid);
    }

    @Override
    public void sportData(String result) {
        // Drops the first four and the last two hex characters, then splits off the command byte.
        // For "faf0" + "21" + "050000c803" + "7f", the command is "21" and the value is
        // "050000c803".
        String data = result.substring(4, result.length() - 2);
        Command command = Command.getCommand(data.substring(0, 2));
        String value = data.substring(2);
        // Unknown commands, including uppercase ones such as "A3" (lookup is case-sensitive), are
        // ignored.
        if (command == null) {
            return;
        }
        switch (command) {
            case _20:
                // Only the first value byte is kept as the damp maximum, both for getMaxDamp and
                // as the bean's maxdamp.
                String _damp = value.substring(0, 2);
                String _density = value.substring(2, 4);
                String _santa = value.substring(4, 6);
                String _cloudwind = value.substring(6, 8);
                String _soundV1 = value.substring(8, 10);
                deviceInfo.damp = BLEValueUtil.parse16to10(_damp);
                deviceDataBean.maxdamp = deviceInfo.damp;
                callback.onDataChanged(deviceDataBean);
                break;
            case _30:
                // The whole frame is passed on because getSecurity indexes the raw string, not the
                // stripped value.
                getSecurity(result);
                break;
            case _21:
            case _22:
                // 0x21 and 0x22 share one layout: damp at byte 0, speed in bytes 2–3, model at
                // byte 4. The example value "050000c803" gives damp 5, speed 0x00c8 = 200 before
                // formatting, and model 3.
                String d_model = value.substring(8, 10);
                callback.onRidingDataChanged(CPRidingType.MODEL, String.valueOf(Integer.parseInt(d_model, 16)));
                String d_damp = value.substring(0, 2);
                callback.onRidingDataChanged(CPRidingType.DAMP, String.valueOf(Integer.parseInt(d_damp, 16)));
                String d_speed = value.substring(4, 8);
                callback.onRidingDataChanged(CPRidingType.SPEED, BLEValueUtil.getSpeedStr(Integer.parseInt(d_speed, 16)));
                deviceDataBean.model = String.valueOf(Integer.parseInt(d_model, 16));
                deviceDataBean.damp = String.valueOf(Integer.parseInt(d_damp, 16));
                deviceDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(d_speed, 16));
                callback.onDataChanged(deviceDataBean);
                break;
            case _23:
                // Layout: time in two bytes, distance in two, calorie in two, pulse in one. Each
                // value is reported on its own, then the whole bean is reported.
                String time = value.substring(0, 4);
                callback.onRidingDataChanged(CPRidingType.TIME, BLEValueUtil.getTimeStr(Integer.parseInt(time, 16)));
                String distance = value.substring(4, 8);
                callback.onRidingDataChanged(CPRidingType.DISTANCE, BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16)));
                String calorie = value.substring(8, 12);
                callback.onRidingDataChanged(CPRidingType.CALORIE, BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16)));
                String pulse = value.substring(12, 14);
                callback.onRidingDataChanged(CPRidingType.PULSE, BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16)));
                deviceDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(time, 16));
                deviceDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16));
                deviceDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16));
                deviceDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16));
                callback.onDataChanged(deviceDataBean);
                break;
            case _24:
                String year = value.substring(0, 2);
                String month = value.substring(2, 4);
                String day = value.substring(4, 6);
                String hour = value.substring(6, 8);
                String minute = value.substring(8, 10);
                String second = value.substring(10, 12);
                String week = value.substring(12, 14);
                break;
            case _25:
                // A 16-byte history record: group, month, day, hour, minute, then two-byte time,
                // distance, calorie and speed, then one-byte damp, slope and pulse.
                String group_old = value.substring(0, 2);
                String month_old = value.substring(2, 4);
                String day_old = value.substring(4, 6);
                String hour_old = value.substring(6, 8);
                String minute_old = value.substring(8, 10);
                String time_old = value.substring(10, 14);
                String distance_old = value.substring(14, 18);
                String calorie_old = value.substring(18, 22);
                String speed_old = value.substring(22, 26);
                String damp_old = value.substring(26, 28);
                String slope_old = value.substring(28, 30);
                String pulse_old = value.substring(30, 32);

                RidingDataBean ridingDataBean = new RidingDataBean();
                // Builds "MM-DD" from the record; month 0x03 and day 0x09 give "03-09".
                ridingDataBean.dataTime = String.format("%02d", Integer.parseInt(month_old, 16)) + "-" + String.format("%02d", Integer.parseInt(day_old, 16));
                ridingDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(time_old, 16));
                ridingDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance_old, 16));
                ridingDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie_old, 16));
                ridingDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(speed_old, 16));
                ridingDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse_old, 16));
                ridingDataBean.slope = String.valueOf(Integer.parseInt(slope_old, 16));
                ridingDataBean.group = String.valueOf(Integer.parseInt(group_old, 16));
                ridingDataBean.damp = BLEValueUtil.getDampStr(Integer.parseInt(damp_old, 16));
                // The record goes to the callback as a Gson JSON string rather than as separate
                // fields.
                callback.onRidingDataChanged(CPRidingType.OFFLINEDATA, new Gson().toJson(ridingDataBean));
                break;
        }
    }

    /**
     * 获取历史记录
     */
    private void requestOffLineData(int group) {
        // The reply is handled by the _25 case of sportData.
        requestDeviceInfo(Command._25);
    }

    /**
     * 发这条，可以读取设备信息，比如阻尼密度等。
     */
    private boolean requestDeviceInfo(Command command) {
        // Every info request is an 0xa3 frame that names the wanted command, with a check built
        // from the decimal sum of both codes. For 0x20 that is 163 + 32 = 195, so the frame starts
        // "faf0a32000".
        Command type = Command._A3;
        return pushDataToBLE(flag + type._16value + command._16value + "00" + getCheckStr(type._10value + command._10value));
    }

    /**
     * 发送时间到设备
     */
    @Override
    public void setDate() {
        Command type = Command._A4;
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to send 1–12.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is sent unchanged.
        int week = c.get(Calendar.DAY_OF_WEEK);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // Field order on the wire is year, month, week, day, hour, minute, second; week comes
        // before day.
        StringBuilder sb = new StringBuilder();
        sb.append(type._16value);
        sb.append(BLEValueUtil.parse10to16L2(year));
        sb.append(BLEValueUtil.parse10to16L2(month));
        sb.append(BLEValueUtil.parse10to16L2(week));
        sb.append(BLEValueUtil.parse10to16L2(day));
        sb.append(BLEValueUtil.parse10to16L2(hour));
        sb.append(BLEValueUtil.parse10to16L2(minute));
        sb.append(BLEValueUtil.parse10to16L2(second));
        // Check value over the command and payload hex; the header is added only after this.
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        sb.insert(0, flag);
        pushDataToBLE(sb.toString());
    }

    /**
     * 向设备获取设备时间
     */
    @Override
    public boolean getDate() {
        return requestDeviceInfo(Command._24);
    }

    /**
     * 向设备获取身份认证数据
     */
    @Override
    public void getSecurity(String result) {
        // Reads the first payload byte after the header and command; it is the start index into
        // the character table.
        int start = BLEValueUtil.parse16to10(result.substring(6, 8));
        Command type = Command._30;
        StringBuffer sb = new StringBuffer();
        char[] book = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        // Uses the connected device's address when a GATT exists, otherwise the stored address,
        // and splits it into hex byte strings.
        String[] strMac = (bluetoothGatt != null ? bluetoothGatt.getDevice().getAddress() : getAddress()).split(":");
        sb.append(type._16value);
        sb.append(BLEValueUtil.parse10to16L2(start));
        // Each MAC byte is XORed with the table character at start + i, wrapping once past the
        // end, to rebuild the frame the device should have sent.
        for (int i = 0; i < strMac.length; i++) {
            int data1 = BLEValueUtil.parse16to10(strMac[i]);
            int arrkey = start + i;
            if (arrkey >= book.length) {
                arrkey = start + i - book.length;
            }
            char data2 = book[arrkey];
            int data = data1 ^ data2;
            String result2 = BLEValueUtil.parse10to16L2(data);
            sb.append(result2);
        }
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        sb.insert(0, flag);
        if (sb.toString().equals(result)) ;
    }

    /**
     * 向设备上传身份认证数据
     */
    @Override
    public void setSecurity() {
        // nextInt(255) gives 0–254, so start is 1–255; even values are bumped by one, so start is
        // always odd (254 becomes 255).
        int start = random.nextInt(255) + 1;
        if (start % 2 == 0)
            start += 1;
        Command type = Command._B0;
        StringBuffer sb = new StringBuffer();
        char[] book = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        String[] strMac = (bluetoothGatt != null ? bluetoothGatt.getDevice().getAddress() : getAddress()).split(":");
        sb.append(type._16value);
        sb.append(BLEValueUtil.parse10to16L2(start));
        // Unlike getSecurity, the table index counts down from start. A negative index wraps by
        // adding the table length: start 1 and i 3 give -2, then length - 2.
        for (int i = 0; i < strMac.length; i++) {
            int data1 = BLEValueUtil.parse16to10(strMac[i]);
            int arrkey = start - i;
            if (arrkey < 0) {
                arrkey += book.length;
            }
            char data2 = book[arrkey];
            int data = data1 ^ data2;
            String result = BLEValueUtil.parse10to16L2(data);
            sb.append(result);
        }
        // As in setDate, the check is taken before the header is inserted.
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        sb.insert(0, flag);
        pushDataToBLE(sb.toString());
    }

    //------------------------------IDampable------------------------

    @Override
    public int getMaxDamp() {
        // Stays 0 until the 0x20 reply has been parsed.
        return deviceInfo.damp;
    }

    @Override
    public boolean getDamp() {
        // The reply comes back as a 0x22 frame and is handled with 0x21 in sportData.
        return requestDeviceInfo(Command._22);
    }

    @Override
    public void setDamp(int damp) {
        // Mirrors the 0x21/0x22 layout: damp byte, a zero byte, a zero two-byte speed, then model
        // 0x10 (decimal 16), followed by the check and the header.
        Command type = Command._A2;
        StringBuilder sb = new StringBuilder();
        sb.append(type._16value);
        sb.append(BLEValueUtil.parse10to16L2(damp));
        sb.append(BLEValueUtil.parse10to16L2(0));
        sb.append(BLEValueUtil.parse10to16L4(0));
        sb.append(BLEValueUtil.parse10to16L2(Model._10._10value));
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        sb.insert(0, flag);
        pushDataToBLE(sb.toString());
    }

    /**
     * Cache for values from the 0x20 reply; only damp is stored.
     */
    private final class DeviceInfo {
        public int damp;
    }

    /**
     * Maps protocol command bytes, kept as lowercase hex text and as a decimal, to names; both
     * forms are derived from the one constructor string.
     */
    private enum Command {

        _20("20"),
        _21("21"),
        _22("22"),
        _23("23"),
        _24("24"),
        _25("25"),
        _30("30"),
        _A0("a0"),
        _A1("a1"),
        _A2("a2"),
        _A3("a3"),
        _A4("a4"),
        _B0("b0");

        private String _16value;
        private int _10value;

        private Command(String _16value) {
            this._16value = _16value;
            // The decimal form is derived from the hex text, e.g. "a3" gives 163;
            // requestDeviceInfo sums these for its check.
            this._10value = BLEValueUtil.parse16to10(_16value);
        }

        public static Command getCommand(int _10value) {
            for (Command item : values()) {
                if (_10value == item._10value) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Exact, case-sensitive match; returns null when nothing matches, which sportData treats
         * as an ignored frame.
         */
        public static Command getCommand(String _16value) {
            for (Command item : values()) {
                if (_16value.equals(item._16value)) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * Model bytes, in the same two forms as Command; setDamp sends _10.
     */
    private enum Model {

        _00("00"),
        _01("01"),
        _02("02"),
        _03("03"),
        _E0("e0"),
        _F3("f3"),
        _F4("f4"),
        _10("10");

        private String _16value;
        private int _10value;

        private Model(String _16value) {
            this._16value = _16value;
            this._10value = BLEValueUtil.parse16to10(_16value);
        }

        public static Model getModel(int _10value) {
            for (Model item : values()) {
                if (_10value == item._10value) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Same case-sensitive lookup as Command.getCommand, returning null when there is no match.
         */
        public static Model getModel(String _16value) {
            for (Model item : values()) {
                if (_16value.equals(item._16value)) {
                    return item;
                }
            }
            return null;
        }
    }
}
