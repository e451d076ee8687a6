package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.RoleCreatRequest;
import cn.lanbefen.riding.net.bean.RoleCreatResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for character creation; it sends a RoleCreatRequest and parses the reply into
 * RoleCreatResult.
 */
public interface CharacterCreateService {

	@POST("/character/create")
    Call<RoleCreatResult> getResult(@Body RoleCreatRequest request);
}
