// Stand-in for the map SDK's Marker: a point with icon, title and object, kept by the in-memory AMap.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private LatLng position;
    private Point pixel;
    private String title, snippet;
    private BitmapDescriptor icon;
    private float anchorU, anchorV;
    private boolean visible, removed;
    private Object object;
    private Animation animation;

    public Marker(AMap map, MarkerOptions o) {
        this.map = map;
        position = o.position != null ? o.position : new LatLng(0, 0);
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        visible = o.visible;
    }

    /** A marker placed by pixels stays on that screen point, so its position follows the camera. */
    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
        map.refresh();
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        map.refresh();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.refresh();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
        map.refresh();
    }

    /**
     * Always null here, because this Marker has no setObject, unlike the SDK's Marker, which
     * returns what setObject stored.
     */
    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        if (!removed) map.setInfoWindow(this, true);
    }

    public void hideInfoWindow() {
        map.setInfoWindow(this, false);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** No frames to play: the marker takes the animation's end state at once. */
    public boolean startAnimation() {
        if (animation == null) return false;
        LatLng from = getPosition(), to = animation.endPosition(from);
        if (to != from) setPosition(to);
        return true;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        hideInfoWindow();
        map.refresh();
    }

    public boolean isRemoved() {
        return removed;
    }
}
