/*
 * Retrofit endpoint whose getResult POSTs a LoginRequest body to /user/login and returns a Call
 * resolving to LoginResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.LoginRequest;
import cn.lanbefen.riding.net.bean.LoginResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 用户登录
 */
public interface UserLoginService {

    @POST("/user/login")
    Call<LoginResult> getResult(@Body LoginRequest request);

}
