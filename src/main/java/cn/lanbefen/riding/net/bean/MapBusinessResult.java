/*
 * Holds a list of Place points beside the inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MapBusinessResult extends BaseResult {

	/**
	 * 地图集合
	 */
	public List<Place> points;
}
