package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.RoleUpdateRequest;
import cn.lanbefen.riding.net.bean.RoleUpdateResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for character updates; it sends a RoleUpdateRequest and parses the reply into
 * RoleUpdateResult.
 */
public interface CharacterUpdateService {
	
	@POST("/character/update")
    Call<RoleUpdateResult> getResult(@Body RoleUpdateRequest request);

}
