package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.FriendRemoveRequest;
import cn.lanbefen.riding.net.bean.FriendRemoveResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a FriendRemoveRequest as the body and returns a Call yielding
 * FriendRemoveResult.
 */
public interface FriendRemoveService {
	
	@POST("/friend/remove")
    Call<FriendRemoveResult> getResult(@Body FriendRemoveRequest request);

}
