/*
 * Retrofit endpoint that posts a TestRequest body to /test/sign and returns a Call for the
 * TestResult.
 */
package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.TestRequest;
import cn.lanbefen.riding.net.bean.TestResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface TestService {
	@POST("/test/sign")
	Call<TestResult> getResult(@Body TestRequest bean);
}
