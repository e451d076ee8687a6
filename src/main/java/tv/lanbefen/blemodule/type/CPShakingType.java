package tv.lanbefen.blemodule.type;

/**
 * 
* @ClassName: CPShakingType  
* @Description: 体感车类型
*
 */
public enum CPShakingType {
	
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
    
    private CPShakingType(int value) {
        this.value = value;
    }

}
