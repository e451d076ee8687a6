/*
 * Reply holding a list of Game entries beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class GetGameResult extends BaseResult {
	public List<Game> games;
}
