/*
 * Retrofit endpoint whose getResult POSTs an UpdateDeviceRequest body to /character/updatedevice
 * and returns a Call for UpdateDeviceResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UpdateDeviceRequest;
import cn.lanbefen.riding.net.bean.UpdateDeviceResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UpdateDeviceService {
	@POST("/character/updatedevice")
	Call<UpdateDeviceResult> getResult(@Body UpdateDeviceRequest bean);
}
