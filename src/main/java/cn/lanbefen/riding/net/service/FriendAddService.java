package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.FriendAddRequest;
import cn.lanbefen.riding.net.bean.FriendAddResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a FriendAddRequest as the body and returns a Call yielding
 * FriendAddResult.
 */
public interface FriendAddService {

	@POST("/friend/add")
    Call<FriendAddResult> getResult(@Body FriendAddRequest request);
	
}
