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
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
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

    /** The answer (code 1000 on success) reaches the listener on the main thread. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LocalGeocoder.background(() -> {
            RegeocodeAddress address;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                address = getFromLocation(query);
            } catch (AMapException e) {
                address = new RegeocodeAddress(null);
                code = e.getErrorCode();
            }
            final RegeocodeResult result = new RegeocodeResult(query, address);
            final int rCode = code;
            LocalGeocoder.main(() -> {
                if (listener != null) listener.onRegeocodeSearched(result, rCode);
            });
        });
    }
}
