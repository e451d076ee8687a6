/*
 * Retrofit endpoint whose getResult POSTs a ChallengeRequest body to /timing/select and returns a
 * Call resolving to ChallengeResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ChallengeRequest;
import cn.lanbefen.riding.net.bean.ChallengeResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 计时挑战查询
 */
public interface TimingSelectService {
    @POST("/timing/select")
    Call<ChallengeResult> getResult(@Body ChallengeRequest bean);
}
