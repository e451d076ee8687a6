/*
 * A map point with string lat and lng, sort order, radius and businesses.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class Place {

/**
*经纬度 String
*/
public String lat;

/**
*经纬度 String
*/
public String lng;

public int sort;

public int id;

public int radius;

public List<Business> business;
}
