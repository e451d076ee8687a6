/*
 * Keeps the signed-in user's profile and account state in shared preferences through static
 * getters and setters, each reading or writing one preference key, so any code holding a Context
 * can use them without an instance. The static methods never touch the public instance fields; of
 * the in-memory state, only the static medals map is written out here, by saveMedals as JSON.
 * logout reads the user id before resetting it, because the login-count and avatar-degree keys are
 * built from that id. Several getters treat a stored 0 as unset and substitute a default.
 */
package cn.lanbefen.riding.data;

import android.content.Context;

import cn.lanbefen.riding.util.DES;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import cn.lanbefen.riding.net.bean.Medal;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;

public class UserInfo {
	public long updateTime;
	public int userId;
	public String userName = "";
	public int userAge;
	/**
	 * -1 marks sex as not yet set; the preference-backed gender is instead a boolean that reads as
	 * male until set.
	 */
	public int userSex = -1;
	public String userNick = "";
	public float userWeight;
	public int userHeight;
	public String email = "";
	public String phone = "";
	public String remark = "";
	public int characterId;
	/**
	 * A single process-wide map; saveMedals writes whatever it holds at call time.
	 */
	public static Map<Integer, Medal> medals = new HashMap<Integer, Medal>();

	/**
	 * The id must be read first, because two of the keys cleared below are derived from it; after
	 * setUserId(0) those lookups would target user 0 instead.
	 */
	public static void logout(Context mContext) {
		int userId = getUserId(mContext);
		// Stores 0 under the bare id string, which getUserLoginCounts then reports as -1.
		setUserLoginCounts(mContext, userId + "", 0);
		setUserId(mContext, 0);
		setThirdToken(mContext, "");
		setThirdUID(mContext, "");
		setUserAvatarDegree(mContext, userId, 0);
	}

	public static String getThridUID(Context mContext) {
		return AppSharedPreferenceUtils.getString(mContext, "third_uid");
	}

	public static void setThirdUID(Context mContext, String thirdUID) {
		AppSharedPreferenceUtils.putString(mContext, "third_uid", thirdUID);
	}

	public static String getThirdToken(Context mContext) {
		return AppSharedPreferenceUtils.getString(mContext, "third_token");
	}

	public static void setThirdToken(Context mContext, String thirdToken) {
		AppSharedPreferenceUtils.putString(mContext, "third_token", thirdToken);
	}

	public static int getUserId(Context mContext) {
		return AppSharedPreferenceUtils.getInt(mContext, "USER_ID");
	}

	public static void setUserId(Context mContext, int userId) {
		AppSharedPreferenceUtils.putInt(mContext, "USER_ID", userId);
	}

	/**
	 * A stored 0 is treated as unset and replaced by 170, so a height of 0 cannot be read back.
	 */
	public static int getUserHeight(Context mContext) {
		int height = AppSharedPreferenceUtils.getInt(mContext, "USER_HEIGHT");
		if (height == 0)
			height = 170;
		return height;
	}

	public static void setUserHeight(Context mContext, int height) {
		AppSharedPreferenceUtils.putInt(mContext, "USER_HEIGHT", height);
	}

	/**
	 * Same 0-means-unset rule as height, defaulting to 60.
	 */
	public static int getUserWeight(Context mContext) {
		int weight = AppSharedPreferenceUtils
				.getInt(mContext, "USER_WEIGHT");
		if (weight == 0)
			weight = 60;
		return weight;
	}

	public static void setUserWeight(Context mContext, int weight) {
		AppSharedPreferenceUtils.putInt(mContext, "USER_WEIGHT", weight);
	}

	public static void setUserNick(Context mContext, String nick) {
		AppSharedPreferenceUtils.putString(mContext, "USER_NICK", nick);
	}

	public static String getUserNick(Context mContext) {
		return AppSharedPreferenceUtils.getString(mContext, "USER_NICK");
	}

	public static void setUserGender(Context mContext, boolean isMale) {
		AppSharedPreferenceUtils.putBoolean(mContext, "USER_GENDER", isMale);
	}

	/**
	 * Returns true, which setUserGender treats as male, until a value is stored.
	 */
	public static boolean getUserGender(Context mContext) {
		return AppSharedPreferenceUtils.getBoolean(mContext, "USER_GENDER",
				true);
	}

	public static void setUserBirthday(Context mContext, String birthday) {
		AppSharedPreferenceUtils.putString(mContext, "USER_BIRTHDAY", birthday);
	}

	public static String getUserBirthday(Context mContext) {
		return AppSharedPreferenceUtils.getString(mContext, "USER_BIRTHDAY");
	}

	public static void setUserAge(Context mContext, int age) {
		AppSharedPreferenceUtils.putInt(mContext, "USER_AGE", age);
	}

	public static int getUserAge(Context mContext) {
		return AppSharedPreferenceUtils.getInt(mContext, "USER_AGE");
	}

	public static void setUserAvatar(Context mContext, int avatar) {
		AppSharedPreferenceUtils.putInt(mContext, "USER_AVATAR", avatar);
	}

	public static int getUserAvatar(Context mContext) {
		return AppSharedPreferenceUtils.getInt(mContext, "USER_AVATAR");
	}

	/**
	 * The key is the prefix plus the decimal id, e.g. user 42 uses USER_AVATAR_DEGREE42, so each
	 * account keeps its own value.
	 */
	public static void setUserAvatarDegree(Context mContext, int userId,
			int degree) {
		AppSharedPreferenceUtils.putInt(mContext, "USER_AVATAR_DEGREE"
				+ userId, degree);
	}

	public static int getUserAvatarDegree(Context mContext, int userId) {
		return AppSharedPreferenceUtils.getInt(mContext, "USER_AVATAR_DEGREE"
				+ userId);
	}

	public static int getCharacterId(Context mContext) {
		return AppSharedPreferenceUtils
				.getInt(mContext, "USER_CHARACTERID");
	}

	public static void setCharacterId(Context mContext, int id) {
		AppSharedPreferenceUtils
				.putInt(mContext, "USER_CHARACTERID", id);
	}

	/**
	 * Serializes the whole static map with Gson under MEDALS_JSON, replacing any earlier snapshot.
	 */
	public static void saveMedals(Context context) {
		Gson gson = new Gson();
		String medals_json = gson.toJson(medals);
		AppSharedPreferenceUtils.putString(context, "MEDALS_JSON", medals_json);
	}

	/**
	 * Only the DES-encrypted form is stored; getUserPsssword must use the same key string to turn
	 * it back into the password.
	 */
	public static void setUserPassword(Context mContext, String password) {
		AppSharedPreferenceUtils.putString(mContext, "USER_PASSWORD",
				new DES("lanbefen").encrypt(password));
	}

	public static String getUserPsssword(Context mContext) {
		String password = AppSharedPreferenceUtils.getString(mContext,
				"USER_PASSWORD");
		return new DES("lanbefen").decrypt(password);
	}

	/**
	 * The preference key is the id string itself with no prefix, so it shares one namespace with
	 * every other entry.
	 */
	public static void setUserLoginCounts(Context mContext, String userid,
			int loginCounts) {
		AppSharedPreferenceUtils.putInt(mContext, userid, loginCounts);
	}

	public static int getUserLoginCounts(Context mContext, String userid) {
		int value = AppSharedPreferenceUtils.getInt(mContext, userid);
		// A stored 0 comes back as -1, so a count reset by logout and one never stored look alike;
		// any other count is returned unchanged.
		return value == 0 ? -1 : value;
	}

	public static void setUserMail(Context mContext, String mail) {
		AppSharedPreferenceUtils.putString(mContext, "USER_MAIL", mail);
	}

	public static String getUserMail(Context mContext) {
		return AppSharedPreferenceUtils.getString(mContext, "USER_MAIL");
	}

	public static void setUserJoinDate(Context mContext, int joinDate) {
		AppSharedPreferenceUtils.putInt(mContext, "USER_JOIN_DATE", joinDate);
	}

	/** The server now sends the join time (seconds) as a string; absent counts as 0. */
	public static void setUserJoinDate(Context mContext, String joinDate) {
		// Text that is not a plain int, e.g. "12a" or a value beyond int range, makes
		// Integer.parseInt throw NumberFormatException; "123" stores 123.
		setUserJoinDate(mContext, joinDate == null || joinDate.length() == 0 ? 0 : Integer.parseInt(joinDate));
	}

	public static int getUserJoinDate(Context mContext) {
		return AppSharedPreferenceUtils.getInt(mContext, "USER_JOIN_DATE");
	}

	public static void setUserDeclaration(Context mContext, String declaration) {
		AppSharedPreferenceUtils.putString(mContext, "USER_DECLARATION",
				declaration);
	}

	public static String getUserDeclaration(Context mContext) {
		return AppSharedPreferenceUtils
				.getString(mContext, "USER_DECLARATION");
	}
}
