/*
 * Reply holding one Role object beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

public class GetCharacterInfoResult extends BaseResult {
	public Role character;
}
