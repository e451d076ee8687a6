/*
 * Retrofit endpoint whose getResult POSTs a WXBindRequest body to /character/wxbind and returns a
 * Call for WXBindResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.WXBindRequest;
import cn.lanbefen.riding.net.bean.WXBindResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface WechatBindService {
	@POST("/character/wxbind")
	Call<WXBindResult> getResult(@Body WXBindRequest bean);
}
