package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.FeedBackRequest;
import cn.lanbefen.riding.net.bean.FeedBackResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for user feedback; it sends a FeedBackRequest and parses the reply into
 * FeedBackResult.
 */
public interface FeedBackService {

	@POST("/add/advice")
    Call<FeedBackResult> getResult(@Body FeedBackRequest request);
}
