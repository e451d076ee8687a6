/*
 * Models a versioned list of map entries: ver and updateTime describe the list as a whole, and
 * each DataBean in data describes one map through string fields. Every value, including the times,
 * is kept as text, so any parsing or checking is left to callers.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import java.util.List;

public class LiveMap {

    private String ver;
    private String updateTime;
    /**
     * Has no initializer, so getData returns null until setData is called, unlike the list fields
     * elsewhere in this package.
     */
    private List<DataBean> data;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a LiveMap instance.
     */
    public static class DataBean {

        private String mapId;
        /**
         * A plain string like mapId. Nothing here checks that any entry in data carries a matching
         * mapId.
         */
        private String nextMapId;
        private String mapLocation;
        private String mapTitle;
        private String mapPic;
        private String playTime;
        private String course;

        public String getMapId() {
            return mapId;
        }

        public void setMapId(String mapId) {
            this.mapId = mapId;
        }

        public String getNextMapId() {
            return nextMapId;
        }

        public void setNextMapId(String nextMapId) {
            this.nextMapId = nextMapId;
        }

        public String getMapLocation() {
            return mapLocation;
        }

        public void setMapLocation(String mapLocation) {
            this.mapLocation = mapLocation;
        }

        public String getMapTitle() {
            return mapTitle;
        }

        public void setMapTitle(String mapTitle) {
            this.mapTitle = mapTitle;
        }

        public String getMapPic() {
            return mapPic;
        }

        public void setMapPic(String mapPic) {
            this.mapPic = mapPic;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }
    }
}
