// Stand-in for the map SDK's DistrictSearch (no remote service here): finds the district's place through Android's Geocoder.
package com.amap.api.services.district;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalGeocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Context context;
    private DistrictSearchQuery query = new DistrictSearchQuery();
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
        this.context = context;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    /** On the main thread: code 1000 with the district, or 1900 with none when nothing is found. */
    public void searchDistrictAsyn() {
        final String name = query.getKeywords();
        LocalGeocoder.background(() -> {
            ArrayList<DistrictItem> items = new ArrayList<>();
            String error = name.isEmpty() ? "no keywords" : null;
            try {
                // Only one place is asked for, and its coordinates are not kept, while the SDK's
                // DistrictItem also carries the district's centre, code, level and sub-districts.
                List<Address> found = error != null ? new ArrayList<Address>() : LocalGeocoder.find(context, name, 0, 0, 1);
                for (Address a : found) {
                    if (a.hasLatitude()) items.add(new DistrictItem(name));
                }
                if (items.isEmpty() && error == null) error = "no such district";
            } catch (IOException e) {
                error = e.getMessage();
            }
            final DistrictResult result = new DistrictResult(items, error == null
                    ? new AMapException("success", AMapException.CODE_AMAP_SUCCESS)
                    : new AMapException(error, AMapException.CODE_AMAP_FAILURE));
            LocalGeocoder.main(() -> {
                if (listener != null) listener.onDistrictSearched(result);
            });
        });
    }
}
