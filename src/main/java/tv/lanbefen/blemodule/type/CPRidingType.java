package tv.lanbefen.blemodule.type;

/**
 * 
* @ClassName: CPRidingType  
* @Description: 离心升降车类型
*
 */
public enum CPRidingType {
	
	/**
	 * 时速 (km/h)
	 */
	SPEED(60),
	/**
	 * 训练时间 (s)
	 */
	TIME(61),
	/**
	 * 距离 (km) 
	 */
	DISTANCE(62),
	
	/**
	 * 热量 (kcal)
	 */
	CALORIE(63),
	
	/**
	 * 心率 (BPM)
	 */
	PULSE(64),
	
	/**
	 * 阻尼
	 */
	DAMP(65),
	
	/**
	 * 车型 
	 */
	MODEL(66),
	
	/**
	 * 获取设备时间
	 */
	DEVICETIME(-1),
	
	/**
	 * 离线数据
	 */
	OFFLINEDATA(-2);
	
    private final int value;
    
    public int getValue() {
        return value;
    }
    
    private CPRidingType(int value) {
        this.value = value;
    }

}
