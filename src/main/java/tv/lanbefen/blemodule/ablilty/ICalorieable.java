/*
 * Declares a boolean calorie query and a float calorie setter.
 */
package tv.lanbefen.blemodule.ablilty;

public interface ICalorieable {

	public boolean getCalorie();
	
	public void setCalorie(float calorie);
}
