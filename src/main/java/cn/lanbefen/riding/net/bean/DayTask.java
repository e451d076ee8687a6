package cn.lanbefen.riding.net.bean;

/**
 * One task entry; taskType groups tasks as daily, novice or sport.
 */
public class DayTask {
	public int taskType;// <BR>1:日常<BR> 2:新手<BR> 3:运动
	public String taskCode;// <BR>TASK_DAILY_MISSON_RIDING:日常里程<BR> TASK_DAILY_MISSON_PK:日常PK<BR> TASK_DAILY_MISSON_MONEY:日常积分<BR> TASK_DAILY_MISSON_VIDEO:视频观看<BR> TASK_DAILY_MISSON_ALLEVENT:日常任务全部完成
	/**
	 * Codes are listed, but the field is a String and is not parsed here.
	 */
	public String taskName; // <BR>1:TASK_NOVICE_MISSON_WALLET:屌丝逆袭<BR> 2:TASK_NOVICE_MISSON_RANK:初登排行<BR> 3:TASK_NOVICE_MISSON_CARD:发卡狂人<BR> 4:TASK_NOVICE_MISSON_EGG:砸金蛋赢Q币<BR> 5:TASK_NOVICE_MISSON_FRIEND:忠实好友<BR> 6:TASK_NOVICE_MISSON_WALK:路上慢跑<BR> 7:TASK_NOVICE_MISSON_GAME:真爱游戏<BR> 8:TASK_NOVICE_MISSON_HEART:心动不如行动<BR> 9:TASK_NOVICE_MISSON_CODE:我勤劳,我上当 <BR>10:TASK_NOVICE_MISSON_QQTRY:首次试玩<BR><BR> 1:TASK_DAILY_MISSON_RIDING:日常里程<BR> 2:TASK_DAILY_MISSON_PK:日常PK<BR> 3:TASK_DAILY_MISSON_MONEY:日常积分<BR> 4:TASK_DAILY_MISSON_VIDEO:视频观看<BR><BR> 101:TASK_SPORT_MISSON_RIDING:运动里程<BR> 102:TASK_SPORT_MISSON_CHALLENGE:运动挑战<BR> 103:TASK_SPORT_MISSON_VIDEO:运动试玩<BR><BR> 
    public String value; //任务内容描述，一般用于新手任务
    /**
     * Progress is a String, not a number; parse before any comparison.
     */
    public String currentValue; //对应玩家新手任务的实时进度
    /**
     * device is a long, unlike the int device IDs in most beans.
     */
    public long device;
    /**
     * Negative codes mean unknown or expired, not progress, so check the sign before treating this
     * as a step count.
     */
    public int schedule;// 任务进度  0：未开始<BR> 1：未完成  -1：未知<BR> 2：已完成，领取失败  -2：已失效<BR> 3：任务已领取
    /**
     * Claim state is kept separate from schedule; read both before offering a reward.
     */
    public int isFinish;//任务完成后状态   0：不能领取  1：未领取<BR> 2：已领取
}
