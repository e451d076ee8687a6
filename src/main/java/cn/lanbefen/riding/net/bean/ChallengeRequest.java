/*
 * Request holding one channel string for the challenge list call.
 */
package cn.lanbefen.riding.net.bean;

public class ChallengeRequest {
	public String channel;
}
