// Stand-in for the map SDK's MapView (no renderer here): a plain FrameLayout that draws markers and lines, turns touches into map gestures and holds the info window.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    View info;
    Marker infoMarker;
    boolean loaded;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
        if (state != null && state.containsKey("amap.zoom")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(state.getDouble("amap.lat"), state.getDouble("amap.lng")), state.getFloat("amap.zoom")));
        }
    }

    /**
     * onResume and onPause are empty here, while in the SDK they resume and pause the map's
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle out) {
        CameraPosition c = map.getCameraPosition();
        out.putDouble("amap.lat", c.target.latitude);
        out.putDouble("amap.lng", c.target.longitude);
        out.putFloat("amap.zoom", c.zoom);
    }

    public void onDestroy() {
        map.destroy();
    }

    void showInfo(Marker m, View v) {
        if (info != null && info != v) removeView(info);
        info = v;
        infoMarker = v == null ? null : m;
        if (v != null && v.getParent() != this) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (info != null && infoMarker != null) {
            Point p = map.getProjection().toScreenLocation(infoMarker.getPosition());
            int w = info.getMeasuredWidth(), h = info.getMeasuredHeight();
            int top = p.y - (int) (map.icon(infoMarker.getIcon()).getHeight() * infoMarker.getAnchorV()) - h;
            info.layout(p.x - w / 2, top, p.x - w / 2 + w, top + h);
        }
        if (!loaded && r > l && b > t) {
            loaded = true;
            post(map::mapLoaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        // Only one-finger drags and taps are handled. The SDK's pinch and double-tap zoom and its
        // two-finger rotate and tilt gestures do nothing here.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                map.down(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) break;
                dragging = true;
                map.drag(lastX - x, lastY - y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                map.up(x, y, dragging);
                break;
            default:
        }
        return true;
    }
}
