/*
 * Holds integer slope and drag values for one point.
 */
package cn.lanbefen.riding.net.bean;

public class Point {
	public int slope;
	public int drag;
}
