package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.GetMedalRequest;
import cn.lanbefen.riding.net.bean.GetMedalResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a GetMedalRequest as the body and returns a Call yielding
 * GetMedalResult.
 */
public interface GetMedalService {

	@POST("/get/medal")
    Call<GetMedalResult> getResult(@Body GetMedalRequest request);
}
