package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.TrainerVideoRequest;
import cn.lanbefen.riding.net.bean.TrainerVideoResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for coach videos; it sends a TrainerVideoRequest and parses the reply into
 * TrainerVideoResult.
 */
public interface CoachVideoService {

	@POST("/coach/video")
    Call<TrainerVideoResult> getResult(@Body TrainerVideoRequest request);
}
