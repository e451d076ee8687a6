/*
 * Wraps the list of ADMoudle entries; unlike most results, it has no BaseResult.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ADResult {
	public List<ADMoudle> results;
}
