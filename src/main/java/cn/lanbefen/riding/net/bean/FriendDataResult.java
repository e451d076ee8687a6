/*
 * Wraps one FriendDataItemBean; unlike most results, it has no BaseResult parent.
 */
package cn.lanbefen.riding.net.bean;

public class FriendDataResult {
	public FriendDataItemBean data;
}
