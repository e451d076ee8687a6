/*
 * Declares a boolean distance query and a float distance setter.
 */
package tv.lanbefen.blemodule.ablilty;

public interface IDistanceable {

	public boolean getDistance();
	public void setDistance(float distance);
}
