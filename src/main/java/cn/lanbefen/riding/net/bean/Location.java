/*
 * Keeps longitude and latitude as strings, so numeric use needs parsing first.
 */
package cn.lanbefen.riding.net.bean;

public class Location {
	public String longitude;
	public String latitude;
}
