/*
 * Reply holding a list of App entries beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ApplicationListResult extends BaseResult {
	public List<App> apps;
}
