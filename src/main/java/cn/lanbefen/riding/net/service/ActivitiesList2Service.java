package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ActivitiesListRequest;
import cn.lanbefen.riding.net.bean.ActivitiesListResult2;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for the v2 activity list; it reuses ActivitiesListRequest but parses the reply
 * as ActivitiesListResult2.
 */
public interface ActivitiesList2Service {
	@POST("/v2/activities/list")
    Call<ActivitiesListResult2> getResult(@Body ActivitiesListRequest request);
}
