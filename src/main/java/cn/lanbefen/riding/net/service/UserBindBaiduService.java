/*
 * Retrofit endpoint whose getResult POSTs a UserBindBaiduRequest body to /user/bind/baidu and
 * returns a Call for UserBindBaiduResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UserBindBaiduRequest;
import cn.lanbefen.riding.net.bean.UserBindBaiduResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UserBindBaiduService {

	/**
	 * 绑定百度账号
	 */
	@POST("/user/bind/baidu") Call<UserBindBaiduResult> getResult(@Body UserBindBaiduRequest bean);
}
