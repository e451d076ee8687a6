/*
 * Watcher that grants its badge when the stored finish count plus the current race reaches the
 * template's standard. getBadgeId scans the templates for the one matching both when and the
 * configured badgeId. The first match decides the result, and an empty string means no badge.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.DataAccumulative;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

/**
 * 累积完成比赛数
 */
public class AccumulativeFinishNum implements Watcher {
	private String badgeId;
	private DataAccumulative dataAccumulative;
	
	public AccumulativeFinishNum(String badgeId, DataAccumulative dataAccumulative) {
		this.badgeId = badgeId;
		this.dataAccumulative = dataAccumulative;
	}

	@Override
	public String getBadgeId(BadgeTemplates badgeTemplates,SportData sportData,String when) {
		for(int i=0;i<badgeTemplates.getBadgeTemplateList().size();i++){
			BadgeTemplate badgeTemplate = badgeTemplates.getBadgeTemplateList().get(i);
			//先判断when 和badgeId 
			if(badgeTemplate.getWhen().equals(when) && badgeTemplate.getId().equals(badgeId)){
				//再查是否满足
				int tFinishTimes = dataAccumulative.getFinishNum();
				//加上本次比赛的次数 看是否超过
				tFinishTimes = tFinishTimes + 1;
					// Example: 4 stored finishes + 1 = 5 meets a standard of 5, so the id is
					// returned; a failed check breaks out, so later templates are never tried.
					if(tFinishTimes>=badgeTemplate.getStandard()){
						return badgeTemplate.getId();
					}else{
						break;				
					}
			}
		}
		return "";
	}

}
