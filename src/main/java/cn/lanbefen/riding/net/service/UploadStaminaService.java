/*
 * Retrofit endpoint whose getResult POSTs an UploadStaminaRequest body to /upload/stamina and
 * returns a Call resolving to UploadStaminaResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UploadStaminaRequest;
import cn.lanbefen.riding.net.bean.UploadStaminaResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 体力上传
 */
public interface UploadStaminaService {

    @POST("/upload/stamina")
    Call<UploadStaminaResult> getResult(@Body UploadStaminaRequest request);

}
