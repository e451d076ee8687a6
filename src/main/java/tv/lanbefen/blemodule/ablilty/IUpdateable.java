/*
 * Capability grouping a firmware path setter, a boolean status query, the otaManager handle and an
 * info string.
 */
package tv.lanbefen.blemodule.ablilty;

import com.quintic.libota.otaManager;

/**
 * 固件升级
 */
public interface IUpdateable {

	public void setUpdate(String path);

	public boolean getUpdate();

	public otaManager getUpdateManager();

	public String getUpdateInfo();

}
