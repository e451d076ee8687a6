package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.GetDataMaxRequest;
import cn.lanbefen.riding.net.bean.GetDataMaxResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for maximum data values; it sends a GetDataMaxRequest and expects a
 * GetDataMaxResult.
 */
public interface DataMaximumService {
	
	 
	@POST("/data/maximum")
    Call<GetDataMaxResult> getResult(@Body GetDataMaxRequest request);

}
