/*
 * Awards its badge only when every recorded speed sample stays at or above a per-sample minimum
 * held in speedStandard, checked for the template that matches both when and this badge id; any
 * miss returns an empty string.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplate;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

import java.util.ArrayList;

// 个数组个数据的最小速度修改接口
public class SlowSpeedBadge implements Watcher {
	/**
	 * Minimum speeds by sample position. Entry j is compared with sample j, so this list needs at
	 * least as many entries as completeSpeed.
	 */
	private ArrayList<Double> speedStandard;
	private String badgeId;

	public SlowSpeedBadge(ArrayList<Double> speedStandard, String badgeId) {
		this.speedStandard = speedStandard;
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
					// An empty sample list passes the loop and earns the badge. One sample below
					// its minimum, e.g. 8.0 against 10.0, ends the search with an empty result.
					for (int j = 0; j < completeSpeed.size(); j++) {
						float f = completeSpeed.get(j);
						if (f < speedStandard.get(j)) {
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
