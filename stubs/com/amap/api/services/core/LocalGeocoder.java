// Stand-in helper for the map SDK's search and location parts (no remote service here): Android's Geocoder off the main thread, answers on the main thread, haversine distance.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LocalGeocoder {
    private LocalGeocoder() {
    }

    private static Context owner;
    private static Geocoder geocoder;

    /** The one Geocoder all searches use, made for the application's context (a test can set its answers). */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || owner != app) {
            owner = app;
            geocoder = new Geocoder(app, Locale.CHINA);
        }
        return geocoder;
    }

    public static void background(Runnable work) {
        new Thread(work, "amap-standin").start();
    }

    public static void main(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** Addresses matching a place name, or (name null) at a point; blocks, so call it off the main thread. */
    @SuppressWarnings("unchecked")
    public static List<Address> find(Context context, String name, double lat, double lon, int max) throws IOException {
        if (!Geocoder.isPresent()) throw new IOException("no geocoder on this device");
        Geocoder g = geocoder(context);
        if (Build.VERSION.SDK_INT < 33) {
            List<Address> r = name != null ? g.getFromLocationName(name, max) : g.getFromLocation(lat, lon, max);
            return r != null ? r : new ArrayList<Address>();
        }
        final Object[] box = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        Geocoder.GeocodeListener l = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                box[0] = addresses;
                done.countDown();
            }

            @Override
            public void onError(String message) {
                box[1] = message == null ? "geocoder error" : message;
                done.countDown();
            }
        };
        if (name != null) g.getFromLocationName(name, max, l);
        else g.getFromLocation(lat, lon, max, l);
        try {
            if (!done.await(30, TimeUnit.SECONDS)) throw new IOException("geocoder timed out");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (box[1] != null) throw new IOException((String) box[1]);
        return box[0] != null ? (List<Address>) box[0] : new ArrayList<Address>();
    }

    /** Great-circle metres between two points. */
    public static float distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    public static String text(String s) {
        return s == null ? "" : s;
    }
}
