/*
 * Holds a list of this package's Map type, not java.util.Map, since only List is imported.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MapListResult extends BaseResult {
	public List<Map> maps;
}
