/*
 * Declares one boolean data query for the devices that implement it.
 */
package tv.lanbefen.blemodule.ablilty;

public interface IDataable {

	public boolean getData();

}
