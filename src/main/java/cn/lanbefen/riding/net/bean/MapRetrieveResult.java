/*
 * Holds a list of MapLine routes beside the inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MapRetrieveResult extends BaseResult {

	/**
	 * 线路组合
	 */
	public List<MapLine> rows;
}
