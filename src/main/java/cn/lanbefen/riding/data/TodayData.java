/*
 * Stores today's pedometer and riding figures as separate SharedPreferences entries under the
 * Constant keys. Each figure has one static setter and one getter, and clearData zeroes them all.
 * Time, step count, pedometer calorie and riding rate are ints; distances, speeds and riding
 * calorie are floats. Entries are independent, so callers keep them consistent and mark the end of
 * a day by calling clearData.
 */
package cn.lanbefen.riding.data;

import android.content.Context;

import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;

/**
 * 今日数据
 */
public class TodayData {

	/**
	 * 卡路里
	 * 
	 * @param mContext
	 * @param calorie
	 */
	public static void setPedoCalorie(Context mContext, int calorie) {
		// No range check is applied; zero and negative values are stored as given.
		AppSharedPreferenceUtils.putInt(mContext, Constant.PEDO_CALORIE, calorie);
	}

	public static int getPedoCalorie(Context mContext) {
		int calorie = AppSharedPreferenceUtils.getInt(mContext, Constant.PEDO_CALORIE);
		if (calorie == 0) {
			return 0;
		}
		return calorie;
	}

	/**
	 * 运动时间
	 * 
	 * @param mContext
	 * @param calorie
	 */
	public static void setPedoTime(Context mContext, int calorie) {
		AppSharedPreferenceUtils.putInt(mContext, Constant.PEDO_TIME, calorie);
	}

	public static int getPedoTime(Context mContext) {
		int calorie = AppSharedPreferenceUtils.getInt(mContext, Constant.PEDO_TIME);
		if (calorie == 0) {
			return 0;
		}
		return calorie;
	}

	/**
	 * 步数
	 * 
	 * @param mContext
	 * @param calorie
	 */
	public static void setPedoStep(Context mContext, int calorie) {
		AppSharedPreferenceUtils.putInt(mContext, Constant.PEDO_STEP, calorie);
	}

	public static int getPedoStep(Context mContext) {
		int step = AppSharedPreferenceUtils.getInt(mContext, Constant.PEDO_STEP);
		if (step == 0) {
			return 0;
		}
		return step;
	}

	/**
	 * 距离
	 * 
	 * @param mContext
	 * @param distance
	 */
	public static void setPedoDistance(Context mContext, float distance) {
		AppSharedPreferenceUtils.putFloat(mContext, Constant.PEDO_DISTANCE, distance);
	}

	public static float getPedoDistance(Context mContext) {
		float distance = AppSharedPreferenceUtils.getFloat(mContext, Constant.PEDO_DISTANCE);
		// Stored values of 0 or below come back as 0. For example, -1.5 gives 0 and 2.3 gives 2.3.
		if (distance > 0) {
			return distance;
		}
		return 0;
	}

	/**
	 * 速度
	 * 
	 * @param mContext
	 * @param speed
	 */
	public static void setPedoSpeed(Context mContext, float speed) {
		AppSharedPreferenceUtils.putFloat(mContext, Constant.PEDO_SPEED, speed);
	}

	public static float getPedoSpeed(Context mContext) {
		float speed = AppSharedPreferenceUtils.getFloat(mContext, Constant.PEDO_SPEED);
		if (speed == 0) {
			return 0;
		}
		return speed;
	}

	/**
	 * 骑行消耗卡路里
	 * 
	 * @param mContext
	 * @param calorie
	 */
	public static void setRidingCalorie(Context mContext, float calorie) {
		AppSharedPreferenceUtils.putFloat(mContext, Constant.RIDING_CALORIE, calorie);
	}

	public static float getRidingCalorie(Context mContext) {
		// The riding getters return the stored value directly, negatives included.
		return AppSharedPreferenceUtils.getFloat(mContext, Constant.RIDING_CALORIE);
	}

	/**
	 * 骑行频率
	 * 
	 * @param mContext
	 * @param calorie
	 */
	public static void setRidingRate(Context mContext, int calorie) {
		// Rate is an int, unlike the float riding figures.
		AppSharedPreferenceUtils.putInt(mContext, Constant.RIDING_RATE, calorie);
	}

	public static int getRidingRate(Context mContext) {
		return AppSharedPreferenceUtils.getInt(mContext, Constant.RIDING_RATE);
	}

	/**
	 * 骑行距离
	 * 
	 * @param mContext
	 * @param distance
	 */
	public static void setRidingDistance(Context mContext, float distance) {
		AppSharedPreferenceUtils.putFloat(mContext, Constant.RIDING_DISTANCE, distance);
	}

	public static float getRidingDistance(Context mContext) {
		return AppSharedPreferenceUtils.getFloat(mContext, Constant.RIDING_DISTANCE);
	}

	/**
	 * 骑行速度
	 * 
	 * @param mContext
	 * @param speed
	 */
	public static void setRidingSpeed(Context mContext, float speed) {
		AppSharedPreferenceUtils.putFloat(mContext, Constant.RIDING_SPEED, speed);
	}

	public static float getRidingSpeed(Context mContext) {
		return AppSharedPreferenceUtils.getFloat(mContext, Constant.RIDING_SPEED);
	}

	/**
	 * 骑行时间
	 * 
	 * @param mContext
	 * @param time
	 */
	public static void setRidingTime(Context mContext, int time) {
		AppSharedPreferenceUtils.putInt(mContext, Constant.RIDING_TIME, time);
	}

	public static int getRidingTime(Context mContext) {
		return AppSharedPreferenceUtils.getInt(mContext, Constant.RIDING_TIME);
	}

	/**
	 * Writes 0 under all ten keys rather than removing them, so every getter reads 0 afterwards.
	 * Each write is a separate call.
	 */
	public static void clearData(Context context) {
		setPedoCalorie(context, 0);
		setPedoDistance(context, 0);
		setPedoSpeed(context, 0);
		setPedoTime(context, 0);
		setPedoStep(context, 0);
		setRidingCalorie(context, 0);
		setRidingDistance(context, 0);
		setRidingRate(context, 0);
		setRidingSpeed(context, 0);
		setRidingTime(context, 0);
	}
}
