/*
 * Capability for devices that can switch automatic pausing through one boolean setter.
 */
package tv.lanbefen.blemodule.ablilty;

/**
 * 是否需要自动暂停
 */
public interface IIsNeedPauseable {

	public void setIsNeedPause(boolean isNeedPause);

}
