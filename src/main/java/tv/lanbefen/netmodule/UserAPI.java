/*
 * Sends user and riding-character requests to a web service and turns the replies into result
 * beans. Each public method writes its request bean to JSON with Gson, posts it through the
 * DoHttpPost singleton, and reads the "response" string from the returned map. If that text is
 * non-empty it is parsed into the method's result type; a null or empty reply gives a null result.
 * getCharacterBind is the one method that returns the whole map, with the parsed bean stored under
 * the same key. No state is kept between calls, so the methods can be called in any order.
 */
package tv.lanbefen.netmodule;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import cn.lanbefen.riding.net.bean.BaiduLoginRequest;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;
import cn.lanbefen.riding.net.bean.BaseResult;
import cn.lanbefen.riding.net.bean.BindEmailRequest;
import cn.lanbefen.riding.net.bean.BindEmailResult;
import tv.lanbefen.netmodule.bean.BindUserRequest;
import cn.lanbefen.riding.net.bean.CharacterBindRequest;
import cn.lanbefen.riding.net.bean.CharacterBindResult;
import cn.lanbefen.riding.net.bean.FindPwdRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoResult;
import cn.lanbefen.riding.net.bean.LoginRequest;
import cn.lanbefen.riding.net.bean.LoginResult;
import cn.lanbefen.riding.net.bean.ModifyPassWordRequest;
import cn.lanbefen.riding.net.bean.ModifyPassWordResult;
import cn.lanbefen.riding.net.bean.RoleCreatRequest;
import cn.lanbefen.riding.net.bean.RoleCreatResult;
import cn.lanbefen.riding.net.bean.RoleDeleteRequest;
import cn.lanbefen.riding.net.bean.RoleDeleteResult;
import cn.lanbefen.riding.net.bean.RoleUpdateRequest;
import cn.lanbefen.riding.net.bean.RoleUpdateResult;
import cn.lanbefen.riding.net.bean.UserCreateRequest;
import cn.lanbefen.riding.net.bean.UserCreateResult;
import cn.lanbefen.riding.net.bean.UserLoginRequest;
import cn.lanbefen.riding.net.bean.UserLoginResult;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.http.DoHttpPost;
import tv.lanbefen.utils.network.MacAddress;

public class UserAPI {

	private static UserAPI instance;
	private static final String TAG = UserAPI.class.getSimpleName();

	/**
	 * Lazily creates one shared instance on first call. The object keeps no per-call state, so all
	 * callers can reuse it.
	 */
	public static UserAPI getInstance()
	{
		if (instance == null)
		{
			instance = new UserAPI();
		}
		return instance;
	}

    /**
     * 设备登录
     */
    public LoginResult login() {

        LoginResult result = null;

        // The request is built here instead of taken from the caller. Only channel (a fixed
        // string) and mac (read from MacAddress) are set, so the login is tied to this device; any
        // other fields keep their defaults.
        LoginRequest requestData = new LoginRequest();
        requestData.channel = "YOUR_CHANNEL_ID";
        requestData.mac = MacAddress.getMacAddress();
        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;

        String url = "http://api.fitnet.example:8888/user/login";
        // getHttpResponse hands back its map directly, so this thread waits for the reply. The
        // body text is read from the "response" entry and cast to String.
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");

        // TextUtils.isEmpty is true for both null and "", so a missing or blank body never reaches
        // Gson; a "" body, for example, leaves result null. Callers must null-check what is
        // returned.
        if (!TextUtils.isEmpty(response))
            result = gson.fromJson(response, LoginResult.class);

        return result;
    }
	
	//创建用户角色
    public RoleCreatResult RoleCreate(RoleCreatRequest requestData) {
		
		RoleCreatResult result = null;

		Gson gson = new Gson();
		// The caller's bean is serialized as it stands. Unlike login, nothing is filled in here,
		// so every field the server needs must already be set.
		String request = gson.toJson(requestData);
		Map<String, Object> resultMap = null;

		String url = "http://api.fitnet.example:8888/character/create";
		resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
		String response = (String)resultMap.get("response");

		if (!TextUtils.isEmpty(response))
			result = gson.fromJson(response, RoleCreatResult.class);
		
        return result;

    }
    
	//修改用户角色信息
    public RoleUpdateResult RoleEdit(RoleUpdateRequest requestData) {
		
		RoleUpdateResult result = null;

		Gson gson = new Gson();
		String request = gson.toJson(requestData);
		LogUtil.log("update user info:" + request);
		Map<String, Object> resultMap = null;

		String url = "http://api.fitnet.example:8888/character/update";
		resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
		String response = (String)resultMap.get("response");
		// Both the request (logged above) and the raw reply are written to the log for each update
		// call.
		LogUtil.log("response:" + response);
		

		if (!TextUtils.isEmpty(response))
			result = gson.fromJson(response, RoleUpdateResult.class);
		
        return result;

    }
	
	//删除用户角色信息
    public RoleDeleteResult RoleDelete(RoleDeleteRequest requestData) {
		
		RoleDeleteResult result = null;

		Gson gson = new Gson();
		String request = gson.toJson(requestData);
		Map<String, Object> resultMap = null;

		String url = "http://api.fitnet.example:8888/character/delete";
		// Delete follows the same post-and-parse path. The result bean only reports the server's
		// answer; no local character objects are changed here.
		resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
		String response = (String)resultMap.get("response");

		if (!TextUtils.isEmpty(response))
			result = gson.fromJson(response, RoleDeleteResult.class);
		
        return result;

    }

    /**
     * 创建新用户
     */
    public UserCreateResult createPhoneUser(UserCreateRequest requestData) {

        UserCreateResult result = null;
        // Overwrites any channel and mac the caller set, so the passed object itself is changed by
        // the call. phoneLoginFromBaidu does the same.
        requestData.channel = "YOUR_CHANNEL_ID";
        requestData.mac = MacAddress.getMacAddress();

        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;
        LogUtil.log("register");

        String url = "http://api.fitnet.example:8888/user/create";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");
        LogUtil.log("register response:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = gson.fromJson(response, UserCreateResult.class);
        }

        return result;

    }

    /**
     * 手机用户登录接口
     */
    public UserLoginResult phoneLogin(UserLoginRequest requestData) {

        UserLoginResult result = null;

        Gson gson = new Gson();
        // The bean is sent unchanged; unlike createPhoneUser, no channel or MAC is added.
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;
        LogUtil.log("login");

        String url = "http://api.fitnet.example:8888/phone/login";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");
        LogUtil.log("login response received");
        if (!TextUtils.isEmpty(response))
            result = gson.fromJson(response, UserLoginResult.class);

        return result;
    }

    /**
     * 修改用户密码
     */
    public ModifyPassWordResult modifyPwd(ModifyPassWordRequest requestData) {

        ModifyPassWordResult result = null;

        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;
        LogUtil.log("modifyPwd");

        // The password change sends the caller's bean as given, and the raw reply is logged before
        // parsing.
        String url = "http://api.fitnet.example:8888/user/modify/password";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");
        LogUtil.log("modifyPwd response:" + response);
        if (!TextUtils.isEmpty(response))
            result = gson.fromJson(response, ModifyPassWordResult.class);

        return result;
    }

    /**
     * 百度登录接口
     */
    public BaiduLoginResult phoneLoginFromBaidu(BaiduLoginRequest requestData) {

        BaiduLoginResult result = null;
        // As in createPhoneUser, the fixed channel and this device's MAC replace the caller's
        // values before serializing.
        requestData.channel = "YOUR_CHANNEL_ID";
        requestData.mac = MacAddress.getMacAddress();

        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;
        LogUtil.log("phoneLoginFromBaidu request :" + request);

        String url = "http://api.fitnet.example:8888/baidu/login";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");
        LogUtil.log("phoneLoginFromBaidu response :" + response);
        if (!TextUtils.isEmpty(response))
            result = gson.fromJson(response, BaiduLoginResult.class);

        return result;
    }

    /**
     * 绑定邮箱
     */
    public BindEmailResult bindEmail(BindEmailRequest requestData) {

        BindEmailResult result = null;

        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;

        String url = "http://api.fitnet.example:8888/user/bind/email";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");

        if (!TextUtils.isEmpty(response))
            result = gson.fromJson(response, BindEmailResult.class);

        return result;
    }

    //获取骑行角色的信息
    public GetUserInfoResult getUserInfoByIndex(GetUserInfoRequest requestData) {
        GetUserInfoResult result = null;

        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;

        // Character details come back as GetUserInfoResult. As with the other calls, a blank reply
        // yields null rather than an empty result object.
        String url = "http://api.fitnet.example:8888/character/meta";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");

        if (!TextUtils.isEmpty(response))
            result = gson.fromJson(response, GetUserInfoResult.class);

        return result;
    }
    
    // find user pwd from email
    public BaseResult getUserPwdFromEmail(FindPwdRequest requestData) {
    	BaseResult result = null;
    	Gson gson = new Gson();
    	String request = gson.toJson(requestData);
    	LogUtil.log("request***" + request);
    	Map<String, Object> resultMap = null;
        String url = "http://api.fitnet.example:8888/mailer/sendmail";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");
        LogUtil.log("response***" + response);
        if(!TextUtils.isEmpty(response)) {
        	// Parsed into the base result type rather than a dedicated subclass, so only the
        	// fields BaseResult declares are filled.
        	result = gson.fromJson(response, BaseResult.class);
        }
    	return result;
    }
    
    // bind phone user to tv user
    public BaseResult bindUserToTV(BindUserRequest requestData) {
    	BaseResult result = null;
    	Gson gson = new Gson();
    	String request = gson.toJson(requestData);
    	LogUtil.log("request***" + request);
    	Map<String, Object> resultMap = null;
        // Same endpoint as getCharacterBind. This method parses the reply to BaseResult, while
        // that one returns the whole map.
        String url = "http://api.fitnet.example:8888/character/bind";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");
        LogUtil.log("response***" + response);
        if(!TextUtils.isEmpty(response)) {
        	result = gson.fromJson(response, BaseResult.class);
        }
    	return result;
    }

    //获取当前账号绑定的骑行角色
    public Map<String, Object> getCharacterBind(CharacterBindRequest requestData) {
        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;

        String url = "http://api.fitnet.example:8888/character/bind";

        // Unlike the other methods, the map from DoHttpPost is itself returned, and any other
        // entries it holds are left untouched.
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String) resultMap.get("response");
        LogUtil.log("respone:=绑定===" +response);
        if (!TextUtils.isEmpty(response)) {
            CharacterBindResult result = gson.fromJson(response, CharacterBindResult.class);
            // Replaces the String body under "response" with the parsed CharacterBindResult, so
            // callers must cast that entry to CharacterBindResult, not String.
            resultMap.put("response", result);
        }
        else
            resultMap.put("response", null);
        return resultMap;
    }

}
