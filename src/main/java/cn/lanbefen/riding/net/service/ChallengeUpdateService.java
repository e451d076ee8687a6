package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that updates a challenge; it uses the same PlanChallenge and PlanResult types
 * as create and search.
 */
public interface ChallengeUpdateService {

	@POST("/challenge/update")
    Call<PlanResult> getResult(@Body PlanChallenge request);
}
