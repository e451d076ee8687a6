package tv.lanbefen.netmodule;

import cn.lanbefen.riding.net.bean.FeedBackRequest;
import cn.lanbefen.riding.net.bean.FeedBackResult;
import tv.lanbefen.utils.http.DoHttpPost;

/**
 * Old feedback call (written from LanbefenService, in the pattern of UserAPI), on the path the
 * main FeedBackService posts to.
 */
public class FeedBackAPI {

	private static FeedBackAPI instance;

	public static FeedBackAPI getInstance() {
		if (instance == null) {
			instance = new FeedBackAPI();
		}
		return instance;
	}

	private <T> T post(String path, Object requestData, Class<T> type) {
		return DoHttpPost.getInstance().post("http://api.fitnet.example:8888" + path, requestData, type);
	}

	public FeedBackResult submit(FeedBackRequest request) {
		return post("/add/advice", request, FeedBackResult.class);
	}
}
