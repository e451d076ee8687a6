/*
 * Decodes one notification string from a riding device into a DataParsingBean. parsingData skips
 * the first four characters and looks up the next two as a command through the nested Command
 * enum. Only the "e5" command yields a result, and its payload is cut at fixed character offsets
 * into time, speed, distance, calorie and pulse. getInstance creates an instance on the first call
 * and caches it for later callers.
 */
package tv.lanbefen.blemodule.devicemodule;

import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class Riding_V5Module {
    private final String TAG = "Riding_V5Module";
    private static Riding_V5Module instance;

    public Riding_V5Module() {
    }

    public static Riding_V5Module getInstance() {
        if (instance == null) {
            synchronized (Riding_V5Module.class) {
                if (instance == null) {
                    instance = new Riding_V5Module();
                }
            }
        }
        return instance;
    }

    private enum Command {
        _E5("e5");

        private String _16value;
        private int _10value;

        private Command(String value) {
            this._16value = value;
            // _10value is computed once here, so getCommand(int) can match a numeric code without
            // parsing the string again.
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

        /**
         * Matching uses String.equals, so the code must be given in the same lowercase form as the
         * constant ("E5" returns null), and a null argument throws.
         */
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
        // No length check is made, so a string shorter than the offsets used below throws
        // StringIndexOutOfBoundsException.
        text = text.substring(4, text.length());
        Command command = Command.getCommand(text.substring(0, 2));
        // unknown command byte
        if (command == null) {
            return null;
        }
        switch (command) {
            case _E5:
                DataParsingBean dataParsingBean = new DataParsingBean();
                dataParsingBean.type = 23;
                String tempStr;
                tempStr = text.substring(2);
                String timeStr = tempStr.substring(0, 4);
                dataParsingBean.time = String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(0, 2))) + ":" +
                        String.format("%02d", BLEValueUtil.parse16to10(timeStr.substring(2)));
                dataParsingBean.speed = tempStr.substring(4, 8);
                // Six hex characters in hundredths, e.g. "0004D2" = 1234 gives "12.34".
                dataParsingBean.distance = "" + Float.valueOf(Integer.parseInt(tempStr.substring(8, 14), 16))  / 100;
                // Integer division drops the remainder: "01F5" = 501 gives "50".
                dataParsingBean.calorie = "" + Integer.parseInt(tempStr.substring(14, 18), 16) / 10;
                // Payload characters 18-21 are skipped, and pulse is the byte at characters 22-23.
                dataParsingBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(tempStr.substring(22, 24), 16));
                return dataParsingBean;
            default:
                return null;
        }
    }


}
