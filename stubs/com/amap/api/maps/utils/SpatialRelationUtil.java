// Stand-in for the map SDK's SpatialRelationUtil: the point of a polyline nearest to a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /** (index of the segment's first point, nearest point on the line); null for no points. */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng p) {
        if (points == null || points.isEmpty()) return null;
        int best = 0;
        LatLng nearest = points.get(0);
        double min = AMapUtils.calculateLineDistance(p, nearest);
        double k = Math.cos(Math.toRadians(p.latitude));
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * k, dy = b.latitude - a.latitude, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((p.longitude - a.longitude) * k * dx + (p.latitude - a.latitude) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            LatLng q = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            double d = AMapUtils.calculateLineDistance(p, q);
            if (d < min) {
                min = d;
                best = i;
                nearest = q;
            }
        }
        return new Pair<>(best, nearest);
    }
}
