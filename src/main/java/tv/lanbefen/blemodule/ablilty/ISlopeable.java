/*
 * Declares a boolean slope query, an int maximum slope and an int setter.
 */
package tv.lanbefen.blemodule.ablilty;

public interface ISlopeable {

	public boolean getSlope();
	public int getMaxSlope();
	public void setSlope(int slope);
}
