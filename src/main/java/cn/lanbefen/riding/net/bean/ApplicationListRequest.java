/*
 * Paged application list request; page and size set which slice is returned.
 */
package cn.lanbefen.riding.net.bean;

public class ApplicationListRequest {
	public String channel;
	public int deviceId;
	public int type;
	public int page;
	public int size;
}
