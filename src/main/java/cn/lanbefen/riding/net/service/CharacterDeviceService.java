package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CharacterDeviceRequest;
import cn.lanbefen.riding.net.bean.CharacterDeviceResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CharacterDeviceRequest as the body and returns a Call yielding
 * CharacterDeviceResult.
 */
public interface CharacterDeviceService {

	@POST("/character/device")
    Call<CharacterDeviceResult> getResult(@Body CharacterDeviceRequest request);

}
