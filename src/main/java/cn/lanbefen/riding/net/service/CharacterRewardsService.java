package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.CharacterRewardsRequest;
import cn.lanbefen.riding.net.bean.CharacterRewardsResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint that posts a CharacterRewardsRequest as the body and returns a Call yielding
 * CharacterRewardsResult.
 */
public interface CharacterRewardsService {

	@POST("/character/rewards")
    Call<CharacterRewardsResult> getResult(@Body CharacterRewardsRequest request);
}
