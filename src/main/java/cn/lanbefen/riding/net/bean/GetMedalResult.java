/*
 * Wraps a list of MedalResult groups alongside the inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class GetMedalResult extends BaseResult {
	public List<MedalResult> result;
}
