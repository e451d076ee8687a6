/*
 * Challenge plan adding id, a difficulty tier from 10 to 40, challenge time and challenge count as
 * ORMLite columns.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class PlanChallenge extends Plan {
	@DatabaseField
	public int id;

	/**
	 * 10 基础级 20 普通级 面临级30 挑战级 40 传奇级
	 */
	@DatabaseField
	public int difficulty;
	@DatabaseField
	public long challengetime;
	@DatabaseField
	public int challenges;
}
