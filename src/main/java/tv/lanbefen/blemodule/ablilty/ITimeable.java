/*
 * Declares a boolean time query and an int time setter.
 */
package tv.lanbefen.blemodule.ablilty;

public interface ITimeable {

	public boolean getTime();
	public void setTime(int time);
}
