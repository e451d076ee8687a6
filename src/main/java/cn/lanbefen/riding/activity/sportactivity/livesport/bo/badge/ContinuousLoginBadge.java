/*
 * Watcher that grants its badge when the stored login streak already meets the template standard
 * for the matching when and badgeId. On a match it also updates the player's streak row through
 * UserSportDao.continueLogin before returning the id; otherwise it returns an empty string.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import android.app.Activity;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.DataAccumulative;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.UserSportDao;

//连续登陆
public class ContinuousLoginBadge implements Watcher {
	private String badgeId;
	private DataAccumulative dataAccumulative;
	private String playerId;
	private Activity mContext;
	
	public ContinuousLoginBadge(Activity mContext,String playerId,String badgeId, DataAccumulative dataAccumulative) {
		this.badgeId = badgeId;
		this.dataAccumulative = dataAccumulative;
		this.playerId=playerId;
		this.mContext=mContext;
	}

	@Override
	public String getBadgeId(BadgeTemplates badgeTemplates,SportData sportData,String when) {
		for(int i=0;i<badgeTemplates.getBadgeTemplateList().size();i++){
			BadgeTemplate badgeTemplate = badgeTemplates.getBadgeTemplateList().get(i);
			//先判断when 和badgeId，再查是否满足
			if(badgeTemplate.getWhen().equals(when) && badgeTemplate.getId().equals(badgeId)
					&& dataAccumulative.getContinuousLoginNum()>=badgeTemplate.getStandard()){
				//启动运行的时候，就更新运动数据
				new UserSportDao(mContext).continueLogin(playerId);
				// The streak row is updated only on a match and after the check, so the standard
				// is compared with the value held in dataAccumulative, not with the updated one.
				return badgeTemplate.getId();
			}
		}
		return "";
	}

}
