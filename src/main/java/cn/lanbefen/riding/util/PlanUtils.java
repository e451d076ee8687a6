/*
 * Turns profile values stored through UserInfo and plan bean fields into numeric targets and
 * display strings. The numeric helpers compute a weight change per time span, a calorie rate for a
 * slimming plan, a calorie figure for a keep plan from age, weight, height and gender, and the
 * BMI. The string helpers build a map of resource strings and look up an exact key, returning null
 * for any key they do not list. getLearningStr and getLearningInt walk the same seven-step
 * schedules chosen by BMI band, one giving formatted text and the other the bare number.
 */
package cn.lanbefen.riding.util;

import android.content.Context;
import android.text.format.Time;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.data.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import tv.lanbefen.utils.time.TimeUtil;

public class PlanUtils {

	/**
	 * Divides the weight difference by TimeUtil.dateDiff of the two times, e.g. 70 to 65 over a
	 * span of 10 gives 0.5; there is no zero check, so a span of 0 yields float infinity or NaN
	 * rather than an exception.
	 */
	public static float getWeightValue(float currentweight, float targetweight,
			long starttime, long endtime) {
		return (currentweight - targetweight)
				/ (TimeUtil.dateDiff(starttime, endtime));
	}

	public static float getSwimmingPlan(PlanSlimming bean) {
		// One day in milliseconds, 86,400,000, which still fits in an int.
		long oneDay=1000*60*60*24;
		// The end is pushed one day later before the span is measured, and the weight difference
		// is scaled by 7700, e.g. a difference of 5 over a span of 35 gives 1100; when the
		// difference or the span is 0 it returns 0 and never divides.
		return (bean.currentweight - bean.targetweight) != 0
				&& TimeUtil.dateDiff(bean.starttime, bean.endtime+oneDay) != 0 ? ((bean.currentweight - bean.targetweight) * 7700.0f)
				/ (TimeUtil.dateDiff(bean.starttime, bean.endtime+oneDay))
				: 0.0f;
	}

	public static double getKeepPlan(Context mContext, PlanKeep bean) {
		Time t = new Time();
		t.setToNow();
		// Throws if the stored birthday is shorter than four characters or does not start with
		// four digits.
		String year = UserInfo.getUserBirthday(mContext).substring(0, 4);
		int age = t.year - Integer.valueOf(year);
		// Stripping non-digits puts the birthday's month and day at digit positions 4 to 8, read
		// as one MMDD number.
		String digits = UserInfo.getUserBirthday(mContext).replaceAll("\\D", "");
		// Time.month counts from 0, hence the +1, so today becomes month*100+day, e.g. 302 for the
		// second day of the third month; if that is below the birthday's MMDD, the birthday has
		// not come yet this year and one year is taken off. Birthdays with fewer than eight digits
		// skip this step.
		if (digits.length() >= 8 && (t.month + 1) * 100 + t.monthDay < Integer.valueOf(digits.substring(4, 8))) {
			age--;
		}
		// An unset gender reads as true and takes this branch; with weight 60, height 170, age 30
		// and index 1.2 it gives 1534 * 1.2 / 3 = 613.6, while the other branch gives 1413 * 1.2 /
		// 3 = 565.2.
		if (UserInfo.getUserGender(mContext)) {
			return (66.0 + 13.7 * UserInfo.getUserWeight(mContext)
					+ UserInfo.getUserHeight(mContext) * 5 - 6.8 * age)
					* bean.index / 3;
		} else {
			return (655.0 + 9.6 * UserInfo.getUserWeight(mContext) + 1.9
					* UserInfo.getUserHeight(mContext) - 4.7 * age)
					* bean.index / 3;
		}
	}

	/**
	 * The 100 * 100 factor fits a height in centimetres; with the defaults 60 and 170 the result
	 * is 60 / 28900 * 10000, about 20.76.
	 */
	public static float getBMI(Context mContext) {
		float weight = UserInfo.getUserWeight(mContext);
		float height = UserInfo.getUserHeight(mContext);
		return 100.0f * 100.0f * (weight / (height * height));
	}

	/**
	 * Only 1, 2 and 3 have labels; any other value returns null.
	 */
	public static String getChallenge(Context mContext, int challenge) {
		HashMap<Integer, String> pMap = new HashMap<Integer, String>();
		pMap.put(1, mContext.getResources()
				.getString(R.string.plan_challenge_1));
		pMap.put(2, mContext.getResources()
				.getString(R.string.plan_challenge_2));
		pMap.put(3, mContext.getResources()
				.getString(R.string.plan_challenge_3));
		return pMap.get(challenge);
	}

	/**
	 * The challenge kind picks which three levels are valid (300/600/900, 10/30/60 or 15/24/29); a
	 * level outside that set, or an unknown kind, returns null.
	 */
	public static String getLevel(Context mContext, int challenge, int level) {
		HashMap<Integer, String> pMap = new HashMap<Integer, String>();
		if (challenge == 1) {
			pMap.put(300,mContext.getResources().getString(R.string.plan_level_1));
			pMap.put(600,mContext.getResources().getString(R.string.plan_level_2));
			pMap.put(900,mContext.getResources().getString(R.string.plan_level_3));
		} else if (challenge == 2) {
			pMap.put(10,mContext.getResources().getString(R.string.plan_level_1));
			pMap.put(30,mContext.getResources().getString(R.string.plan_level_2));
			pMap.put(60,mContext.getResources().getString(R.string.plan_level_3));
		} else if (challenge == 3) {
			pMap.put(15,mContext.getResources().getString(R.string.plan_level_1));
			pMap.put(24,mContext.getResources().getString(R.string.plan_level_2));
			pMap.put(29,mContext.getResources().getString(R.string.plan_level_3));
		}
		return pMap.get(level);
	}
	
	/**
	 * Uses the same keys as getLevel, but each value is the kind's target template filled with the
	 * level itself, e.g. kind 2 and level 30 fill the distance template with 30.
	 */
	public static String getChallengeStr(Context mContext, int challenge, int level) {
		HashMap<Integer, String> pMap = new HashMap<Integer, String>();
		if (challenge == 1) {
			pMap.put(300,String.format(mContext.getResources().getString(R.string.home_plan_target_calorie),300));
			pMap.put(600,String.format(mContext.getResources().getString(R.string.home_plan_target_calorie),600));
			pMap.put(900,String.format(mContext.getResources().getString(R.string.home_plan_target_calorie),900));
		} else if (challenge == 2) {
			pMap.put(10,String.format(mContext.getResources().getString(R.string.home_plan_target_distance),10));
			pMap.put(30,String.format(mContext.getResources().getString(R.string.home_plan_target_distance),30));
			pMap.put(60,String.format(mContext.getResources().getString(R.string.home_plan_target_distance),60));
		} else if (challenge == 3) {
			pMap.put(15,String.format(mContext.getResources().getString(R.string.home_plan_target_speed),15));
			pMap.put(24,String.format(mContext.getResources().getString(R.string.home_plan_target_speed),24));
			pMap.put(29,String.format(mContext.getResources().getString(R.string.home_plan_target_speed),29));
		}
		return pMap.get(level);
	}

	/**
	 * Lookup matches only the exact boxed float, so 1.2f finds a label while 1.25f or 1.4f returns
	 * null.
	 */
	public static String getPeopleLevel(Context mContext, float index) {
		HashMap<Float, String> pMap = new HashMap<Float, String>();
		pMap.put(1.2f, mContext.getResources().getString(R.string.plan_people_1));
		pMap.put(1.1f, mContext.getResources().getString(R.string.plan_people_2));
		pMap.put(1.3f, mContext.getResources().getString(R.string.plan_people_3));
		pMap.put(1.5f, mContext.getResources().getString(R.string.plan_people_4));
		return pMap.get(index);
	}

	public static String getLearningStr(Context mContext, float bmi, int day) {
		// Returned unchanged when day is 0 or negative; otherwise replaced below.
		String instructor = "计划尚未开始";
		if (day <= 0)
			return instructor;
		List<String> datas = new ArrayList<String>();
		// Bands are below 18.5, 18.5 to 24.99, and above 24.99; a NaN bmi fits none, so the list
		// stays empty and the fallback below applies.
		if (bmi < 18.5) {
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 20));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 20));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 13));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 15));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_speed), 17));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 30));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 20));
		} else if (bmi >= 18.5 && bmi <= 24.99) {
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 30));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 40));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 15));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 17));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_speed), 17));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 45));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 20));
		} else if (bmi > 24.99) {
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 30));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 40));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 15));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 15));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_speed), 17));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_time), 45));
			datas.add(String.format(mContext.getString(R.string.home_planing_learing_distance), 20));
		} 
		// Day 1 maps to index 0; days past the seventh, or any day when no band matched, fall back
		// to the time text filled with 20.
		if (day - 1 >= datas.size()) {
			instructor = String.format(mContext.getString(R.string.home_planing_learing_time), 20);
		} else {
			instructor = datas.get(day - 1);
		}
		return instructor;
	}
	
	/**
	 * Same bands and seven values as getLearningStr, but returns 0 for day 0 or below and 20 past
	 * the schedule; e.g. bmi 20.76 on day 2 gives 40.
	 */
	public static int getLearningInt(float bmi,int day) {
		int instructor=20;
		if (day <= 0)
			return 0;
		List<Integer> datas = new ArrayList<Integer>();
		if (bmi < 18.5) {
			datas.add(20);
			datas.add(20);
			datas.add(13);
			datas.add(15);
			datas.add(17);
			datas.add(30);
			datas.add(20);
		} else if (bmi >= 18.5 && bmi <= 24.99) {
			datas.add(30);
			datas.add(40);
			datas.add(15);
			datas.add(17);
			datas.add(17);
			datas.add(45);
			datas.add(20);
		} else if (bmi > 24.99) {
			datas.add(30);
			datas.add(40);
			datas.add(15);
			datas.add(15);
			datas.add(17);
			datas.add(45);
			datas.add(20);
		} 
		if (day - 1 < datas.size()) {
			instructor = datas.get(day - 1);
		}
		return instructor;
	}

}
