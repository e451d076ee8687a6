package cn.lanbefen.riding.net.bean;

/**
 * Same int characterId type as MapBusinessRequest and MapSportRequest.
 */
public class MapListRequest {

	/**
	 * 分类id
	 */
	public int categoryId;
	
	/**
	 * 设备特征码 mac地址
	 */
	public String mac;
	
	/**
	 * 定制渠道标识
	 */
	public String channel;
	
	/**
	 * 玩家id
	 */
	public int characterId;
}
