// Stand-in for the Baidu map demo's overlayutil.WalkingRouteOverlay (shipped with the SDK samples, not
// served): draws a walking route on a BaiduMap as one polyline plus start and terminal markers, whose
// icons subclasses may supply.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay {
    private final BaiduMap baiduMap;
    private WalkingRouteLine line;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        this.line = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        if (baiduMap == null || line == null) {
            return;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        for (WalkingRouteLine.WalkingStep step : line.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        if (points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().width(10).color(0xAA00A0FF).points(points));
        }
        if (!points.isEmpty() && getStartMarker() != null) {
            baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(getStartMarker()).zIndex(10));
        }
        if (!points.isEmpty() && getTerminalMarker() != null) {
            baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()).zIndex(10));
        }
    }
}
