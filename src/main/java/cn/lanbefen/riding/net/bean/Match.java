package cn.lanbefen.riding.net.bean;

/**
 * Times and coordinates are all Strings, so parse them before comparing. consumeMoney is a float
 * but consumeGold is an int. numbers here is a coin count, while MatchList.numbers is a player
 * cap.
 */
public class Match {

/**
*赛事Id int
*/
public int id;

/**
*赛事名称 String
*/
public String name;

/**
*赛事开始时间 String
*/
public String startTime;

/**
*赛事结束时间 String
*/
public String endTime;

/**
*开启状态 int
*/
public int status;

/**
*需要的设备id int
*/
public int deviceId;

/**
*赛事起点名称 String
*/
public String startName;

/**
*赛事起点纬度 String
*/
public String startLat;

/**
*赛事起点经度 String
*/
public String startLng;

/**
*赛事终点名称 String
*/
public String endName;

/**
*赛事终点纬度 String
*/
public String endLat;

/**
*赛事终点经度 String
*/
public String endLng;

/**
*所需音浪币数 int
*/
public int numbers;

/**
*音浪币价格 float
*/
public float consumeMoney;

/**
*金币价格 int
*/
public int consumeGold;

/**
*开赛天数 int
*/
public int days;

/**
*路程长度 float
*/
public float lineLength;

/**
*赛事介绍 String
*/
public String matchIntro;

/**
*赛事奖励 String
*/
public String matchReward;

/**
*比赛规则 String
*/
public String matchRule;

/**
*赛事列表图片 String
*/
public String listImage;

/**
*赛事详情图片 String
*/
public String image;

/**
*奖品预览图 String
*/
public String rewardUrl;

/**
*赛事名字图 String
*/
public String nameImage;

/**
*赛事联动图 String
*/
public String cooperationImage;

/**
*开赛时间 String
*/
public String openTime;

/**
*搞笑预告视频 String
*/
public String videoUrl;

/**
*奖牌查看图 String
*/
public String previewUrl;
}
