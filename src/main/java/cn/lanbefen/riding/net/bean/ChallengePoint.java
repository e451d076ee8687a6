/*
 * One course sample: int time, float speed, and int drag and slope.
 */
package cn.lanbefen.riding.net.bean;

public class ChallengePoint {
	public int time;
	public float speed;
	public int drag;
	public int slope;
}
