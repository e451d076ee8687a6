/*
 * Builds and parses hex-string frames for a BLE exercise device, turning typed values into command
 * text and incoming frames into DataParsingBean results. Outgoing builders put a command or mode
 * code first, then the payload, then a check value computed by BLEValueUtil over that text, and
 * prepend flag last so the check never covers it. parsingData removes the frame's outer
 * characters, reads a command code and cuts the rest at fixed offsets. The Model and Command enums
 * map each two-character hex code to its integer form for lookups in both directions.
 */
package tv.lanbefen.blemodule.devicemodule;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Random;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class ShakingModule {
    private final String TAG = ShakingModule.class.getSimpleName();
    private static ShakingModule shakingModule;
    /**
     * Mode codes: each constant keeps its hex text and the integer BLEValueUtil.parse16to10
     * derives from it, so getModel can match either a parsed int or the raw text.
     */
    public enum Model {
        _00("00"), _01("01"), _07("07"), _03("03"), _10("10"), _11("11"), _17("17"), _B1("b1");

        public String _16value;
        public int _10value;
        Model(String value) {
            this._16value = value;
            this._10value = BLEValueUtil.parse16to10(value);
        }

        public static Model getModel(int value) {
            for (Model model : values()) {
                if (value == model._10value) {
                    return model;
                }
            }
            return null;
        }

        /**
         * Matching is exact and case-sensitive against the stored text, so "B1" does not find _B1
         * (stored as "b1"). Returns null when nothing matches, and throws if hexValue is null.
         */
        public static Model getModel(String hexValue) {
            for (Model model : values()) {
                if (hexValue.equals(model._16value)) {
                    return model;
                }
            }
            return null;
        }
    }

    /**命令对应的标志*/
    private enum Command {
        _20("20"), _21("21"), _22("22"), _23("23"), _24("24"), _25("25"),
        _26("26"), _30("30"), _A2("a2"), _A3("a3"), _A4("a4"), _B0("b0");

        private String hexValue;
        private int decValue;
        Command(String value) {
            this.hexValue = value;
            this.decValue = BLEValueUtil.parse16to10(value);
        }

        /**
         * Linear search over every constant; null means the code is not one this class handles,
         * which parsingData treats as an unparseable frame.
         */
        public static Command getCommand(int value) {
            for (Command command : values()) {
                if (value == command.decValue) {
                    return command;
                }
            }
            return null;
        }

        public static Command getCommand(String hexValue) {
            for (Command command : values()) {
                if (command.hexValue.equals(hexValue)) {
                    return command;
                }
            }
            return null;
        }
    }

    public ShakingModule() {}

    /**
     * Lazily creates the shared instance, rechecking inside the class lock so threads racing on
     * the first call see a single construction attempt. The public constructor still allows other
     * instances.
     */
    public static ShakingModule getInstance() {
        if (shakingModule == null) {
            synchronized (ShakingModule.class) {
                if (shakingModule == null) {
                    shakingModule = new ShakingModule();
                }
            }
        }
        return shakingModule;
    }

    /**
     * Prepended only after the check value is appended, so it sits outside the checksummed text.
     */
    private final String flag = "faf3";

    /**
     * Drops the first four and the last two characters, then reads the command from the next two.
     * Codes listed in Command but not handled below (_20, _a2, _a3, _a4, _b0) and unknown codes
     * all return null.
     */
    public DataParsingBean parsingData(String content) {
        String subStr = content.substring(4, content.length() - 2);

        Command command = Command.getCommand(BLEValueUtil.parse16to10(subStr.substring(0, 2)));
        if (command == null) {
            return null;
        }
        subStr = subStr.substring(2);
        switch (command) {
            // Matched, but nothing is built, so this falls through to the null return.
            case _20:

                break;
            case _21:
            case _22:
                DataParsingBean dataBean = new DataParsingBean();
                dataBean.type = 22;
                String dataStr = subStr.substring(8, 10);
                dataBean.model = dataStr;
                // Result types: an unknown mode gives 999, mode 01 with a non-zero time gives 1,
                // mode 07 gives 7, and everything else keeps 22 (including mode 01 with time
                // "0000").
                Model model = Model.getModel(dataBean.model);
                if (model != null) {
                    if (model == Model._01) {
                        String timeStr = subStr.substring(0, 4);        // 截取时间
                        if (!timeStr.equals("0000")) {
                            dataBean.type = 1;
                            dataBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(timeStr));
                            dataBean.step = "0";
                        }
                    } else if ( model == Model._07) {
                        String stepStr = subStr.substring(0, 4);        // 步数
                        dataBean.type = 7;
                        // Kept as the four raw hex characters, not converted to decimal as in case
                        // _23.
                        dataBean.step = stepStr;
                        dataBean.time = "00:00";
                    }
                } else {
                    dataBean.type = 999;
                }
                return dataBean;
            case _23:
                DataParsingBean bean = new DataParsingBean();
                bean.type = 23;
                // Offsets after the command byte: time at 0–4, distance at 4–8, pulse at 12–14,
                // step at 14–18; characters 8–12 are not read.
                String str = subStr.substring(0, 4);
                bean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(str));
                // The distance is the raw value divided by 10, so a raw 1000 becomes "100.0".
                bean.distance = String.valueOf(BLEValueUtil.parse16to10(subStr.substring(4, 8))/10f);
                str = subStr.substring(12, 14);
                bean.pulse = BLEValueUtil.getPulseStr(BLEValueUtil.parse16to10(str));
                bean.step = String.valueOf(BLEValueUtil.parse16to10(subStr.substring(14, 18)));
                return bean;
            case _24:
                DataParsingBean parsingBean = new DataParsingBean();
                parsingBean.type = 24;
                String str1 = subStr.substring(0, 2);
                String str2 = subStr.substring(2, 4);
                // bytes 4..6 are skipped
                String str4 = subStr.substring(6, 8);
                String str5 = subStr.substring(8, 10);
                String str6 = subStr.substring(10, 12);
                String str7 = subStr.substring(12, 14);

                // Six values, each converted to decimal and joined with ";", for example "18;5;…";
                // order follows the frame, not any calendar order.
                parsingBean.date = BLEValueUtil.parse16to10(str1) + ";" + BLEValueUtil.parse16to10(str2)
                        + ";" + BLEValueUtil.parse16to10(str4)
                        + ";" + BLEValueUtil.parse16to10(str5) + ";" + BLEValueUtil.parse16to10(str6)
                        + ";" + BLEValueUtil.parse16to10(str7);
                return parsingBean;
            case _25:
                DataParsingBean parsingBean1 = new DataParsingBean();
                parsingBean1.type = 25;
                // Characters 6–10 are skipped. Every field is parsed with Integer.parseInt(…, 16),
                // so any non-hex text throws NumberFormatException.
                String str8 = subStr.substring(0, 2);
                String str9 = subStr.substring(2, 4);
                String str10 = subStr.substring(4, 6);
                String str13 = subStr.substring(10, 14);
                String str14 = subStr.substring(14, 18);
                String str15 = subStr.substring(18, 22);
                String str16 = subStr.substring(22, 26);
                String str17 = subStr.substring(26, 28);
                String str18 = subStr.substring(28, 30);
                String str19 = subStr.substring(30, 32);
                RidingDataBean riding = new RidingDataBean();
                // Two-digit zero-padded pair from the second and third bytes: "0c" and "05" give
                // "12-05".
                riding.dataTime = String.format("%02d", Integer.parseInt(str9, 16)) + "-" + String.format("%02d", Integer.parseInt(str10, 16));
                riding.time = BLEValueUtil.getTimeStr(Integer.parseInt(str13, 16));
                riding.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(str14, 16));
                riding.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(str15, 16));
                riding.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(str16, 16));
                riding.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(str19, 16));
                riding.slope = String.valueOf(Integer.parseInt(str18, 16));
                riding.group = String.valueOf(Integer.parseInt(str8, 16));
                riding.damp = BLEValueUtil.getDampStr(Integer.parseInt(str17, 16));
                // The whole record is stored as a JSON string in offlinedata rather than in
                // separate bean fields.
                String jsonStr = new Gson().toJson(riding);
                parsingBean1.offlinedata = jsonStr;
                return parsingBean1;
            case _26:
                DataParsingBean parsingBean2 = new DataParsingBean();
                parsingBean2.type = 26;
                String str23 = subStr.substring(12, 14);
                parsingBean2.version = String.valueOf(BLEValueUtil.parse16to10(str23));
                return parsingBean2;
            case _30:
                DataParsingBean dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 30;
                return dataParsingBean;
        }
        return null;
    }

    /**
     * 请求设备信息
     */
    public String  requestDeviceInfo(String responceCommand, String order) {
        // Both arguments must be codes listed in Command; otherwise getCommand returns null and
        // reading decValue throws. The check is simply the sum of the two codes.
        int check = Command.getCommand(order).decValue + Command.getCommand(responceCommand).decValue;
        // Layout: flag, order, response code, a "00" byte, then a one-byte check.
        return flag + order + responceCommand + "00" + getCheckStr(check);
    }

    /**
     * 设置安全码
     */
    public String setSecurity(String code) {
        // Picks 1–255 and bumps even values up by one, so the start index is always odd: 254
        // becomes 255, and 255 stays.
        int startIndex = new Random().nextInt(255) + 1;
        if (startIndex % 2 == 0) {
            startIndex++;
        }
        Command command = Command._B0;
        StringBuffer buffer = new StringBuffer();
        char[] ciphertext = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        // The code is a colon-separated list of hex bytes; each one is XORed with the key
        // character that is i places before the start index.
        String[] split = code.split(":");
        buffer.append(command.hexValue);
        buffer.append(BLEValueUtil.parse10to16L2(startIndex));
        for (int i = 0; i < split.length; i++) {
            int dexStr = BLEValueUtil.parse16to10(split[i]);
            int index = startIndex - i;
            // Wraps a negative index around from the end of the key array.
            if (index < 0) {
                index += ciphertext.length;
            }
            dexStr = ciphertext[index]^dexStr;
            buffer.append(BLEValueUtil.parse10to16L2(dexStr));
        }
        String subStr = buffer.toString();
        // The check is computed over the command, the start index and the XORed bytes, before flag
        // is inserted.
        String checkStr = BLEValueUtil.getCheckValue(subStr);
        buffer.append(checkStr);
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * 获取安全码
     */
    public String getSecurity(String content, String val) {
        // The start index is read from the third byte of the received frame; the reply then walks
        // the key forward from that index.
        String subStr = content.substring(6, 8);
        int startIndex = BLEValueUtil.parse16to10(subStr);
        Command command = Command._30;
        StringBuffer buffer = new StringBuffer();
        char[] ciphertext = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        String[] split = val.split(":");
        buffer.append(command.hexValue);
        buffer.append(BLEValueUtil.parse10to16L2(startIndex));
        for (int i = 0; i < split.length; i++) {
            int dexStr = BLEValueUtil.parse16to10(split[i]);
            // Wraps past the end of the key by subtracting its length; this works only for
            // overshoots less than one full array length.
            int index = startIndex + i >= ciphertext.length ? (startIndex + i) - ciphertext.length : startIndex + i;
            dexStr = ciphertext[index]^dexStr;
            buffer.append(BLEValueUtil.parse10to16L2(dexStr));
        }
        String subStr1 = buffer.toString();
        String checkStr = BLEValueUtil.getCheckValue(subStr1);
        buffer.append(checkStr);
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * Keeps only the last two characters when there are three, so an overflowing sum such as 0x1a3
     * is sent as "a3".
     */
    protected String getCheckStr(int value) {
        String str = BLEValueUtil.parse10to16L2(value);
        if ( str.length() > 2) {
            return str.substring(1);
        }
        return str;
    }

    /**
     * 设置卡路里
     * @param calories     卡路里数值
     */
    public String setCalorie(float calories) {
        Command command = Command._A2;
        // The int cast truncates the fraction, so 12.9 calories is sent as 12.
        String str = BLEValueUtil.parse10to16L4((int)calories);
        String str1 = BLEValueUtil.parse10to16L4(0);
        // The trailing byte is the mode code 03; setStep and setTime build the same _a2 frame with
        // 07 and 01.
        String pattern = BLEValueUtil.parse10to16L2(Model._03._10value);
        StringBuffer buffer = new StringBuffer();
        buffer.append(command.hexValue);
        buffer.append(str);
        buffer.append(str1);
        buffer.append(pattern);
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * 设置步数
     * @param step  步数
     */
    public String setStep(int step) {
        Command command = Command._A2;
        String str = BLEValueUtil.parse10to16L4(step);
        String str1 = BLEValueUtil.parse10to16L4(0);
        String pattern = BLEValueUtil.parse10to16L2(Model._07._10value);
        StringBuffer buffer = new StringBuffer();
        buffer.append(command.hexValue);
        buffer.append(str);
        buffer.append(str1);
        buffer.append(pattern);
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * 设置时间
     * @param time  时间
     */
    public String setTime(int time) {
        Command command = Command._A2;
        // The sign is dropped, so -90 and 90 encode the same.
        String str = BLEValueUtil.parse10to16L4(Math.abs(time));
        String str1 = BLEValueUtil.parse10to16L4(0);
        String pattern = BLEValueUtil.parse10to16L2(Model._01._10value);
        StringBuffer buffer = new StringBuffer();
        buffer.append(command.hexValue);
        buffer.append(str);
        buffer.append(str1);
        buffer.append(pattern);
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * 设置模式
     * @param model 模式
     */
    public String setModel(String model) {
        Command command = Command._A2;
        String str = BLEValueUtil.parse10to16L4(0);
        String str1 = BLEValueUtil.parse10to16L4(0);
        StringBuffer buffer = new StringBuffer();
        buffer.append(command.hexValue);
        buffer.append(str);
        buffer.append(str1);
        // Appended as given, so the caller must pass exactly two hex characters, such as a
        // Model._16value.
        buffer.append(model);
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * 设置设备名字
     */
    public String setName(String name) {
        Model model = Model._B1;
        StringBuffer buffer = new StringBuffer();
        buffer.append(model._16value);
        buffer.append("02");
        // Pads the hex length to two characters: 5 gives "05" and 20 gives "14". A name of 256
        // characters or more yields three digits.
        if (name.length() < 16) {
            buffer.append("0");
        }
        buffer.append(Integer.toHexString(name.length()));
        buffer.append(BLEValueUtil.stringToAscii(name));
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * 设置设备日期时间
     */
    public String setDate() {
        Command command = Command._A4;
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, hence the +1. DAY_OF_WEEK runs from Sunday = 1 to
        // Saturday = 7. The values come from the default time zone.
        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        StringBuffer buffer = new StringBuffer();
        buffer.append(command.hexValue);
        buffer.append(BLEValueUtil.parse10to16L2(year));
        buffer.append(BLEValueUtil.parse10to16L2(month));
        // The weekday is sent before the day of the month, which is the order the frame uses.
        buffer.append(BLEValueUtil.parse10to16L2(week));
        buffer.append(BLEValueUtil.parse10to16L2(day));
        buffer.append(BLEValueUtil.parse10to16L2(hour));
        buffer.append(BLEValueUtil.parse10to16L2(minute));
        buffer.append(BLEValueUtil.parse10to16L2(second));
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, flag);
        return buffer.toString();
    }
}
