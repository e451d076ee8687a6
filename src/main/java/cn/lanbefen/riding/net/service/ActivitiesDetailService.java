package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ActivitiesDetailRequest;
import cn.lanbefen.riding.net.bean.ActivitiesDetailResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts an ActivitiesDetailRequest as the body and returns a Call yielding
 * ActivitiesDetailResult.
 */
public interface ActivitiesDetailService {

	@POST("/activities/detail")
    Call<ActivitiesDetailResult> getResult(@Body ActivitiesDetailRequest request);
}
