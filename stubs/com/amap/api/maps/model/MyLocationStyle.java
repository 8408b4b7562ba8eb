// Stand-in for the map SDK's MyLocationStyle: how AMap shows and follows the device position.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;
    private int type = 4;
    private long interval = 1000;
    private float anchorU = 0.5f, anchorV = 0.5f;
    private boolean show = true;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** 0 show once, 1 locate once and centre, 2-4 follow each fix, 5-7 no centring. */
    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long ms) {
        interval = ms;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /** No accuracy circle is drawn here. */
    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    /**
     * Ignored as well, where the SDK fills the accuracy circle with this colour.
     */
    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public int getMyLocationType() {
        return type;
    }

    public long getInterval() {
        return interval;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isMyLocationShowing() {
        return show;
    }
}
