/*
 * Extends BaseResult with data, a list of SportsDataWithDate2 groups.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportsDataResult extends BaseResult{
	  public List<SportsDataWithDate2> data;
}
