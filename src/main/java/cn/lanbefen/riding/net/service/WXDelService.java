/*
 * Retrofit endpoint whose getResult POSTs a WXDelRequest body to /character/wxdel and returns a
 * Call for WXDelResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.WXDelRequest;
import cn.lanbefen.riding.net.bean.WXDelResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface WXDelService {
	@POST("/character/wxdel")
	Call<WXDelResult> getResult(@Body WXDelRequest bean);
}
