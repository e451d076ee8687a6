/*
 * Challenge course definition: images, five backgrounds, download and music urls, app package and
 * version data, and a list of course points.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class Challenge {
    public int id;
    public String name;
	public String img1url;
	public int x;
	public int y;
	public String bg1;
	public String bg2;
	public String bg3;
	public String bg4;
	public String bg5;
	public String downloadurl;
	public String img2url;
	public String musicurl;
	public String instructions;
	public String heart;
	/**
	 * Device ids are held as strings here, unlike the int device ids in other beans.
	 */
	public String[] deviceid;
	public int versionnumber;
	public String sumtime;
	public String versionname;
	public String packagename;
	public String channelid;
	public String index;
	public String diffyculty;
	/**
	 * Per-point time, speed, drag and slope samples, with the layout defined in ChallengePoint.
	 */
	public List<ChallengePoint> points;
}
