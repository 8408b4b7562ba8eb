// Stand-in for the map SDK's AMapUtils: great-circle (haversine) distance.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LocalGeocoder;

public class AMapUtils {
    /** Metres between two points. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return LocalGeocoder.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
