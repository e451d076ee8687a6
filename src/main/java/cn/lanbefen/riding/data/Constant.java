/*
 * Collects app-wide string keys and integer codes. These cover SharedPreferences keys for the user
 * profile, today's pedometer and riding figures, and the device link. There are also intent action
 * names, an access-token key, an avatar file-name part, an encryption key, training-plan type
 * codes, a device connect code and a product page address. DeviceInfo and TodayData read and write
 * values under these keys. Changing a key string leaves values stored under the old string
 * unreachable.
 */
package cn.lanbefen.riding.data;

public class Constant {
	/*
	 * =================================1.本地sp的key=====================
	 */
	public static final String USER_ID = "USER_ID";
	public static final String USER_MAIL = "USER_MAIL";
	public static final String USER_GENDER = "USER_GENDER";
	public static final String USER_AGE = "USER_AGE";
	public static final String USER_WEIGHT = "USER_WEIGHT";
	public static final String USER_HEIGHT = "USER_HEIGHT";
	public static final String USER_AVATAR = "USER_AVATAR";
	public static final String USER_JOIN_DATE = "USER_JOIN_DATE";
	public static final String USER_DECLARATION = "USER_DECLARATION";// 宣言
	public static final String USER_BIRTHDAY = "USER_BIRTHDAY";
	public static final String USER_CHARACTERID = "USER_CHARACTERID";
	public static final String USER_LOGIN_COUNTS = "USER_LOGIN_COUNTS";
	public static final String USER_NICK = "USER_NICK";
	public static final String USER_PASSWORD = "USER_PASSWORD";
	public static final String USER_AVATAR_DEGREE = "USER_AVATAR_DEGREE";// 自动旋转角度

	// 记录计步相关的项
	public static final String PEDO_TIME = "pedo_time";
	/**
	 * Each pedometer and riding key is a literal store key, read and written by TodayData.
	 */
	public static final String PEDO_STEP = "pedo_step";
	public static final String PEDO_CALORIE = "pedo_calorie";
	public static final String PEDO_SPEED = "pedo_speed";
	public static final String PEDO_DISTANCE = "pedo_distance";

	// 骑行相关
	public static final String RIDING_TIME = "riding_time";
	/**
	 * TodayData keeps time and rate as ints and distance, speed and calorie as floats under these
	 * keys. Reading a key with the other type's accessor does not match what was written.
	 */
	public static final String RIDING_DISTANCE = "riding_distance";
	public static final String RIDING_SPEED = "riding_speed";
	public static final String RIDING_RATE = "riding_rate";
	public static final String RIDING_CALORIE = "riding_calorie";

	// 自行车标识
	public static final String BIKE_FLAG = "bike_flag";
	/**
	 * DeviceInfo reads and writes DEVICE_IS_CONNECT, DEVICE_MAC and DEVICE_NAME.
	 */
	public static final String DEVICE_IS_CONNECT = "device_is_connect";
	public static final String DEVICE_MAC = "device_mac";
	public static final String DEVICE_NAME = "device_name";

	public static final String MEDALS_JSON = "MEDALS_JSON";// 勋章的json列表

	// 第三方信息
	public static final String THIRD_TOKEN = "third_token";// 第三方
	public static final String THIRD_UID = "third_uid";

	/**
	 * The INTENT_ values are action names, separate from the preference keys. A sender and a
	 * receiver match only when both use the same constant.
	 */
	public static final String INTENT_REGISTER_SUCCEED = "update_register_succeed";
	public static final String INTENT_REGISTER_FAIL = "update_register_fail";

	public static final String INTENT_UPDATE_TOP_DATA = "update_top_data";
	public static final String INTENT_UPDATE_DATA = "update_data";
	public static final String INTENT_UPDATE_NEW = "update_new";
	public static final String INTENT_UPDATE_PLAN = "update_plan";

	public static final String INTENT_UPDATE_USER_INFO_SUCCEED = "update_user_info_succeed";
	public static final String INTENT_UPDATE_USER_INFO_FAIL = "update_user_info_fail";
	public static final String INTENT_UPDATE_USER_INFO_DRAWER = "update_user_info_drawer";

	public static final String INTENT_UPDATE_PWS_SUCCEED = "update_pws_succeed";
	public static final String INTENT_UPDATE_PWS_FAIL = "update_pws_fail";

	public static final String INTENT_LOGOUT = "LOGOUT";

	public static final String INTENT_LOGIN_SUCCEED = "login_succeed";
	public static final String INTENT_LOGIN_FAIL = "login_fail";

	public static final String INTENT_MODIFY_PWS_DONE = "modify_pws_done";
	public static final String INTENT_MODIFY_PWS_FAIL = "modify_pws_fail";

	public static final String INTENT_LOAD_DATA = "load_data";
	public static final String INTENT_LOAD_DATA_DONE = "load_data_done";
	public static final String INTENT_LOAD_DATA_FAIL = "load_data_fail";

	public static final String INTENT_UPDATE_LOAD = "update_load";

	// 反馈
	public static final String INTENT_FEEDBACK_SUCCEED = "feedback_succeed";
	public static final String INTENT_FEEDBACK_FAIL = "feedback_fail";

	// 请求历史训练计划成功
	public static final String INTENT_GET_HISTORY_PLAN_SUCCEED = "get_history_plan_succeed";
	// 请求历史训练计划失败
	public static final String INTENT_GET_HISTORY_PLAN_FAIL = "get_history_plan_fail";

	// 收集蓝牙的离线数据结束
	public static final String INTENT_GET_OFFLINE_DATA_DONE = "get_offline_data_done";

	/**
	 * Names the preference entry holding the token, not the token itself.
	 */
	public static final String ACCESS_TOKEN = "accesstoken";

	public static final String AVATAR_PATH = "_lanbefen_avatar.jpg";

	/**
	 * ---------------------------加解密key----------------------------
	 */
	public static final String DES_KEY = "CHANGEME";

	/*
	 * =====================训练计划类型==============
	 */
	// 减重
	public static final int PLAN_SLIMMING = 1;
	// 挑战
	public static final int PLAN_CHALLENGE = 2;
	// 保持
	public static final int PLAN_KEEP = 3;
	/**
	 * Plan type codes run consecutively from 1, PLAN_SLIMMING, to 6, PLAN_TALENT. CONNECT_RIDING
	 * below belongs to a different set and also equals 2, as PLAN_CHALLENGE does, so values from
	 * the two sets cannot be told apart.
	 */
	public static final int PLAN_LEARNING = 4;
	// 塑形
	public static final int PLAN_SHAPING = 5;
	// 才艺
	public static final int PLAN_TALENT = 6;

	// 链接骑行器材
	public static final int CONNECT_RIDING = 2;
	
	/**
	 * Full product page address kept as one literal, query string included.
	 */
	public static final String BUY_DEVICE="http://detail.tmall.com/item.htm?spm=a220m.1000862.1000725.51.Sl1qmE&id=41969259387&is_b=1&cat_id=2&q=&rn=43c62c067cabd7c5a97870521c0af679";

}
