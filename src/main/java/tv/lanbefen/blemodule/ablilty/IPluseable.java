/*
 * Capability pairing an int setter with a boolean getter for the device's pulse feature.
 */
package tv.lanbefen.blemodule.ablilty;

/**
 * 心率
 */
public interface IPluseable {

	public void setPluse(int pluse);

	public boolean getPluse();

}
