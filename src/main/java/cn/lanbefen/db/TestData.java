/*
 * Builds randomized sample records in the network bean types so the database layer can be
 * exercised without a server: a year of daily sport records, forty weekly history plans, one set
 * of current plans and a fixed set of maximum values. The methods are independent and share only
 * the Random field. Each date-based method starts from a Calendar set a fixed number of days
 * before now and moves it forward with add, so the order of the assignments decides which
 * timestamp each field receives.
 */
package cn.lanbefen.db;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import cn.lanbefen.riding.net.bean.GetDataMaxResult;
import cn.lanbefen.riding.net.bean.GetHistoryPlansResult;
import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.SportDetail;
import cn.lanbefen.riding.net.bean.SportDetailResult;
import tv.lanbefen.utils.time.TimeUtil;

public class TestData {

	private Random random = new Random();

	public SportDetailResult getTestSportData() {
		// set(year, month, day) changes only the date fields and keeps the current time of day, so
		// every generated timestamp carries the time at which this method runs.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		calendar.set(year, month, day);
		calendar.add(Calendar.DATE, -365);
		Date starttime = calendar.getTime();
		calendar.setTime(starttime);
		SportDetailResult result = new SportDetailResult();
		ArrayList<SportDetail> testList = new ArrayList<SportDetail>();
		// The day is advanced before it is formatted, so the first record is dated 364 days ago
		// and the 365th is dated today.
		for (int i = 0; i < 365; i++) {
			SportDetail sd = new SportDetail();
			// nextInt(n) returns 0 to n-1, so speed, frequency and mileage fall in 10 to 19,
			// calorie in 10 to 109 and totalTime in 10 to 1009.
			sd.averageSpeed = random.nextInt(10) + 10.0f;
			sd.calorie = random.nextInt(100) + 10.0f;
			sd.deviceId = "2";
			sd.frequency = random.nextInt(10) + 10;
			sd.totalMileage = random.nextInt(10) + 10;
			sd.totalTime = random.nextInt(1000) + 10;
			calendar.add(Calendar.DATE, 1);
			sd.uploadDate = TimeUtil.getDate(calendar.getTime().getTime());
			testList.add(sd);
		}
		result.data = testList;
		return result;
	}

	public GetHistoryPlansResult getTestHistoryPlans() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		calendar.set(year, month, day);
		calendar.add(Calendar.DATE, -365);
		Date starttime = calendar.getTime();
		calendar.setTime(starttime);
		GetHistoryPlansResult result = new GetHistoryPlansResult();
		ArrayList<PlanSlimming> slimmingList = new ArrayList<PlanSlimming>();
		ArrayList<PlanChallenge> challengeList = new ArrayList<PlanChallenge>();
		ArrayList<PlanKeep> keepList = new ArrayList<PlanKeep>();
		ArrayList<PlanLearning> learningList = new ArrayList<PlanLearning>();
		// Each pass covers one week: iteration i is dated start + 7*i days, so the 40 entries span
		// 280 days and the last one begins 92 days before today.
		for (int i = 0; i < 40; i++) {
			PlanChallenge challenge = new PlanChallenge();
			// nextInt(2) + 1 yields 1 or 2.
			challenge.challenges = random.nextInt(2) + 1;
			challenge.challengetime = calendar.getTime().getTime();
			challenge.createtime = calendar.getTime().getTime();
			challenge.difficulty = random.nextInt(2) + 1;
			challengeList.add(challenge);

			PlanKeep keep = new PlanKeep();
			keep.createtime = calendar.getTime().getTime();
			keep.index = 1.2f;
			// nextInt(1) is always 0, so type is always 1.
			keep.type = random.nextInt(1) + 1;
			keepList.add(keep);

			PlanLearning learning = new PlanLearning();
			learning.bmi = random.nextInt(100);
			learning.createtime = calendar.getTime().getTime();
			learning.starttime = calendar.getTime().getTime();
			learningList.add(learning);

			PlanSlimming slimming = new PlanSlimming();
			slimming.createtime = calendar.getTime().getTime();
			slimming.starttime = calendar.getTime().getTime();
			// The calendar moves forward 7 days only here, after the challenge, keep and learning
			// objects and the slimming start have taken the week's first instant, so endtime is
			// one week after starttime and the next pass begins at that endtime.
			calendar.add(Calendar.DATE, 7);
			slimming.endtime = calendar.getTime().getTime();
			slimming.currentweight = 100.0f;
			slimming.targetweight = 90.0f;
			slimming.type = random.nextInt(1) + 1;
			slimmingList.add(slimming);
		}

		result.slimming = slimmingList;
		result.learning = learningList;
		result.keep = keepList;
		result.challenge = challengeList;

		return result;
	}

	public GetPlansResult getTestCurrentPlans() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		calendar.set(year, month, day);
		// The base is 30 days before now. The challenge and the learning start use the current
		// time instead, while keep, learning and slimming take their creation times from this
		// base.
		calendar.add(Calendar.DATE, -30);
		Date starttime = calendar.getTime();
		calendar.setTime(starttime);
		GetPlansResult result = new GetPlansResult();
		PlanChallenge challenge = new PlanChallenge();
		challenge.challenges = random.nextInt(2) + 1;
		challenge.challengetime = System.currentTimeMillis();
		challenge.createtime = System.currentTimeMillis();
		challenge.difficulty = random.nextInt(2) + 1;

		PlanKeep keep = new PlanKeep();
		keep.createtime = calendar.getTime().getTime();
		keep.index = 1.2f;
		keep.type = random.nextInt(1) + 1;

		PlanLearning learning = new PlanLearning();
		learning.bmi = random.nextInt(100);
		learning.createtime = calendar.getTime().getTime();
		learning.starttime = System.currentTimeMillis();

		PlanSlimming slimming = new PlanSlimming();
		slimming.createtime = calendar.getTime().getTime();
		// The two adds run after keep and learning have read the calendar, so only slimming is
		// shifted: it starts 15 days ago (base + 15) and ends 15 days from now (base + 45).
		calendar.add(Calendar.DATE, 15);
		slimming.starttime = calendar.getTime().getTime();
		calendar.add(Calendar.DATE, 30);
		slimming.endtime = calendar.getTime().getTime();
		slimming.currentweight = 100.0f;
		slimming.targetweight = 90.0f;
		slimming.type = random.nextInt(1) + 1;

		result.challenge = challenge;
		result.keep = keep;
		result.learning = learning;
		result.slimming = slimming;

		return result;
	}

	/**
	 * Returns constant values with no randomness, so repeated calls give equal results.
	 */
	public GetDataMaxResult getTestDataMax() {
		GetDataMaxResult result = new GetDataMaxResult();
		result.average_speed = 100.0f;
		result.total_mileage = 30.0f;
		result.calorie = 1000.0f;
		result.average_speed_time = "2014-8-1";
		result.calorie_time = "2014-7-2";
		result.total_mileage_time = "2014-6-3";
		return result;
	}
}
