/*
 * Reply holding a list of CodeItem entries beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class CodeListResult extends BaseResult {
	public List<CodeItem> codes;
}
