// Stand-in for the map SDK's CameraUpdate: the camera change to apply to the in-memory AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(AMap map) {
        CameraPosition c = map.getCameraPosition();
        LatLng t = target != null ? target : c.target;
        double z = Float.isNaN(zoom) ? c.zoom : zoom;
        if (bounds != null) {
            double x0 = Projection.x(bounds.southwest.longitude), x1 = Projection.x(bounds.northeast.longitude);
            double y0 = Projection.y(bounds.northeast.latitude), y1 = Projection.y(bounds.southwest.latitude);
            t = new LatLng(Projection.lat((y0 + y1) / 2), Projection.lon((x0 + x1) / 2));
            int w = map.width() - 2 * padding, h = map.height() - 2 * padding;
            if (w > 0 && h > 0) {
                z = Math.log(Math.min(w / Math.max(x1 - x0, 1e-12), h / Math.max(y1 - y0, 1e-12)) / 256) / Math.log(2);
            }
        }
        return new CameraPosition(t, (float) Math.max(3, Math.min(20, z)), c.tilt, c.bearing);
    }
}
