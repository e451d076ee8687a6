/*
 * Builds command strings for a running device and decodes its replies. Each outgoing frame is
 * startCommand, then a body, then the value BLEValueUtil.getCheckValue2 computes for that body.
 * parsingData drops four leading characters and reads a command byte and a sub-byte. It turns the
 * rest into a DataParsingBean whose type tells the caller which fields were filled.
 */
package tv.lanbefen.blemodule.devicemodule;

import android.util.Log;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DataParsingBean1;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class Running_V1Module {
    private final String TAG = "Running_V1Module";
    /**
     * Prefix placed in front of every command built below.
     */
    private String startCommand = "8972";
    private static Running_V1Module instance;

    public Running_V1Module() {
    }

    public static Running_V1Module getInstance() {
        if (instance == null) {
            synchronized (Running_V1Module.class) {
                if (instance == null) {
                    instance = new Running_V1Module();
                }
            }
        }
        return instance;
    }

    private enum Command {
        _11("11"), _12("12"), _13("13"), _14("14"), _16("16");

        private String _16value;
        private int _10value;

        private Command(String value) {
            this._16value = value;
            this._10value = BLEValueUtil.parse16to10(value);
        }

        public static Command getCommand(int value) {
            for (Command command : Command.values()) {
                if (value == command._10value) {
                    return command;
                }
            }
            return null;
        }

        public static Command getCommand(String value) {
            for (Command command : Command.values()) {
                if (value.equals(command._16value)) {
                    return command;
                }
            }
            return null;
        }
    }

    /**
     * Returns null for an unknown command, for the listed "16" command (no case handles it) and
     * for an all-zero mode frame. It throws if text is too short for the offsets read.
     */
    public DataParsingBean parsingData(String text) {
        Log.d("running-v1", text + "");
        text = text.substring(4, text.length());
        Command command = Command.getCommand(text.substring(0, 2));
        // This is the sub-byte right after the command. Only the "11" case tests it, and the "13"
        // and "14" cases reuse the variable for the payload from character 4.
        String tempText = text.substring(2, 4);
        // unknown command byte
        if (command == null) {
            return null;
        }
        switch (command) {
            case _11:
                DataParsingBean dataParsingBean = new DataParsingBean();
                // Only sub-byte "04" fills the base parameters; any other sub-byte returns a bean
                // whose type is not set here.
                if (tempText.equals("04")) {
                    dataParsingBean.type = 1011;
                    DataParsingBean1 baseParameter = new DataParsingBean1();
                    baseParameter.maxspeed = Float.valueOf(BLEValueUtil.getSpeedStr(BLEValueUtil.parse16to10(text.substring(8, 10))));
                    baseParameter.maxincline = BLEValueUtil.parse16to10(text.substring(10, 12));
                    dataParsingBean.baseParameter = baseParameter;
                }
                return dataParsingBean;
            case _12:
                DataParsingBean dataParsingBean1 = new DataParsingBean();
                dataParsingBean1.type = 1012;
                dataParsingBean1.state = text.substring(4, 6);
                return dataParsingBean1;
            case _13:
                DataParsingBean dataParsingBean2 = new DataParsingBean();
                dataParsingBean2.type = 1013;
                // Payload order in hex characters: time (4), calorie (4), distance (4), pulse (2),
                // speed (2), slope (2), state (2).
                tempText = text.substring(4);
                String timeStr = tempText.substring(0, 4);
                dataParsingBean2.time = String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(0, 2))) + ":" +
                        String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(2)));
                String distance = tempText.substring(8, 12);
                // Distance is in hundredths, e.g. "01F4" = 500 gives "5.0".
                dataParsingBean2.distance = "" + Float.valueOf(Integer.parseInt(distance, 16)) / 100;
                Log.d("V4----", distance + "");
                // Calorie is taken as a whole number with no scaling.
                dataParsingBean2.calorie = "" + Integer.parseInt(tempText.substring(4, 8), 16);
                dataParsingBean2.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(tempText.substring(12, 14), 16));
                // Speed and slope are kept as raw hex text and are not converted.
                dataParsingBean2.speed = tempText.substring(14, 16);
                dataParsingBean2.slope = tempText.substring(16, 18);
                dataParsingBean2.speed = tempText.substring(14, 16);
                dataParsingBean2.state = tempText.substring(18, 20);
                return dataParsingBean2;
            case _14:
                DataParsingBean dataParsingBean3 = new DataParsingBean();
                // Defaults make sure every field the mode frame does not set still reads as zero.
                dataParsingBean3.time = "00:00";
                dataParsingBean3.distance = "0";
                dataParsingBean3.calorie = "0";
                dataParsingBean3.pulse = "0";
                tempText = text.substring(4);
                // Fields are tested in the order time, distance, pulse, calorie, and the first
                // non-zero one picks the mode. A frame carrying both a time and a distance
                // therefore reports only time. Pulse is mode 4 yet is checked before calorie,
                // which is mode 3.
                if (!tempText.substring(0, 2).equals("00")) {// time
                    dataParsingBean3.type = 1;
                    dataParsingBean3.model = "01";
                    // Only minutes are sent, so a time byte becomes "MM:00".
                    dataParsingBean3.time = String.format("%02d", BLEValueUtil.parse16to10(tempText.substring(0, 2))) + ":00";
                } else if (!tempText.substring(2, 6).equals("0000")) {//distance
                    dataParsingBean3.type = 2;
                    dataParsingBean3.model = "02";
                    dataParsingBean3.distance = "" + Float.valueOf(Integer.parseInt(tempText.substring(2, 6), 16)) / 100;
                    Log.d("dddd", Float.valueOf(Integer.parseInt(tempText.substring(2, 4), 16)) / 100 + "");
                } else if (!tempText.substring(6, 8).equals("00")) {//pulse模式切换
                    dataParsingBean3.type = 4;
                    dataParsingBean3.model = "04";
                    dataParsingBean3.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(tempText.substring(6, 8), 16));
                } else if (!tempText.substring(8, 12).equals("0000")) {//卡路里
                    dataParsingBean3.type = 3;
                    dataParsingBean3.model = "03";
                    dataParsingBean3.calorie = "" + Integer.parseInt(tempText.substring(8, 12), 16);
                } else {
                    return null;
                }
                return dataParsingBean3;
        }
        return null;
    }

    //申请连接
    public String requestConnect() {
        // Uses body "0100" with its check value appended; sureConnect below uses "0200" the same
        // way.
        return startCommand + "0100" + BLEValueUtil.getCheckValue2("0100");
    }

    //确认连接
    public String sureConnect() {
        return startCommand + "0200" + BLEValueUtil.getCheckValue2("0200");
    }

    //同步日期到蓝牙
    public String getDate(String year, String month, String day) {
        // year, month and day are joined unchanged, so the caller must already supply them as hex
        // text of the right width.
        String text = "0303" + year + month + day;
        return startCommand + text + BLEValueUtil.getCheckValue2(text.toString());
    }

    //定时开始运动指令 参数的单位为秒，发送时换算为分钟
    public String setTime(int time) {
        Log.d("settime", time + "-----" + BLEValueUtil.parse10to16L2(Math.abs(time) / 60));
        // Seconds are made positive and divided down to whole minutes, e.g. 1800 or -1800 gives
        // 30, and 59 gives 0. The value follows the "0408" header, and the other fields stay zero.
        String text = "0408" + BLEValueUtil.parse10to16L2(Math.abs(time) / 60) + "00000000000000";
        return startCommand + text + BLEValueUtil.getCheckValue2(text.toString());
    }

    //计数清零指令
    public String setClear() {
        // Same layout as the setters, with every field zero.
        String text = "04080000000000000000";
        return startCommand + text + BLEValueUtil.getCheckValue2(text);
    }

    //设置距离
    public String setDistance(float km) {
        Log.d("distance", km + "");
        // Kilometres go out in hundredths, truncated (5.5 gives 550), and the field follows a zero
        // time byte "00".
        String text = "040800" + BLEValueUtil.parse10to16L4((int) (km * 100)) + "0000000000";
        return startCommand + text + BLEValueUtil.getCheckValue2(text.toString());
    }

    //设置卡路里
    public String setCalorie(float calories) {
        // Calories are truncated to an int and placed after the zeroed time and distance fields.
        String text = "040800000000" + BLEValueUtil.parse10to16L4((int) calories) + "0000";
        return startCommand + text + BLEValueUtil.getCheckValue2(("040800" + BLEValueUtil.parse10to16L4((int) calories) + "0000").toString());
    }
}
