package cn.lanbefen.riding.net.bean;

/**
 * Changes the lyaddress recorded for one character in one match.
 */
public class MatchUpdateLyaddrRequest {

/**
*玩家ID long
*/
public long characterId;

/**
*更新设备地址 String
*/
public String lyaddress;

/**
*mathceId int
*/
public int matchId;
}
