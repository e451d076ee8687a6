/*
 * Reply holding one Video object beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

public class CoachVideodetailResult extends BaseResult {
	public Video video;
}
