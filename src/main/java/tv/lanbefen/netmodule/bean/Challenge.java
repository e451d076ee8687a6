/*
 * Describes one challenge: its media URLs, target device ids, difficulty and a list of time and
 * speed points. Here sumtime and heart are text, while ChallengeUploadRequest holds them as
 * numbers.
 */
package tv.lanbefen.netmodule.bean;

import java.util.List;

public class Challenge {
	public String versionname;
	public String id ;
	public String name;
	public String channelid;
	public String[] deviceid;
	public String packagename;
	public int versionnumber;
	public String downloadurl;
	public String img1url;
	public String img2url;
	public String musicurl;
	public int y;	
	public int x;
	public String sumtime;
	public String heart;
	public String diffyculty;

	public String instructions;
	
	public List<ChallengePoint> points;
}
