/*
 * Extends ActivitiesItemBean with two int fields for progress and attendance state.
 */
package cn.lanbefen.riding.net.bean;

public class ActivitiesDetailItem extends ActivitiesItemBean {
	public int progress;
	public int isAttend;
}
