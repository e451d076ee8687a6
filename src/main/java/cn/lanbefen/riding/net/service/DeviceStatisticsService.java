package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.DeviceStatisticsRequest;
import cn.lanbefen.riding.net.bean.DeviceStatisticsResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a DeviceStatisticsRequest as the body and returns a Call yielding
 * DeviceStatisticsResult.
 */
public interface DeviceStatisticsService {

	@POST("/total/device_statistics")
    Call<DeviceStatisticsResult> getResult(@Body DeviceStatisticsRequest request);
}
