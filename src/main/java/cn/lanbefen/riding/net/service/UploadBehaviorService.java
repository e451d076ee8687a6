/*
 * Retrofit endpoint whose getResult POSTs an UploadBehaviorRequest body to /upload/behavior and
 * returns a Call for UploadBehaviorResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.UploadBehaviorRequest;
import cn.lanbefen.riding.net.bean.UploadBehaviorResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UploadBehaviorService {
	@POST("/upload/behavior")
	Call<UploadBehaviorResult> getResult(@Body UploadBehaviorRequest bean);
}
