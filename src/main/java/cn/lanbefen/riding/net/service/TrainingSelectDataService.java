/*
 * Retrofit endpoint whose getResult POSTs a TrainingDataGetRequest body to /training/selectdata
 * and returns a Call resolving to TrainingDataGetResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.TrainingDataGetRequest;
import cn.lanbefen.riding.net.bean.TrainingDataGetResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 训练数据获取
 */
public interface TrainingSelectDataService {
    @POST("/training/selectdata")
    Call<TrainingDataGetResult> getResult(@Body TrainingDataGetRequest bean);
}
