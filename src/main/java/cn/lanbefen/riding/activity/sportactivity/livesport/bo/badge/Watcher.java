/*
 * Declares one badge rule: from the templates, sport data and a when value it yields a badge id,
 * and the shown rules yield an empty string when the badge is not earned.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

public interface Watcher {
	public String getBadgeId(BadgeTemplates badgeData, SportData sportData,
			String when);
}
