package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.FriendDataRequest;
import cn.lanbefen.riding.net.bean.FriendDataResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a FriendDataRequest as the body and returns a Call yielding
 * FriendDataResult.
 */
public interface FriendDataService {
	
	@POST("/friend/data")
    Call<FriendDataResult> getResult(@Body FriendDataRequest request);

}
