package tv.lanbefen.blemodule.type;

/**
 * 
* @ClassName: CPDevice  
* @Description: 设备类型
*
 */
public enum CPDevice {
	/**没有体感设备
	 * 
	 */
	NONE(0),
	
	/**蹦蹦床
	 * 
	 */
	JUMPING(1),
	
	/**踏步机
	 * 
	 */
	WALKING(3),
	
	/**跑步机
	 * 
	 */
	RUNING(2),
	
	/**升降车(离心)
	 * 
	 */
	RIDING(4),
	
	/**升降车(自动发电)类型1
	 * 
	 */
	RIDING_V1(5),
	
	/**升降车(自动发电)类型2
	 * 
	 */
	RIDING_V2(6),
	
	/**升降车(自动发电)类型3
	 * 
	 */
	RIDING_V3(7),
	
	/**体感车
	 * 
	 */
	SHAKING(8),

	/**腹肌板
	 * 
	 */
	ABPOWER(9),

	/**椭圆机
	 * 
	 */
	EMPOWER(10),

	/**升降车类型4、5、6
	 * 
	 */
	RIDING_V4(11),
	RIDING_V5(12),
	RIDING_V6(13),

	/**跑步机类型1、2
	 * 
	 */
	RUNING_V1(14),
	RUNING_V2(15);
	
    private final int value;
    
    public int getValue() {
        return value;
    }
    
    private CPDevice(int value) {
        this.value = value;
    }

}
