/*
 * Behavior record of page, content and an int open or close flag.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 查看页面停留时间行为数据
 */
public class BehaviorData {
	public String page;
	public String content;
	public int type;//0关闭，1打开
}
