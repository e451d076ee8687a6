/*
 * Lazily created singleton that registers itself with the CyberCloud SDK in init and routes
 * DIY-device messages to one of two watchers. A message goes to the connect watcher with status 2
 * once startReadAndWrite has run and an address is recorded. Otherwise it goes to the scan watcher
 * while scanning is on. connectDevice and disconnectDevice do not call the SDK; they only record
 * or clear the address and report status 0 or 1.
 */
package tv.lanbefen.blemodule.util;

import CyberCloud.Sdk.CyberSDK;
import CyberCloud.Sdk.Interface.ISdkCallBack;
import CyberCloud.Sdk.Vo.CSDK_Result;
import CyberCloud.Sdk.Vo.DIYDevInputMsg;

import android.content.Context;

import tv.lanbefen.blemodule.cybercloudwatcher.OnConnectChangeWatcher;
import tv.lanbefen.blemodule.cybercloudwatcher.OnLeScanWatcher;

/**
 * 
* @ClassName: CyberCloudUtil  
* @Description: CyberCloud SDK 初始化与回调
*
 */
public class CyberCloudUtil implements ISdkCallBack {
	
	private static CyberCloudUtil instance = null;
	private OnLeScanWatcher leScanWatcher;
	private OnConnectChangeWatcher connectChangeWatcher;
	/**
	 * Set by startScanDevice and cleared by stopScanDevice; checked only when a message arrives.
	 */
	private boolean isScan = false;
	private boolean isReadAndWrite = false;
	private String address;

	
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
	
	public void init(Context context){
		CyberSDK.CSDK_Init(context, this);
	}

	public void regOnLeScanWatcher(OnLeScanWatcher watcher) {
		leScanWatcher = watcher;
	}

	public void regOnConnectStatusWatcher(OnConnectChangeWatcher watcher) {
		connectChangeWatcher = watcher;
	}

	/*
	 * function:扫描期间，DIY设备发来的地址交给扫描监听
	 */
	public void startScanDevice() {
		isScan = true;
	}

	public void stopScanDevice() {
		isScan = false;
	}

	/*
	 * function:连接DIY设备，状态0为连接成功
	 */
	public void connectDevice(String address) {
		// Routing data with status 2 also requires this address, which disconnectDevice clears
		// together with the read/write flag.
		this.address = address;
		if (connectChangeWatcher != null) {
			connectChangeWatcher.CyberOnConnect(address, 0);
		}
	}

	/*
	 * function:断开DIY设备，状态1为退出连接
	 */
	public void disconnectDevice(String address) {
		isReadAndWrite = false;
		this.address = null;
		if (connectChangeWatcher != null) {
			connectChangeWatcher.CyberOnConnect(address, 1);
		}
	}

	/*
	 * function:启动读写，之后DIY设备发来的数据以状态2交给连接监听
	 */
	public void startReadAndWrite() {
		isReadAndWrite = true;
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
		// Read/write takes precedence: when scanning is also on, a message goes only to the
		// connect watcher.
		if (isReadAndWrite && address != null && connectChangeWatcher != null) {
			// With status 2, the first argument carries the device's message, not an address.
			connectChangeWatcher.CyberOnConnect(message, 2);
		} else if (isScan && leScanWatcher != null) {
			leScanWatcher.CyberOnLeScan(message);
		}

	}

	/*
	 * function:发送硬件参数数据协议回调
	 */
	@Override
	public void DevOutputMsgCallBack(CSDK_Result result, String message, int type) {

	}

}
