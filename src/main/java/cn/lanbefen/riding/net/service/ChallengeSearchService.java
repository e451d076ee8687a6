package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that searches challenges; it reuses PlanChallenge as the query body and
 * PlanResult as the reply.
 */
public interface ChallengeSearchService {

	@POST("/challenge/search")
    Call<PlanResult> getResult(@Body PlanChallenge request);

}
