package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.DevicesRequest;
import cn.lanbefen.riding.net.bean.DevicesResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a DevicesRequest as the body and returns a Call yielding
 * DevicesResult.
 */
public interface GetDeviceService {

	@POST("/get/device")
    Call<DevicesResult> getResult(@Body DevicesRequest request);

}
