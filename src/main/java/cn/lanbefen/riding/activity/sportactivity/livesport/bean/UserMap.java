/*
 * Maps one row of the usermap table through ORMLite, recording a player's results on one map:
 * distance, calories, use count, completion flag, matching values, ranking and top speed. Rows get
 * a database-assigned id, so several rows may share the same playerId and mapId pair unless
 * callers look one up first.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "usermap")
public class UserMap implements Serializable{
    /**
     * generatedId lets the database assign this value when a row is created. A new object's 0 is
     * only a placeholder until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Each columnName is spelled out, so renaming a Java field keeps the stored column. Changing a
     * columnName, however, stops it matching the columns of tables that already exist.
     */
    @DatabaseField(columnName = "playerId")
    private String playerId;
    @DatabaseField(columnName = "mapId")
    private String mapId;
    /**
     * The boxed Double fields can hold null, while the int fields always hold a number, 0 by
     * default.
     */
    @DatabaseField(columnName = "runDis")
    private Double runDis;
    @DatabaseField(columnName = "runCal")
    private Double runCal;
    @DatabaseField(columnName = "runTime")
    private int runTime; // 地图数据使用一次添加1
    /**
     * Stored as an int rather than a boolean, and nothing here restricts it to the two values its
     * comment names.
     */
    @DatabaseField(columnName = "isDone")
    private int  isDone; // 0表示没有完成过，1表示完成过，默认为0
    @DatabaseField(columnName = "speedMatching")
    private Double speedMatching;
    /**
     * mileageMaching is used as written for both the field and the column, so queries by column
     * name must use this spelling.
     */
    @DatabaseField(columnName = "mileageMaching")
    private Double mileageMaching;
    @DatabaseField(columnName = "ranking")
    private int ranking;
    @DatabaseField(columnName = "maxSpeed")
    private Double maxSpeed; // 骑行数据最大速度

    public UserMap(int id, String playerId, String mapId, Double runDis, Double runCal, int runTime, int isDone, Double speedMatching, Double mileageMaching, int ranking, Double maxSpeed) {
        this.id = id;
        this.playerId = playerId;
        this.mapId = mapId;
        this.runDis = runDis;
        this.runCal = runCal;
        this.runTime = runTime;
        this.isDone = isDone;
        this.speedMatching = speedMatching;
        this.mileageMaching = mileageMaching;
        this.ranking = ranking;
        this.maxSpeed = maxSpeed;
    }


    /**
     * ORMLite needs this no-arg constructor to build objects when it reads rows.
     */
    public UserMap() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public Double getRunDis() {
        return runDis;
    }

    public void setRunDis(Double runDis) {
        this.runDis = runDis;
    }

    public Double getRunCal() {
        return runCal;
    }

    public void setRunCal(Double runCal) {
        this.runCal = runCal;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public Double getSpeedMatching() {
        return speedMatching;
    }

    public void setSpeedMatching(Double speedMatching) {
        this.speedMatching = speedMatching;
    }

    public Double getMileageMaching() {
        return mileageMaching;
    }

    public void setMileageMaching(Double mileageMaching) {
        this.mileageMaching = mileageMaching;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
}
