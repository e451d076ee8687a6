/*
 * Retrofit endpoint that POSTs a TaskGetRequest as the body to /v2/task/get and returns a Call
 * yielding TaskGetResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.TaskGetRequest;
import cn.lanbefen.riding.net.bean.TaskGetResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 获取任务信息
 */
public interface TaskGetService {
    @POST("/v2/task/get")
    Call<TaskGetResult> getResult(@Body TaskGetRequest bean);
}
