/*
 * Process-wide registry of device beans keyed by MAC address, created lazily as a singleton; put
 * merges repeat sightings of a MAC, and getBeanFromId lists every device of one id.
 */
package tv.lanbefen.blemodule.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLEDataBean {
    private static BLEDataBean instance = null;
    private Map<String, DeviceDataBean> map = new HashMap<>();

    public void removeFromMac(String mac) {
        if (map.containsKey(mac)) {
            Log.d("rrreee", "---");
            map.remove(mac);
            Log.d("rrreee", map.size() + "");
        }
    }

    public DeviceDataBean getBeanFromMac(String mac) {
        return map.get(mac);
    }


    /**
     * Collects beans whose id matches; a bean with a state other than 1 is inserted at the front
     * and a state-1 bean is appended, so iteration order A(state 1), B(0), C(2) yields [C, B, A].
     */
    public List<DeviceDataBean> getBeanFromId(int id) {
        Log.d("getBeanFromId", id + "--");
        List<DeviceDataBean> dataBeans = new ArrayList<>();

        if (map == null) {
            return null;
        }
        for (Map.Entry<String, DeviceDataBean> entry : map.entrySet()) {
            Log.d("getBeanFromId2", entry.getValue().id + "");
            if (id == entry.getValue().id) {
                Log.d("getBeanFromId3", id + "-----" + entry.getValue().id + "-----" + map.get(entry.getKey()));
                if (map.get(entry.getKey()).state != 1) {
                    dataBeans.add(0, map.get(entry.getKey()));
                } else {
                    dataBeans.add(map.get(entry.getKey()));
                }

            }
        }
        return dataBeans;
    }

    /**
     * A new MAC stores the given bean; a known MAC keeps the stored instance and copies only type
     * and state onto it, so its other fields and its NewDeviceDataBean survive.
     */
    public void put(DeviceDataBean dataBean) {
        if (!map.containsKey(dataBean.mac)) {
            map.put(dataBean.mac, dataBean);
        } else {
            DeviceDataBean oldDataBean = map.get(dataBean.mac);
            oldDataBean.type = dataBean.type;
            oldDataBean.state = dataBean.state;
            map.put(dataBean.mac, oldDataBean);
        }
    }


    public static BLEDataBean getInstance() {
        if (instance == null) {
            synchronized (BLEDataBean.class) {
                if (instance == null) {
                    instance = new BLEDataBean();
                }
            }
        }
        return instance;
    }

    public void removeAll() {
        map.clear();
    }


}
