/*
 * Request for a character's best records on one device, keyed by int ids.
 */
package cn.lanbefen.riding.net.bean;

public class GetDataMaxRequest {
	public int device_id; //设备ID
	public int characterid; //角色ID
	public int userid;
}
