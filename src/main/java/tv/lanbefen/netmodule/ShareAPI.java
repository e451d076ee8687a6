/*
 * Reports a successful share to the server. Gson turns the request bean into JSON, the shared
 * DoHttpPost helper posts it to a fixed endpoint, and the "response" string in the returned map is
 * parsed back into a ShareSuccessResult.
 */
package tv.lanbefen.netmodule;

import java.util.Map;

import android.text.TextUtils;

import com.google.gson.Gson;

import cn.lanbefen.riding.net.bean.ShareSuccessRequest;
import cn.lanbefen.riding.net.bean.ShareSuccessResult;
import tv.lanbefen.utils.http.DoHttpPost;

public class ShareAPI {

	private static final String TAG = ShareAPI.class.getSimpleName();

	private static ShareAPI instance;

	/**
	 * 返回单例
	 * 
	 * @return 返回自身对象
	 */
	public static ShareAPI getInstance() {

		// Created lazily on the first call, and every later call returns that same object.
		if (instance == null) {
			instance = new ShareAPI();
		}
		return instance;
	}

	/**
	 * 向服务器提交分享成功信息
	 * 
	 * @param request
	 *            请求对象
	 * @return 响应对象，响应为空时返回null
	 */
	public ShareSuccessResult share(ShareSuccessRequest request) {

		Gson gson = new Gson();
		String str_request = gson.toJson(request);
		Map<String, Object> http_result = DoHttpPost.getInstance()
				.getHttpResponse("http://srv.fitness-service.example:8888/user/share/success",
						str_request);
		String str_respone = (String) http_result.get("response");
		// TextUtils.isEmpty is true for both null and "", so a missing or blank body returns null
		// without reaching Gson.
		if (!TextUtils.isEmpty(str_respone)) {
			return gson.fromJson(str_respone, ShareSuccessResult.class);
		} else {
			return null;
		}
	}
}
