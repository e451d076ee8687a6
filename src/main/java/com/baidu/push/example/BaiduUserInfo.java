package com.baidu.push.example;

/**
 * Plain holder of a user's account id, portrait and name.
 */
public class BaiduUserInfo {
	public String uid;        //account Id
	public String portrait;    //头像地址
    public String uname;    //用户名
}
