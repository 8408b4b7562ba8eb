// Stand-in for the map SDK's DistrictItem: a district found by name; Android's Geocoder gives no outline, so the boundary is empty.
package com.amap.api.services.district;

public class DistrictItem {
    private final String name;

    DistrictItem(String name) {
        this.name = name;
    }

    /**
     * Gives back the keyword the search used, as given, where the SDK gives the district's own
     * name.
     */
    public String getName() {
        return name;
    }

    /** Polygons as "lon,lat;lon,lat;..." strings. */
    public String[] districtBoundary() {
        return new String[0];
    }
}
