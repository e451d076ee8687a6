/*
 * Awards its badge when the total distance reaches the standard of the template that matches both
 * when and this badge id. The check is inclusive, so distance 10 against standard 10 earns it;
 * every other case returns an empty string.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

// 总里程修改接口
public class TotalMileageBadge implements Watcher {
	private String badgeId;

	public TotalMileageBadge(String badgeId) {
		this.badgeId = badgeId;
	}

	@Override
	public String getBadgeId(BadgeTemplates badgeData, SportData sportData,
			String when) {
		for (int i = 0; i < badgeData.getBadgeTemplateList().size(); i++) {
			BadgeTemplate badgeTemplate = badgeData.getBadgeTemplateList().get(
					i);
			if (badgeTemplate.getWhen().equals(when)) {
				if (badgeTemplate.getId().equals(badgeId)) {
					if (sportData.getTotalDis() >= badgeTemplate.getStandard()) {
						return badgeTemplate.getId();
					}
				}
			}
		}
		return "";
	}

}
