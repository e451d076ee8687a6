/*
 * Feedback request carrying a channel, the content text and an int user id.
 */
package cn.lanbefen.riding.net.bean;

public class FeedBackRequest {
	public String channel;
	public String content;
	public int userId;
}
