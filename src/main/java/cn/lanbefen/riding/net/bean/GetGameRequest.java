/*
 * Paged game list request with a device id, page, size and channel.
 */
package cn.lanbefen.riding.net.bean;

public class GetGameRequest {
	public int deviceId;
	public int page;
	public int size;
	public String channel;
}
