// Stand-in for the Baidu Map SDK (not served): no map is drawn; it keeps the overlays added to it and
// the current centre and zoom, so callers and tests can read back what was asked of it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private LatLng target;
    private float zoom = 12;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update.status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update.status);
    }

    private void apply(MapStatus status) {
        if (status.target != null) {
            target = status.target;
        }
        if (status.zoom >= 0) {
            zoom = status.zoom;
        }
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }
}
