/*
 * Retrofit endpoint whose getResult POSTs a ShareSuccessRequest body to /user/share/success and
 * returns a Call for ShareSuccessResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ShareSuccessRequest;
import cn.lanbefen.riding.net.bean.ShareSuccessResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UserShareSuccessService {
	@POST("/user/share/success")
	Call<ShareSuccessResult> getResult(@Body ShareSuccessRequest bean);
}
