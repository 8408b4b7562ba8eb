// Stand-in for the map SDK's Projection: Web-Mercator pixels (256 << zoom world) centred on the camera target.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng l) {
        CameraPosition c = map.getCameraPosition();
        double s = scale(c.zoom);
        // Camera tilt and bearing are ignored here; the SDK's projection accounts for a rotated or
        // tilted camera.
        return new Point((int) Math.round((x(l.longitude) - x(c.target.longitude)) * s + map.width() / 2.0),
                (int) Math.round((y(l.latitude) - y(c.target.latitude)) * s + map.height() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        CameraPosition c = map.getCameraPosition();
        double s = scale(c.zoom);
        return new LatLng(lat(y(c.target.latitude) + (p.y - map.height() / 2.0) / s),
                lon(x(c.target.longitude) + (p.x - map.width() / 2.0) / s));
    }

    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double lon) {
        return (lon + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lon(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
