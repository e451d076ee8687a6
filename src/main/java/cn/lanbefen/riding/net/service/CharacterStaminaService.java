package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CharacterStaminaRequest;
import cn.lanbefen.riding.net.bean.CharacterStaminaResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CharacterStaminaRequest as the body and returns a Call yielding
 * CharacterStaminaResult.
 */
public interface CharacterStaminaService {
	
	
 	@POST("/character/stamina")
     Call<CharacterStaminaResult> getResult(@Body CharacterStaminaRequest request);
	 

}
