/*
 * Request holding one int id for the coach video detail call.
 */
package cn.lanbefen.riding.net.bean;

public class CoachVideodetailRequest {
	public int id;
}
