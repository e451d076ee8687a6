/*
 * Place entry with coordinates as strings, an address, an int distance, contact details and a url.
 */
package cn.lanbefen.riding.net.bean;

public class Business {
	public int id;
    public String name;
    public String lat;
    public String lng;
	public String img;
	public String address;
	public int distance;
	public String telephone;
	public String description;
	public String url;
}
