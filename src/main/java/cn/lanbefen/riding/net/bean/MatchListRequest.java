package cn.lanbefen.riding.net.bean;

/**
 * deviceId is an int here but a long in ProgramListRequest.
 */
public class MatchListRequest {

/**
*设备id int
*/
public int deviceId;

/**
*定制渠道标识 String
*/
public String channel;

/**
*玩家id long
*/
public long characterId;

/**
*设备地址 String
*/
public String lyaddress;
}
