/*
 * Holds MapCategory entries and an int player id beside BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MapCategoryResult extends BaseResult {
	public List<MapCategory> mapCategory;
	public int characterId;
}
