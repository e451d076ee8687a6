/*
 * Builds and parses the hex-text frames exchanged with a riding device that uses the V3 protocol.
 * Each outgoing builder puts together a body from a Command code, payload bytes and a check value,
 * then prepends flag. Because flag is added last, it is never part of the checked text.
 * parsingData works the other way for incoming frames. It strips the frame ends, maps the first
 * byte to a Command and fills a DataParsingBean whose type tells the caller which fields are set.
 * getSecurity and setSecurity share one character table and XOR each colon-separated hex byte with
 * a table entry chosen by a key byte.
 */
package tv.lanbefen.blemodule.devicemodule;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Random;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DataParsingBean1;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class Riding_V3Module {

    private final String TAG = "Riding_V3Module";
    /**
     * Every frame built here begins with these four characters, and parsingData drops the same
     * number of characters from incoming frames before it reads the command byte.
     */
    private final String flag = "faf0";

    private static Riding_V3Module instance;

    public Riding_V3Module() {
    }

    /**
     * The inner null check stops a thread that waited on the lock from building a second instance
     * after another thread has created one.
     */
    public static Riding_V3Module getInstance() {
        if (instance == null) {
            synchronized (Riding_V3Module.class) {
                if (instance == null) {
                    instance = new Riding_V3Module();
                }
            }
        }
        return instance;
    }

    /**
     * V3 解析设备发送的指令
     */
    public DataParsingBean parsingData(String value) {

        // The frame must be hex text with lowercase letters, since the Command and Model lookups
        // compare against lowercase codes. Example: for "faf02005" plus two trailing characters,
        // value2 is "2005", the command is _20 and value3 is "05". A frame too short for a case's
        // substring offsets throws StringIndexOutOfBoundsException.
        Log.d("panxing....", value);
        //去除头尾部分
        String value2 = value.substring(4, value.length() - 2);
        Log.d("panxing2....", value2);
        Command command = Command.getCommand(value2.substring(0, 2));
        Log.d("panxing3....", "" + command);
        //去除命令部分
        String value3 = value2.substring(2);
        Log.d("V3", value + "---" + command);
        // This check comes after the logging, which accepts a null command; a switch on a null
        // enum would throw NullPointerException.
        if (command == null) return null;
        switch (command) {
            // For _20 the first payload byte is the resistance, and it is stored in baseParameter
            // rather than in para.damp.
            case _20: {
                DataParsingBean para = new DataParsingBean();
                String dampStr = value3.substring(0, 2); //阻力
                para.type = 20;
                DataParsingBean1 baseParameter = new DataParsingBean1();
                baseParameter.damp = BLEValueUtil.parse16to10(dampStr);
                para.baseParameter = baseParameter;
                return para;
            }
            // Both codes share one layout: a target or resistance in the first two bytes, speed in
            // bytes 3-4 and the mode code in byte 5. The type becomes 1, 2 or 3 only for the time,
            // distance or calorie modes with a nonzero target. A zero target keeps type 22 and
            // leaves time, distance and calorie unset. An unknown mode gives type 999, and any
            // other listed mode reads byte 1 as resistance.
            case _22:
            case _21: {
                DataParsingBean para = new DataParsingBean();
                para.type = 22;
                para.model = value3.substring(8, 10); //模式
                String dampData = value3.substring(0, 2);
                Model model = Model.getModel(para.model);
                if (model != null) {
                    if (model == Model._01) {
                        String timeStr = value3.substring(0, 4);
                        if (!timeStr.equals("0000")) {
                            para.type = 1;
                            para.time = "" + BLEValueUtil.parse16to10(timeStr);
                            para.distance = "0";
                            para.calorie = "0";
                        }
                    } else if (model == Model._02) {
                        String distanceStr = value3.substring(0, 4);
                        if (!distanceStr.equals("0000")) {
                            para.type = 2;
                            para.time = "00:00";
                            // Distance arrives in tenths, so a parsed value of 125 gives "12.5".
                            // This is the inverse of setDistance multiplying by 10.
                            para.distance = String.valueOf(BLEValueUtil.parse16to10(distanceStr) / 10.0f);
                            para.calorie = "0";
                        }
                    } else if (model == Model._03) {
                        String calorieStr = value3.substring(0, 4);
                        if (!calorieStr.equals("0000")) {
                            para.type = 3;
                            para.time = "00:00";
                            para.distance = "0";
                            para.calorie = String.valueOf(BLEValueUtil.parse16to10(calorieStr));
                        }
                    } else {
                        Log.d("damppppp",String.valueOf(Integer.parseInt(dampData, 16)));
                        para.damp = String.valueOf(Integer.parseInt(dampData, 16)); //阻力
                    }
                } else {
                    para.type = 999;
                }
                // Speed is set on every path, including type 999, and is left as raw hex for the
                // caller to convert.
                para.speed = value3.substring(4, 8);
                return para;
            }
            case _23:
                // An all-zero 14-character record breaks out of the switch, so the method returns
                // null instead of an empty history entry. Distance is in tenths: "007d" parses to
                // 125, giving "12.5".
                if (!value3.substring(0, 14).equals("00000000000000")) {
                    DataParsingBean para1 = new DataParsingBean();
                    para1.type = 23;
                    para1.time = BLEValueUtil.getTimeStr(Integer.parseInt(value3.substring(0, 4), 16)); //历史时间
                    para1.distance = "" + Float.valueOf(Integer.parseInt(value3.substring(4, 8), 16)) / 10; //历史距离
                    para1.calorie = "" + Integer.parseInt(value3.substring(8, 12), 16); //历史消耗
                    para1.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(value3.substring(12, 14), 16)); //历史脉率
                    return para1;
                }
                break;
            case _24: {
                DataParsingBean para1 = new DataParsingBean();
                para1.type = 24;
                String year = value3.substring(0, 2);
                String month = value3.substring(2, 4);
                String week = value3.substring(4, 6);
                String day = value3.substring(6, 8);
                String hour = value3.substring(8, 10);
                String minute = value3.substring(10, 12);
                String second = value3.substring(12, 14);
                // The result is six decimal numbers separated by semicolons. They follow the field
                // layout that setDate sends.
                para1.date = BLEValueUtil.parse16to10(year) + ";" + BLEValueUtil.parse16to10(month) + ";" + BLEValueUtil.parse16to10(day) + ";" + BLEValueUtil.parse16to10(hour) + ";" + BLEValueUtil.parse16to10(minute) + ";" + BLEValueUtil.parse16to10(second);
                return para1;
            }
            // An offline record uses 32 payload characters. Each field goes through a BLEValueUtil
            // formatter or plain decimal conversion, and the whole RidingDataBean is handed back
            // as one JSON string in offlinedata.
            case _25: {
                DataParsingBean para1 = new DataParsingBean();
                para1.type = 25;
                String group = value3.substring(0, 2); //组号
                String month = value3.substring(2, 4); //月
                String day = value3.substring(4, 6); //日
                String hour = value3.substring(6, 8); //时
                String minute = value3.substring(8, 10); //分
                String time = value3.substring(10, 14); //时间
                String distance = value3.substring(14, 18); //距离
                String calorie = value3.substring(18, 22); //热量
                String speed = value3.substring(22, 26); //速度
                String damp = value3.substring(26, 28); //阻力
                String slopt = value3.substring(28, 30); //坡度
                String pulse = value3.substring(30, 32); //脉搏
                RidingDataBean offlinedata = new RidingDataBean();
                // Month and day are parsed from hex, then printed in decimal with %02d, so month 12
                // appears as "12".
                offlinedata.dataTime = String.format("%02d", Integer.parseInt(month, 16)) + "-" + String.format("%02d", Integer.parseInt(day, 16)); //月-日
                offlinedata.time = BLEValueUtil.getTimeStr(Integer.parseInt(time, 16));
                offlinedata.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16));
                offlinedata.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16));
                offlinedata.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(speed, 16));
                offlinedata.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16));
                offlinedata.slope = String.valueOf(Integer.parseInt(slopt, 16));
                offlinedata.group = String.valueOf(Integer.parseInt(group, 16));
                offlinedata.damp = BLEValueUtil.getDampStr(Integer.parseInt(damp, 16));
                Gson gson = new Gson();
                para1.offlinedata = gson.toJson(offlinedata);
                return para1;
            }
            case _26: {
                DataParsingBean para1 = new DataParsingBean();
                para1.type = 26;
                String model = value3.substring(0, 2);
                String serial = value3.substring(2, 4);
                String id = value3.substring(4, 12);
                String version = value3.substring(12, 14);
                // Only the byte at characters 12-14 feeds the result, and it is returned as
                // decimal text.
                para1.version = String.valueOf(BLEValueUtil.parse16to10(version));
                return para1;
            }
            // Mode handling is the same as for _21/_22, except the default type is 28. The sixth
            // payload byte is also copied as raw hex into info.
            case _28: {
                DataParsingBean para = new DataParsingBean();
                para.type = 28;
                para.model = value3.substring(8, 10);
                String modelData = value3.substring(0, 2);
                Model model = Model.getModel(para.model);
                if (model != null) {
                    if (model == Model._01) {
                        String timeStr = value3.substring(0, 4);
                        if (!timeStr.equals("0000")) {
                            para.type = 1;
                            para.time = "" + BLEValueUtil.parse16to10(timeStr);
                            para.distance = "0";
                            para.calorie = "0";
                        }
                    } else if (model == Model._02) {
                        String distanceStr = value3.substring(0, 4);
                        if (!distanceStr.equals("0000")) {
                            para.type = 2;
                            para.time = "00:00";
                            para.distance = String.valueOf(BLEValueUtil.parse16to10(distanceStr) / 10.0f);
                            para.calorie = "0";
                        }
                    } else if (model == Model._03) {
                        String calorieStr = value3.substring(0, 4);
                        if (!calorieStr.equals("0000")) {
                            para.type = 3;
                            para.time = "00:00";
                            para.distance = "0";
                            para.calorie = String.valueOf(BLEValueUtil.parse16to10(calorieStr));
                        }
                    } else {
                        Log.d("damppppp", String.valueOf(Integer.parseInt(modelData, 16)));
                        para.damp = String.valueOf(Integer.parseInt(modelData, 16)); //阻力
                    }
                } else {
                    para.type = 999;
                }
                para.speed = value3.substring(4, 8);
                para.info = value3.substring(10, 12);
                return para;
            }
            case _30: {
                DataParsingBean para1 = new DataParsingBean();
                para1.type = 30;
                return para1;
            }
        }
        // This is reached by _23 with an all-zero record and by codes from _A0 to _B0, which have
        // no case.
        return null;
    }

    /**
     * The frame is flag, then command two, command one, a zero byte, and a check byte from the sum
     * of both commands' decimal values, e.g. "21" and "20" sum to 33 + 32 = 65. Both arguments
     * must be lowercase Command codes. Otherwise getCommand returns null and reading decimalValue
     * throws.
     */
    public String requestDeviceInfo(String one, String two) {
        //建立连接命令
        return flag + two + one + "00" + getCheckStr(Command.getCommand(two).decimalValue + Command.getCommand(one).decimalValue);
    }

    /**
     * 获取保护策略中的返回数据
     */
    public String getSecurity(String value, String targetValue) {
        //查探action1中的校验位
        int keyValueInt = BLEValueUtil.parse16to10(value.substring(6, 8));
        //构建需要返回得数据
        Command command = Command._30;
        // The key byte is read from characters 6-8 of value, just after the four-character flag
        // and the command byte, and it is echoed after command 30. Each colon-separated hex byte
        // of targetValue is XORed with the table entry at key + i, walking forward. An index past
        // the end wraps by subtracting the table length once, so key 5 uses entries 5, 6 and 7 for
        // the first three bytes.
        StringBuffer sb = new StringBuffer();
        //保护策略密文
        char[] securityCodes = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg"
                .toCharArray();
        //拆分Action3传递过来的数据
        String[] targetValueArr = targetValue.split(":");
        //第1个参数，命令值
        sb.append(command.hexValue);
        //第2个参数，校验位
        sb.append(BLEValueUtil.parse10to16L2(keyValueInt));
        //第3个参数，和Action3传递过来的高位异或后所得值
        for (int i = 0; i < targetValueArr.length; i++) {
            int res = BLEValueUtil.parse16to10(targetValueArr[i]) ^ securityCodes[keyValueInt + i >= securityCodes.length ? (keyValueInt + i - securityCodes.length) : (keyValueInt + i)];
            sb.append(BLEValueUtil.parse10to16L2(res));
        }
        //第4个参数，校验值
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        // The check value is computed before the flag is inserted, so it covers only the command,
        // the key and the XORed bytes.
        return sb.insert(0, flag).toString();
    }

    /**
     * The check is kept to two hex characters. When the hex text is longer, e.g. "141" for 321,
     * the first character is dropped, leaving "41".
     */
    protected String getCheckStr(int checkValue) {
        String checkStr = BLEValueUtil.parse10to16L2(checkValue);
        if (checkStr.length() > 2) {
            checkStr = checkStr.substring(1);
        }
        return checkStr;
    }

    /**
     * 设置阻力返回
     *
     * @param type      阻力
     * @param maxDamp   最大阻力，0 表示不限制
     * @param time
     * @param modelItem 模式
     */
    public String setDamp(int type, int maxDamp, String time, String modelItem) {
        Log.d("setDamp", type + "--" + maxDamp + "---" + time + "---" + modelItem);
        // When maxDamp is nonzero, a larger resistance returns null and nothing is built. Type 9
        // with maxDamp 8 gives null, while type 9 with maxDamp 0 goes ahead.
        if (0 == maxDamp || type <= maxDamp) {
            Command command = Command._A2;
            StringBuilder sb = new StringBuilder();
            sb.append(command.hexValue);
            sb.append(BLEValueUtil.parse10to16L2(type));
            sb.append(BLEValueUtil.parse10to16L2(0));
            sb.append(time);
            // time is appended exactly as given. modelItem must be a lowercase Model code, because
            // an unknown code makes getModel return null and this line throw.
            sb.append(BLEValueUtil.parse10to16L2(Model.getModel(modelItem).decimalValue));
            sb.append(BLEValueUtil.getCheckValue(sb.toString()));
            return sb.insert(0, flag).toString();
        } else {
            return null;
        }
    }

    /**
     * 设置卡路里返回
     */
    public String setCalorie(float value) {
        // The int cast drops the fraction, so 120.7 is sent as 120. The target goes in the same
        // slot that parsingData reads for the calorie mode.
        Command command = Command._A2;
        String maxStr = BLEValueUtil.parse10to16L4(0);
        StringBuilder sb = new StringBuilder();
        sb.append(command.hexValue);
        sb.append(BLEValueUtil.parse10to16L4((int) value));
        sb.append(maxStr);
        sb.append(BLEValueUtil.parse10to16L2(Model._03.decimalValue));
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        return sb.insert(0, flag).toString();
    }

    /**
     * 设置距离
     */
    public String setDistance(float value) {
        // Distance is sent in tenths and truncated, so 3.25 becomes 32.
        Command command = Command._A2;
        String maxStr = BLEValueUtil.parse10to16L4(0);
        StringBuilder sb = new StringBuilder();
        sb.append(command.hexValue);
        sb.append(BLEValueUtil.parse10to16L4((int) (value * 10)));
        sb.append(maxStr);
        sb.append(BLEValueUtil.parse10to16L2(Model._02.decimalValue));
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        return sb.insert(0, flag).toString();
    }

    /**
     * 设置时间
     */
    public String setTime(int value, String type) {
        // A negative value is sent as its magnitude. The mode byte always comes from Model._01,
        // the mode that parsingData treats as time.
        Command command = Command._A2;
        String maxStr = BLEValueUtil.parse10to16L4(0);
        StringBuilder sb = new StringBuilder();
        sb.append(command.hexValue);
        sb.append(BLEValueUtil.parse10to16L4(Math.abs(value)));
        sb.append(maxStr);
        Model model = Model.getModel(type);
        sb.append(BLEValueUtil.parse10to16L2(Model._01.decimalValue));
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        return sb.insert(0, flag).toString();
    }

    /**
     * 设置模式返回
     */
    public String setModel(String value) {
        // value becomes the mode byte unchanged, so it must already be two lowercase hex
        // characters.
        Command command = Command._A2;
        String maxStr = BLEValueUtil.parse10to16L4(0);
        StringBuilder sb = new StringBuilder();
        sb.append(command.hexValue);
        sb.append(BLEValueUtil.parse10to16L4(0));
        sb.append(maxStr);
        sb.append(value);
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        return sb.insert(0, flag).toString();
    }

    /**
     * 设置运动开关
     *
     * @param type true 开始运动，false 结束运动
     */
    public String setOnOff(boolean type) {
        Command command = Command._A2;
        String maxStr = BLEValueUtil.parse10to16L4(0);
        StringBuilder sb = new StringBuilder();
        sb.append(command.hexValue);
        sb.append(BLEValueUtil.parse10to16L4(0));
        sb.append(maxStr);
        //如果type为 true  则运动,否则结束
        if (type) {
            sb.append(BLEValueUtil.parse10to16L2(Model._F3.decimalValue));
        } else {
            sb.append(BLEValueUtil.parse10to16L2(Model._F4.decimalValue));
        }
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        sb.insert(0, flag);
        Log.d("start---riding00", sb.toString());
        return sb.toString();
    }

    /**
     * 设置保护策略
     */
    public String setSecurity(String secretStr) {
        // The key is odd and lies in 1-255: nextInt(255) + 1 gives 1-255, and an even result is
        // raised by one, so 254 becomes 255. Unlike getSecurity, the table is walked backwards.
        // Byte i uses entry key - i, and a negative index wraps by adding the table length, so key
        // 3 with i = 5 uses entry length - 2.
        Command command = Command._B0;
        StringBuffer sb = new StringBuffer();
        //随机生成一个校验位
        int key = new Random().nextInt(255) + 1;
        if (key % 2 == 0) key++;
        //保护策略密文
        char[] securityCodes = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg"
                .toCharArray();
        //拆分密文
        String[] secretStrArr = secretStr.split(":");
        //第1个参数，命令值
        sb.append(command.hexValue);
        //第2个参数，校验位
        sb.append(BLEValueUtil.parse10to16L2(key));
        //第3个参数，密文和securityCodes高位异或后所得值
        for (int i = 0; i < secretStrArr.length; i++) {
            int secretStrItem = BLEValueUtil.parse16to10(secretStrArr[i]);
            int check = key - i;
            int res = secretStrItem ^ securityCodes[check < 0 ? (check + securityCodes.length) : check];
            sb.append(BLEValueUtil.parse10to16L2(res));
        }
        //第4个参数，校验值
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        return sb.insert(0, flag).toString();
    }

    /**
     * 设置日期
     */
    public String setDate() {
        // The year is sent as its offset from 2000. The month gets 1 added because Calendar.MONTH
        // counts from 0. The weekday uses Calendar numbering, 1 for Sunday to 7 for Saturday, and
        // sits between month and day.
        Command command = Command._A4;
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR) - 2000;
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        StringBuilder sb = new StringBuilder();
        sb.append(command.hexValue);
        sb.append(BLEValueUtil.parse10to16L2(year));
        sb.append(BLEValueUtil.parse10to16L2(month));
        sb.append(BLEValueUtil.parse10to16L2(dayOfWeek));
        sb.append(BLEValueUtil.parse10to16L2(day));
        sb.append(BLEValueUtil.parse10to16L2(hour));
        sb.append(BLEValueUtil.parse10to16L2(minute));
        sb.append(BLEValueUtil.parse10to16L2(second));
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        return sb.insert(0, flag).toString();
    }

    /**
     * V3 控制设备返回的指令
     */
    private enum Command {

        _20("20"),

        _21("21"),
        /**
         * 器械运动过程数据
         */
        _22("22"),
        /**
         * 器械历史数据
         */
        _23("23"),
        /**
         * 器械时间
         */
        _24("24"),

        _25("25"),
        /**
         * 获取固件版本
         */
        _26("26"),

        _30("30"),

        _A0("a0"),

        _A1("a1"),

        /**
         * 设置阻力返回
         */
        _A2("a2"),

        _A3("a3"),

        /**
         * 设置日期返回
         */
        _A4("a4"),
        /**
         * 设置保护策略
         */
        _B0("b0"),

        _28("28");

        private String hexValue;
        private int decimalValue;

        Command(String hexValue) {
            this.hexValue = hexValue;
            this.decimalValue = BLEValueUtil.parse16to10(hexValue);
        }

        public static Command getCommand(int decimalValue) {
            for (Command c : Command.values()) {
                if (decimalValue == c.decimalValue) {
                    return c;
                }
            }
            return null;
        }

        /**
         * The match uses equals against lowercase codes, so "A2" finds nothing and returns null.
         */
        public static Command getCommand(String hexValue) {
            for (Command c : Command.values()) {
                if (hexValue.equals(c.hexValue)) {
                    return c;
                }
            }
            return null;
        }
    }

    /**
     * V3运动模式
     */
    private enum Model {

        _00("00"),

        _01("01"),

        _02("02"),

        _03("03"),

        _E0("e0"),

        _F3("f3"),

        _F4("f4"),

        _10("10"),

        _11("11"),

        _12("12"),

        _13("13"),

        /**
         * 设置蓝牙名称
         */
        _B1("b1");

        private String hexValue;
        private int decimalValue;

        Model(String hexValue) {
            this.hexValue = hexValue;
            this.decimalValue = BLEValueUtil.parse16to10(hexValue);
        }

        public static Model getModel(int decimalValue) {
            for (Model c : Model.values()) {
                if (decimalValue == c.decimalValue) {
                    return c;
                }
            }
            return null;
        }

        /**
         * parsingData and setDamp depend on this lookup. A mode code missing from the list, or
         * written in uppercase, gives null.
         */
        public static Model getModel(String hexValue) {
            for (Model c : Model.values()) {
                if (hexValue.equals(c.hexValue)) {
                    return c;
                }
            }
            return null;
        }
    }


    /**
     * 设置蓝牙名称
     */
    public String setName(String name) {
        // The command byte is Model._B1's code. It is followed by "02", the name length and the
        // name's ASCII hex. The length is padded by hand to two hex digits: 5 characters give "05"
        // and 20 give "14".
        Model command = Model._B1;
        StringBuilder sb = new StringBuilder();
        sb.append(command.hexValue);
        sb.append("02");
        if (name.length() < 16) {
            sb.append("0");
        }
        sb.append(Integer.toHexString(name.length()));
        sb.append(BLEValueUtil.stringToAscii(name));
        sb.append(BLEValueUtil.getCheckValue(sb.toString()));
        return sb.insert(0, flag).toString();
    }

}
