/*
 * Retrofit endpoint whose getResult POSTs a BindPushRequest body to /user/bind/push and returns a
 * Call for BindPushResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.BindPushRequest;
import cn.lanbefen.riding.net.bean.BindPushResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UserBindPushService {
	@POST("/user/bind/push")
	Call<BindPushResult> getResult(@Body BindPushRequest bean);

}
