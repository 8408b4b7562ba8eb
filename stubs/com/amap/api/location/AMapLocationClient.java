// Stand-in for the map SDK's AMapLocationClient (no positioning service here): reports what Android's LocationManager knows, with the address from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalGeocoder;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private volatile Location latest;
    private final LocationListener updates = l -> latest = l;

    /** Every interval (once with setOnceLocation) the newest known position goes to the listener, on the main thread. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            LocalGeocoder.background(() -> {
                AMapLocation fix = locate();
                main.post(() -> {
                    if (!started) return;
                    if (listener != null) listener.onLocationChanged(fix);
                    if (option.isOnceLocation()) stopLocation();
                });
            });
            if (!option.isOnceLocation()) main.postDelayed(this, Math.max(1000, option.getInterval()));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        // With setOnceLocation no updates are requested, so a one-shot result is only the newest
        // last-known position; the SDK makes a fresh fix instead.
        if (!option.isOnceLocation()) {
            for (String p : providers()) {
                try {
                    manager().requestLocationUpdates(p, option.getInterval(), 0f, updates, Looper.getMainLooper());
                } catch (RuntimeException e) {
                    // no such provider, or no permission: the last known positions still count
                }
            }
        }
        main.post(tick);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(tick);
        manager().removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private String[] providers() {
        switch (option.getLocationMode()) {
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
            default:
                return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        }
    }

    private AMapLocation locate() {
        Location best = latest;
        boolean denied = false;
        for (String p : providers()) {
            try {
                Location l = manager().getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException e) {
                denied = true;
            } catch (RuntimeException e) {
                // provider not on this device
            }
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(denied ? 12 : 13);
            failed.setErrorInfo(denied ? "no location permission" : "no position known");
            return failed;
        }
        // The coordinates stay as Android gives them; the SDK reports positions in mainland China
        // in the GCJ-02 system, so results here can be offset against the SDK's map data.
        AMapLocation fix = new AMapLocation(best);
        if (option.isNeedAddress()) {
            try {
                List<Address> found = LocalGeocoder.find(context, null, fix.getLatitude(), fix.getLongitude(), 1);
                if (!found.isEmpty()) {
                    Address a = found.get(0);
                    fix.setProvince(a.getAdminArea());
                    fix.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                    fix.setDistrict(a.getSubLocality());
                    fix.setAddress(a.getAddressLine(0));
                }
            } catch (IOException e) {
                // the position stands without an address
            }
        }
        return fix;
    }
}
