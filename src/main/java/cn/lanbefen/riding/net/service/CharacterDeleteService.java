package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.RoleDeleteRequest;
import cn.lanbefen.riding.net.bean.RoleDeleteResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for character deletion; it sends a RoleDeleteRequest and parses the reply into
 * RoleDeleteResult.
 */
public interface CharacterDeleteService {
	
	@POST("/character/delete")
    Call<RoleDeleteResult> getResult(@Body RoleDeleteRequest request);

}
