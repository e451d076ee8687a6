/*
 * Retrofit endpoint whose getResult POSTs a UserLogOutRequest body to /user/logout and returns a
 * Call resolving to UserLogOutResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UserLogOutRequest;
import cn.lanbefen.riding.net.bean.UserLogOutResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 退出登录
 */
public interface UserLogOutService {

    @POST("/user/logout")
    Call<UserLogOutResult> getResult(@Body UserLogOutRequest request);

}
