// Stand-in for the Baidu Map SDK (not served): the walking route search answers asynchronously on the
// main looper, like the SDK. There is no route service: the route runs from the start node through the
// way points registered with setWayPoints (by the start or a test; none by default) to the end node,
// one step per leg, with way points about every 20 m and lengths measured on the sphere. A search
// without a start or end answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private static final List<LatLng> wayPoints = new ArrayList<LatLng>();
    private static final List<WalkingRoutePlanOption> searches = new ArrayList<WalkingRoutePlanOption>();
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    /** Hook for the start and tests: the points every later walking route passes between start and end. */
    public static void setWayPoints(List<LatLng> points) {
        wayPoints.clear();
        if (points != null) {
            wayPoints.addAll(points);
        }
    }

    /** What was asked: every walking search so far. */
    public static List<WalkingRoutePlanOption> getSearches() {
        return new ArrayList<WalkingRoutePlanOption>(searches);
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still pending are dropped. */
    public void destroy() {
        listener = null;
    }

    public boolean walkingSearch(final WalkingRoutePlanOption option) {
        searches.add(option);
        final List<LatLng> via = new ArrayList<LatLng>(wayPoints);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(route(option, via));
                }
            }
        });
        return true;
    }

    private static WalkingRouteResult route(WalkingRoutePlanOption option, List<LatLng> via) {
        WalkingRouteResult result = new WalkingRouteResult();
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<LatLng> corners = new ArrayList<LatLng>();
        corners.add(option.from.location);
        corners.addAll(via);
        corners.add(option.to.location);
        WalkingRouteLine line = new WalkingRouteLine();
        for (int i = 0; i + 1 < corners.size(); i++) {
            LatLng a = corners.get(i);
            LatLng b = corners.get(i + 1);
            double metres = distance(a, b);
            int parts = Math.max(1, Math.min(500, (int) Math.ceil(metres / 20)));
            List<LatLng> points = new ArrayList<LatLng>();
            for (int k = 0; k <= parts; k++) {
                double f = (double) k / parts;
                points.add(new LatLng(a.latitude + (b.latitude - a.latitude) * f,
                        a.longitude + (b.longitude - a.longitude) * f));
            }
            line.getAllStep().add(new WalkingRouteLine.WalkingStep(points, (int) Math.round(metres)));
        }
        result.getRouteLines().add(line);
        return result;
    }

    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
