/*
 * Builds and parses the hex-text frames exchanged with one kind of fitness device. Most outgoing
 * builders write a command byte and payload as hex, append a check from BLEValueUtil.getCheckValue
 * computed over that text, and only then insert the "faf5" header at the front, so the header
 * stays outside the check. requestDeviceInfo instead sums two code values through getCheckStr.
 * parsingData works the other way: it strips the header and trailing check byte, maps the first
 * byte to Command and reads fixed hex offsets into a DataParsingBean whose type tells callers
 * which fields are filled. Command and Model hold each code both as lowercase hex text and as its
 * integer value.
 */
package tv.lanbefen.blemodule.devicemodule;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Random;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

/**
 * 恩倍思模块管理类
 */

public class EMPowerModule {

    private final String TAG = EMPowerModule.class.getSimpleName();
    /**
     * Shared instance created lazily by getInstance; the constructor is public, so separate
     * instances can still be made.
     */
    private static EMPowerModule instance;
    /**
     * Frame header that each builder prepends; parsingData also uses its length to know how many
     * characters to skip.
     */
    private final String flag = "faf5";

    public EMPowerModule() {
    }

    /**
     * Checks for null once without the lock and once inside the class lock, so only the first call
     * that finds it empty builds the instance.
     */
    public static EMPowerModule getInstance() {
        if (instance == null) {
            synchronized (EMPowerModule.class) {
                if (instance == null) {
                    instance = new EMPowerModule();
                }
            }
        }
        return instance;
    }

    /**
     * 解析设备传过来数据
     */
    public DataParsingBean parsingData(String deviceHex) {
        // Drops the header by its length (four hex characters) and the last two characters, the
        // check byte. For "faf5" + "26" + payload + check, command becomes "26" + payload.
        String command = deviceHex.substring(flag.length(), deviceHex.length() - 2);
        String command16 = command.substring(0, 2);
        //命令码需要转换为10进制
        int commandCode10 = BLEValueUtil.parse16to10(command16);
        String param = command.substring(2);
        // A code with no Command entry returns null here; codes that exist but have no case below,
        // such as a2 or b0, fall through to the null at the end.
        Command EMCommand = Command.getCommand(commandCode10);
        if (EMCommand == null) {
            return null;
        }
        switch (EMCommand) {
            case _21:
            case _22:
                // _21 and _22 share one reading in which the model byte at payload offset 8
                // decides the type. Type stays 22 for a known model other than 01 or 07, or when
                // the value field is "0000"; an unknown model gives 999. bean.model keeps the raw
                // model text in every case.
                DataParsingBean bean = new DataParsingBean();
                bean.type = 22;
                String model16 = param.substring(8, 10);
                Model model = Model.getModel(model16);
                bean.model = model16;
                if (model != null) {
                    if (model == Model._01) {
                        // For the time model the first two payload bytes are the time; setTime
                        // writes its value into this same first field.
                        String time16 = param.substring(0, 4);
                        if (!time16.equals("0000")) {
                            bean.type = 1;
                            int time10 = BLEValueUtil.parse16to10(time16);
                            bean.time = BLEValueUtil.getTimeStr(time10);
                        }
                    } else if (model == Model._07) {
                        // For the step model the same first two bytes are read as steps, matching
                        // setStep, which puts its step count there.
                        String step16 = param.substring(0, 4);
                        if (!step16.equals("0000")) {
                            bean.type = 7;
                            int step10 = BLEValueUtil.parse16to10(step16);
                            bean.step = String.valueOf(step10);
                        }
                    }
                } else {
                    bean.type = 999;
                }
                return bean;
            case _20: //握手
                // Handshake replies return a bean with no fields set.
                return new DataParsingBean();
            case _23: // 运动心跳
                DataParsingBean data23 = new DataParsingBean();
                data23.type = 23;
                data23.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(param.substring(0, 4)));
                // Distance is sent in tenths: "00c8" is 200, giving "20.0".
                data23.distance = String.valueOf(BLEValueUtil.parse16to10(param.substring(4, 8)) / 10f);
                data23.calorie = String.valueOf(BLEValueUtil.parse16to10(param.substring(8, 12)));
                // Pulse is one byte, at offset 12, ahead of the two-byte step field.
                data23.pulse = BLEValueUtil.getPulseStr(BLEValueUtil.parse16to10(param.substring(12, 14)));
                data23.step = String.valueOf(BLEValueUtil.parse16to10(param.substring(14, 18)));
                return data23;
            case _24: // 心跳时间数据
                DataParsingBean b24 = new DataParsingBean();
                b24.type = 24;
                String year16_24 = param.substring(0, 2);
                String month16_24 = param.substring(2, 4);
                String day16_24 = param.substring(4, 6);
                String week16_24 = param.substring(6, 8);
                String hour16_24 = param.substring(8, 10);
                String minute16_24= param.substring(10, 12);
                String second16_24 = param.substring(12, 14);
                // Joins year, month, week, hour, minute and second with ';', each as an unpadded
                // decimal, e.g. "24;3;5;14;30;0".
                b24.date = BLEValueUtil.parse16to10(year16_24)+";"+BLEValueUtil.parse16to10(month16_24)+";"+BLEValueUtil.parse16to10(week16_24)+";"+BLEValueUtil.parse16to10(hour16_24)+";"+BLEValueUtil.parse16to10(minute16_24)+";"+BLEValueUtil.parse16to10(second16_24);
                return b24;
            case _25: // 骑行记录
                DataParsingBean b25 = new DataParsingBean();
                b25.type = 25;
                String group16 = param.substring(0, 2);

                String year16 = param.substring(2, 4);
                // Year and month are zero-padded to two digits, so bytes 18 and 03 give "24-03".
                String conutYear = String.format("%02d",Integer.parseInt(year16, 16))+"-";

                String month16 = param.substring(4, 6);
                conutYear = conutYear+String.format("%02d",Integer.parseInt(month16, 16));

                String day16 = param.substring(6, 8);
                String hour16 = param.substring(8, 10);

                String time16 = param.substring(10, 14);
                String disstance16 = param.substring(14, 18);
                String calorie16 = param.substring(18, 22);
                String speed16 = param.substring(22, 26);
                String damp16 = param.substring(26,28);
                String slope16 = param.substring(28,30);
                String avgPulse = param.substring(30,32);

                RidingDataBean bean1 = new RidingDataBean();
                bean1.dataTime= conutYear;
                bean1.time=BLEValueUtil.getTimeStr(Integer.parseInt(time16, 16));
                bean1.distance=BLEValueUtil.getDistanceStr(Integer.parseInt(disstance16, 16));
                bean1.calorie=BLEValueUtil.getCalorieStr(Integer.parseInt(calorie16, 16));
                bean1.speed=BLEValueUtil.getSpeedStr(Integer.parseInt(speed16, 16));
                bean1.pulse=BLEValueUtil.getPulseStr(Integer.parseInt(avgPulse, 16));
                bean1.slope=String.valueOf(Integer.parseInt(slope16, 16));
                bean1.group=String.valueOf(Integer.parseInt(group16, 16));
                bean1.damp=BLEValueUtil.getDampStr(Integer.parseInt(damp16,16));

                // The record is passed on as a Gson JSON string of RidingDataBean, so callers
                // decode offlinedata rather than reading separate bean fields.
                b25.offlinedata=new Gson().toJson(bean1);

                return b25;
            case _26: // 版本
                DataParsingBean dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 26;
                String version16 = param.substring(0, 2);  // 大版本号
                String vChildren16 = param.substring(2, 4); // 小版本号
                String vChildYear16 = param.substring(4, 12);//版本生成日期

                String vRoll16 = param.substring(12, 14);
                // The byte after the eight date characters becomes version, as a decimal string.
                int volRoll10 = BLEValueUtil.parse16to10(vRoll16);
                dataParsingBean.version = String.valueOf(volRoll10);
                return dataParsingBean;
            case _30: // 安全位
                DataParsingBean dataParsing30 = new DataParsingBean();
                dataParsing30.type = 30;
                return dataParsing30;
        }

        return null;
    }

    /**
     * 请求设备信息
     * (具体详见接口文档)
     *
     * @param deviceModelCode    设备型号码
     * @param receiveCommandCode 接收指令码
     * @return
     */
    public String requestDeviceInfo(String deviceModelCode, String receiveCommandCode) {
        // The frame is header, receive code, model code, a zero length byte and a one-byte check
        // that is the sum of the two codes rather than a getCheckValue result.
        StringBuilder builder = new StringBuilder();
        builder.append(flag);
        // 接收指令码   两位 "发送"和"接收"是相对手机而言
        builder.append(receiveCommandCode);
        // 设备型号码    两位
        builder.append(deviceModelCode);
        // 长度          两位
        builder.append("00");

        // Both codes are looked up in Command by exact lowercase hex text, so each must be a
        // listed command code; a code with no entry yields null and the field access throws. With
        // "21" and "20" the sum is 0x41, written "41".
        int checkValue = Command.getCommand(receiveCommandCode)._10value + Command.getCommand(deviceModelCode)._10value;
        String checkValue16 = getCheckStr(checkValue);
        builder.append(checkValue16);
        return builder.toString();
    }

    /**
     * B0
     * 设置安全位
     * (具体详见接口文档)
     *
     * @return 设置安全位指令
     */
    public String setSecurity(String paramter) {
        Random random = new Random();
        // nextInt(255) + 1 gives 1 to 255; an even draw is raised by one, so the key is always odd
        // and at most 255, since 255 is odd and stays.
        int r = random.nextInt(255) + 1;
        if (r % 2 == 0) {
            r += 1;
        }
        Command command = Command._B0;
        StringBuffer buffer = new StringBuffer();
        // Fixed character table whose positions are XOR-ed into each byte; getSecurity uses the
        // same table.
        char[] nc = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        // The parameter is a colon-separated list of hex bytes, e.g. "12:ab:03", and each byte is
        // handled on its own.
        String[] dPs = paramter.split(":");
        String enCryption;

        buffer.append(command._16value);
        // The key byte goes out unchanged right after the command byte, ahead of the XOR-ed bytes.
        enCryption = BLEValueUtil.parse10to16L2(r);
        buffer.append(enCryption);

        for (int i = 0; i < dPs.length; i++) {
            int dP = BLEValueUtil.parse16to10(dPs[i]);
            // The table position walks down one step per byte from the key: with key 5, byte 0
            // uses nc[5] and byte 1 uses nc[4]. A negative position wraps to the end of the table.
            int indexN = r - i; // 检查循环移位
            if (indexN < 0) {
                indexN = indexN + nc.length;
            }
            int ndP = dP ^ nc[indexN];
            enCryption = BLEValueUtil.parse10to16L2(ndP);
            buffer.append(enCryption);
        }
        // The check covers command, key and XOR-ed bytes; the header is inserted afterwards, so it
        // is not part of the check.
        String checkValue = BLEValueUtil.getCheckValue(buffer.toString());
        buffer.append(checkValue);
        buffer.insert(0, flag);

        return buffer.toString();
    }

    /**
     * A4
     * 设置日期
     * (具体详见接口文档)
     *
     * @return 设置日期指令
     */
    public String setDate() {
        Command command = Command._A4;
        Calendar calendar = Calendar.getInstance();
        // The year is sent as an offset from 2000, and Calendar's zero-based month is shifted to
        // 1-12; DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday.
        int year = calendar.get(Calendar.YEAR) - 2000;  // 年
        int month = calendar.get(Calendar.MONTH) + 1;   // 月
        int day = calendar.get(Calendar.DAY_OF_MONTH);  // 天
        int week = calendar.get(Calendar.DAY_OF_WEEK);  // 星期
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(BLEValueUtil.parse10to16L2(year));
        builder.append(BLEValueUtil.parse10to16L2(month));
        // Week is written before day, so the frame carries year, month, week, day, hour, minute,
        // second in that order; swapping these appends changes the frame.
        builder.append(BLEValueUtil.parse10to16L2(week)); //  星期
        builder.append(BLEValueUtil.parse10to16L2(day));
        builder.append(BLEValueUtil.parse10to16L2(hour));
        builder.append(BLEValueUtil.parse10to16L2(minute));
        builder.append(BLEValueUtil.parse10to16L2(second));
        String checkValue = BLEValueUtil.getCheckValue(builder.toString());
        builder.append(checkValue);
        builder.insert(0, flag);
        return builder.toString();
    }

    /**
     * 30
     * 获取设备安全位
     * (具体详见接口文档)
     *
     * @param categoryCode 设备型号码
     * @param password     密码
     * @return 获取安全位指令
     */
    public String getSecurity(String categoryCode, String password) {
        // The key is the fourth byte of categoryCode (hex characters 6 to 8), so that text must be
        // at least eight characters long.
        int r = BLEValueUtil.parse16to10(categoryCode.substring(6, 8));
        Command command = Command._30;
        StringBuffer buffer = new StringBuffer();
        char[] nc = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        String[] dPs = password.split(":");
        String enCryption;
        buffer.append(command._16value);
        enCryption = BLEValueUtil.parse10to16L2(r);
        buffer.append(enCryption);
        for (int i = 0; i < dPs.length; i++) {
            int dP = BLEValueUtil.parse16to10(dPs[i]);
            // Unlike setSecurity, the position walks up from the key: with key 5, bytes 0 and 1
            // use nc[5] and nc[6]. Positions past the end wrap to the start.
            int indexN = r + i; // 检查循环移位
            if (indexN >= nc.length) {
                indexN = indexN - nc.length;
            }
            int ndP = dP ^ nc[indexN];
            enCryption = BLEValueUtil.parse10to16L2(ndP);
            buffer.append(enCryption);
        }
        String checkValue = BLEValueUtil.getCheckValue(buffer.toString());
        buffer.append(checkValue);
        buffer.insert(0, flag);
        return buffer.toString();
    }

    /**
     * 获取校验值
     */
    protected String getCheckStr(int checkValue10) {
        // Keeps the check to one byte: if the hex text runs past two characters its first
        // character is dropped, so 0x1a3 becomes "a3".
        String checkValue16 = BLEValueUtil.parse10to16L2(checkValue10);
        if (checkValue16.length() > 2) {
            checkValue16 = checkValue16.substring(1);
        }
        return checkValue16;
    }

    /**
     * A2
     * 设置数据
     */
    public String setStep(int step) {
        Command command = Command._A2;
        // The payload is a2, the step count in the first two-byte field, a zero second field and
        // model 07, the model under which parsingData reads that first field as steps.
        String time16 = BLEValueUtil.parse10to16L4(0);
        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(BLEValueUtil.parse10to16L4(step));
        builder.append(time16);
        builder.append(BLEValueUtil.parse10to16L2(EMPowerModule.Model._07._10value));
        String checkValue10 = BLEValueUtil.getCheckValue(builder.toString());
        builder.append(checkValue10);
        builder.insert(0, flag);
        return builder.toString();
    }

    /**
     * 设置时间命令
     */
    public String setTime(int time) {
        // Math.abs makes -90 and 90 build the same frame. The time fills the first two-byte field,
        // which parsingData reads as time when the model byte is 01.
        Command command = Command._A2;
        String step16 = BLEValueUtil.parse10to16L4(0);
        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(BLEValueUtil.parse10to16L4(Math.abs(time)));
        builder.append(step16);
        builder.append(BLEValueUtil.parse10to16L2(EMPowerModule.Model._01._10value));
        String checkValue10 = BLEValueUtil.getCheckValue(builder.toString());
        builder.append(checkValue10);
        builder.insert(0, flag);
        return builder.toString();
    }

    /**
     * A2 模式  运动没有模式
     * 设置数据
     */
    public String setModel(String models) {
        // models is appended as given, so it must already be one byte of hex text, such as
        // Model._10._16value; both value fields are sent as zero.
        Command command = Command._A2;
        String time16 = BLEValueUtil.parse10to16L4(0);
        String step16 = BLEValueUtil.parse10to16L4(0);
        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(step16);
        builder.append(time16);
        builder.append(models);
        String checkValue10 = BLEValueUtil.getCheckValue(builder.toString());
        builder.append(checkValue10);
        builder.insert(0, flag);
        return builder.toString();
    }

    /**
     * 修改设备名字
     */
    public String setName(String name) {
        // The command byte comes from Model._B1 ("b1"), followed by the fixed "02" byte, the name
        // length and the name as ASCII hex.
        Model command = Model._B1;
        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        int size = name.length();
        builder.append("02");  // 版本
        // Lengths below 16 get a leading zero so the length stays two hex digits: "Bike" has
        // length 4, written "04", and length 20 gives "14".
        if (size < 16) {
            builder.append("0");
        }
        builder.append(Integer.toHexString(size));
        builder.append(BLEValueUtil.stringToAscii(name));
        String checkValue10 = BLEValueUtil.getCheckValue(builder.toString());
        builder.append(checkValue10);
        builder.insert(0, flag);
        return builder.toString();
    }

    /**
     * 命令码枚举
     */
    private enum Command {
        _20("20"),
        _21("21"),
        _22("22"),
        _23("23"),
        _24("24"),
        _25("25"),  // 历史运动记录
        _26("26"),  // 版本
        _30("30"),  // 安全位
        _A2("a2"),  // 设置数据
        _A3("a3"),
        _A4("a4"),  // 设置日期
        _B0("b0");  // 设置安全位

        /**
         * Derived once from the hex text in the constructor, so both lookups agree. The hex texts
         * are lowercase and getCommand(String) matches exactly, so "A2" finds nothing.
         */
        private int _10value;
        private String _16value;

        private Command(String _16value) {
            this._16value = _16value;
            this._10value = BLEValueUtil.parse16to10(_16value);
        }

        /**
         * Scans values() in order and returns null when no code matches.
         */
        public static Command getCommand(int _10value) {
            for (Command command : Command.values()) {
                if (_10value == command._10value) {
                    return command;
                }
            }
            return null;
        }

        public static Command getCommand(String _16value) {
            for (Command command : Command.values()) {
                if (command._16value.equals(_16value)) {
                    return command;
                }
            }
            return null;
        }
    }

    /**
     * 设备型号码枚举
     */
    public enum Model {
        _00("00"), // 挡板
        _01("01"), // 时间
        _07("07"), // 计步
        _10("10"), // 调速
        _11("11"), // 暂停
        _17("17"), // 手动
        _B1("b1"); // 设置名字

        /**
         * Public so builders can read either form; _10value comes from parsing _16value, e.g. "b1"
         * gives 177.
         */
        public int _10value;
        public String _16value;

        private Model(String _16value) {
            this._16value = _16value;
            this._10value = BLEValueUtil.parse16to10(_16value);
        }

        public static Model getModel(int _10value) {
            for (Model model : Model.values()) {
                if (_10value == model._10value) {
                    return model;
                }
            }
            return null;
        }

        /**
         * Calls equals on the argument, so a null argument throws instead of returning null.
         */
        public static Model getModel(String _16value) {
            for (Model model : Model.values()) {
                if (_16value.equals(model._16value)) {
                    return model;
                }
            }
            return null;
        }
    }

}
