// Stand-in for the map SDK's AMap (no renderer here): camera, markers, lines and listeners kept in memory.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final BitmapDescriptor DEFAULT_ICON = BitmapDescriptorFactory.defaultMarker();
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle style = new MyLocationStyle();
    private AMapLocationClient locator;
    private Location myLocation;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private AMapGestureListener gestureListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChangeListener = l;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationChangeListener = l;
    }

    public void setAMapGestureListener(AMapGestureListener l) {
        gestureListener = l;
    }

    /** Called once the map view has been laid out (right away, posted, if it already was). */
    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListener = l;
        if (view.loaded) view.post(this::mapLoaded);
    }

    void mapLoaded() {
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(this), true);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** No frames to play: the camera takes its end state at once, then the callback finishes. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    private void setCamera(CameraPosition p, boolean finish) {
        camera = p;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(p);
            if (finish) cameraChangeListener.onCameraChangeFinish(p);
        }
        refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        refresh();
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(this, options);
        lines.add(p);
        refresh();
        return p;
    }

    /**
     * Only markers and lines are removed, so the my-location icon is still drawn. The SDK's
     * clear() also removes the my-location overlay, and its clear(true) keeps it.
     */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : new ArrayList<>(lines)) p.remove();
    }

    /** Markers shown (not removed, visible) whose position is inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> r = new ArrayList<>();
        Projection pr = getProjection();
        for (Marker m : markers) {
            Point s = pr.toScreenLocation(m.getPosition());
            if (m.isVisible() && s.x >= 0 && s.y >= 0 && s.x <= width() && s.y <= height()) r.add(m);
        }
        return r;
    }

    public void setMyLocationStyle(MyLocationStyle s) {
        style = s;
        if (locator != null) setMyLocationEnabled(true);
        refresh();
    }

    /** Locates through AMapLocationClient at the style's interval; types 1 to 4 follow the position. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locator != null) locator.onDestroy();
        locator = null;
        if (!enabled) return;
        locator = new AMapLocationClient(view.getContext());
        AMapLocationClientOption o = new AMapLocationClientOption();
        o.setInterval(style.getInterval());
        o.setNeedAddress(false);
        o.setOnceLocation(style.getMyLocationType() < 2);
        locator.setLocationOption(o);
        locator.setLocationListener(l -> {
            if (l.getErrorCode() == 0) {
                myLocation = l;
                int t = style.getMyLocationType();
                // In the SDK, types 3 and 4 also rotate the map or the icon by the device heading.
                // Here the camera only recentres and the bearing never changes.
                if (t >= 1 && t <= 4) moveCamera(CameraUpdateFactory.newLatLng(new LatLng(l.getLatitude(), l.getLongitude())));
                refresh();
            }
            if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(l);
        });
        locator.startLocation();
    }

    // ---- stand-in internals, used by Marker, Polyline and MapView ----

    /** Drops removed overlays and redraws. */
    public void refresh() {
        for (Iterator<Marker> i = markers.iterator(); i.hasNext(); ) if (i.next().isRemoved()) i.remove();
        for (Iterator<Polyline> i = lines.iterator(); i.hasNext(); ) if (i.next().isRemoved()) i.remove();
        view.invalidate();
        if (view.info != null) view.requestLayout();
    }

    /** Shows (as a child of the MapView, above the marker) or hides the marker's info window. */
    public void setInfoWindow(Marker m, boolean show) {
        if (!show) {
            if (view.infoMarker == m) view.showInfo(null, null);
            return;
        }
        View v = null;
        if (infoWindowAdapter != null) {
            v = infoWindowAdapter.getInfoWindow(m);
            // A contents view is shown bare here, while the SDK wraps getInfoContents output in
            // its default window frame.
            if (v == null) v = infoWindowAdapter.getInfoContents(m);
        }
        // Without an adapter view only the title is shown; the SDK's default window also shows the
        // marker's snippet.
        if (v == null && m.getTitle() != null) {
            TextView t = new TextView(view.getContext());
            t.setText(m.getTitle());
            t.setBackgroundColor(Color.WHITE);
            t.setPadding(16, 8, 16, 8);
            v = t;
        }
        view.showInfo(m, v);
    }

    int width() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    void destroy() {
        setMyLocationEnabled(false);
        clear();
    }

    Bitmap icon(BitmapDescriptor d) {
        return (d != null ? d : DEFAULT_ICON).getBitmap(view.getContext());
    }

    void draw(Canvas c) {
        c.drawColor(0xFFF1EEE8);
        Projection pr = getProjection();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline l : lines) {
            if (!l.isVisible()) continue;
            p.setColor(l.getColor());
            p.setStrokeWidth(l.getWidth());
            Point a = null;
            for (LatLng ll : l.getPoints()) {
                Point b = pr.toScreenLocation(ll);
                if (a != null) c.drawLine(a.x, a.y, b.x, b.y, p);
                a = b;
            }
        }
        for (Marker m : markers) {
            if (m.isVisible()) drawIcon(c, pr.toScreenLocation(m.getPosition()), m.getIcon(), m.getAnchorU(), m.getAnchorV());
        }
        if (myLocation != null && style.isMyLocationShowing()) {
            Point s = pr.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            drawIcon(c, s, style.getMyLocationIcon(), style.getAnchorU(), style.getAnchorV());
        }
    }

    private void drawIcon(Canvas c, Point s, BitmapDescriptor d, float u, float v) {
        Bitmap b = icon(d);
        c.drawBitmap(b, s.x - u * b.getWidth(), s.y - v * b.getHeight(), null);
    }

    void down(float x, float y) {
        if (gestureListener != null) gestureListener.onDown(x, y);
    }

    /** The map follows a finger that moved by (-dx, -dy) pixels. */
    void drag(float dx, float dy) {
        if (gestureListener != null) gestureListener.onScroll(dx, dy);
        double s = Projection.scale(camera.zoom);
        LatLng t = new LatLng(Projection.lat(Projection.y(camera.target.latitude) + dy / s),
                Projection.lon(Projection.x(camera.target.longitude) + dx / s));
        setCamera(new CameraPosition(t, camera.zoom, camera.tilt, camera.bearing), false);
    }

    void up(float x, float y, boolean dragged) {
        if (gestureListener != null) gestureListener.onUp(x, y);
        // Lifting a dragged finger ends the move at once, with no fling that carries the map on as
        // in the SDK.
        if (dragged) {
            if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
            if (gestureListener != null) gestureListener.onMapStable();
            return;
        }
        Projection pr = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            Bitmap b = icon(m.getIcon());
            Point s = pr.toScreenLocation(m.getPosition());
            float left = s.x - m.getAnchorU() * b.getWidth(), top = s.y - m.getAnchorV() * b.getHeight();
            if (m.isVisible() && x >= left && x <= left + b.getWidth() && y >= top && y <= top + b.getHeight()) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return;
            }
        }
        if (gestureListener != null) gestureListener.onSingleTap(x, y);
    }
}
