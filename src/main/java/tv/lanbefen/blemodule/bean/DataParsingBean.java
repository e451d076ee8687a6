/*
 * One parsed reading from a device: mostly string metrics plus type, mode and a stop flag, with a
 * nested bean for the device's base parameters.
 */
package tv.lanbefen.blemodule.bean;

public class DataParsingBean {
    public int type;
    public String date,info;
    public String state;
    public String model;
    public String speed;
    public String time;
    public String step;
    public String damp = "0";//阻力档位
    public String calorie;
    public String distance;
    public String slope;//坡度
    public String pulse;//心跳
    public String version;//版本号
    public String offlinedata;//离线数据
    public DataParsingBean1 baseParameter;
    public boolean isStop;
    public int program;//模式
    public String  deviceTime;//设备改变时，此时设备运行的时间
}
