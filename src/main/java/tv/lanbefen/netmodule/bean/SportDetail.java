/*
 * One stored workout summary. Fields marked @DatabaseField become ORMLite columns, while the gps
 * list has no annotation and so is not a column. deviceId is text here.
 */
package tv.lanbefen.netmodule.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class SportDetail {
	@DatabaseField
	public float totalMileage;
	@DatabaseField
	public int totalTime;
	@DatabaseField
	public float calorie;
	@DatabaseField
	public float averageSpeed;
	@DatabaseField
	public int frequency;
	@DatabaseField
	public String deviceId;
	@DatabaseField
	public String uploadDate;
	@DatabaseField
	public int source;
	
	public List<GPSPoint> gps;
}
