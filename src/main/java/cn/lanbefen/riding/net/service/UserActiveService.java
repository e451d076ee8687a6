/*
 * Retrofit endpoint whose getResult POSTs a UserActiveRequest body to /user/active and returns a
 * Call for UserActiveResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UserActiveRequest;
import cn.lanbefen.riding.net.bean.UserActiveResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UserActiveService {
	@POST("/user/active")
	Call<UserActiveResult> getResult(@Body UserActiveRequest bean);
}
