/*
 * Reply whose entries reuse ChallengeUploadRequest as the record format.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ChallengeGetResult extends BaseResult {
	public List<ChallengeUploadRequest> results;
}
