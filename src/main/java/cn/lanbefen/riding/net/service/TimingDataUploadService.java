/*
 * Retrofit endpoint whose getResult sends a ChallengeUploadRequest body to /timing_data/upload; no
 * request goes out until the returned Call is executed or enqueued.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.ChallengeUploadRequest;
import cn.lanbefen.riding.net.bean.ChallengeUploadResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 计时挑战数据上传
 */
public interface TimingDataUploadService {
    @POST("/timing_data/upload")
    Call<ChallengeUploadResult> getResult(@Body ChallengeUploadRequest bean);
}
