/*
 * Request pairing a long character id with the long id of a friend.
 */
package cn.lanbefen.riding.net.bean;

public class FriendAddRequest {
	public long characterId;
	public long friendId;
}
