/*
 * Watcher that grants its badge when the same-day finishes stored in DataAccumulative plus the
 * current race reach the template standard for the matching when and badgeId. It returns an empty
 * string otherwise.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.DataAccumulative;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

/**
 * 累积完成  m场同一天
 */
public class FinishInDayBadge implements Watcher {
	private String badgeId;
	private DataAccumulative dataAccumulative;
	
	public FinishInDayBadge(String badgeId, DataAccumulative dataAccumulative) {
		this.badgeId = badgeId;
		this.dataAccumulative = dataAccumulative;
	}

	@Override
	public String getBadgeId(BadgeTemplates badgeTemplates,SportData sportData,String when) {
		for(int i=0;i<badgeTemplates.getBadgeTemplateList().size();i++){
			BadgeTemplate badgeTemplate = badgeTemplates.getBadgeTemplateList().get(i);
			//先判断when 和badgeId 
			if(badgeTemplate.getWhen().equals(when) && badgeTemplate.getId().equals(badgeId)){
				//再查是否满足 累积数据和现在数据和
				int finishInOneDay = dataAccumulative.getFinishInOneDay();
				// Example: 2 earlier same-day finishes + 1 = 3 meets a standard of 3; a failed
				// check breaks out, so later templates are not tried.
				finishInOneDay = finishInOneDay + 1;
					if(finishInOneDay>=badgeTemplate.getStandard()){
						return badgeTemplate.getId();
					}else{
						break;				
					}
			}
		}
		return "";
	}

}
