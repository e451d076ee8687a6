/*
 * Capability with one name setter that returns a boolean outcome to its caller.
 */
package tv.lanbefen.blemodule.ablilty;

/**
 * 设置蓝牙名称
 */
public interface ISetNameable {

	public boolean setName(String name);

}
