// Stand-in for the map SDK's PoiSearch (no remote service here): places from Android's Geocoder, by name (city + keyword) or around the bound's centre.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalGeocoder;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;

import static com.amap.api.services.core.LocalGeocoder.text;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = text(query).trim();
            this.category = text(category).trim();
            this.city = text(city).trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The page (pages count from 1; 0 means 1) reaches the listener on the main thread: code 1000, or 1900 and no places if the Geocoder failed. */
    public void searchPOIAsyn() {
        final SearchBound b = bound;
        LocalGeocoder.background(() -> {
            ArrayList<PoiItem> found;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                found = search(b);
            } catch (IOException e) {
                found = new ArrayList<>();
                code = AMapException.CODE_AMAP_FAILURE;
            }
            final PoiResult result = new PoiResult(found);
            final int rCode = code;
            LocalGeocoder.main(() -> {
                if (listener != null) listener.onPoiSearched(result, rCode);
            });
        });
    }

    private ArrayList<PoiItem> search(SearchBound b) throws IOException {
        int size = Math.max(1, query.pageSize), first = (Math.max(1, query.pageNum) - 1) * size;
        // Category serves only as a last-resort search name, never as a type filter as in AMap.
        String name = !query.query.isEmpty() ? (query.city + " " + query.query).trim()
                : b != null ? null : !query.city.isEmpty() ? query.city : query.category;
        ArrayList<PoiItem> all = new ArrayList<>();
        if ("".equals(name)) return all;
        double lat = b != null ? b.center.getLatitude() : 0, lon = b != null ? b.center.getLongitude() : 0;
        for (Address a : LocalGeocoder.find(context, name, lat, lon, first + size)) {
            LatLonPoint p = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude())
                    : name == null ? b.center : null;
            if (p == null || b != null && LocalGeocoder.distance(lat, lon, p.getLatitude(), p.getLongitude()) > b.radius) continue;
            String line = text(a.getAddressLine(0));
            String title = a.getFeatureName() != null ? a.getFeatureName() : a.getThoroughfare() != null ? a.getThoroughfare() : line;
            // Every item gets an empty id, unlike AMap's, which carry the place's POI id.
            PoiItem item = new PoiItem("", p, title, line);
            item.setAdName(text(a.getSubLocality()));
            all.add(item);
        }
        return new ArrayList<>(all.subList(Math.min(first, all.size()), Math.min(first + size, all.size())));
    }
}
