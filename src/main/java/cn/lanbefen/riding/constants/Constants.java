/*
 * Shared, app-wide constants and a few mutable static settings read across the app. The BLE
 * fragments read Channel when reporting a device to the server. Most values are final keys, codes
 * and paths, but Channel, isTourist, DEBUG and CoverUrl are plain static fields that any caller
 * can reassign at runtime, and every reader sees the change.
 */
package cn.lanbefen.riding.constants;

/**
 * 常量类
 */
public class Constants {

    /**
     * 本地渠道
     */
    public static String Channel = "fitappphone100003";

    /**
     * 是否为游客模式
     */
    public static boolean isTourist = false;

    /**
     * Mutable and defaulting to true, so every class that reads it sees whatever value was last
     * assigned.
     */
    public static boolean DEBUG = true;

    /**
     * Keys for Intent extras; a sender and its receiver must use the same constant for the value
     * to be found.
     */
    public static final String INTENT_EXSTR_SCENE = "scene";
    public static final String INTENT_EXSTR_DIS = "dis";
    public static final String INTENT_EXSTR_CAL = "cal";
    public static final String INTENT_EXSTR_TIME = "time";
    public static final String INTENT_EXSTR_STEP = "step";

    /**
     * Source codes for sport data, numbered 0 to 3.
     */
    public static final int DATAFROM_BASE = 0;
    public static final int DATAFROM_MAP = 1;
    public static final int DATAFROM_PROGRAM = 2;
    public static final int DATAFROM_LIVE = 3;

    /**
     * Codes from 16 to 21, one per device home screen.
     */
    public static final int AD_RIDING_MAIN = 16;
    public static final int AD_RUNNING_MAIN = 17;
    public static final int AD_SHAKING_MAIN = 18;
    public static final int AD_ABPOWER_MAIN = 19;
    public static final int AD_EMPOWER_MAIN = 20;
    public static final int AD_JUMPPING_MAIN = 21;

    //运动模式
    public static final int MODE = -1;
    public static final int MODE_USERTEST = 1;
    /**
     * The *_SET modes form a run from 1 to 8: time 1, calories 2, distance 3, speed 4, slope 5,
     * program 6, program time 7, damping 8.
     */
    public static final int MODE_TIME_SET = 1;
    public static final int MODE_PROGRAM = 2;
    public static final int MODE_DIS_SET = 3;
    public static final int MODE_BASRSPORT = 3;
    public static final int MODE_COACHSPORT = 5;
    public static final int MODE_SPEED_SET = 4;
    public static final int MODE_CUSTOMSPORT = 4;
    public static final int MODE_CAL_SET = 2;

    public static final int MODE_SLOPE_SET = 5;

    public static final int MODE_PROGRAM_SET = 6;

    public static final int MODE_PROGRAM_TIME_SET = 7;
    public static final int MODE_DAMP_SET = 8;
    /**
     * 运动设备
     */
    public static final int DEVICE_JUMP = 1;
    /**
     * The device codes run 1, 2, 4, 6, 7, 8, so 3 and 5 are not used by any device constant here.
     */
    public static final int DEVICE_RUNNING = 2;
    public static final int DEVICE_SHAKING = 6;
    public static final int DEVICE_BIKE = 4;
    public static final int DEVICE_ABPOWER = 7;
    public static final int DEVICE_EMPOWER = 8;


    /**
     * 60 * 8 evaluates to 480, the same value as TIME_EMPOWER and TIME_BIKE.
     */
    public static final int TIME_RUN = 60 * 8;
    public static final int TIME_JUMP = 60;
    public static final int TIME_SHAKE = 60;
    public static final int TIME_ABPOWER = 30;
    public static final int TIME_EMPOWER = 60 * 8;
    public static final int TIME_BIKE = 60 * 8;

    public static final String URL_COMMON_PROBLEMS = "http://www.fitapp.example/wxapp/question.jsp";
    public static final String URL_USER_AGREEMENT = "http://fitapp.example/userprotocol/";

    /**
     * Ends in "param=", so callers append the parameter value directly to this prefix.
     */
    public static final String SHARE_BASE_URL = "http://fitapp.example:8080/wxapp/totalDatashare.html?param=";

    public static final String FIRST_LOGIN = "isFirstLogin";

    /**
     * A relative font path, not a file name alone.
     */
    public static final String TYPEFACE_NAME = "fonts/UnidreamLED.ttf";

    public static final String WX_APPID="YOUR_WX_APPID";

    public  static  final  String BaseUrl = "http://www.mzitu.com/";
    /**
     * Built once when the class initialises, by appending "page/" to BaseUrl.
     */
    public static String CoverUrl = BaseUrl+"page/";

}
