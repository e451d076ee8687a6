/*
 * Reply whose result list reuses the upload shape, with one ChallengeUploadRequest per record.
 */
package tv.lanbefen.netmodule.bean;

import java.util.List;

public class ChallengeGetResult extends BaseResult {
	public List<ChallengeUploadRequest> result;
}
