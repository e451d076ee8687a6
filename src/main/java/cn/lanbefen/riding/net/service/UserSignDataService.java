/*
 * Retrofit endpoint whose getResult POSTs a UserSignDataRequest body to /user/signdata and returns
 * a Call resolving to UserSignDataResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UserSignDataRequest;
import cn.lanbefen.riding.net.bean.UserSignDataResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 用户签到数据
 */
public interface UserSignDataService {
    @POST("/user/signdata")
    Call<UserSignDataResult> getResult(@Body UserSignDataRequest bean);
}
