package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ActivitiesListRequest;
import cn.lanbefen.riding.net.bean.ActivitiesListResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts an ActivitiesListRequest and parses the original list reply into
 * ActivitiesListResult.
 */
public interface ActivitiesListService {
	
	@POST("/activities/list")
    Call<ActivitiesListResult> getResult(@Body ActivitiesListRequest request);

}
