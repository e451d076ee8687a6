package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CheckUpdateRequest;
import cn.lanbefen.riding.net.bean.CheckUpdateResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CheckUpdateRequest as the body and returns a Call yielding
 * CheckUpdateResult.
 */
public interface CheckUpdateService {
	
	
	@POST("/check/update")
    Call<CheckUpdateResult> getResult(@Body CheckUpdateRequest request);

}
