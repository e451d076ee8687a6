/*
 * Builds and parses the hex-string frames exchanged with a treadmill over BLE. parsingData strips
 * the frame wrapper, looks up the command byte in Command and fills a DataParsingBean whose type
 * field tells the caller which other fields were set; mode and program bytes are looked up in
 * Model. The set*, get* and requestDeviceInfo methods build outgoing frames: most append the
 * command code and payload bytes, append a checksum from BLEValueUtil.getCheckValue over that
 * text, and only then insert the "faf1" prefix, so the checksum never covers the prefix. The
 * shared instance comes from getInstance, and the only state its methods share is the
 * DecimalFormat used for case 23 distances.
 */
package tv.lanbefen.blemodule.devicemodule;

import android.util.Log;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.security.SecureRandom;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DataParsingBean1;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

/**
 * <p> Title:跑步机蓝牙解析类</p>
 */

public class RunningModule {
    /**
     * Created lazily by getInstance and returned to every later caller.
     */
    private static RunningModule instance;

    private final String TAG = "RunningModule";
    /**
     * Frame prefix used by requestDeviceInfo; the other builders insert the same literal directly.
     */
    private final String flag = "faf1";
    /**
     * Keeps at most one fraction digit and drops a trailing zero fraction, so 12.0f formats as
     * "12" and 12.3f as "12.3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######.#");

    /**
     * The outer null check avoids taking the lock once the instance exists; the inner one stops
     * two threads that both passed the first check from each creating an instance.
     */
    public static RunningModule getInstance() {
        if (instance == null) {
            synchronized (RunningModule.class) {
                if (instance == null) {
                    instance = new RunningModule();
                }
            }
        }
        return instance;
    }


    /**
     * @param data <frame head>+<data>+<frame end>
     */

    public DataParsingBean parsingData(String data) {
        // Removes the first four characters (the head) and the last two (the end), so the input
        // must be at least six characters long or substring throws. Every later offset counts hex
        // characters, two per byte.
        String mdata = data.substring(4, data.length() - 2);
        // The command byte is split off, so from here offsets in mdata are relative to the first
        // byte after the command.
        String command = mdata.substring(0, 2);
        mdata = mdata.substring(2);
        DataParsingBean dataParsingBean = null;
        Command cmd = Command.getCommand(command);
        // Unknown codes return null, and so do the A0–A4 and B0 cases below, which leave the bean
        // null; callers must handle null.
        if (cmd == null) {
            return null;
        }
        switch (cmd) {
            case _20:
               // blue _20000000050010485A0000004f2102 2f310101 101101 08
                Log.d("chenxinming---200",""+Integer.valueOf(mdata.substring(4, 6), 16) / 4);
                dataParsingBean = new DataParsingBean();

                // Case 20 layout: byte 0 is the maximum damping, byte 1 the slope, byte 2 a flag
                // byte, bytes 3 and 4 the minimum and maximum speed.
                String damp = mdata.substring(0, 2);//阻尼
                String slope = mdata.substring(2, 4);
                //unit
                mdata.substring(5, 6);

                String minSpeed = mdata.substring(6, 8);
                String maxSpeed = mdata.substring(8, 10);
                dataParsingBean.type = 20;
                DataParsingBean1 baseParameter = new DataParsingBean1();
                baseParameter.slope = BLEValueUtil.parse16to10(slope);
                baseParameter.maxDamp = BLEValueUtil.parse16to10(damp);
                // The raw speed byte goes through getSpeedStr and back to a float, so getSpeedStr
                // must return a string Float.valueOf can parse.
                baseParameter.minspeed = Float.valueOf(BLEValueUtil.getSpeedStr(BLEValueUtil.parse16to10(minSpeed)));
                baseParameter.maxspeed = Float.valueOf(BLEValueUtil.getSpeedStr(BLEValueUtil.parse16to10(maxSpeed)));
                // Keeps only bit 1 of flag byte 2: "03" gives 3 & 2 = 2, while "01" gives 0.
                baseParameter.unit = Integer.valueOf(mdata.substring(4, 6), 16) & 0x02;//判断第1位是否为1，公制和英制区分，返回非0  为英制
                Log.d("baseParameter.unit",""+baseParameter.unit);
                dataParsingBean.baseParameter = baseParameter;
                break;
            // Case 21 has no statements of its own, so it runs the case 22 code and starts with
            // type 22.
            case _21:
            case _22:
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 22;
                // Byte 4 is the mode code; it is compared as exact lowercase hex with
                // Model._16value, so "5A" finds nothing and yields type 999.
                String model = mdata.substring(8, 10);
                dataParsingBean.model = model;
                Model modelType = Model.getModel(model);
                Log.d("999999999", model + "--" + modelType);
                if (modelType != null) {
                    // Mode 01 and the program codes 50..5c go to the else branch, a time target;
                    // every other known code is sorted below. For example "53" is 83, inside
                    // 80..92, so it takes the else branch.
                    if (modelType != Model._01 && (modelType._10value < Model._50._10value || modelType._10value > Model._5C._10value)) {
                        if (modelType == Model._02) {
                            data = mdata.substring(0, 4);
                            // A zero target leaves type at 22 with no totals filled in.
                            if (!data.equals("0000")) {
                                dataParsingBean.type = 2;
                                dataParsingBean.time = "00:00";
                                // The target is in tenths: "0032" is 50, giving "5.0".
                                dataParsingBean.distance = String.valueOf((float) BLEValueUtil.parse16to10(data) / 10);
                                dataParsingBean.calorie = "0";
                            }

                        } else if (modelType == Model._03) {
                            data = mdata.substring(0, 4);
                            if (!data.equals("0000")) {
                                dataParsingBean.type = 3;
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = "0.0";
                                // Bytes 0-1 are the calorie target as a whole number: "00c8" gives
                                // "200".
                                dataParsingBean.calorie = String.valueOf(BLEValueUtil.parse16to10(data));
                            }

                        } else if ((modelType._10value >= Model._00._10value && modelType._10value <= Model._30._10value) || (modelType._10value >= Model._90._10value && modelType._10value <= Model._9C._10value)) {
                            dataParsingBean.type = 36;
                            if (modelType._10value == Model._00._10value) {
                                dataParsingBean.type = 37;
                                dataParsingBean.calorie = "0";
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = "0.0";
                            }
                            // Byte 1 is the current slope in decimal.
                            dataParsingBean.slope = String.valueOf(BLEValueUtil.parse16to10(mdata.substring(2, 4)));
                        } else if (modelType == Model._E0) {
                            dataParsingBean.type = 99;
                        }
                    } else {
                        data = mdata.substring(0, 4);
                        if (!data.equals("0000")) {
                            dataParsingBean.type = 1;
                            // Bytes 0-1 are the time target: "003c" is 60, passed to getTimeStr.
                            dataParsingBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(data));
                            dataParsingBean.distance = "0.0";
                            dataParsingBean.calorie = "0";
                            if (modelType._10value >= Model._50._10value && modelType._10value <= Model._5C._10value) {
                                // The program index is the code minus 0x50: "5a" is 90 - 80 = 10,
                                // "50" is 0.
                                dataParsingBean.program = modelType._10value - Model._50._10value;
                                Log.d("zzzzzzzzzzz", dataParsingBean.program + "---" + modelType);
                            }
                        }
                    }
                } else {
                    // An unrecognised mode code still gets the speed filled in below.
                    dataParsingBean.type = 999;

                }


                // Speed is kept as the raw four-character hex of bytes 2-3; conversion is left to
                // the caller, unlike the decoded fields of case 23.
                dataParsingBean.speed = mdata.substring(4, 8);

                break;
            case _23:
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 23;
                // Case 23 layout: bytes 0-1 time, 2-3 distance in tenths, 4-5 calories, 6 pulse,
                // 7-8 steps; the payload needs at least 18 characters, and non-hex text makes
                // parseInt throw NumberFormatException.
                dataParsingBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(mdata.substring(0, 4), 16));
                data = mdata.substring(4, 8);
                // "0064" is 100, divided by 10 gives 10.0, formatted as "10"; "007b" gives 12.3
                // and "12.3".
                dataParsingBean.distance = decimalFormat.format(((float) Integer.parseInt(data, 16) / 10)) + "";
                dataParsingBean.calorie = Integer.parseInt(mdata.substring(8, 12), 16) + "";
                dataParsingBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(mdata.substring(12, 14), 16));
                dataParsingBean.step = String.valueOf(BLEValueUtil.parse16to10(mdata.substring(14, 18)));
                break;
            case _24:
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 24;
                // Case 24 reads bytes 0, 1, 3, 4, 5 and 6, skips byte 2, and joins the decimal
                // values with ";", e.g. "18" becomes "24".
                String a1 = mdata.substring(0, 2);
                String a2 = mdata.substring(2, 4);
                mdata.substring(4, 6);
                String a3 = mdata.substring(6, 8);
                String a4 = mdata.substring(8, 10);
                String a5 = mdata.substring(10, 12);
                String a6 = mdata.substring(12, 14);
                dataParsingBean.date = BLEValueUtil.parse16to10(a1) + ";" + BLEValueUtil.parse16to10(a2) + ";" + BLEValueUtil.parse16to10(a3) + ";" + BLEValueUtil.parse16to10(a4) + ";" + BLEValueUtil.parse16to10(a5) + ";" + BLEValueUtil.parse16to10(a6);
                break;
            case _25:
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 25;
                // Case 25 offline record: byte 0 group, 1 month, 2 day, bytes 3-4 skipped, 5-6
                // time, 7-8 distance, 9-10 calories, 11-12 speed, 13 wind level (stored as damp),
                // 14 slope, 15 pulse; 32 payload characters are needed.
                data = mdata.substring(0, 2);
                String month = mdata.substring(2, 4);
                String day = mdata.substring(4, 6);
                mdata.substring(6, 8);
                mdata.substring(8, 10);
                String time = mdata.substring(10, 14);
                String distance = mdata.substring(14, 18);
                String calorie = mdata.substring(18, 22);
                String speed = mdata.substring(22, 26);
                String wind = mdata.substring(26, 28);
                String slopeValue = mdata.substring(28, 30);
                String pulse = mdata.substring(30, 32);
                RidingDataBean ridingDataBean = new RidingDataBean();
                // Month "03" and day "0c" become "03-12".
                ridingDataBean.dataTime = String.format("%02d", Integer.parseInt(month, 16)) + "-" + String.format("%02d", Integer.parseInt(day, 16));
                ridingDataBean.time = BLEValueUtil.getTimeStr(Integer.parseInt(time, 16));
                ridingDataBean.distance = BLEValueUtil.getDistanceStr(Integer.parseInt(distance, 16));
                ridingDataBean.calorie = BLEValueUtil.getCalorieStr(Integer.parseInt(calorie, 16));
                ridingDataBean.speed = BLEValueUtil.getSpeedStr(Integer.parseInt(speed, 16));
                ridingDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(pulse, 16));
                ridingDataBean.slope = String.valueOf(Integer.parseInt(slopeValue, 16));
                ridingDataBean.group = String.valueOf(Integer.parseInt(data, 16));
                ridingDataBean.damp = BLEValueUtil.getDampStr(Integer.parseInt(wind, 16));
                // The record reaches the caller only as a JSON string in offlinedata.
                dataParsingBean.offlinedata = new Gson().toJson(ridingDataBean);
                break;
            case _26:
                Log.d("2626262626",mdata);
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 26;
                mdata.substring(0, 2);
                mdata.substring(2, 4);
                mdata.substring(4, 12);
                // Only byte 6 is used; "0b" gives version "11".
                String version = mdata.substring(12, 14);
                dataParsingBean.version = String.valueOf(BLEValueUtil.parse16to10(version));
                break;
            case _27:
                //command(2)+paramter(6)+程序模式(2)+参数补充(2)
               // 27B52B6D161902

                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 27;
                // Case 27 rewrites a leading hex digit 1 to 0 and 9 to 5 before lookup, so "12" is
                // handled as "02" and "9a" as "5a"; the rewritten code is what lands in model.
                model = mdata.substring(8, 10);
                if (model.substring(0, 1).equals("1")) {
                    model = "0" + model.substring(1, 2);
                }
                if (model.substring(0, 1).equals("9")) {
                    model = "5" + model.substring(1, 2);
                }
                dataParsingBean.model = model;
                Log.d("cccc00000", model + "-----" + String.valueOf(BLEValueUtil.parse16to10(mdata.substring(0, 4))));

                // The classification matches case 22, except that there is no e0 branch, so "e0"
                // stays type 27. No program index is set, and distance strings are "0" rather than
                // "0.0".
                modelType = Model.getModel(model);
                if (modelType != null) {
                    if (modelType != Model._01 && (modelType._10value < Model._50._10value || modelType._10value > Model._5C._10value)) {
                        if (modelType == Model._02) {
                            data = mdata.substring(0, 4);
                            if (!data.equals("0000")) {
                                dataParsingBean.type = 2;
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = String.valueOf((float) BLEValueUtil.parse16to10(data) / 10);
                                dataParsingBean.calorie = "0";
                            }

                        } else if (modelType == Model._03) {
                            data = mdata.substring(0, 4);
                            if (!data.equals("0000")) {
                                dataParsingBean.type = 3;
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = "0";
                                dataParsingBean.calorie = String.valueOf(BLEValueUtil.parse16to10(data));
                            }

                        } else if ((modelType._10value >= Model._00._10value && modelType._10value <= Model._30._10value) || (modelType._10value >= Model._90._10value && modelType._10value <= Model._9C._10value)) {
                            dataParsingBean.type = 36;
                            if (modelType._10value == Model._00._10value) {
                                dataParsingBean.type = 37;
                                dataParsingBean.calorie = "0";
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = "0";
                            }
                            dataParsingBean.slope = String.valueOf(BLEValueUtil.parse16to10(mdata.substring(2, 4)));
                        }
                    } else {
                        data = mdata.substring(0, 4);
                        if (!data.equals("0000")) {
                            dataParsingBean.type = 1;
                            dataParsingBean.model = model;
                            dataParsingBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(data));
                            dataParsingBean.distance = "0";
                            dataParsingBean.calorie = "0";
                        }
                    }
                } else {
                    dataParsingBean.type = 999;

                }
                // Case 27 always reports speed "0" and ignores bytes 2-3.
                dataParsingBean.speed = "0";
                break;
            case _28:
            //command(2)+paramter(6)+程序模式(2)+参数补充(2)+故障码(2)
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 28;
                // Case 28 classifies the mode byte like case 22 but sets no program index, and it
                // also reads byte 5.
                model = mdata.substring(8, 10);
                dataParsingBean.model = model;
                modelType = Model.getModel(model);
                Log.d("vvvvvvvv", model + "--" + modelType);
                if (modelType != null) {
                    if (modelType != Model._01 && (modelType._10value < Model._50._10value || modelType._10value > Model._5C._10value)) {
                        if (modelType == Model._02) {
                            data = mdata.substring(0, 4);
                            if (!data.equals("0000")) {
                                dataParsingBean.type = 2;
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = String.valueOf((float) BLEValueUtil.parse16to10(data) / 10);
                                dataParsingBean.calorie = "0";
                            }

                        } else if (modelType == Model._03) {
                            //03 0000 00 00 05 00
                            data = mdata.substring(0, 4);
                            Log.d("47474747444", data + "---2");

                            if (!data.equals("0000")) {
                                dataParsingBean.type = 3;
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = "0.0";
                                dataParsingBean.calorie = String.valueOf(BLEValueUtil.parse16to10(data));
                            }

                        } else if ((modelType._10value >= Model._00._10value && modelType._10value <= Model._30._10value) || (modelType._10value >= Model._90._10value && modelType._10value <= Model._9C._10value)) {
                            dataParsingBean.type = 36;
                            if (modelType._10value == Model._00._10value) {
                                dataParsingBean.type = 37;
                                dataParsingBean.calorie = "0";
                                dataParsingBean.time = "00:00";
                                dataParsingBean.distance = "0.0";
                            }
                            dataParsingBean.slope = String.valueOf(BLEValueUtil.parse16to10(mdata.substring(2, 4)));
                        } else if (modelType == Model._E0) {
                            dataParsingBean.type = 99;
                        }
                    } else {
                        //10 9f842c 51 00 7f
                        data = mdata.substring(0, 4);
                        if (!data.equals("0000")) {
                            dataParsingBean.type = 1;
                            dataParsingBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(data));
                            dataParsingBean.distance = "0.0";
                            dataParsingBean.calorie = "0";
                        }
                    }
                } else {
                    dataParsingBean.type = 999;

                }
                dataParsingBean.speed = mdata.substring(4, 8);
                //info error information
                dataParsingBean.info = mdata.substring(10, 12);
                break;
            case _30:
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 30;
                // Only logged; the bean has type 30 and no other fields set.
                Log.d("running_30",mdata.substring(2));
                break;
            // These codes are used for outgoing frames; a received frame with one of them makes
            // the method return null.
            case _A0:
                break;
            case _A1:
                break;
            case _A2:
                break;
            case _A3:
                break;
            case _A4:
                break;
            case _B0:
                break;
        }

        return dataParsingBean;
    }


    /**
     * 请求设备信息
     *
     * @param command 模式，暂停，停止，开始，累计数据...
     */

    public String requestDeviceInfo(String pre, String command) {
        // Both codes must be lowercase entries of Command; getCommand returns null for anything
        // else and reading _10value then throws. Example: command "a0" (160) with pre "20" (32)
        // gives a count of 192.
        int count = Command.getCommand(command)._10value + Command.getCommand(pre)._10value;
        String mCheckString = getCheckStr(count);
        StringBuilder builder = new StringBuilder();
        // The frame is prefix, command, pre, a zero byte and the check byte. Its check is the
        // plain sum from getCheckStr, not getCheckValue.
        builder.append(flag).append(command).append(pre).append("00").append(mCheckString);
        return builder.toString();
    }

    /**
     * 设置坡度
     */
    public String setSlope(int mode, float slope, String current) {
        // setSlope frame: a2, a zero byte, mode, slope times ten in four hex digits, the mode
        // code, then the checksum. The cast truncates, so 2.5 sends 25 and 2.56 also sends 25.
        Command command = Command._A2;
        String s = BLEValueUtil.parse10to16L4(((int) (slope * 10)));
        StringBuilder builder = new StringBuilder();
        builder.append(command._16value);
        builder.append(BLEValueUtil.parse10to16L2(0));
        builder.append(BLEValueUtil.parse10to16L2(mode));
        builder.append(s);
        // current must be a lowercase Model code or the lookup returns null and the next line
        // throws. Code 00, or any code of 240 or more (f0–f4), is replaced by 30; every other
        // known code, e0 included, is sent back unchanged.
        Model modelByValue = Model.getModel(current);
        if (modelByValue._10value == 0 || modelByValue._10value >= Model._F0._10value) {
            builder.append(BLEValueUtil.parse10to16L2(Model._30._10value));
        } else {
            builder.append(modelByValue._16value);
        }
        // The checksum is computed before the prefix is inserted, so it covers only the command
        // and payload.
        builder.append(BLEValueUtil.getCheckValue(builder.toString()));
        builder.insert(0, "faf1");
        return builder.toString();
    }

    /**
     * 设置速度
     */
    public String setSpeed(float speed, int mode, String current) {
        // Builds exactly the same layout as setSlope; only the parameter order differs, so the
        // meaning of the value slot rests on the mode byte passed in.
        Command command = Command._A2;
        // Speed is sent in tenths: 6.5 becomes 65; the cast drops any further fraction.
        String s = BLEValueUtil.parse10to16L4(((int) (speed * 10)));
        StringBuffer buffer = new StringBuffer();
        buffer.append(command._16value);
        buffer.append(BLEValueUtil.parse10to16L2(0));
        buffer.append(BLEValueUtil.parse10to16L2(mode));
        buffer.append(s);
        Model modelByValue = Model.getModel(current);
        if (modelByValue._10value == 0 || modelByValue._10value >= Model._F0._10value) {
            buffer.append(BLEValueUtil.parse10to16L2(Model._30._10value));
        } else {
            buffer.append(modelByValue._16value);
        }
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }

    /**
     * 加密
     */

    public String setSecurity(String securityCode) {
        // nextInt(255) gives 0..254, so the seed is 1..255; an even seed is raised by one, so the
        // seed is always odd (254 becomes 255).
        int seed = new SecureRandom().nextInt(255) + 1;
        seed=seed%2==0?seed+1:seed;
        Command command = Command._B0;
        StringBuffer buffer = new StringBuffer();
        char[] keys = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        // securityCode is split on ":" into hex bytes. The seed byte is sent first, then each byte
        // XORed with keys[seed - i], walking backwards through the key. A negative index wraps by
        // adding the key length, e.g. seed 3 and i = 5 give -2 and then length - 2.
        String[] split = securityCode.split(":");
        buffer.append(command._16value);
        buffer.append(BLEValueUtil.parse10to16L2(seed));
        for (int i = 0; i < split.length; i++) {
            int s = BLEValueUtil.parse16to10(split[i]);
            int index = seed - i;
            index = index < 0 ? index + keys.length : index;
            int i1 = s ^ keys[index];
            buffer.append(BLEValueUtil.parse10to16L2(i1));
        }
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }

    /**
     * 同步时间
     */
    public String setDate() {
        // Fields come from the local time zone through Calendar.getInstance().
        Command command = Command._A4;
        StringBuffer buffer = new StringBuffer();
        Calendar now = Calendar.getInstance();
        // The year is sent as an offset from 2000. MONTH is zero-based in Calendar, hence the +1.
        // DAY_OF_WEEK runs from 1 (Sunday) to 7.
        int year = now.get(Calendar.YEAR) - 2000;
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int week = now.get(Calendar.DAY_OF_WEEK);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);

        buffer.append(command._16value);
        buffer.append(BLEValueUtil.parse10to16L2(year));
        buffer.append(BLEValueUtil.parse10to16L2(month));
        // The weekday goes between month and day, so the order is year, month, weekday, day, hour,
        // minute, second.
        buffer.append(BLEValueUtil.parse10to16L2(week));
        buffer.append(BLEValueUtil.parse10to16L2(day));
        buffer.append(BLEValueUtil.parse10to16L2(hour));
        buffer.append(BLEValueUtil.parse10to16L2(minute));
        buffer.append(BLEValueUtil.parse10to16L2(second));

        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }


    /**
     * 设置程序
     */
    public String setProgram(int program, int programTime) {
        // Program time is multiplied by 60 into the first value slot, so 30 becomes 1800; the
        // second slot is zero.
        String s = BLEValueUtil.parse10to16L4(0);
        String s2 = BLEValueUtil.parse10to16L4(programTime * 60);//time
        Command command = Command._A2;

        StringBuffer b = new StringBuffer();
        b.append(command._16value);
        b.append(s2);
        b.append(s);
        // The program is sent as code 0x50 plus its index: program 3 gives 83, sent as "53".
        // parsingData turns that code back into index 3 by subtracting 0x50.
        b.append(BLEValueUtil.parse10to16L2(Model._50._10value + program));
        b.append(BLEValueUtil.getCheckValue(b.toString()));
        b.insert(0, "faf1");
        return b.toString();
    }

    /**
     * 开关
     */
    public String setOnOff(boolean onOff) {

        // Both value slots are zero; only the mode byte differs, f3 when onOff is true and f4
        // otherwise.
        String s = BLEValueUtil.parse10to16L4(0);
        String s2 = BLEValueUtil.parse10to16L4(0);
        Command command = Command._A2;

        StringBuilder b = new StringBuilder();
        b.append(command._16value);
        b.append(s2);
        b.append(s);
        if (onOff) {
            b.append(BLEValueUtil.parse10to16L2(Model._F3._10value));

        } else {
            b.append(BLEValueUtil.parse10to16L2(Model._F4._10value));
        }

        b.append(BLEValueUtil.getCheckValue(b.toString()));
        b.insert(0, "faf1");
        Log.d("start---running00", b.toString());
        return b.toString();
    }

    /**
     * 获取加密key
     */
    public String getSecurity(String code, String device) {
        // In a frame laid out the way setSecurity builds it, "faf1" then the command then the
        // seed, characters 6-8 hold the seed byte.
        String substring = code.substring(6, 8);
        int seed = BLEValueUtil.parse16to10(substring);
        Command command = Command._30;
        StringBuffer buffer = new StringBuffer();
        char[] keys = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        String[] split = device.split(":");
        buffer.append(command._16value);
        buffer.append(BLEValueUtil.parse10to16L2(seed));
        // Unlike setSecurity, the key index walks forward from the seed, and an index past the end
        // wraps by subtracting the key length. The reply uses command 30 and carries the seed
        // ahead of the XORed bytes.
        for (int i = 0; i < split.length; i++) {
            int s = BLEValueUtil.parse16to10(split[i]);
            int index = seed + i;
            index = index >= keys.length ? index - keys.length : index;
            int i1 = s ^ keys[index];
            buffer.append(BLEValueUtil.parse10to16L2(i1));
        }
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }


    /**
     * Mode and program codes carried in the mode byte, each kept as lowercase hex and as its
     * decimal value.
     */
    public enum Model {

        _00("00"),
        _01("01"),
        _02("02"),
        _03("03"),
        _04("04"),
        _05("05"),
        _06("06"),
        _07("07"),

        _17("17"),

        _10("10"),
        _11("11"),
        _12("12"),
        _13("13"),
        _14("14"),
        _15("15"),
        _16("16"),

        _30("30"),

        _40("40"),

        _50("50"),
        _51("51"),
        _52("52"),
        _53("53"),
        _54("54"),
        _55("55"),
        _56("56"),
        _57("57"),
        _58("58"),
        _59("59"),
        _5A("5a"),
        _5B("5b"),
        _5C("5c"),


        _90("90"),
        _91("91"),
        _92("92"),
        _93("93"),
        _94("94"),
        _95("95"),
        _96("96"),
        _97("97"),
        _98("98"),
        _99("99"),
        _9A("9a"),
        _9B("9b"),
        _9C("9c"),

        _E0("e0"),

        _F3("f3"),//start
        _F2("f2"),
        _F1("f1"),
        _F4("f4"),//stop
        _F0("f0");

        /**
         * Lowercase two-character hex; getModel(String) needs an exact match, so "5A" finds
         * nothing.
         */
        public String _16value;
        /**
         * Decimal form of _16value, used by the range checks in parsingData, e.g. _5C is 92.
         */
        public int _10value;

        Model(String value) {
            this._16value = value;
            this._10value = BLEValueUtil.parse16to10(value);
        }

        /**
         * Linear scan in declaration order that returns the first match, or null when nothing
         * matches.
         */
        public static Model getModel(int value) {
            Model[] commands = values();
            for (Model command : commands) {
                if (value == command._10value) {
                    return command;
                }
            }
            return null;
        }

        public static Model getModel(String value) {
            Model[] commands = values();
            for (Model command : commands) {
                if (value.equals(command._16value)) {
                    return command;
                }
            }
            return null;
        }
    }


    /**
     * Command bytes both received (20–30) and sent (a0–b1); both lookups go through values() like
     * Model's.
     */
    private enum Command {
        _20("20"),
        _21("21"),
        _22("22"),
        _23("23"),
        _24("24"),
        _25("25"),
        _27("27"),
        _26("26"),
        _30("30"),

        _A0("a0"),
        _A1("a1"),
        _A2("a2"),//下令
        _A3("a3"),
        _A4("a4"),//同步时间
        _B0("b0"),
        _B1("b1"),
        _28("28");

        /**
         * Exact lowercase hex used when building frames and by getCommand(String).
         */
        private String _16value;
        /**
         * Decimal form of the code; requestDeviceInfo adds two of these to build its check byte.
         */
        private int _10value;

        Command(String value) {
            this._16value = value;
            this._10value = BLEValueUtil.parse16to10(value);
        }

        public static Command getCommand(int value) {
            Command[] commands = values();
            for (Command command : commands) {
                if (value == command._10value) {
                    return command;
                }
            }
            return null;
        }

        public static Command getCommand(String value) {
            Command[] commands = values();
            for (Command command : commands) {
                if (value.equals(command._16value)) {
                    return command;
                }
            }
            return null;
        }

    }

    /**
     * If BLEValueUtil returns more than two characters, the first is dropped, so a three-character
     * result such as "141" becomes "41".
     */
    protected String getCheckStr(int count) {
        String s = BLEValueUtil.parse10to16L2(count);
        if (s.length() > 2) {
            s = s.substring(1);
        }

        return s;
    }


    public String setCalorie(float calorie) {
        // calorie is cast to int, so 120.9 sends 120.
        Log.i("setCal1231313", calorie + "");
        Command command = Command._A2;
        String s = BLEValueUtil.parse10to16L4(((int) (calorie)));
        String s3 = BLEValueUtil.parse10to16L4(0);
        StringBuffer buffer = new StringBuffer();
        // Calories go in the first value slot with mode 03; parsingData reads a mode 03 frame's
        // bytes 0-1 back as calories.
        buffer.append(command._16value);
        buffer.append(s);
        buffer.append(s3);
        buffer.append(BLEValueUtil.parse10to16L2(Model._03._10value));
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }

    public String setDistance(float distance) {
        Command command = Command._A2;
        // Distance is sent in tenths with mode 02: 5.0 becomes 50, which parsingData turns back
        // into "5.0".
        String s = BLEValueUtil.parse10to16L4(((int) (distance * 10)));
        String s3 = BLEValueUtil.parse10to16L4(0);
        StringBuffer buffer = new StringBuffer();
        buffer.append(command._16value);
        buffer.append(s);
        buffer.append(s3);
        buffer.append(BLEValueUtil.parse10to16L2(Model._02._10value));
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }

    public String setTime(int mTime) {
        Command command = Command._A2;
        String s = BLEValueUtil.parse10to16L4(0);
        // Math.abs turns a negative time positive. The value uses the same first slot, and so the
        // same unit, that setProgram fills with minutes times 60, and it is sent with mode 01.
        String s2 = BLEValueUtil.parse10to16L4(Math.abs(mTime));//time
        StringBuffer buffer = new StringBuffer();
        buffer.append(command._16value);
        buffer.append(s2);
        buffer.append(s);
        buffer.append(BLEValueUtil.parse10to16L2(Model._01._10value));
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }


    /**
     * 进入手动模式
     */

    public String setModel(String model) {
        Command command = Command._A2;
        String s = BLEValueUtil.parse10to16L4(0);
        String s2 = BLEValueUtil.parse10to16L4(0);
        StringBuffer buffer = new StringBuffer();
        buffer.append(command._16value);
        buffer.append(s2);
        buffer.append(s);
        // model is appended as given, with no checks, so it must already be two hex characters for
        // the frame to keep its layout.
        buffer.append(model);
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }


    public String setName(String name) {
        Command command = Command._B1;
        StringBuffer buffer = new StringBuffer();
        buffer.append(command._16value);
        // After b1 comes a fixed 02 byte, then the name length as counted by String.length(), then
        // the name text converted by BLEValueUtil.stringToAscii, then the checksum.
        buffer.append("02");
        buffer.append(BLEValueUtil.parse10to16L2(name.length()));
        buffer.append(BLEValueUtil.stringToAscii(name));
        buffer.append(BLEValueUtil.getCheckValue(buffer.toString()));
        buffer.insert(0, "faf1");
        return buffer.toString();
    }
}
