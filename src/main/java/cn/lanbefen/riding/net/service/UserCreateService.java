/*
 * Retrofit endpoint whose getResult POSTs a UserCreateRequest body to /user/create and returns a
 * Call for UserCreateResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UserCreateRequest;
import cn.lanbefen.riding.net.bean.UserCreateResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UserCreateService {
    @POST("/user/create")
    Call<UserCreateResult> getResult(@Body UserCreateRequest bean);
}
