// Stand-in for the map SDK's TraceLocation: one recorded point of a track (degrees, m/s, degrees, ms).
package com.amap.api.trace;

public class TraceLocation {
    private final double latitude, longitude;
    private final float speed, bearing;
    private final long time;

    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }
}
