package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ActivitiesMedalRequest;
import cn.lanbefen.riding.net.bean.ActivitiesMedalResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts an ActivitiesMedalRequest as the body and returns a Call yielding
 * ActivitiesMedalResult.
 */
public interface ActivitiesMedalService {
	
	@POST("/activities/medal")
    Call<ActivitiesMedalResult> getResult(@Body ActivitiesMedalRequest request);
}
