/*
 * Retrofit endpoint whose getResult POSTs a BindEmailRequest body to /user/bind/email and returns
 * a Call resolving to BindEmailResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.BindEmailRequest;
import cn.lanbefen.riding.net.bean.BindEmailResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 邮箱绑定
 */
public interface UserBindEmailService {
    @POST("/user/bind/email")
    Call<BindEmailResult> getResult(@Body BindEmailRequest bean);
}
