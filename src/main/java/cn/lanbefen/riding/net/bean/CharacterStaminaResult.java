/*
 * Reply holding a list of Stamina entries beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class CharacterStaminaResult extends BaseResult {
	public List<Stamina> staminas;
}
