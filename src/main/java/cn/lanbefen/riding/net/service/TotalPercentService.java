/*
 * Retrofit endpoint whose getResult POSTs a TotalPercentRequest body to /data/totalPercent and
 * returns a Call resolving to TotalPercentResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.TotalPercentRequest;
import cn.lanbefen.riding.net.bean.TotalPercentResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface TotalPercentService {
	@POST("/data/totalPercent")
	Call<TotalPercentResult> getResult(@Body TotalPercentRequest bean);
}
