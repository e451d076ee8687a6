/*
 * Builds and parses hex-text frames for a riding device. parsingData skips the header and the byte
 * after it, cuts the text before the last "0d" and its check byte, and reads fixed offsets for
 * live data, device time or an offline record. Each builder returns a complete frame: "faf5", a
 * size byte, a command byte, the payload, a one-byte sum started from a fixed constant, and "0d".
 */
package tv.lanbefen.blemodule.devicemodule;

import com.google.gson.Gson;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

/**
 * 骑行V1模块管理类
 */

public class Riding_V1Module {

    private final String TAG = Riding_V1Module.class.getSimpleName();
    private static Riding_V1Module instance;

    public Riding_V1Module() {
    }

    public static Riding_V1Module getInstance() {
        if (instance == null) {
            synchronized (Riding_V1Module.class) {
                if (instance == null) {
                    instance = new Riding_V1Module();
                }
            }
        }
        return instance;
    }

    /**
     * 解析设备传过来数据
     */
    public DataParsingBean parsingData(String deviceHex) {
        // Skips six hex characters ("faf5" and the byte after it) and stops two characters before
        // the last "0d", dropping the check byte. For "faf5" "05" "21" … check "0d", the command
        // starts with "21".
        String command = deviceHex.substring(6, deviceHex.lastIndexOf("0d") - 2);
        String command16 = command.substring(0, 2);
        int commandCode10 = Integer.parseInt(command16, 16);
        String param = command.substring(2);
        switch (commandCode10) {
            case 0x21:
                DataParsingBean data21 = new DataParsingBean();
                // In live data, time, distance, calorie and speed are two bytes each, and pulse is
                // whatever remains after offset 16.
                data21.type = 33;
                data21.time = BLEValueUtil.getTimeStr(Integer.parseInt(param.substring(0, 4), 16));
                data21.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(param.substring(4, 8), 16));
                data21.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(param.substring(8, 12), 16));
                data21.speed=BLEValueUtil.getSpeedStr(Integer.parseInt(param.substring(12, 16), 16));
                data21.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(param.substring(16), 16));
                return data21;
            case 0x22:
                DataParsingBean b22 = new DataParsingBean();
                b22.type = 34;
                String year16 = param.substring(0, 2);
                String month16 = param.substring(2, 4);
                String day16 = param.substring(4, 6);
                String hour16 = param.substring(6);
                // Year and month are zero-padded but day and hour are not: bytes 18 03 09 0e give
                // "24-03-9-14".
                String conutYear = String.format("%02d",Integer.parseInt(year16, 16))+"-";
                conutYear = conutYear+String.format("%02d",Integer.parseInt(month16, 16))+"-";
                conutYear = conutYear+Integer.parseInt(day16, 16)+"-";
                conutYear = conutYear+Integer.parseInt(hour16, 16);
                b22.deviceTime = conutYear;
                return b22;
            case 0x23://带心率数据
                DataParsingBean b35 = new DataParsingBean();
                b35.type = 35;
                String group16 = param.substring(0, 2);

                String year16b = param.substring(2, 4);
                String conutYearb = String.format("%02d",Integer.parseInt(year16b, 16))+"-";

                String month16b = param.substring(4, 6);
                conutYearb = conutYearb+String.format("%02d",Integer.parseInt(month16b, 16));

                String day16b = param.substring(6, 8);
                String hour16b = param.substring(8, 10);

                String time16b = param.substring(10, 14);
                String disstance16b = param.substring(14, 18);
                String calorie16b = param.substring(18, 22);
                // In this record the average pulse byte (offsets 22-24) comes before speed, which
                // takes the rest of the payload.
                String speed16b = param.substring(24);
                String avgPulseb = param.substring(22, 24);

                RidingDataBean bean2 = new RidingDataBean();
                bean2.dataTime=conutYearb;
                bean2.time=BLEValueUtil.getTimeStr(Integer.parseInt(time16b, 16));
                bean2.distance=BLEValueUtil.getDistanceStr(Integer.parseInt(disstance16b, 16));
                bean2.calorie=BLEValueUtil.getCalorieStr(Integer.parseInt(calorie16b, 16));
                bean2.speed=BLEValueUtil.getSpeedStr(Integer.parseInt(speed16b, 16));
                bean2.pulse=BLEValueUtil.getPulseStr(Integer.parseInt(avgPulseb, 16));
                bean2.group=String.valueOf(Integer.parseInt(group16, 16));

                // Like the EMPowerModule record, it is handed on as a Gson JSON string in
                // offlinedata.
                b35.offlinedata=new Gson().toJson(bean2);
                return b35;
        }
        return null;
    }

    /**
     * 设置设备时间
     */
    public String setDeviceTime(int year, int month, int day, int week, int hour, int minute, int second) {
        String month16 = String.format("%02x",month);
        String day16 = String.format("%02x",day);
        String hour16 = String.format("%02x",hour);
        String minute16 = String.format("%02x",minute);
        // The check byte is 0xb7 plus month, day, hour and minute, where 0xb7 equals 0x07 + 0xb0,
        // the two bytes before the payload. For March 9 at 14:30 the sum is 183 + 56 = 239, "ef";
        // above 0xff the first digit is dropped.
        String second16= String.format("%02x",(0xb7 + month + day + hour + minute));
        if (second16.length() > 2) {
            second16 = second16.substring(1);
        }
        String timecode="faf5" + "07b0"+month16+day16+hour16+minute16+second16 + "0d";

        return timecode;
    }
    //获取离线数据
    public String requestOffLineData(int offIndex) {

        // The index is four hex digits, and the check is 0xb7 (equal to 0x05 + 0xb2) plus the
        // index, so offIndex 2 gives "faf505b20002b90d".
        String index16 = String.format("%04x", offIndex);
        String checkvalue = Integer.toHexString(0xb7 + offIndex);
        return "faf5" + "05b2" + index16 + checkvalue + "0d";

    }

    //删除离线数据
    public String removeOffLineData(int offIndex) {
        String index16 = String.format("%04x", offIndex);
        // Same layout with command b1; 0xb6 equals 0x05 + 0xb1, so offIndex 2 gives check "b8".
        String checkvalue = Integer.toHexString(0xb6 + offIndex);
        return "faf5" + "05b1" + index16 + checkvalue + "0d";
    }
}
