package cn.lanbefen.widget.bean;

/**
 * A player on the route: avatar URL and distance covered in metres.
 */
public class CPPoint {

	private String imageUrl;
	private int distance;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
}
