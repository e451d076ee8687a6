package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.DataMarkRequest;
import cn.lanbefen.riding.net.bean.DataMarkResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a DataMarkRequest as the body and returns a Call yielding
 * DataMarkResult.
 */
public interface DataMarkService {

	@POST("/get/datamark")
    Call<DataMarkResult> getResult(@Body DataMarkRequest request);
}
