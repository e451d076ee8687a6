/*
 * Ranking request with a count per request and a source code.
 */
package cn.lanbefen.riding.net.bean;

public class ChallengeTopRequest {
	public int number;//每次请求的数量
	public int source;//请求来源

}
