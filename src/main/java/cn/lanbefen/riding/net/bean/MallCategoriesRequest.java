/*
 * Asks for categories under a parent id, scoped by a channel tag.
 */
package cn.lanbefen.riding.net.bean;

public class MallCategoriesRequest {
	/**
	 * 父节点id
	 */
	public int pid;

	/**
	 * 定制渠道标识
	 */
	public String channel;
}
