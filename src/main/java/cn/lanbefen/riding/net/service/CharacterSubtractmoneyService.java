package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CharacterSubtractmoneyRequest;
import cn.lanbefen.riding.net.bean.CharacterSubtractmoneyResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CharacterSubtractmoneyRequest as the body and returns a Call
 * yielding CharacterSubtractmoneyResult for the deduction.
 */
public interface CharacterSubtractmoneyService {
	
	 
 	@POST("/character/subtractmoney")
     Call<CharacterSubtractmoneyResult> getResult(@Body CharacterSubtractmoneyRequest request);

}
