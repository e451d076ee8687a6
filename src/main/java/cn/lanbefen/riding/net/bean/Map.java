package cn.lanbefen.riding.net.bean;

/**
 * One route in MapListResult.maps; range is in km, star is the rating shown.
 */
public class Map {
	public int id;
	public String lname;
	public int numbers;
	public String range;
	public float star;
	public String url;
}
