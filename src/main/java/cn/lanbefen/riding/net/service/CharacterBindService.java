package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CharacterBindRequest;
import cn.lanbefen.riding.net.bean.CharacterBindResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CharacterBindRequest as the body and returns a Call yielding
 * CharacterBindResult.
 */
public interface CharacterBindService {
	
 	@POST("/character/bind")
     Call<CharacterBindResult> getResult(@Body CharacterBindRequest request);

}
