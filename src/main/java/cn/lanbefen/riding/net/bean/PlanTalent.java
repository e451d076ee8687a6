/*
 * Talent plan adding only an id column and an end time.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class PlanTalent extends Plan {
	@DatabaseField
	public int id;
	@DatabaseField
	public long endtime;

}
