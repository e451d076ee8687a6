package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that creates a challenge; it sends a PlanChallenge and expects a PlanResult.
 */
public interface ChallengeCreateService {
	
	@POST("/challenge/create")
    Call<PlanResult> getResult(@Body PlanChallenge request);
}
