package tv.lanbefen.netmodule.bean;

public class SportDetailRequest {
	public int userId;	// 用户ID
	public int characterId; // 角色ID
	public String beginDate;	// 开始日期
	public String endDate;	// 结束日期
}
