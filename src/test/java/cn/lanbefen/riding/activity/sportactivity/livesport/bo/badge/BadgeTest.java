package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.PlayerBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.PlayerBadgeDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    private static SportData ride(double km) {
        return new SportData(600, km, 20, new ArrayList<Float>(), 2, "doing");
    }

    /** A mileage badge (b03, not repeatable) is earned at its standard, then never offered again;
     *  the repeatable time badge (b02) stays on offer. */
    @Test
    public void nonRepeatableBadgeIsEarnedOnlyOnce() {
        Context context = RuntimeEnvironment.getApplication();
        BadgeUtil badgeUtil = new BadgeUtil(context);
        BadgeTemplates templates = badgeUtil.getBadgeTemplates();
        List<String> offered = badgeUtil.getPlayerCanShowBadge("7");
        assertTrue(offered.contains("b03"));
        assertTrue(offered.contains("b02"));

        TotalMileageBadge mileage = new TotalMileageBadge("b03");
        assertEquals("", mileage.getBadgeId(templates, ride(4.9), "doing"));
        assertEquals("", mileage.getBadgeId(templates, ride(6), "end"));
        assertEquals("b03", mileage.getBadgeId(templates, ride(5), "doing"));

        PlayerBadgeDao dao = new PlayerBadgeDao(context);
        for (String id : new String[]{"b03", "b02"}) {
            PlayerBadge badge = new PlayerBadge();
            badge.setPlayerId("7");
            badge.setBadgeId(id);
            badge.setGetTime("2026-01-01");
            dao.add(badge);
        }
        offered = badgeUtil.getPlayerCanShowBadge("7");
        assertFalse(offered.contains("b03"));
        assertTrue(offered.contains("b02"));
        assertTrue(badgeUtil.getPlayerCanShowBadge("8").contains("b03"));
    }
}
