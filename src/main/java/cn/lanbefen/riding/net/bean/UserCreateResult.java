package cn.lanbefen.riding.net.bean;

/**
 * userId is an int here but a long in UserBindBaiduRequest.
 */
public class UserCreateResult extends BaseResult {

    /**
     * userId : 25
     * success : true
     * code : 200
     * msg : 注册成功
     */

    public int userId;
}
