package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.TrainerMessageRequest;
import cn.lanbefen.riding.net.bean.TrainerMessageResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for coach lookup; it sends a TrainerMessageRequest and parses the reply into
 * TrainerMessageResult.
 */
public interface CoachRetrieveService {

	@POST("/coach/retrieve")
    Call<TrainerMessageResult> getResult(@Body TrainerMessageRequest request);
}
