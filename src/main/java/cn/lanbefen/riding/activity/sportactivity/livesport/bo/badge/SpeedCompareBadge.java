/*
 * Awards its badge only when no recorded speed sample exceeds the standard of the template that
 * matches both when and this badge id, so the standard acts as a ceiling. Failing cases return an
 * empty string.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

import java.util.ArrayList;

// 单个数据最大速度比较接口
public class SpeedCompareBadge implements Watcher {
	private String badgeId;

	public SpeedCompareBadge(String badgeId) {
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
					ArrayList<Float> completeSpeed = sportData
							.getCompleteSpeed();
					// With standard 20, samples 15, 20 and 18 pass because equality is allowed,
					// while a single 21 returns empty; an empty sample list earns the badge.
					for (int j = 0; j < completeSpeed.size(); j++) {
						float f = completeSpeed.get(j);
						if (f > badgeTemplate.getStandard()) {
							return "";
						}
					}
					return badgeTemplate.getId();
				}
			}
		}
		return "";
	}

}
