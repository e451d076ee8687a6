package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * The offline copy of one upload (datas, from, fromValue), kept as Gson JSON by UploadDataUtils.
 */
public class UploadData {
    private List<SportsDataUploadRequest> datas;
    private int from;
    private String fromValue;

    public void setDatas(List<SportsDataUploadRequest> datas) {
        this.datas = datas;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    public List<SportsDataUploadRequest> getDatas() {
        return datas;
    }

    public int getFrom() {
        return from;
    }

    public String getFromValue() {
        return fromValue;
    }
}
