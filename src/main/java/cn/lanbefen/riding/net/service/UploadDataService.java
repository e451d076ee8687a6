/*
 * Retrofit endpoint whose getResult POSTs a SportDatasRequest body to /upload/data and returns a
 * Call for SportsDataResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.SportDatasRequest;
import cn.lanbefen.riding.net.bean.SportsDataResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 上传运动数据
 */
public interface UploadDataService {
    @POST("/upload/data")
    Call<SportsDataResult> getResult(@Body SportDatasRequest request);
}
