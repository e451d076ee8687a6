/*
 * Extends BaseResult with data, a list of SportsDataWithDate groups.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportsDataQueryResult extends BaseResult {
	public List<SportsDataWithDate> data;
}
