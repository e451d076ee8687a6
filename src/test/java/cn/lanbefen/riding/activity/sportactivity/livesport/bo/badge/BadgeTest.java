/*
 * Checks badge and login-streak rules against the app's local storage, run under Robolectric so
 * the real application context backs the badge helper and the DAOs. The first test asks BadgeUtil
 * which badge ids a player may still earn, asks a mileage badge whether a ride qualifies, then
 * stores earned badges through PlayerBadgeDao and asks again. The second builds accumulated totals
 * by hand and checks which field the ten-finishes badge reads. The third stores a user-sport row
 * dated yesterday and checks what continueLogin writes back for that player.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.DataAccumulative;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.PlayerBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.UserSport;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.PlayerBadgeDao;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.UserSportDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    /**
     * Builds a ride in which only the mileage changes; every other constructor argument stays
     * fixed, and the state is "doing".
     */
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
        // Before anything is stored, player 7 is offered both the non-repeatable b03 and the
        // repeatable b02.
        List<String> offered = badgeUtil.getPlayerCanShowBadge("7");
        assertTrue(offered.contains("b03"));
        assertTrue(offered.contains("b02"));

        TotalMileageBadge mileage = new TotalMileageBadge("b03");
        // A 4.9 km ride falls short, and a 6 km ride passed in with state "end" also yields "",
        // while exactly 5 km in "doing" yields b03.
        assertEquals("", mileage.getBadgeId(templates, ride(4.9), "doing"));
        assertEquals("", mileage.getBadgeId(templates, ride(6), "end"));
        assertEquals("b03", mileage.getBadgeId(templates, ride(5), "doing"));

        PlayerBadgeDao dao = new PlayerBadgeDao(context);
        // Stores both badges as earned by player 7, so the offer list can be compared before and
        // after.
        for (String id : new String[]{"b03", "b02"}) {
            PlayerBadge badge = new PlayerBadge();
            badge.setPlayerId("7");
            badge.setBadgeId(id);
            badge.setGetTime("2026-01-01");
            dao.add(badge);
        }
        // Once earned, b03 leaves player 7's offer list while b02 stays on it.
        offered = badgeUtil.getPlayerCanShowBadge("7");
        assertFalse(offered.contains("b03"));
        assertTrue(offered.contains("b02"));
        // The stored badges belong to player 7 only, so player 8 is still offered b03.
        assertTrue(badgeUtil.getPlayerCanShowBadge("8").contains("b03"));
    }

    /** The ten-finishes badge (b12) counts finished races, not first places. */
    @Test
    public void tenFinishesBadgeCountsFinishedRaces() {
        BadgeTemplates templates = new BadgeUtil(RuntimeEnvironment.getApplication()).getBadgeTemplates();
        // Nine in the fifth constructor field: with this ride ending ("end"), it makes the tenth
        // finish, so b12 is returned.
        DataAccumulative nineFinishes = new DataAccumulative(0, 0, 0, 0, 9, 0);
        assertEquals("b12", new AccumulativeFinishNum("b12", nineFinishes).getBadgeId(templates, ride(5), "end"));
        // Nine in the first field (named nineWins), with no finishes, gives "": b12 ignores that
        // count.
        DataAccumulative nineWins = new DataAccumulative(9, 0, 0, 0, 0, 0);
        assertEquals("", new AccumulativeFinishNum("b12", nineWins).getBadgeId(templates, ride(5), "end"));
    }

    /** Coming back the day after the last login extends the login streak by one and stores today. */
    @Test
    public void loginTheDayAfterTheLastExtendsTheStreakAndStoresToday() {
        Context context = RuntimeEnvironment.getApplication();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date());
        // Yesterday is taken as exactly 24 hours before now, formatted the same way as today.
        String yesterday = day.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        // The row starts with a streak of 3 and a last date of yesterday; continueLogin should
        // turn this into 4 and today.
        new UserSportDao(context).add(new UserSport("9", 0, 0.0, 0, 0.0, 0, 0, 0, 2, 0, 0, 0, 3, yesterday));

        new UserSportDao(context).continueLogin("9");
        // A separate DAO instance reads the row back after the update.
        UserSport us = new UserSportDao(context).get("9");
        assertEquals(4, us.getContinueLoginTimes());
        assertEquals(today, us.getLastDate());
        assertEquals(0, us.getFinishInOneDay());
    }
}
