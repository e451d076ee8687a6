package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * 0 is a valid code for both from and source, so leaving either unset picks code 0.
 */
public class SportDatasRequest{
	public List<SportsDataUploadRequest> datas;//上传的运动数据*
	public GPSPoint gps[];//GPS数组
	public int from;//数据来源：0-好旅游运动数据，1-华为手环数据
	public String fromValue;//源数据信息，可不填
	public int source;//数据来源：0-好产品；1-好旅游
	public String lyaddress;//乐易到的地址
	public String channel;//乐易到
	public String noncestr;//随机字符
}
