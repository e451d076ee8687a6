/*
 * Holds a list of BadgeTemplate objects. The list starts empty rather than null, but the setter
 * stores whatever reference it is given, including null.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import java.util.ArrayList;
import java.util.List;

public class BadgeTemplates {
    private List<BadgeTemplate> badgeTemplateList = new ArrayList<>();

    public List<BadgeTemplate> getBadgeTemplateList() {
        return badgeTemplateList;
    }

    public void setBadgeTemplateList(List<BadgeTemplate> badgeTemplateList) {
        this.badgeTemplateList = badgeTemplateList;
    }
}
