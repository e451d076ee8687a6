package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.GetUserInfoRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for character meta; it sends a GetUserInfoRequest and parses the reply into
 * GetUserInfoResult.
 */
public interface CharacterMetaService {
	

	@POST("/character/meta")
    Call<GetUserInfoResult> getResult(@Body GetUserInfoRequest request);


}
