/*
 * Draws a driving route on an AMap as one polyline through the stored points, with start and end
 * markers and optional node markers on the inner points. The constructor fills the point list.
 * addToMap draws the route and keeps the polyline and markers so that removeFromMap can take them
 * off again. zoomToSpan moves the camera to fit every point. The node and colour setters only
 * affect later addToMap calls.
 */
package xiang.ai.chen.ww.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：路线画成一条折线，起点终点各一个标记，途经点可选显示节点标记
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    /**
     * Route points in drawing order: the first is the start and the last is the end.
     */
    private final List<LatLng> points = new ArrayList<>();
    private final int startIcon, endIcon;//0 用默认标记
    /**
     * Holds every marker added by addToMap, so removeFromMap can delete them all.
     */
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean isColorfulline;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList, int startIcon, int endIcon) {
        // Reads the path's points through MapUtil, then puts the start first and the end last, so
        // a path of n points yields n+2 points.
        this(context, aMap, MapUtil.getInstance().readLatLngs(path), throughPointList, startIcon, endIcon);
        points.add(0, MapUtil.getInstance().convertToLatLng(start));
        points.add(MapUtil.getInstance().convertToLatLng(end));
    }

    /**
     * context 可以为空，画图只用到 aMap
     */
    public DrivingRouteOverlay(Context context, AMap aMap, List<LatLng> points, List<LatLonPoint> throughPointList,
                               int startIcon, int endIcon) {
        this.aMap = aMap;
        this.points.addAll(points);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    //是否用颜色展示路况：没有路况数据，按畅通的绿色画
    public void setIsColorfulline(boolean colorfulline) {
        isColorfulline = colorfulline;
    }

    public void addToMap() {
        if (points.isEmpty()) {
            return;
        }
        // Width 18; isColorfulline chooses between the two fixed colours.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(18)
                .color(isColorfulline ? Color.parseColor("#00B050") : Color.parseColor("#537EDC")));
        if (nodeIconVisible) {
            // Inner points only: a 4-point route gets node markers at indexes 1 and 2, and its two
            // ends are marked below.
            for (LatLng p : points.subList(1, points.size() - 1)) {
                markers.add(aMap.addMarker(new MarkerOptions().position(p).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(210))));
            }
        }
        // An icon value of 0 falls back to the default marker.
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(icon(startIcon))));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(icon(endIcon))));
    }

    private BitmapDescriptor icon(int res) {
        return res == 0 ? BitmapDescriptorFactory.defaultMarker() : BitmapDescriptorFactory.fromResource(res);
    }

    public void removeFromMap() {
        // The null check and the reset, together with clearing the list, make a second call do
        // nothing and let addToMap draw again afterwards.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        zoomToSpan(null);
    }

    //缩放到整条路线可见
    public void zoomToSpan(AMap.CancelableCallback callback) {
        // With no points the camera does not move.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : points) {
            b.include(p);
        }
        // Animates to the smallest bounds that hold every point, with 100 pixels of padding; the
        // callback may be null, as zoomToSpan() passes.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100), callback);
    }
}
