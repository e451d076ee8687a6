/*
 * Awards its badge when total time is strictly greater than the standard of the template that
 * matches both when and this badge id, and otherwise returns an empty string.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

// 总时间修改接口
public class TotalTimeBadge implements Watcher {
	private String badgeId;

	public TotalTimeBadge(String badgeId) {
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
					// The comparison is strict, so a total time equal to the standard, e.g. 600
					// against 600, earns nothing, unlike the inclusive mileage check.
					if (sportData.getTotalTime() > badgeTemplate.getStandard())
						return badgeTemplate.getId();
				}
			}
		}
		return "";
	}

}
