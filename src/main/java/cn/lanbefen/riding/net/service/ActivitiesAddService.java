package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ActivitiesAddRequest;
import cn.lanbefen.riding.net.bean.ActivitiesAddResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts an ActivitiesAddRequest as the body and returns a Call yielding
 * ActivitiesAddResult.
 */
public interface ActivitiesAddService {

	@POST("/activities/add")
	Call<ActivitiesAddResult> getResult(@Body ActivitiesAddRequest request);
}
