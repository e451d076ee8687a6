package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.BaiduLoginRequest;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a BaiduLoginRequest as the body and returns a Call yielding
 * BaiduLoginResult.
 */
public interface BaiduLoginService {
	@POST("/baidu/login")
    Call<BaiduLoginResult> getResult(@Body BaiduLoginRequest request);
}
