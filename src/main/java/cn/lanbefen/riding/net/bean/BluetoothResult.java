/*
 * Reply holding a list of BluetoothBean entries plus BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class BluetoothResult extends BaseResult {
	public List<BluetoothBean> bluetooth;
}
