/*
 * Slimming plan storing goal type 10, 20 or 30, start and end times, and target and current
 * weight; type 30 stores a target of -1.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class PlanSlimming extends Plan {
	@DatabaseField
	public int id;

	/**
	 * 目标类型：燃脂10、增肌20、造型30
	 */
	@DatabaseField
	public int type;

	@DatabaseField
	public long endtime;

	/**
	 * 减肥计划参与开始时间
	 */
	@DatabaseField
	public long starttime;

	/**
	 * 目标体重，30计划存储-1
	 */
	@DatabaseField
	public float targetweight;
	/**
	 * 当前体重
	 */
	@DatabaseField
	public float currentweight;

}
