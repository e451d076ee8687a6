/*
 * Retrofit endpoint whose getResult POSTs a TrainingDataUploadRequest body to /training/uploaddata
 * and returns a Call resolving to TrainingDataUploadResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.TrainingDataUploadRequest;
import cn.lanbefen.riding.net.bean.TrainingDataUploadResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 训练数据上传
 */
public interface TrainingUploadDataService {
    @POST("/training/uploaddata")
    Call<TrainingDataUploadResult> getResult(@Body TrainingDataUploadRequest bean);
}
