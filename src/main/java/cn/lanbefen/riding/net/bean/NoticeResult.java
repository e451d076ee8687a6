/*
 * Holds the notice texts as plain strings beside BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class NoticeResult extends BaseResult {
	public List<String> notices;
}
