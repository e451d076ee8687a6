/*
 * Query for a user's challenge records for one character, bounded by start and end times held as
 * ints.
 */
package tv.lanbefen.netmodule.bean;

public class ChallengeGetRequest {
	public int userid;
	public int characterid;
	public int starttime;
	public int endtime;
}
