/*
 * Retrofit endpoint whose getResult sends a ChallengeGetRequest body to /timing_data/select and
 * returns a Call for the ChallengeGetResult reply.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ChallengeGetRequest;
import cn.lanbefen.riding.net.bean.ChallengeGetResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 计时挑战数据获取
 */
public interface TimingDataSelectService {
    @POST("/timing_data/select")
    Call<ChallengeGetResult> getResult(@Body ChallengeGetRequest bean);
}
