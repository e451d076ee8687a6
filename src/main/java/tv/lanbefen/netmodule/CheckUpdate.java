package tv.lanbefen.netmodule;

import cn.lanbefen.riding.net.bean.CheckUpdateRequest;
import cn.lanbefen.riding.net.bean.CheckUpdateResult;
import tv.lanbefen.utils.http.DoHttpPost;

/**
 * Old version check (written from LanbefenService, in the pattern of UserAPI), on the path the
 * main CheckUpdateService posts to.
 */
public class CheckUpdate {

	private static CheckUpdate instance;

	public static CheckUpdate getInstance() {
		if (instance == null) {
			instance = new CheckUpdate();
		}
		return instance;
	}

	private <T> T post(String path, Object requestData, Class<T> type) {
		return DoHttpPost.getInstance().post("http://api.fitnet.example:8888" + path, requestData, type);
	}

	public CheckUpdateResult checkForPhone(int versionCode) {
		CheckUpdateRequest request = new CheckUpdateRequest();
		request.channel = "YOUR_CHANNEL_ID";
		request.versionCode = versionCode;
		return post("/check/update", request, CheckUpdateResult.class);
	}
}
