package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CodeListRequest;
import cn.lanbefen.riding.net.bean.CodeListResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint under the character path; it sends a CodeListRequest and expects a
 * CodeListResult.
 */
public interface CodeListService {
	
	@POST("/character/codelist")
    Call<CodeListResult> getResult(@Body CodeListRequest request);

}
