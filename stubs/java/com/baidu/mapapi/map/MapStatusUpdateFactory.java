// Stand-in for the Baidu Map SDK (not served): wraps a MapStatus as a MapStatusUpdate.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
