/*
 * Maps one row per player in the usersport table through ORMLite, holding lifetime totals, medal
 * counts, finish counts and login streak data. playerId is the primary key itself, so there is no
 * generated id and two objects with the same playerId refer to the same row. The class only stores
 * values; updating totals and streaks is left to its callers.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "usersport")
public class UserSport {
    /**
     * id = true makes this string the key ORMLite uses for queryForId, update and delete, so it
     * has to hold a value for those calls to find the row.
     */
    @DatabaseField(columnName = "playerId", id = true)
    private String playerId;
    /**
     * Column names match the field names exactly, including the t prefix, so queries by column
     * must use these spellings.
     */
    @DatabaseField(columnName = "tNum")
    private int tNum;
    /**
     * Totals here are primitive doubles and ints, so they read as 0 on a fresh object rather than
     * null or -1.
     */
    @DatabaseField(columnName = "tDis")
    private double tDis;
    @DatabaseField(columnName = "tTime")
    private int tTime;
    @DatabaseField(columnName = "tCal")
    private double tCal;
    @DatabaseField(columnName = "tDay")
    private int tDay;
    @DatabaseField(columnName = "tMaxDay")
    private int tMaxDay;
    @DatabaseField(columnName = "tFinishTimes")
    private int tFinishTimes;
    @DatabaseField(columnName = "finishInOneDay")
    private int finishInOneDay;
    @DatabaseField(columnName = "haveFirstTimes")
    private int haveFirstTimes; // 金牌的个数
    @DatabaseField(columnName = "haveSecondTimes")
    private int haveSecondTimes; //银牌个数
    @DatabaseField(columnName = "haveThirdTimes")
    private int haveThirdTimes;  // 铜牌个数
    @DatabaseField(columnName = "continueLoginTimes")
    private int continueLoginTimes;  // 连续登录天数
    /**
     * Stored as a free-form string. Nothing here parses it, so its format and any date comparison
     * come from callers.
     */
    @DatabaseField(columnName = "lastDate")
    private String lastDate;   // 登陆时间

    /**
     * Fourteen arguments in column order, with many ints and doubles side by side, so a swapped
     * pair of counters compiles without error.
     */
    public UserSport(String playerId, int tNum, double tDis, int tTime, double tCal, int tDay, int tMaxDay, int tFinishTimes, int finishInOneDay, int haveFirstTimes, int haveSecondTimes, int haveThirdTimes, int continueLoginTimes, String lastDate) {
        this.playerId = playerId;
        this.tNum = tNum;
        this.tDis = tDis;
        this.tTime = tTime;
        this.tCal = tCal;
        this.tDay = tDay;
        this.tMaxDay = tMaxDay;
        this.tFinishTimes = tFinishTimes;
        this.finishInOneDay = finishInOneDay;
        this.haveFirstTimes = haveFirstTimes;
        this.haveSecondTimes = haveSecondTimes;
        this.haveThirdTimes = haveThirdTimes;
        this.continueLoginTimes = continueLoginTimes;
        this.lastDate = lastDate;
    }

    /**
     * ORMLite uses this no-arg constructor when reading rows. The fields hold 0 or null until they
     * are filled from the columns.
     */
    public UserSport(){

    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * Getter names like gettNum keep the field's t prefix after get. ORMLite reads and writes the
     * fields themselves by default, so these names do not affect storage.
     */
    public int gettNum() {
        return tNum;
    }

    public void settNum(int tNum) {
        this.tNum = tNum;
    }

    public double gettDis() {
        return tDis;
    }

    public void settDis(double tDis) {
        this.tDis = tDis;
    }

    public int gettTime() {
        return tTime;
    }

    public void settTime(int tTime) {
        this.tTime = tTime;
    }

    public double gettCal() {
        return tCal;
    }

    public void settCal(double tCal) {
        this.tCal = tCal;
    }

    public int gettDay() {
        return tDay;
    }

    public void settDay(int tDay) {
        this.tDay = tDay;
    }

    public int gettMaxDay() {
        return tMaxDay;
    }

    public void settMaxDay(int tMaxDay) {
        this.tMaxDay = tMaxDay;
    }

    public int gettFinishTimes() {
        return tFinishTimes;
    }

    public void settFinishTimes(int tFinishTimes) {
        this.tFinishTimes = tFinishTimes;
    }

    public int getFinishInOneDay() {
        return finishInOneDay;
    }

    public void setFinishInOneDay(int finishInOneDay) {
        this.finishInOneDay = finishInOneDay;
    }

    public int getHaveFirstTimes() {
        return haveFirstTimes;
    }

    public void setHaveFirstTimes(int haveFirstTimes) {
        this.haveFirstTimes = haveFirstTimes;
    }

    public int getHaveSecondTimes() {
        return haveSecondTimes;
    }

    public void setHaveSecondTimes(int haveSecondTimes) {
        this.haveSecondTimes = haveSecondTimes;
    }

    public int getHaveThirdTimes() {
        return haveThirdTimes;
    }

    public void setHaveThirdTimes(int haveThirdTimes) {
        this.haveThirdTimes = haveThirdTimes;
    }

    public int getContinueLoginTimes() {
        return continueLoginTimes;
    }

    public void setContinueLoginTimes(int continueLoginTimes) {
        this.continueLoginTimes = continueLoginTimes;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
