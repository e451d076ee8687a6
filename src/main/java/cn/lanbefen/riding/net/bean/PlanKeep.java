/*
 * Keep plan adding id, a type code of 10, 20 or 30, a float index and start and end times.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class PlanKeep extends Plan {
	@DatabaseField
	public int id;
	/**
	 * 10 吸氧OZ 20化水H2O 碳排CO2 30
	 */
	@DatabaseField
	public int type;
	@DatabaseField
	public float index;
	@DatabaseField
	public long endtime;
	@DatabaseField
	public long starttime;

}
