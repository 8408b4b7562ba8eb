// Stand-in for the map SDK's SmoothMoveMarker: a marker moved along the points at an even speed over the total duration.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private long totalMs;
    private long start;
    private Marker marker;

    /**
     * Moves the marker about every 100 ms and never turns the icon, unlike the SDK, which rotates
     * the marker to face along the path.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (marker == null || marker.isRemoved() || points.isEmpty()) return;
            float f = totalMs <= 0 ? 1 : Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) totalMs);
            marker.setPosition(along(f));
            if (f < 1) handler.postDelayed(this, 100);
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    /** Places the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (this.points.isEmpty()) return;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public Marker getMarker() {
        return marker;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        start = SystemClock.uptimeMillis();
        step.run();
    }

    private LatLng along(float f) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) total += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        double left = total * f;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            double d = AMapUtils.calculateLineDistance(a, b);
            if (left <= d && d > 0) {
                double t = left / d;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
            left -= d;
        }
        return points.get(points.size() - 1);
    }
}
