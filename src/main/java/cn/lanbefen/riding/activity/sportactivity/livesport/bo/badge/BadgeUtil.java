/*
 * Helper around badge data. It parses the badge.json asset into BadgeTemplates, reads a player's
 * earned badges through PlayerBadgeDao, and builds the player's running totals from the
 * UserSportDao row. getPlayerCanShowBadge combines the first two to list the badges still open to
 * the player.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import android.content.Context;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.DataAccumulative;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.PlayerBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.UserSport;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.PlayerBadgeDao;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.UserSportDao;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.CommonHelper;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class BadgeUtil {
	private Context mContext;
	public BadgeUtil(Context context) {
		this.mContext=context;
	}
	public BadgeTemplates getBadgeTemplates() {
		CommonHelper commonHelper = new CommonHelper();
        // Reads the asset afresh on each call; fastjson maps the JSON array to a list of
        // BadgeTemplate objects.
        String json = commonHelper.getContentFromAssets(mContext, "badge.json");
        List<BadgeTemplate> list= JSON.parseArray(json, BadgeTemplate.class);
        BadgeTemplates badgeTemplates = new BadgeTemplates();
        badgeTemplates.setBadgeTemplateList(list);
		return badgeTemplates;
	}
	/**
	 * 根据玩家，检查已经获得的徽章
	 * @param playerId  玩家Id
	 * @return 玩家可以获得并可以展示的徽章id list
	 */
	public ArrayList<String> getPlayerCanShowBadge(String playerId){
		ArrayList<String> badgesList = new ArrayList<String>();
		List<PlayerBadge> playerBadges = getPlayerBadge(playerId);//目前已获取到的徽章列表
		BadgeTemplates badgeTemplates = getBadgeTemplates();
		// Example: with templates A (isRepeat 0) and B (isRepeat 1), both already earned, only B
		// is listed; a template the player has not earned is always listed.
		for(int i=0;i<badgeTemplates.getBadgeTemplateList().size();i++){//遍历所有可能获取到的徽章
			boolean get = false;
			for(int j=0;j<playerBadges.size();j++){//判断是否已经获取到的徽章
				if(badgeTemplates.getBadgeTemplateList().get(i).getId().equals(playerBadges.get(j).getBadgeId())){
					if(badgeTemplates.getBadgeTemplateList().get(i).getIsRepeat() == 0){//如果是不可重复
							get = true;
					}
				}
			}
			if(get == false){
				badgesList.add(badgeTemplates.getBadgeTemplateList().get(i).getId());
			}
		}
		return badgesList;
	}
	/**
	 * 根据playerId拿到已经获取徽章的信息
	 * @param playerId 玩家Id
	 * @return  玩家Id对应的已获取徽章列表
	 */
	public List<PlayerBadge> getPlayerBadge(String playerId){
		// Opens a new DAO on each call.
		PlayerBadgeDao playerBadgeDao = new PlayerBadgeDao(mContext);
		return playerBadgeDao.getPlayerBadge(playerId);
	}
	
	/**
	 * 拿到累积数据对象
	 * @param playerId
	 * @return 玩家的累积数据
	 */
	public DataAccumulative getDataAccumulative(String playerId) {
		UserSportDao userSportDao = new UserSportDao(mContext);
		// For an unknown player, get inserts an initial row first, so a new player's totals come
		// from that row.
		UserSport us = userSportDao.get(playerId);
		// Copies the first, second and third place counts, the login streak, total finishes and
		// same-day finishes, in the order the DataAccumulative constructor takes them.
		return new DataAccumulative(us.getHaveFirstTimes(), us.getHaveSecondTimes(), us.getHaveThirdTimes(), us.getContinueLoginTimes(), us.gettFinishTimes(), us.getFinishInOneDay());
	}
}
