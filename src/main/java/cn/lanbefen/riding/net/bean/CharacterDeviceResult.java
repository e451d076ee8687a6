/*
 * Reply holding a list of CharacterDevice entries beside the status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class CharacterDeviceResult extends BaseResult {
	public List<CharacterDevice> devices;
}
