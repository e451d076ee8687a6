/*
 * Mutable state of one device keyed by its MAC: identity, limits and live metrics stored as
 * display strings with zeroed defaults, plus a per-instance NewDeviceDataBean for the newer data
 * push.
 */
package tv.lanbefen.blemodule.bean;

public class DeviceDataBean {
    public String name,version,date,info,icon;
    public String mac;
    public int type,state;
    public int rssi;
    public int id;
    public int maxslope;
    public int maxdamp;
    public float minspeed;
    public float maxspeed;
    public String offlinedata;
    public int special = 0;
    public int unit = 0;
    public String model = "00";//设备模式
    public String speed = "0.0";//运动速度
    public String averageSpeed = "0";//平均速度
    public String time = "00:00";//运动时间
    public String step = "0";//步数
    public String damp = "0";//阻力档位
    public String distance = "0.0";//距离数据
    public String pulse = "0";//实时心跳腕带的心跳数据
    public String maxPulse = "0";//最大心跳数据
    public String calorie = "0.0";//卡路里消耗
    public String slope = "0";//坡度
    public int program = 0;//模式
    public String setModel = "00";//设置模式
    public String setData = "0";//设置当前设置模式下的数值


    //新的数据推送。
    public NewDeviceDataBean newDeviceDataBean = new NewDeviceDataBean();
}
