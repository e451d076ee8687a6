/*
 * Declares a String model getter and a setter that reports success as a boolean.
 */
package tv.lanbefen.blemodule.ablilty;

/**
 * 设置Model
 */
public interface IModelable {
	
	public String getModel();
	public boolean setModel(String model);

}
