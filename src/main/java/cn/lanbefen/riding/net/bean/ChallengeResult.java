/*
 * Reply holding a list of Challenge course definitions beside the status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ChallengeResult extends BaseResult {
	public List<Challenge> results;
}
