/*
 * Reply holding a list of Reward entries beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class CharacterRewardsResult extends BaseResult {
	public List<Reward> rewards;
}
