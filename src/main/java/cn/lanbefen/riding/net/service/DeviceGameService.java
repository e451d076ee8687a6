package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.GetGameRequest;
import cn.lanbefen.riding.net.bean.GetGameResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for device games; it sends a GetGameRequest and parses the reply into
 * GetGameResult.
 */
public interface DeviceGameService {

	 
	@POST("/get/device_game")
    Call<GetGameResult> getResult(@Body GetGameRequest request);

}
