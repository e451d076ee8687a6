package cn.lanbefen.riding.net.bean;

/**
 * Same mapId, characterId, mac and channel fields as MapBusinessRequest.
 */
public class MapSportRequest {

/**
*mapid int
*/
public int mapId;

/**
*玩家id int
*/
public int characterId;

/**
*设备特征码 mac地址 String
*/
public String mac;

/**
*定制渠道标识 String
*/
public String channel;
}
