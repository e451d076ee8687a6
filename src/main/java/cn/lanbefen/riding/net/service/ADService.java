/*
 * Retrofit interface with two advertising lookups that share request and result types; getResult1
 * posts to the v2 path instead.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ADRequest;
import cn.lanbefen.riding.net.bean.ADResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ADService {
	
	@POST("/advertising/retrieve")
    Call<ADResult> getResult(@Body ADRequest request);
	
	@POST("/v2/advertising/retrieve")
    Call<ADResult> getResult1(@Body ADRequest request);

}
