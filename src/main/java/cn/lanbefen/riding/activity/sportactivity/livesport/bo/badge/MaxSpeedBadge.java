/*
 * Decides whether one badge is earned from the current speed alone. It scans the templates for the
 * one whose when and id both match this badge and returns that id when the speed reaches the
 * template's standard, or an empty string otherwise.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

// 单个数据最高速度修改接口
public class MaxSpeedBadge implements Watcher {
	private String badgeId;

	public MaxSpeedBadge(String badgeId) {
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
					// Both bounds must hold: with standard 30, a speed of 35 returns the id, while
					// 25 or any speed of 100.0 and above returns nothing.
					if (sportData.getCurrentSpeed() >= badgeTemplate
							.getStandard()) {
						if (sportData.getCurrentSpeed() < 100.0) {
							return badgeTemplate.getId();
						}
					}
				}
			}
		}
		return "";
	}

}
