/*
 * Batch upload: an access token together with the list of SportsDataUpload records.
 */
package tv.lanbefen.netmodule.bean;

import java.util.List;

public class SportsDataUploadRequest {
	public String accessToken; // 用户令牌
	public List<SportsDataUpload> datas;
}
