/*
 * Base plan row whose annotated fields ORMLite maps to columns; states uses 10 running, 20 done,
 * 30 expired.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class Plan {
	@DatabaseField
	public int user_id;
	@DatabaseField
	public int character_id;
	@DatabaseField
	public String name;
	/**
	 * 10 进行中 、20 完成、30失效状态、
	 */
	@DatabaseField
	public int states;
	@DatabaseField
	public long createtime;
}
