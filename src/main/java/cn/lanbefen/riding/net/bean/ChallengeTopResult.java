/*
 * Ranking reply; its list field is named result, not results, and reuses ChallengeUploadRequest.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ChallengeTopResult extends BaseResult {
	public List<ChallengeUploadRequest> result;
}
