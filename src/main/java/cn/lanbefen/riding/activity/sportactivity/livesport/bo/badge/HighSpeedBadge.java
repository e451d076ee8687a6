/*
 * Watcher that grants its badge for the template matching when and badgeId. It requires every
 * value in the sport data's completeSpeed list to be at or below the speedStandard entry at the
 * same index.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

import java.util.ArrayList;

/**
 * 高速类观察者
 * 是否获得高速类的徽章
 */
public class HighSpeedBadge implements Watcher {
	private ArrayList<Double> speedStandard;//设置的标准
	private String badgeId;
	
	public HighSpeedBadge(ArrayList<Double> speedStandard, String badgeId) {
		this.speedStandard = speedStandard;
		this.badgeId = badgeId;
	}

	@Override
	public String getBadgeId(BadgeTemplates badgeTemplates,SportData sportData,String when) {
		for(int i=0;i<badgeTemplates.getBadgeTemplateList().size();i++){
			BadgeTemplate badgeTemplate = badgeTemplates.getBadgeTemplateList().get(i);	
			//先判断when 和badgeId
			if(badgeTemplate.getWhen().equals(when) && badgeTemplate.getId().equals(badgeId)){
				//再查是否满足
				ArrayList<Float> completeSpeed = sportData.getCompleteSpeed(); 
				// Index j pairs each completeSpeed entry with speedStandard entry j, so
				// speedStandard needs at least as many entries; an empty completeSpeed list grants
				// the badge.
				for (int j=0;j<completeSpeed.size();j++) {
						if(completeSpeed.get(j)>speedStandard.get(j)){
							//不满足徽章要求
							return "";
						}
				}
				return badgeTemplate.getId();
			}
		}
		return "";
	}

}
