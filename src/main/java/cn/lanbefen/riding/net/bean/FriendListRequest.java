/*
 * Friend list request with a type filter and start and length paging.
 */
package cn.lanbefen.riding.net.bean;

public class FriendListRequest {
	public long characterId;
	public int type;
	public int start;
	public int length;
}
