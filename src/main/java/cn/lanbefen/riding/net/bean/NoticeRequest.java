package cn.lanbefen.riding.net.bean;

/**
 * Same characterId, lyaddress and channel fields as MatchListRequest, without deviceId.
 */
public class NoticeRequest {

/**
*玩家id long
*/
public long characterId;

/**
*设备地址 String
*/
public String lyaddress;

/**
*定制渠道标识 String
*/
public String channel;

}
