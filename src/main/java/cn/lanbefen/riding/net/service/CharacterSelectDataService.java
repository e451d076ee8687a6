package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CharacterSelectDataRequest;
import cn.lanbefen.riding.net.bean.CharacterSelectDataResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CharacterSelectDataRequest as the body and returns a Call
 * yielding CharacterSelectDataResult.
 */
public interface CharacterSelectDataService {
	
	 
 	@POST("/character/selectdata")
     Call<CharacterSelectDataResult> getResult(@Body CharacterSelectDataRequest request);

}
