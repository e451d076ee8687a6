/*
 * Declares a boolean speed query, float minimum and maximum speeds, and a float setter.
 */
package tv.lanbefen.blemodule.ablilty;

public interface ISpeedable {

	public boolean getSpeed();
	public float getMinSpeed();
	public float getMaxSpeed();
	public void setSpeed(float speed);
	
}
