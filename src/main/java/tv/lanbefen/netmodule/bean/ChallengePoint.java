/*
 * One sample of a challenge curve: an integer time and the speed at that time.
 */
package tv.lanbefen.netmodule.bean;

public class ChallengePoint {
	public int time;
	public float speed;
}
