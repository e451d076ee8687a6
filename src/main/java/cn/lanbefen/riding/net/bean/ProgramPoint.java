/*
 * One program step with every metric, slope through calorie, kept as a string.
 */
package cn.lanbefen.riding.net.bean;

public class ProgramPoint {
	public String step;
	public String slope;
	public String distance;
	public String damp;
	public String heartrate;
	public String speed;
	public String time;
	public String calorie;

}
