/*
 * Holds one activity entry: title, content, times and image paths as Strings, counters and flags
 * as ints, dataValue as a long, and a devices list of DeviceId objects.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class V2ActivitiesListItem {
    public int id;
    public String title;
    public String content;
    public String startTime;
    public String endTime;
    public String coverImage;
    public int type;
    public int isAttend;
    public String medalImage;
    public int participants;
    public int progress;
    public int status;
    public long dataValue;
    public List<DeviceId> devices;
}
