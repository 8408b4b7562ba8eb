// Stand-in for the map SDK's TraceLocation: one recorded point of a track (degrees, ms).
package com.amap.api.trace;

public class TraceLocation {
    private final double latitude, longitude;
    private final long time;

    /**
     * Speed and bearing are dropped; AMap's TraceLocation keeps both.
     */
    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }
}
