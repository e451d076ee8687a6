/*
 * Holds a datas list of BehaviorData plus the Strings channel and mac and a long characterId.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class UploadBehaviorRequest {
    public List<BehaviorData> datas;
    public String channel;
    public String mac;
    public long characterId;
}
