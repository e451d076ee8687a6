/*
 * Challenge record query keyed by character, timing and user ids, a time range and a count.
 */
package cn.lanbefen.riding.net.bean;

public class ChallengeGetRequest {
	public int characterid;
	public int timingid;
	public int starttime;
	public int endtime;
	public int source;
	public int userid;
	public int number;
}
