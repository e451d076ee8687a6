/*
 * Enumerates Bluetooth availability states, each carrying a fixed int code from 0 to 3 that
 * getValue returns for comparison or transfer.
 */
package tv.lanbefen.blemodule.type;

/**
 * 
* @ClassName: BluetoothStatus  
* @Description: 蓝牙状态
*
 */
public enum BluetoothStatus {  
    
    /**
     * 未知
     */
    UNKNOWN(0),
    
    /**
     * 不支持蓝牙
     */
    NOT_SUPPORTED(1),
    
    /**
     * 蓝牙已经打开
     */
    OPENED(2),
    
    /**
     * 蓝牙未打开
     */
    NOT_OPENED(3);
    
    private final int value;
    
    public int getValue() {
        return value;
    }
    
    private BluetoothStatus(int value) {
        this.value = value;
    }
    
}
