package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One badge a player earned (table playerbadge): one row per award, keyed by a generated id.
 */
@DatabaseTable(tableName = "playerbadge")
public class PlayerBadge {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = "playerId")
    private String playerId;
    @DatabaseField(columnName = "badgeId")
    private String badgeId;
    @DatabaseField(columnName = "getTime")
    private String getTime; // 获得日期 yyyy-MM-dd

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }
}
