// Stand-in for the Baidu Map SDK (not served): something drawn on a BaiduMap; remove() takes it off.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
