/*
 * Holds one set of riding readings as public String fields, kept as text.
 */
package tv.lanbefen.blemodule.bean;

public class RidingDataBean {
	public String slope;
	public String distance;
	public String damp;
	public String speed;
	public String pulse;
	public String time;
	public String group;
	public String calorie;
	public String dataTime;
}
