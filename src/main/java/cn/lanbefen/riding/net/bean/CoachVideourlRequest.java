/*
 * Request holding one int id for the coach video url call.
 */
package cn.lanbefen.riding.net.bean;

public class CoachVideourlRequest {
	public int id;
}
