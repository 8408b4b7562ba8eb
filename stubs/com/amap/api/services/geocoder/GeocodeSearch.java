// Stand-in for the map SDK's GeocodeSearch (no remote service here): reverse geocoding through Android's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalGeocoder;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Context context;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    /** Blocks. The address has empty fields where the Geocoder knows nothing. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint p = query.getPoint();
        try {
            List<Address> found = LocalGeocoder.find(context, null, p.getLatitude(), p.getLongitude(), 1);
            return new RegeocodeAddress(found.isEmpty() ? null : found.get(0));
        } catch (IOException e) {
            throw new AMapException(e.getMessage(), AMapException.CODE_AMAP_FAILURE);
        }
    }
}
