package tv.lanbefen.blemodule.util;

import CyberCloud.Sdk.CyberSDK;
import CyberCloud.Sdk.Interface.ISdkCallBack;
import CyberCloud.Sdk.Vo.CSDK_Result;
import CyberCloud.Sdk.Vo.DIYDevInputMsg;

import android.content.Context;

import tv.lanbefen.blemodule.callback.CPCallBack;

/**
 * 
* @ClassName: CyberCloudUtil  
* @Description: CyberCloud SDK 初始化与回调
*
 */
public class CyberCloudUtil implements ISdkCallBack {
	
	private static CyberCloudUtil instance = null;

	
	public static CyberCloudUtil getInstance() {
		if (instance == null) {
			synchronized (CyberCloudUtil.class) {
				if (instance == null) {
					instance = new CyberCloudUtil();
				}
			}
		}

		return instance;
	}
	
	public void init(Context context, CPCallBack cpCallBack){
		CyberSDK.CSDK_Init(context, this);
	}
	/*
	 * function:接收初始化Cyberloud中的数据
	 */
	@Override
	public void InitCalBack(CSDK_Result result) {
		
	}

	/*
	 * function:接受DIY设备控制USB设备命令回调
	 */
	@Override
	public void RegisterDIYDevInputMsgCallBack(CSDK_Result result, String message) {

	}

	/*
	 * function:DIY数据发送数据回调接收
	 */
	@Override
	public void DIYDevInputMsgCallBack(DIYDevInputMsg inputMsg,
			String message, int type) {

	}

	/*
	 * function:发送硬件参数数据协议回调
	 */
	@Override
	public void DevOutputMsgCallBack(CSDK_Result result, String message, int type) {

	}

}
