package cn.lanbefen.widget.map;

/**
 * A point on the map, latitude and longitude in degrees.
 */
public class CPLatLng {

	public double latitude;
	public double longitude;

	public CPLatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
