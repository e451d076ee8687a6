/*
 * One workout record for upload, holding totals, an int device id, GPS points and extras. It also
 * acts as a Comparator that orders records by uploadDate.
 */
package tv.lanbefen.netmodule.bean;

import java.util.Comparator;
import java.util.List;

public class SportsDataUpload implements Comparator{
	public int userId;
	public int characterId;
	public float totalMileage;
	public int totalTime;
	public float calorie;
	public float averageSpeed;
	public int frequency;
	public int deviceId;
	public String uploadDate;
	public int source;
	
	public List<GPSPoint> gps;
	
	public List<Extra> extra;

	/**
	 * Uses plain String.compareTo, so order is by character code: "10" sorts before "9". Both
	 * arguments must be SportsDataUpload objects with a non-null uploadDate.
	 */
	@Override
	public int compare(Object lhs, Object rhs) {
		SportsDataUpload sd1 = (SportsDataUpload)lhs;
		SportsDataUpload sd2 = (SportsDataUpload)rhs;
		int flag = sd1.uploadDate.compareTo(sd2.uploadDate);

		return flag;
	}
}
