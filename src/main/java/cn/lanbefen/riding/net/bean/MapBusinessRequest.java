package cn.lanbefen.riding.net.bean;

/**
 * characterId is an int here, while several other requests use long.
 */
public class MapBusinessRequest {

/**
*地图id int
*/
public int mapId;

/**
*设备特征码 mac地址 String
*/
public String mac;

/**
*定制渠道标识 String
*/
public String channel;

/**
 * 玩家id
 */
public int characterId;
}
