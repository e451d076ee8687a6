package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CoachVideodetailRequest;
import cn.lanbefen.riding.net.bean.CoachVideodetailResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CoachVideodetailRequest as the body and returns a Call yielding
 * CoachVideodetailResult.
 */
public interface CoachVideodetailService {

	@POST("/coach/videodetail")
    Call<CoachVideodetailResult> getResult(@Body CoachVideodetailRequest request);
}
