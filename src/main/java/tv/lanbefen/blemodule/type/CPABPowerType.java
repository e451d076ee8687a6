package tv.lanbefen.blemodule.type;

/**
 * DEVICETIME and OFFLINEDATA use negative values, so they cannot equal any of the positive codes.
 */
public enum CPABPowerType {

    SPEED(0x3c), // 爬坡
    TIME(0x3d), // 转速
    DISTANCE(0x3e), // 电流
    CALORIE(0x3f), // 成片
    PULSE(0x40), // 平碰碰
    MODEL(0x43), // 卧飞鸟
    STEP(0x44),// 虎爬坡
    DEVICETIME(-1),// 侧飞鸟
    OFFLINEDATA(-2),// 模拟骑行
    DATE(0x45),//还车日期
    VERSION(0x46);//硬件版本


    private final int value;

    public int getValue() {
        return value;
    }

    CPABPowerType(int value) {
        this.value = value;
    }
}
