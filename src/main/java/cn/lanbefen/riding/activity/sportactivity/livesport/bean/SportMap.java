/*
 * Gathers what one map needs: its identity, video and music references, a standard time, and two
 * lists for opponents and the speed line. Both lists start empty on the no-arg path. The full
 * constructor and the setters store whatever list they receive, so null is possible there.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动实体类，包含对应地图的所有运动数据,
 * mapId:地图ID
 * chainage:地图里程（后台接收不需要）
 * videoName:视频地址
 * videoSize:视频大小
 * playUrl:播放地址
 * opponentList:对手集合
 * speedLineList：时间速度线
 */

public class SportMap {
    private String mapId;
    private double chainage;
    private String videoName;
    /**
     * Boxed, so it can be null when unknown, whereas chainage and standardTime are primitives that
     * default to 0.
     */
    private Double videoSize;
    private String playUrl;
    private int standardTime;
    private String music;
    /**
     * The getters hand back the live list, so adding or removing items through them changes this
     * map's data directly.
     */
    private List<Opponent> opponentList = new ArrayList<>();
    private List<SpeedLine> speedLineList = new ArrayList<>();

    /**
     * Keeps both lists as fresh empty ArrayLists and every other field at its default: null
     * strings, null videoSize, and 0 for chainage and standardTime.
     */
    public SportMap(){

    }
    /**
     * Takes nine arguments in a fixed order. mapId, videoName, playUrl and music are all strings,
     * so swapping them compiles silently.
     */
    public SportMap(String mapId, double chainage, String videoName, Double videoSize, String playUrl, int standardTime, String music, List<Opponent> opponentList, List<SpeedLine> speedLineList) {
        this.mapId = mapId;
        this.chainage = chainage;
        this.videoName = videoName;
        this.videoSize = videoSize;
        this.playUrl = playUrl;
        this.standardTime = standardTime;
        this.music = music;
        this.opponentList = opponentList;
        this.speedLineList = speedLineList;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public double getChainage() {
        return chainage;
    }

    public void setChainage(double chainage) {
        this.chainage = chainage;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Double getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Double videoSize) {
        this.videoSize = videoSize;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getStandardTime() {
        return standardTime;
    }

    public void setStandardTime(int standardTime) {
        this.standardTime = standardTime;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public List<Opponent> getOpponentList() {
        return opponentList;
    }

    public void setOpponentList(List<Opponent> opponentList) {
        this.opponentList = opponentList;
    }

    public List<SpeedLine> getSpeedLineList() {
        return speedLineList;
    }

    public void setSpeedLineList(List<SpeedLine> speedLineList) {
        this.speedLineList = speedLineList;
    }
}
