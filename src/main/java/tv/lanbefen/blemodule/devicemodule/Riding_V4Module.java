/*
 * Builds and parses the hex-text frames of a riding device that uses the V4 protocol. Outgoing
 * builders return fixed strings: the startCommand marker, a command code and any target bytes,
 * with no check value appended. parsingData drops the first four characters, reads the command
 * byte and the byte after it, and fills a DataParsingBean whose type code tells the caller which
 * fields apply. Codes it does not handle give null.
 */
package tv.lanbefen.blemodule.devicemodule;

import android.util.Log;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DataParsingBean1;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class Riding_V4Module {

    private String startCommand = "8972";
    private final String TAG = "Riding_V4Module";

    private static Riding_V4Module instance;

    public Riding_V4Module() {
    }

    public static Riding_V4Module getInstance() {
        if (instance == null) {
            synchronized (Riding_V4Module.class) {
                if (instance == null) {
                    instance = new Riding_V4Module();
                }
            }
        }
        return instance;
    }

    /**
     * V4 解析设备发送的指令
     */
    public DataParsingBean parsingData(String value) {
        //清除头部标识
        String realValue = value.substring(4, value.length());
        //提取第一位为命令
        Command command = Command.getCommand(realValue.substring(0, 2));
        //第二位为校验值
        String checkValue = realValue.substring(2, 4);

        // A command byte that is not one of Command yields null. _14 falls to default and yields null.
        if (command == null) {
            return null;
        }
        // Every case works on realValue, the frame without its four-character marker. Of the
        // cases, only _10 looks at the second byte.
        switch (command) {
            case _10:
                DataParsingBean para = new DataParsingBean();
                // When the second byte is "03", everything from character 8 on is parsed as the
                // maximum power. Otherwise the bean keeps its default type and no fields are
                // filled.
                if (checkValue.equals("03")) {
                    para.type = 1001;
                    String maxPowerStr = realValue.substring(8);
                    DataParsingBean1 para1 = new DataParsingBean1();
                    para1.maxDamp = BLEValueUtil.parse16to10(maxPowerStr); //最大功率
                    para.baseParameter = para1;
                }
                return para;
            case _11: {
                DataParsingBean para1 = new DataParsingBean();
                para1.type = 1011;
                return para1;
            }
            case _12: {
                DataParsingBean para1 = new DataParsingBean();
                para1.type = 1012;
                // The offsets are into the text after the command and second byte: time 0-4,
                // calorie 8-12, speed 12-16, pulse 16-18, distance 18-22, power 26-28, and state
                // from 28 to the end.
                String temp = realValue.substring(4);
                //时间
                String time = temp.substring(0, 4);
                //卡路里
                String calorie = temp.substring(8, 12);
                //距离
                String distance = temp.substring(18, 22);
                //脉搏
                String pulse = temp.substring(16, 18);
                //速度
                String speed = temp.substring(12, 16);
                //功率
                String damp = temp.substring(26, 28);
                //状态
                String state = temp.substring(28);
                String fenNum = String.format("%02d", BLEValueUtil.parse16to10(time.substring(0, 2)));
                String miaoNum = String.format("%02d", BLEValueUtil.parse16to10(time.substring(2)));
                // Time comes as a minute byte and a second byte, each printed as two decimal
                // digits, so "0a05" becomes "10:05".
                String allTime = fenNum + ":" + miaoNum;
                para1.time = allTime;
                // Distance is in hundredths: "04d2" is 1234, giving "12.34". Speed and power are
                // kept as raw hex.
                para1.distance = "" + Float.valueOf(Integer.parseInt(distance, 16)) / 100;
                Log.d("V4----", distance);
                para1.damp = damp;
                para1.calorie = "" + Integer.parseInt(calorie, 16);
                para1.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16));
                para1.speed = speed;
                //判断是否停止
                para1.isStop = !state.equals("00");
                // state runs to the end of the frame, so isStop is true unless that whole tail is
                // exactly "00".
                return para1;
            }
            case _13: {
                DataParsingBean para1 = new DataParsingBean();
                String state = realValue.substring(4, 6);
                // States 00, 01 and 02 map to 10130, 10131 and 10132. Any other state keeps the
                // default type.
                if (state.equals("00")) {
                    para1.type = 10130;
                } else if (state.equals("01")) {
                    para1.type = 10131;
                } else if (state.equals("02")) {
                    para1.type = 10132;
                }
                return para1;
            }
            case _16: {
                DataParsingBean para1 = new DataParsingBean();
                para1.time = "00:00";
                para1.distance = "0";
                para1.calorie = "0";
                para1.pulse = "0";
                String temp = realValue.substring(4);
                // The device reports its target, and the first nonzero field wins in the order
                // minutes, distance, pulse, calorie. These are the slots that setTime,
                // setDistance, setPluse and setCalorie write after "0608", and setTime sends whole
                // minutes, so 150 seconds go out as 2. Fields not chosen keep the zero defaults
                // above, and an all-zero frame returns null. Example: "00" then "0a" gives
                // distance mode with "10.0".
                String modelCheck = temp.substring(0, 2);
                //是否是时间模式
                if (!modelCheck.equals("00")) {
                    para1.type = 1;
                    para1.model = "01";
                    para1.time = String.format("%02d", BLEValueUtil.parse16to10(temp.substring(0, 2))) + ":00";
                }
                else {
                    String disModelCheck = temp.substring(2, 4);
                    //是否是距离模式
                    if (!disModelCheck.equals("00")) {
                        para1.type = 2;
                        para1.model = "02";
                        //目标距离
                        float targetDis = (float) Integer.parseInt(temp.substring(2, 4), 16);
                        para1.distance = targetDis + "";
                    } else {
                        String pulseCheck = temp.substring(4, 6);
                        if (!pulseCheck.equals("00")) {
                            para1.type = 4;
                            para1.model = "04";
                            //目标脉搏
                            int targetPulse = Integer.parseInt(temp.substring(4, 6), 16);
                            para1.pulse = BLEValueUtil.getPulseStr(targetPulse);
                        } else {
                            String calorieCheck = temp.substring(6, 10);
                            if (!calorieCheck.equals("0000")) {
                                para1.type = 3;
                                para1.model = "03";
                                //目标卡路里
                                int targetCal = Integer.parseInt(temp.substring(6, 10), 16);
                                para1.calorie = targetCal + "";
                            } else
                                return null;
                        }
                    }
                }
                return para1;
            }
            default:
                return null;
        }
    }

    /**
     * 建立连接指令
     * @return 字符串
     */
    public String requestConnect() {
        //建立连接命令
        return startCommand + new StringBuilder().append("0000").toString();
    }

    /**
     * 确认连接指令
     * @return 字符串
     */
    public String sureConnect() {
        //确认连接命令
        return startCommand + new StringBuilder().append("0100").toString();
    }

    /**
     * 同步时间指令
     * @return 字符串
     */
    public String getDate() {
        //同步时间指令
        return startCommand + new StringBuilder().append("0200").toString();
    }

    /**
     * 运动开关指令
     * @param power 是否开启
     * @return 字符串
     */
    public String setOnOff(boolean power) {
        //开关指令
        if (power) {//开始
            // Start, stop and setReset share the code "0301" and differ only in the last byte: 00
            // starts, 01 stops and 02 resets.
            return startCommand + new StringBuilder().append("030100").toString();
        } else {//结束
            return startCommand + new StringBuilder().append("030101").toString();
        }
    }

    /**
     * 设置时间
     * @param seconds 单位秒，按整分钟下发
     * @return 字符串
     */
    public String setTime(int seconds) {
        //设置时间指令
        return startCommand + new StringBuilder().append("0608").append(BLEValueUtil.parse10to16L2(seconds / 60)).append("00000000000000").toString();
    }

    /**
     * 设置距离
     * @param distance 目标距离
     * @return 字符串
     */
    public String setDistance(float distance) {
        //设置距离指令
        return startCommand + new StringBuilder().append("060800").append(BLEValueUtil.parse10to16L2((int) distance)).append("000000000000").toString();
    }

    /**
     * 设置心率
     * @param pluse 目标脉搏
     * @return 字符串
     */
    public String setPluse(int pluse) {
        //设置脉搏指令
        return startCommand + new StringBuilder().append("06080000").append(BLEValueUtil.parse10to16L2(pluse)).append("0000000000").toString();
    }

    /**
     * 设置卡路里
     * @param calorie 目标卡路里
     * @return 字符串
     */
    public String setCalorie(float calorie) {
        //卡路里指令
        return startCommand + new StringBuilder().append("0608000000").append(BLEValueUtil.parse10to16L4((int) calorie)).append("000000").toString();
    }

    /**
     * 设置功率
     * @param power 功率档位
     * @return 字符串
     */
    public String setDamp(int power) {
        //功率指令
        return startCommand + new StringBuilder().append("0401").append(BLEValueUtil.parse10to16L2(power)).toString();
    }

    /**
     * 复位指令
     * @return 字符串
     */
    public String setReset() {
        //复位指令
        return startCommand + new StringBuilder().append("030102").toString();
    }

    /**
     * V4 控制设备返回指令
     */
    private enum Command {
        _10("10"),

        _11("11"),
        /**
         * 过程数据
         */
        _12("12"),

        _13("13"),

        _14("14"),
        /**
         * 模式反馈
         */
        _16("16");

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
         * All codes are digits, so letter case never affects this lookup. An unlisted code returns
         * null, which parsingData turns into a null result.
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

}
