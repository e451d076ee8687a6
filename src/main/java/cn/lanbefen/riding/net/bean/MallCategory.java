/*
 * One mall category; pid names its parent, so categories form a tree.
 */
package cn.lanbefen.riding.net.bean;

public class MallCategory {

	/**
	 * id
	 */
	public int id;

	/**
	 * 分类名称
	 */
	public String name;

	/**
	 * 父节点id
	 */
	public int pid;


}
