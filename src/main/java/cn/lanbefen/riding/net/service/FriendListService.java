package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.FriendListRequest;
import cn.lanbefen.riding.net.bean.FriendListResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a FriendListRequest as the body and returns a Call yielding
 * FriendListResult.
 */
public interface FriendListService {
	
	@POST("/friend/list")
    Call<FriendListResult> getResult(@Body FriendListRequest request);

}
