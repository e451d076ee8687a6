/*
 * Capability exposing a single boolean query about the device's unit setting.
 */
package tv.lanbefen.blemodule.ablilty;

/**
 * 单位（公制/英制）
 */
public interface IUnitable {

	public boolean getIUnitable();

}
