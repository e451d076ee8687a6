/*
 * Declares damp access: a maximum, a boolean query and an int setter.
 */
package tv.lanbefen.blemodule.ablilty;

public interface IDampable {

	public int getMaxDamp();
	public boolean getDamp();
	public void setDamp(int damp);
	
}
