package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ActivePointRequest;
import cn.lanbefen.riding.net.bean.ActivePointResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts an ActivePointRequest as the body and returns a Call yielding
 * ActivePointResult.
 */
public interface ActivePointService {
	@POST("/character/activePoint")
    Call<ActivePointResult> getResult(@Body ActivePointRequest request);
}
