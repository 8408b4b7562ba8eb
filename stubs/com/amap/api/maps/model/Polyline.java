// Stand-in for the map SDK's Polyline: a line kept (and drawn flat) by the in-memory AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final AMap map;
    private List<LatLng> points;
    /**
     * Width and colour are fixed when the line is made here, while the SDK's Polyline also offers
     * setWidth and setColor.
     */
    private final float width;
    private final int color;
    private boolean visible, removed;

    public Polyline(AMap map, PolylineOptions o) {
        this.map = map;
        points = new ArrayList<>(o.points);
        width = o.width;
        color = o.color;
        visible = o.visible;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        map.refresh();
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.refresh();
    }

    public void remove() {
        removed = true;
        map.refresh();
    }

    public boolean isRemoved() {
        return removed;
    }
}
