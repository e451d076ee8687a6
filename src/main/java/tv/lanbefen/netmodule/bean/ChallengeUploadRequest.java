/*
 * One finished challenge as sent to the server: rider and character ids, device MAC, totals,
 * scores, similarity and sampled points. Names such as diatance are kept as written, since a
 * default Gson mapping uses field names as JSON keys.
 */
package tv.lanbefen.netmodule.bean;

import java.util.List;

public class ChallengeUploadRequest {
	public int userid;
	public int characterid;
	public String mac;

	public int sumtime;
	
	public float calories;
	
	public int heart;
	
	public float diatance;
	
	public float average;
	
	public int starttime;
	
	public float score;
	
	public float level;
	
	public int similarity;
	
	public int timingid;
	
	public List<ChallengePoint> points;
}
