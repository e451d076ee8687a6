package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ApplicationListRequest;
import cn.lanbefen.riding.net.bean.ApplicationListResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts an ApplicationListRequest as the body and returns a Call yielding
 * ApplicationListResult.
 */
public interface ApplicationListService {

	
	 @POST("/application/list")
	 Call<ApplicationListResult> getResult(@Body ApplicationListRequest request);
 }
