package tv.lanbefen.blemodule.type;

/**
 * 
* @ClassName: CPRunningType  
* @Description: 跑步机类型
*
 */
public enum CPRunningType {
	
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
	 * 车型 
	 */
	MODEL(66),
	
	/**
	 * 坡度 
	 */
	SLOPE(67),
	
	/**
	 * 总步数 
	 */
	STEP(68),
	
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
    
    private CPRunningType(int value) {
        this.value = value;
    }

}
