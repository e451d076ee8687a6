/*
 * Retrofit endpoint whose getResult sends a ChallengeTopRequest body to /timing_data/selecttop and
 * returns a Call for the ChallengeTopResult reply.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ChallengeTopRequest;
import cn.lanbefen.riding.net.bean.ChallengeTopResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 计时挑战顶尖数据获取
 */
public interface TimingDataSelectTopService {
    @POST("/timing_data/selecttop")
    Call<ChallengeTopResult> getResult(@Body ChallengeTopRequest bean);
}
