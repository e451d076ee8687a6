/*
 * One finished challenge run: timing, distance, calories, heart rate, score, similarity, points
 * and ids.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ChallengeUploadRequest {
	public long starttime;
	public long sumtime;
	public float distance;
	public float calories;
	public int heart;
	public float score;
	public float similarity;
	public float average;
	public String mac;
	public int source;
	public float level;
	public int timingid;
	public int characterid;
	public int userid;
	/**
	 * Sampled points recorded during the run, in the ChallengePoint layout.
	 */
	public List<ChallengePoint> points;
	/**
	 * Nested course and Role objects; both are filled when read back through ChallengeGetResult or
	 * ChallengeTopResult.
	 */
	public Challenge timing;
	public Role character;
}
