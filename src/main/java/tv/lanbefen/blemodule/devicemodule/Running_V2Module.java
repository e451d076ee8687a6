/*
 * Builds command strings for a second running-device protocol and decodes its replies. Outgoing
 * frames are "02", a body, the check value BLEValueUtil.getCheckValue_RunV2 computes over that
 * body, and "03". parsingData skips two characters and looks the next two up as one of four
 * command codes. For commands 51 to 53 the following sub-byte is appended to the command digits to
 * form the type, e.g. "51" with sub-byte "03" gives 513. Only a few of these types carry decoded
 * fields.
 */
package tv.lanbefen.blemodule.devicemodule;

import android.util.Log;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DataParsingBean1;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class Running_V2Module {
    private final String TAG = "Running_V2Module";
    private static Running_V2Module instance;

    public Running_V2Module() {
    }

    public static Running_V2Module getInstance() {
        if (instance == null) {
            synchronized (Running_V2Module.class) {
                if (instance == null) {
                    instance = new Running_V2Module();
                }
            }
        }
        return instance;
    }

    private enum Command {
        _50("50"), _51("51"), _52("52"), _53("53");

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

    public DataParsingBean parsingData(String text) {
        // Only an unrecognised command returns null here, and text shorter than the offsets used
        // throws.
        text = text.substring(2, text.length());
        Command command = Command.getCommand(text.substring(0, 2));
        String tempText;
        // unknown command byte
        if (command == null) {
            return null;
        }
        switch (command) {
            case _50:
                DataParsingBean dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 50;
                DataParsingBean1 baseParameter = new DataParsingBean1();
                // Maximum speed arrives in tenths and is divided back into a float.
                baseParameter.maxspeed = Float.valueOf(BLEValueUtil.parse16to10(text.substring(4, 6))) / 10;
                baseParameter.slope = BLEValueUtil.parse16to10(text.substring(8, 10));
                dataParsingBean.baseParameter = baseParameter;
                return dataParsingBean;
            case _51:
                dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 51;
                // The type stays 51 if the sub-byte matches none of the codes below.
                tempText = text.substring(2, 4);
                if (tempText.equals("00")) {
                    dataParsingBean.type = 510;
                } else if (tempText.equals("02")) {
                    dataParsingBean.type = 512;
                } else if (tempText.equals("03")) {
                    dataParsingBean.type = 513;
                    tempText = text.substring(4);
                    // Payload order in hex characters: speed in tenths (2), slope (2), time (4),
                    // distance (4), calorie (4), four skipped characters, then pulse (2).
                    String speed = "" + BLEValueUtil.parse16to10(tempText.substring(0, 2)) / 10.0F;
                    Log.d("speed---v2", speed + "---");
                    dataParsingBean.speed = speed;
                    String slope = "" + BLEValueUtil.parse16to10(tempText.substring(2, 4));
                    dataParsingBean.slope = slope;
                    String timeStr = tempText.substring(4, 8);
                    dataParsingBean.time = String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(0, 2))) + ":" +
                            String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(2)));
                    // Distance is in tenths here, e.g. "01F4" = 500 gives "50.0", unlike the
                    // hundredths used by the Running_V1 parser.
                    dataParsingBean.distance = "" + Float.valueOf(Integer.parseInt(tempText.substring(8, 12), 16)) / 10;
                    // Calorie is a whole number with no scaling.
                    dataParsingBean.calorie = "" + Integer.parseInt(tempText.substring(12, 16), 16);
                    dataParsingBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(tempText.substring(20, 22), 16));
                } else if (tempText.equals("04")) {
                    dataParsingBean.type = 514;
                } else if (tempText.equals("05")) {
                    dataParsingBean.type = 515;
                } else if (tempText.equals("06")) {
                    dataParsingBean.type = 516;
                } else if (tempText.equals("08")) {
                    dataParsingBean.type = 518;
                }
                return dataParsingBean;
            case _52:
                dataParsingBean = new DataParsingBean();
                // For command 52 no fallback is assigned, so an unmatched sub-byte leaves the
                // bean's default type.
                tempText = text.substring(2, 4);
                if (tempText.equals("00")) {
                    dataParsingBean.type = 520;
                } else if (tempText.equals("01")) {
                    dataParsingBean.type = 521;
                    // The label at characters 20-21 replaces 521 with the mode it names, and only
                    // that mode's target value is read from character 24 onward. An unknown label
                    // maps to 515, while labels "00" and "05" read no fields.
                    String lable = text.substring(20, 22);
                    if (lable.equals("00")) {
                        dataParsingBean.type = 0;
                    } else if (lable.equals("01")) {
                        dataParsingBean.type = 1;
                        // Time reads four hex characters, while distance and calorie below read
                        // only two.
                        String time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(text.substring(24, 28)));
                        dataParsingBean.time = time;
                        Log.d("vvvvv2", time);
                    } else if (lable.equals("02")) {
                        dataParsingBean.type = 2;
                        // Distance target is in tenths, like the live distance in command 51.
                        dataParsingBean.distance = "" + BLEValueUtil.parse16to10(text.substring(24, 26)) / 10.0F;
                        Log.d("vvvvv2", dataParsingBean.distance);
                    } else if (lable.equals("03")) {
                        dataParsingBean.type = 3;
                        dataParsingBean.calorie = "" + BLEValueUtil.parse16to10(text.substring(24, 26));
                        Log.d("vvvvv2", dataParsingBean.calorie);
                    } else if (lable.equals("05")) {
                        dataParsingBean.type = 5;
                    } else {
                        dataParsingBean.type = 515;
                    }
                } else if (tempText.equals("02")) {
                    dataParsingBean.type = 522;
                } else if (tempText.equals("03")) {
                    dataParsingBean.type = 523;
                } else if (tempText.equals("04")) {
                    dataParsingBean.type = 524;
                } else if (tempText.equals("05")) {
                    dataParsingBean.type = 525;
                }
                return dataParsingBean;
            case _53:
                dataParsingBean = new DataParsingBean();
                // Command 53 only reports a status type and decodes no fields; an unmatched
                // sub-byte leaves the default type.
                tempText = text.substring(2, 4);
                if (tempText.equals("00")) {
                    dataParsingBean.type = 530;
                } else if (tempText.equals("01")) {
                    dataParsingBean.type = 531;
                } else if (tempText.equals("02")) {
                    dataParsingBean.type = 532;
                } else if (tempText.equals("03")) {
                    dataParsingBean.type = 533;
                } else if (tempText.equals("04")) {
                    dataParsingBean.type = 534;
                } else if (tempText.equals("05")) {
                    dataParsingBean.type = 535;
                }
                return dataParsingBean;
        }
        return null;
    }

    //设置运动卡路里
    public String setCalorie(float calories) {
        // Body layout is "5301", zeros, a mode code ("03" calorie, "02" distance, "01" time),
        // "00", the target value and "00". Calories are truncated to an int.
        String text = "5301000000000300" + BLEValueUtil.parse10to16L2(((int) calories)) + "00";
        return "02" + text + BLEValueUtil.getCheckValue_RunV2(text)+"03";
    }

    //设置运动距离
    public String setDistance(float distance) {
        // Distance goes out in tenths, truncated, so 2.5 gives 25.
        String text = "5301000000000200" + BLEValueUtil.parse10to16L2(((int) (distance * 10))) + "00";
        return "02" + text + BLEValueUtil.getCheckValue_RunV2(text)+"03";
    }

    //设置运动时间 单位为s
    public String setTime(int time) {
        // Seconds become whole minutes by integer division: 90 gives 1 and 59 gives 0. Negative
        // input is not made positive here, unlike in Running_V1.
        String text = "5301000000000100" + BLEValueUtil.parse10to16L2(time / 60) + "00";
        return "02" + text + BLEValueUtil.getCheckValue_RunV2(text)+"03";
    }

    //设置速度和坡度
    public String setSpeed(float speed,int slope) {
        // Command "5302" carries speed in tenths (8.5 gives 85), then the slope as given, then
        // "00".
        String text = "5302" + BLEValueUtil.parse10to16L2(((int) (speed * 10)))+ BLEValueUtil.parse10to16L2(slope) + "00";
        return "02" + text + BLEValueUtil.getCheckValue_RunV2(text) + "03";
    }
}
