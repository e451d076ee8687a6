/*
 * Reply holding a list of Device entries beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class DevicesResult extends BaseResult {
	public List<Device> devices;
}
