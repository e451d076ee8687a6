/*
 * Coordinate pair in which longitude and latitude are held as strings, not numbers.
 */
package cn.lanbefen.riding.net.bean;

public class GPSPoint {
	public String longitude;
	public String latitude;
}
