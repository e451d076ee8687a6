/*
 * Running totals and display values for one workout from the newer data push: integer and float
 * counters alongside string readings, maxima and start and pause flags, all reset together by
 * clearData.
 */
package tv.lanbefen.blemodule.bean;

public class NewDeviceDataBean {

    public int tIndex = 0;
    public int mT = 0;
    public int mS = 0;
    public int pauseTime = 0;
    public int realTime = 0;
    public float cIndex = 0;
    public float dIndex = 0;
    public float realDis = 0;
    public float realCal = 0;

    public int sIndex = 0;
    public int realStep = 0;//实时步数


    public String model;//设备模式
    public String speed = "0.0";//运动速度
    public String maxSpeed = "0.0";//最大速度
    public float curCal = 0;//当前卡路里
    public String time = "00:00";//运动时间
    public String step = "0";//步数
    public String damp = "0";//阻力档位
    public String distance = "0.0";//距离数据
    public String pulse = "0";//实时心跳腕带的心跳数据
    public String maxpulse  = "0";//最大心跳
    public String calorie = "0.0";//卡路里消耗
    public String slope = "0.0";//坡度
    public String maxslope = "0.0";//最大坡度
    public boolean hasStart = false;
    public boolean isStart = false;
    public boolean isPause = false;

    /**
     * Restores every field to its declared initial value, so a bean reused after a session reads
     * the same as a new one; a field added to the class must also be reset here or it carries
     * over.
     */
    public void clearData(){

        tIndex = 0;
        mT = 0;
        mS = 0;
        pauseTime = 0;
        realTime = 0;
        cIndex = 0;
        dIndex = 0;
        realDis = 0;
        realCal = 0;
        sIndex = 0;
        this.realStep = 0;

        // model goes back to null, matching its declaration, not to a string default like the
        // other readings.
        model = null;
        curCal = 0;
        speed = "0.0";
        time = "00:00";
        step = "0";
        damp = "0";
        distance = "0.0";
        pulse = "0";
        calorie = "0.0";
        slope = "0.0";
        hasStart = false;
        isStart = false;
        isPause = false;

        maxSpeed = "0.0";
        maxpulse = "0";
        maxslope = "0.0";
    }

}
