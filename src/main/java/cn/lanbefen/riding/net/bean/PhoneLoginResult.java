package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * Returns a single Role here, whereas LoginResult returns a list.
 */
public class PhoneLoginResult extends BaseResult{

/**
*用户ID Int Y 默认为null
*/
public int userId;

/**
*勋章 MedalBean Y 默认为null
*/
public List<Medal> medals;

/**
*玩家 CharacterBean Y
*/
	public Role character;
}
