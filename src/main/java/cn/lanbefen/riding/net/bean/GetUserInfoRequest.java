package cn.lanbefen.riding.net.bean;

public class GetUserInfoRequest {
	/**
	 * intArray
	 */
	public int[] metaDataIds;

	/**
	 * 玩家id
	 */
	public long characterId;

	/**
	 * Codes for metaDataIds, numbered 1 to 20 without gaps. Being compile-time constants, they are
	 * allowed in this non-static inner class.
	 */
	public class Index {
		public static final int GROW_VALUE = 1;//成长值
		public static final int LOGIN_TIMES = 2;//登陆次数
		public static final int CALORIE_TOTAL = 3;//卡路里总计
		public static final int PEDOMETER_TOTAL = 4;//计步器
		public static final int JUMPING_TOTALTIME = 5;//跳绳总时间
		public static final int JUMPING_TOTALTIMES = 6;//跳绳次数
		public static final int SPORT_TOTALTIME = 7;//运动总时间
		public static final int USER_LEVEL = 8;//用户等级
		public static final int USER_MEDAL = 9;//勋章
		public static final int USER_SHARE = 10;//运动分享
		public static final int TOTAL_MILEAGE = 11;//总里程
		public static final int SIGN_DAYS = 12;//连续签到天数
		public static final int GOLD = 13;//金币

		/**
		 * Codes from 14 on cover today, week, month and the growth-value cap.
		 */
		public static final int TODAY_TIME = 14;//今日运动时间
		public static final int TODAY_CALORIE = 15;//今日运动卡路里
		public static final int WEEK_TIME = 16;//本周运动时间
		public static final int WEEK_CALORIE = 17;//本周运动卡路里
		public static final int NEXT_GROW_VALUE = 18;//成长值上限
		public static final int MOUTH_TIME = 19;//本月运动时间
		public static final int MOUTH_CALORIE = 20;//本月运动卡路里

	}
}
