/*
 * Learning plan adding an id, a BMI float and a start time.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class PlanLearning extends Plan {
	@DatabaseField
	public int id;

	@DatabaseField
	public float bmi;

	@DatabaseField
	public long starttime;
}
