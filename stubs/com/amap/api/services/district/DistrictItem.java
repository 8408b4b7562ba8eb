// Stand-in for the map SDK's DistrictItem: a district found by name; Android's Geocoder gives no outline, so the boundary is empty.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    private final String name;
    private final LatLonPoint center;

    DistrictItem(String name, LatLonPoint center) {
        this.name = name;
        this.center = center;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    /** Polygons as "lon,lat;lon,lat;..." strings. */
    public String[] districtBoundary() {
        return new String[0];
    }
}
