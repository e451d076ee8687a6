/*
 * Turns incoming hex-text device frames into DataParsingBean results and builds outgoing command
 * frames as hex text. Most builders write a code and a payload, append BLEValueUtil.getCheckValue
 * over that text, then put the shared flag in front. requestDeviceInfo instead writes the flag
 * first and sums two codes for its check. parsingData works in reverse: it drops four leading and
 * two trailing characters, reads a two-character command code, then slices fixed payload offsets
 * chosen by that code. The Model and Command enums map two-character codes to numbers in both
 * directions and return null for unknown codes.
 */
package tv.lanbefen.blemodule.devicemodule;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Random;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class ABPowerModule {

    /**
     * Single shared instance, set only inside getInstance.
     */
    private static ABPowerModule instance;
    /**
     * 01-手环时间
     * 07-手环的步数
     * 03-手环卡路里
     */

    private final String TAG = "ABPowerModule";
    /**
     * Four-character header put in front of each outgoing frame; parsingData strips four leading
     * characters from incoming frames to match it.
     */
    private final String flag = "faf4";


    /**
     * Creates the instance on the first call and returns it on every call. The null check is
     * repeated inside the class lock so that two threads that both saw null still create only one
     * object.
     */
    public static ABPowerModule getInstance() {
        if (instance == null) {
            synchronized (ABPowerModule.class) {
                if (instance == null) {
                    instance = new ABPowerModule();
                }
            }
        }

        return instance;
    }

    /**
     * 解析数据
     *
     * @param value 16进制
     * @return DataParsingBean
     */
    public DataParsingBean parsingData(String value) {
        //有效数据
        value = value.substring(4, value.length() - 2);
        //类型
        Command command = Command.getCommand(BLEValueUtil.parse16to10(value.substring(0, 2)));
        // An unknown command code ends parsing with null before any payload is read.
        if (command == null) {
            return null;
        }
        // Drops the two command characters, so every offset below counts from the start of the
        // payload. For example, "faf422" + payload + two trailing characters leaves only the
        // payload here.
        value = value.substring(2);
        switch (command) {

            // Type 20 carries no fields, and its payload is not read.
            case _20: {//设备型号和唯一标识
                DataParsingBean model = new DataParsingBean();
                model.type = 20;
                return model;
            }

            // Codes 21 and 22 share this branch and report type 22. A recognised mode with a value
            // other than "0000" overrides that with type 1, 7 or 3.
            case _21:
            case _22: {
                DataParsingBean bean = new DataParsingBean();
                bean.type = 22;

                //模式
                Model model = Model.getModel(bean.model = value.substring(8, 10));
                Log.d("cxm-cc-model", "" + model);
                // Payload characters 8 to 10 are stored raw in bean.model and matched exactly
                // against the lowercase Model codes, so "B1" would not match "b1". An unmatched
                // mode gives type 999.
                if (model != null) {
                    if (model == Model._01) {
                        //时间
                        String data = value.substring(0, 4);
                        // A value of "0000" leaves the type at 22 and leaves the time, step and
                        // calorie fields unset.
                        if (!data.equals("0000")) {
                            bean.type = 1;
                            bean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(data));
                            bean.step = "0";
                            bean.calorie = "0";
                            Log.d("cxm-cc-time", "" + data);
                        }
                    } else if (model == Model._07) {
                        //步数
                        String data = value.substring(0, 4);
                        if (!data.equals("0000")) {
                            bean.type = 7;
                            bean.time = "00:00";
                            bean.step = String.valueOf(BLEValueUtil.parse16to10(data));
                            bean.calorie = "0";
                        }
                    } else if (model == Model._03) {
                        //卡路里
                        String data = value.substring(0, 4);
                        if (!data.equals("0000")) {
                            bean.type = 3;
                            bean.time = "00:00";
                            bean.step = "0";
                            bean.calorie = String.valueOf(BLEValueUtil.parse16to10(data));
                        }
                    }
                } else {
                    bean.type = 999;
                }
                // The speed is payload characters 4 to 8, kept as raw hex text, for every mode
                // except 01, including an unmatched mode. For example, payload "00640032" + "07"
                // takes step from "0064" and speed "0032".
                if (model != Model._01) {
                    bean.speed = value.substring(4, 8);
                }
                return bean;
            }

            // Type 23 payload layout: characters 0-4 hold time, 4-8 distance, 8-12 calorie, 12-14
            // pulse and 14-18 step. A payload shorter than 18 characters makes substring throw
            // StringIndexOutOfBoundsException.
            case _23: {
                DataParsingBean bean = new DataParsingBean();
                bean.type = 23;
                //时间
                String time = value.substring(0, 4);
                int m = BLEValueUtil.parse16to10(time);
                bean.time = BLEValueUtil.getTimeStr(m);
                //距离
                String distance = value.substring(4, 8);
                m = BLEValueUtil.parse16to10(distance);
                // The distance field counts tenths; a field value of 123 becomes "12.3" through
                // float division.
                bean.distance = String.valueOf(m / 10f);
                //卡路里
                String calorie = value.substring(8, 12);
                m = BLEValueUtil.parse16to10(calorie);
                bean.calorie = String.valueOf(m);
                //心率
                String pulse = value.substring(12, 14);
                m = BLEValueUtil.parse16to10(pulse);
                bean.pulse = BLEValueUtil.getPulseStr(m);
                //步数
                String step = value.substring(14, 18);
                m = BLEValueUtil.parse16to10(step);
                bean.step = String.valueOf(m);
                return bean;
            }

            case _24: {
                DataParsingBean dateBean = new DataParsingBean();
                dateBean.type = 24;

                String year = value.substring(0, 2);
                String month = value.substring(2, 4);
                String week = value.substring(4, 6);
                String day = value.substring(6, 8);
                String hour = value.substring(8, 10);
                String min = value.substring(10, 12);
                String s = value.substring(12, 14);
                // The date is year;month;day;hour;minute;second, each as a plain number, and the
                // week byte at 4-6 is not included. The wire order that setDate writes, year,
                // month, week, day, hour, minute, second, matches the slicing above.
                dateBean.date = BLEValueUtil.parse16to10(year) + ";" + BLEValueUtil.parse16to10(month) + ";" + BLEValueUtil.parse16to10(day) + ";" + BLEValueUtil.parse16to10(hour) + ";" + BLEValueUtil.parse16to10(min) + ";" + BLEValueUtil.parse16to10(s);
                return dateBean;

            }

            // Type 25 reads twelve fixed fields from 32 payload characters. Each is converted with
            // Integer.parseInt in radix 16, so any non-hex character throws NumberFormatException.
            case _25: {
                DataParsingBean bean = new DataParsingBean();
                bean.type = 25;

                String st = value.substring(0, 2);
                String yearStr = value.substring(2, 4);
                String monthStr = value.substring(4, 6);
                String dayStr = value.substring(6, 8);
                String weekStr = value.substring(8, 10);
                String timeStr = value.substring(10, 14);
                String distanceStr = value.substring(14, 18);
                String calorieStr = value.substring(18, 22);
                String miles = value.substring(22, 26);
                String damp = value.substring(26, 28);
                String de = value.substring(28, 30);
                String ht = value.substring(30, 32);

                RidingDataBean ridingDataBean = new RidingDataBean();
                ridingDataBean.group = Integer.parseInt(st, 16) + "";
                // dataTime is the year and month as two-digit numbers; yearStr "18" and monthStr
                // "0c" give "24-12".
                ridingDataBean.dataTime = String.format("%02d", Integer.parseInt(yearStr, 16)) + "-" + String.format("%02d", Integer.parseInt(monthStr, 16));
                ridingDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(timeStr, 16));
                ridingDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distanceStr, 16));
                ridingDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorieStr, 16));
                ridingDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(miles, 16));
                ridingDataBean.damp = BLEValueUtil.getDampStr(Integer.parseInt(damp, 16));
                ridingDataBean.slope = Integer.parseInt(de, 16) + "";
                ridingDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(ht, 16));

                // The riding record reaches the caller as JSON text in offlinedata rather than as
                // separate fields of the result bean.
                Gson gson = new Gson();
                String offlineData = gson.toJson(ridingDataBean);
                bean.offlinedata = offlineData;
                return bean;
            }

            // Only payload characters 12-14 reach the result, as the decimal string in version.
            case _26: {
                DataParsingBean rideBean = new DataParsingBean();
                rideBean.type = 26;

                String group = value.substring(0, 2);
                String curren = value.substring(2, 4);
                String maxLength = value.substring(4, 12);
                String cv = value.substring(12, 14);

                //转成10进制
                int c = BLEValueUtil.parse16to10(cv);

                rideBean.version = String.valueOf(c);

                return rideBean;
            }

            // Type 30 is an acknowledgement with no payload fields.
            case _30: {
                //请求成功
                DataParsingBean bean = new DataParsingBean();
                bean.type = 30;
                return bean;
            }

            // The other known codes (a2, a3, a4, b0) have no parse branch and return the same null
            // as an unknown code.
            default:

                break;
        }

        return null;
    }

    /**
     * 设置安全密码
     *
     * @param security String
     */
    public String setSecurity(String security) {
        // nextInt(0xff) yields 0 to 254, so the key starts in 1 to 255. The next line raises an
        // even key by one, giving an odd key from 1 to 255; for example, 254 becomes 255.
        int key = new Random().nextInt(0xff) + 1;
        key = key % 2 == 0 ? key + 1 : key;

        //查询的手环代码和指令
        Command command = Command._B0;
        StringBuffer operation = new StringBuffer();
        char[] secrets = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        // security holds colon-separated hex byte fields such as "1a:2b:3c". Each field is XORed
        // with one table character and written as two hex digits after the command code and the
        // key.
        String[] split = security.split(":");

        operation.append(command._16value);
        //添加密钥
        operation.append(BLEValueUtil.parse10to16L2(key));

        for (int i = 0; i < split.length; i++) {
            int s = BLEValueUtil.parse16to10(split[i]);

            // Field i uses table index key - i. A negative index wraps once by adding the table
            // length, so key 3 and i 5 give length - 2.
            int index = key - i;
            //数组越界
            int length = secrets.length;
            if (index < 0) {
                index = length + index;
            }

            int value = (int) secrets[index];

            operation.append(BLEValueUtil.parse10to16L2(s ^ value));


        }

        // The check covers only the command, key and payload; the flag is inserted afterwards, so
        // swapping these two lines would change the check.
        operation.append(BLEValueUtil.getCheckValue(operation.toString()));
        operation.insert(0, flag);
        return operation.toString();

    }


    /**
     * 设置手环时间
     */
    public String setDate() {
        Command command = Command._A4;
        Calendar calendar = Calendar.getInstance();


        // The year is sent as an offset from 2000, and the month is moved from Calendar's 0-based
        // months to 1-12.
        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //星期，周日为1
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        StringBuilder builder = new StringBuilder();

        // Fields go in the order the type 24 reply is sliced: year, month, week, day, hour,
        // minute, second.
        builder.append(command._16value);
        //年
        builder.append(BLEValueUtil.parse10to16L2(year));
        //月
        builder.append(BLEValueUtil.parse10to16L2(month));
        //星期
        builder.append(BLEValueUtil.parse10to16L2(week));
        //日
        builder.append(BLEValueUtil.parse10to16L2(day));
        //时
        builder.append(BLEValueUtil.parse10to16L2(hour));
        //分
        builder.append(BLEValueUtil.parse10to16L2(min));
        //秒
        builder.append(BLEValueUtil.parse10to16L2(sec));
        //校验
        builder.append(BLEValueUtil.getCheckValue(builder.toString()));

        builder.insert(0, flag);

        return builder.toString();
    }

    /**
     * 请求安全密码
     *
     * @param version  String
     * @param security String
     */
    public String getSecurity(String version, String security) {
        // Unlike setSecurity, the key is read from version characters 6-8 rather than drawn at
        // random. The table index here walks upward.
        String secur = version.substring(6, 8);
        int key = BLEValueUtil.parse16to10(secur);

        Command command = Command._30;
        StringBuffer operation = new StringBuffer();
        char[] secrets = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        String[] split = security.split(":");

        operation.append(command._16value);
        //添加密钥
        operation.append(BLEValueUtil.parse10to16L2(key));

        for (int i = 0; i < split.length; i++) {
            int s = BLEValueUtil.parse16to10(split[i]);

            // Field i uses index key + i, wrapped once by subtracting the table length, so an
            // index equal to the length becomes 0.
            int index = key + i;
            //数组越界
            int length = secrets.length;
            if (index >= length) {
                index = index - length;
            }
            int value = (int) secrets[index];

            operation.append(BLEValueUtil.parse10to16L2(s ^ value));


        }
        operation.append(BLEValueUtil.getCheckValue(operation.toString()));
        operation.insert(0, flag);
        return operation.toString();
    }

    /**
     * 根据型号和指令生成查询信息的String
     *
     * @param modelValue   String
     * @param commandValue String
     */
    public String requestDeviceInfo(String modelValue, String commandValue) {
        // Both codes, including modelValue, are looked up in Command and must exactly match a
        // lowercase Command code. An unmatched code returns null, and reading its _10value then
        // throws NullPointerException.
        Command command = Command.getCommand(commandValue);

        Command model = Command.getCommand(modelValue);

        // The check is the sum of the two codes' numeric values, trimmed by getCheckStr; the "00"
        // byte and the flag are not counted.
        int check = command._10value + model._10value;
        String checkStr = getCheckStr(check);

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(flag);
        strBuilder.append(commandValue);
        strBuilder.append(modelValue);
        strBuilder.append("00");
        strBuilder.append(checkStr);
        return strBuilder.toString();

    }


    /**
     * 获取校验值
     *
     * @param msg int
     */
    protected String getCheckStr(int msg) {
        // Two Command codes sum to at most 0xb0 + 0xb0 = 352, so the hex text has at most three
        // digits, and dropping the first leaves the low two. For example, a3 + b0 = 339, whose hex
        // "153" becomes "53".
        String sum = BLEValueUtil.parse10to16L2(msg);

        if (sum.length() > 2) {
            //去掉进位
            return sum.substring(1);
        }
        return sum;
    }

    /**
     * 设置步数
     *
     * @param num int
     */
    public String setStep(int num) {
        // Frame layout: the a2 code, a four-character step count, a four-character zero field,
        // mode 07, then the check.
        Command command = Command._A2;
        int cv = 0;
        String s = BLEValueUtil.parse10to16L4(cv);
        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(BLEValueUtil.parse10to16L4(num));
        builder.append(s);
        builder.append(BLEValueUtil.parse10to16L2(Model._07._10value));
        builder.append(BLEValueUtil.getCheckValue(builder.toString()));
        builder.insert(0, flag);

        return builder.toString();
    }


    /**
     * 设置阻力模式的时间
     *
     * @param time int
     */
    public String setChallengeTime(int time) {
        // This uses the same a2 layout as setTime, but the middle field is the fixed "0001"
        // instead of zero. A negative time is sent as its absolute value.
        Command command = Command._A2;
        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(BLEValueUtil.parse10to16L4(Math.abs(time)));
        builder.append("0001");
        builder.append(BLEValueUtil.parse10to16L2(Model._01._10value));
        builder.append(BLEValueUtil.getCheckValue(builder.toString()));
        builder.insert(0, flag);

        return builder.toString();
    }


    /**
     * 设置时间
     *
     * @param time int
     */
    public String setTime(int time) {
        Command command = Command._A2;

        int cv = 0;
        String s = BLEValueUtil.parse10to16L4(cv);


        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        // A negative time is sent as its absolute value, followed by a zero field and mode 01.
        builder.append(BLEValueUtil.parse10to16L4(Math.abs(time)));
        builder.append(s);
        builder.append(BLEValueUtil.parse10to16L2(Model._01._10value));
        builder.append(BLEValueUtil.getCheckValue(builder.toString()));
        builder.insert(0, flag);

        return builder.toString();
    }

    /**
     * 设置模式
     *
     * @param model String
     */
    public String setModel(String model) {
        // The count and middle fields are zero, and model is appended as given. The caller must
        // pass the two-character mode code, such as Model._03._16value.
        Command command = Command._A2;

        int cv = 0;
        String s = BLEValueUtil.parse10to16L4(cv);


        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(BLEValueUtil.parse10to16L4(0));
        builder.append(s);
        builder.append(model);
        builder.append(BLEValueUtil.getCheckValue(builder.toString()));
        builder.insert(0, flag);

        return builder.toString();
    }

    /**
     * 设置名称
     *
     * @param text String
     */
    public String setName(String text) {
        // Writes Model._B1's code "b1", then "02", a two-hex-digit length and the ASCII of the
        // text. A single hex digit is padded with "0": length 10 gives "0a" and length 16 gives
        // "10". A length of 256 or more gives three digits.
        Model model = Model._B1;

        StringBuilder builder = new StringBuilder();
        builder.append(model._16value);
        builder.append("02");
        if (text.length() < 16) {
            builder.append("0");
        }
        builder.append(Integer.toHexString(text.length()));
        builder.append(BLEValueUtil.stringToAscii(text));
        builder.append(BLEValueUtil.getCheckValue(builder.toString()));
        builder.insert(0, flag);

        return builder.toString();
    }

    /**
     * Mode codes as lowercase hex text, with numeric values computed once in the constructor. Each
     * getModel returns the first match or null; getModel(String) calls equals on its argument, so
     * null throws.
     */
    public enum Model {
        _00("00"),
        _01("01"),
        _07("07"),
        _03("03"),
        _13("13"),
        _10("10"),
        _11("11"),
        _17("17"),
        _B1("b1");


        public int _10value;
        public String _16value;


        Model(String value) {
            this._16value = value;
            this._10value = BLEValueUtil.parse16to10(value);
        }

        public static Model getModel(int value) {
            Model[] values = Model.values();
            for (Model m : values) {
                if (value == m._10value) {
                    return m;
                }
            }

            return null;
        }

        public static Model getModel(String value) {
            Model[] values = Model.values();
            for (Model m : values) {
                if (value.equals(m._16value)) {
                    return m;
                }
            }

            return null;
        }
    }

    /**
     * Command codes use the same two-way lookup. getCommand(String) calls equals on the constant's
     * text, so a null argument returns null instead of throwing.
     */
    private enum Command {
        //请求硬件和唯一id的 指令
        _20("20"), _21("21"), _22("22"), _23("23"), _24("24"), _25("25"), _26("26"), _30("30"), _A2("a2"), _A3("a3"), _A4("a4"), _B0("b0"), ;

        private int _10value;
        private String _16value;

        Command(String value) {
            this._16value = value;
            this._10value = BLEValueUtil.parse16to10(value);
        }

        public static Command getCommand(int value) {
            Command[] commands = Command.values();

            for (Command command : commands) {
                if (value == command._10value) {
                    return command;
                }
            }

            return null;
        }

        public static Command getCommand(String value) {
            Command[] commands = Command.values();

            for (Command command : commands) {
                if (command._16value.equals(value)) {
                    return command;
                }
            }

            return null;
        }


    }
}
