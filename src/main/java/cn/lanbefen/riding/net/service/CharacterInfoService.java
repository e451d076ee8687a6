package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.GetCharacterInfoRequest;
import cn.lanbefen.riding.net.bean.GetCharacterInfoResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for character info; it sends a GetCharacterInfoRequest and parses the reply
 * into GetCharacterInfoResult.
 */
public interface CharacterInfoService {

	@POST("/character/info")
    Call<GetCharacterInfoResult> getResult(@Body GetCharacterInfoRequest request);
	

}
