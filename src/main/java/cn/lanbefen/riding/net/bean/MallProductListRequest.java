package cn.lanbefen.riding.net.bean;

/**
 * Filters combine category, channel, device and lyaddress; characterId is a long here.
 */
public class MallProductListRequest {

	/**
	 * 品类id
	 */
	public int categoryId;

	/**
	 * 定制渠道标识
	 */
	public String channel;

	/**
	 * 添加状态1：不显示添加按钮
	 */
	public int state;

	/**
	 * 玩家id
	 */
	public long characterId;

	/**
	 * 扫描类型
	 */
	public int exchange;

	/**
	 * 更新包管控的地址 String
	 */
	public String lyaddress;

	/**
	 * 设备类型
	 */
	public int deviceid;

}
