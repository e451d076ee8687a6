/*
 * Declares a boolean date query and a date setter with no argument.
 */
package tv.lanbefen.blemodule.ablilty;

public interface IDateable {

	public boolean getDate();
	public void setDate();
}
