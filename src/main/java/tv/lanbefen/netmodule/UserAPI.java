package tv.lanbefen.netmodule;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import tv.lanbefen.netmodule.bean.BaiduLoginRequest;
import tv.lanbefen.netmodule.bean.BaiduLoginResult;
import tv.lanbefen.netmodule.bean.BaseResult;
import tv.lanbefen.netmodule.bean.BindEmailRequest;
import tv.lanbefen.netmodule.bean.BindEmailResult;
import tv.lanbefen.netmodule.bean.BindUserRequest;
import tv.lanbefen.netmodule.bean.CharacterBindRequest;
import tv.lanbefen.netmodule.bean.CharacterBindResult;
import tv.lanbefen.netmodule.bean.FindPwdRequest;
import tv.lanbefen.netmodule.bean.GetUserInfoRequest;
import tv.lanbefen.netmodule.bean.GetUserInfoResult;
import tv.lanbefen.netmodule.bean.LoginRequest;
import tv.lanbefen.netmodule.bean.LoginResult;
import tv.lanbefen.netmodule.bean.ModifyPassWordRequest;
import tv.lanbefen.netmodule.bean.ModifyPassWordResult;
import tv.lanbefen.netmodule.bean.RoleCreatRequest;
import tv.lanbefen.netmodule.bean.RoleCreatResult;
import tv.lanbefen.netmodule.bean.RoleDeleteRequest;
import tv.lanbefen.netmodule.bean.RoleDeleteResult;
import tv.lanbefen.netmodule.bean.RoleUpdateRequest;
import tv.lanbefen.netmodule.bean.RoleUpdateResult;
import tv.lanbefen.netmodule.bean.UserCreateRequest;
import tv.lanbefen.netmodule.bean.UserCreateResult;
import tv.lanbefen.netmodule.bean.UserLoginRequest;
import tv.lanbefen.netmodule.bean.UserLoginResult;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.http.DoHttpPost;
import tv.lanbefen.utils.network.MacAddress;

public class UserAPI {

	private static UserAPI instance;
	private static final String TAG = UserAPI.class.getSimpleName();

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

        LoginRequest requestData = new LoginRequest();
        requestData.channel = "YOUR_CHANNEL_ID";
        requestData.mac = MacAddress.getMacAddress();
        Gson gson = new Gson();
        String request = gson.toJson(requestData);
        Map<String, Object> resultMap = null;

        String url = "http://api.fitnet.example:8888/user/login";
        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String)resultMap.get("response");

        if (!TextUtils.isEmpty(response))
            result = gson.fromJson(response, LoginResult.class);

        return result;
    }
	
	//创建用户角色
    public RoleCreatResult RoleCreate(RoleCreatRequest requestData) {
		
		RoleCreatResult result = null;

		Gson gson = new Gson();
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

        resultMap = DoHttpPost.getInstance().getHttpResponse(url, request);
        String response = (String) resultMap.get("response");
        LogUtil.log("respone:=绑定===" +response);
        if (!TextUtils.isEmpty(response)) {
            CharacterBindResult result = gson.fromJson(response, CharacterBindResult.class);
            resultMap.put("response", result);
        }
        else
            resultMap.put("response", null);
        return resultMap;
    }

}
