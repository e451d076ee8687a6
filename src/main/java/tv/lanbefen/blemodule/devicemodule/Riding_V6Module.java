/*
 * Decodes a riding-device data string into a DataParsingBean of type 2000 without checking any
 * command byte. The payload starts at character 6, and time, speed, distance, pulse and calorie
 * are read from fixed offsets. getDate returns a constant command string.
 */
package tv.lanbefen.blemodule.devicemodule;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class Riding_V6Module {
    private final String TAG = "Riding_V6Module";
    private static Riding_V6Module instance;

    public Riding_V6Module() {

    }

    public static Riding_V6Module getInstance() {
        if (instance == null) {
            synchronized (Riding_V6Module.class) {
                if (instance == null) {
                    instance = new Riding_V6Module();
                }
            }
        }
        return instance;
    }


    public DataParsingBean parsingData(String text) {
        DataParsingBean dataParsingBean = new DataParsingBean();
        String tempStr = text.substring(6, text.length());
        dataParsingBean.type = 2000;
        String timeStr = tempStr.substring(0, 4);
        dataParsingBean.time = String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(0, 2))) + ":" +
                String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(2)));
        // Speed is kept as raw hex text and is not converted.
        dataParsingBean.speed = tempStr.substring(4, 8);
        // Four hex characters in hundredths, e.g. "03E8" = 1000 gives "10.0".
        dataParsingBean.distance = "" + Float.valueOf(Integer.parseInt(tempStr.substring(8, 12), 16)) / 100;
        dataParsingBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(tempStr.substring(12, 14), 16));
        // The calorie value goes through getCalorieStr here rather than the plain division used by
        // the V5 parser.
        dataParsingBean.calorie = "" + BLEValueUtil.getCalorieStr(Integer.parseInt(tempStr.substring(14, 18), 16));
        return dataParsingBean;
    }

    public String getDate() {
        // Takes no date input, so the same string is returned on every call.
        return "fffd0300ec";
    }


}
