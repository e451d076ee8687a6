/*
 * Declares a boolean on/off query and a setter taking a boolean.
 */
package tv.lanbefen.blemodule.ablilty;

public interface IOnOffable {

	public boolean getOnOff();
	public void setOnOff(boolean onOff);
}
