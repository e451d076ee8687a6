/*
 * Lists connection and operation states with int codes. These codes are what crosses process
 * boundaries, as in ShareClientService.onStateChanged, and getValue maps a constant to its code.
 */
package tv.lanbefen.blemodule.type;

/**
 * 
* @ClassName: CPDeviceState  
* @Description: 设备状态
*
 */
public enum CPDeviceState {  
	/**
	 * 已连接
	 */
	 STATE_CONNECTED(0),
	 
	 /**
	  * 连接中
	  */
	 STATE_CONNECTING(1),
	 
	 /**
	  * 已断开连接
	  */
	 STATE_DISCONNECTED(2),
	 
	 /**
	  * 正在移除设备
	  */
	 STATE_REMOVE(3),
	 
	 /**
	  * 操作成功
	  */
	 STATE_OK(4),
	 
	 /**
	  * 断开设备连接中
	  */
	 STATE_DISCONNECTING(5),
	 
	 /**
	  * 蓝牙服务失败
	  */
	 SERVICEFAIL(101),
	 
	 /**
	  * 蓝牙地址无效
	  */
	 MACADDRESS_INVALID(102);
	 

    private final int value;
    /**
     * Enum constants are singletons, so a device set here is shared by every reference to that
     * state and stays until replaced; it is null before setDevice runs.
     */
    private CPDevice cpDevice;
    
    public void setDevice(CPDevice device) {
    	cpDevice = device;
    }
    
    public CPDevice getDevice() {
    	return cpDevice;
    }
    
    public int getValue() {
        return value;
    }
    
    private CPDeviceState(int value) {
        this.value = value;
    }
}
