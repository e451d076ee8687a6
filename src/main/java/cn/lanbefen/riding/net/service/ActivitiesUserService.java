package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ActivitiesUserRequest;
import cn.lanbefen.riding.net.bean.ActivitiesUserResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts an ActivitiesUserRequest as the body and returns a Call yielding
 * ActivitiesUserResult.
 */
public interface ActivitiesUserService {

	@POST("/activities/user")
    Call<ActivitiesUserResult> getResult(@Body ActivitiesUserRequest request);
}
