package cn.lanbefen.riding.net.bean;

/**
 * deviceId is a long here, unlike the int deviceId in MatchListRequest.
 */
public class ProgramListRequest {

/**
*定制渠道标识 String
*/
public String channel;

/**
*设备特征码 mac地址 String
*/
public String mac;

/**
*角色id long
*/
public long characterId;

/**
 * 机主ID
 */
public long deviceId;
}
