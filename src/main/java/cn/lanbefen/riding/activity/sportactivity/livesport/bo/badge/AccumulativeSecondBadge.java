/*
 * Watcher that grants its badge when the current race is a second place and the stored
 * second-place count plus this one reaches the template standard. Templates are matched on both
 * when and badgeId, and an empty string means no badge.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.DataAccumulative;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

//累计第2
public class AccumulativeSecondBadge implements Watcher {
	private String badgeId;
	private DataAccumulative dataAccumulative;
	
	public AccumulativeSecondBadge(String badgeId, DataAccumulative dataAccumulative) {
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
				int secondNum = dataAccumulative.getSecondNum();
				//加上本次的次数 看是否超过
				if(sportData.getRank() == 2){
					// Reached only when rank is 2. For example, 1 stored second place + 1 = 2
					// meets a standard of 2. Any other rank skips this template without breaking,
					// so the loop continues and ends by returning an empty string.
					secondNum = secondNum + 1;
					if(secondNum>=badgeTemplate.getStandard()){
						return badgeTemplate.getId();
					}else{
						break;				
					}
				}
			}
		}
		return "";
	}

}
