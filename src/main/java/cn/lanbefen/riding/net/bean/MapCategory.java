package cn.lanbefen.riding.net.bean;

/**
 * exerciser is an array, so one category can suit several rider levels at once.
 */
public class MapCategory {

	/**
	 * 地图分类id
	 */
	public int id;

	/**
	 * 分类名称
	 */
	public String name;

	/**
	 * 地图分类封面
	 */
	public String coverImage;

	/**
	 * 地图分类难度
	 */
	public int difficulty;

	/**
	 * 星级
	 */
	public int star;

	/**
	 * 参赛人数
	 */
	public int joinCount;

	/**
	 * 总公里数
	 */
	public float totalMileage;

	/**
	 * 进行状态 1--已通关 大于1--参与状态 等于0--未参与
	 */
	public int userFinish;

	/**
	 * 适用人群 1--小白 2--萌新 3--骑手 4--老炮
	 */
	public int[] exerciser;

	/**
	 * 地图数量
	 */
	public int mapCount;
}
