/*
 * Plain data holder with three int fields and a float speed.
 */
package cn.lanbefen.widget.bean;

public class ChallengePoint {
	public int time;
	public int drag;
	public int slope;
	public float speed;
}
