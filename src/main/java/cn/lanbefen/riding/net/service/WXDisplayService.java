/*
 * Retrofit endpoint whose getResult POSTs a WXDisplayRequest body to /character/wxdisplay and
 * returns a Call for WXDisplayResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.WXDisplayRequest;
import cn.lanbefen.riding.net.bean.WXDisplayResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface WXDisplayService {
	@POST("/character/wxdisplay")
	Call<WXDisplayResult> getResult(@Body WXDisplayRequest bean);
}
