/*
 * Wraps AMap SDK calls for a map screen in one lazily created shared instance: it styles the
 * my-location dot, starts continuous location clients, draws and animates markers, moves or fits
 * the camera, and slides a car marker along a driving route. Reverse geocoding runs inside RxJava
 * observables and fills either a marker's title or a city name. A POI search gives a city's
 * coordinates and a district search gives a thinned city boundary; both answer through the
 * listener interfaces declared here. The markers list is the only state kept between calls, and
 * smoothMarker clears the whole map before drawing.
 */
package xiang.ai.chen.ww.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.util.Pair;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.util.Util;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.CityDetailBean;
import xiang.ai.chen.ww.http.rx_retrofit.bean.DriverSimple;
import xiang.ai.chen.ww.util.RxUtil;

public class MapUtil {

    /**
     * Zoom level that MyLocationStyle passes to CameraUpdateFactory.zoomTo after it enables the
     * location layer.
     */
    public static final int DEFAULT_BEISHU = 14;

    private static MapUtil instance;

    /**
     * The instance is created on the first call, so every caller shares one object and the same
     * markers list.
     */
    public static MapUtil getInstance() {
        if (instance == null) {
            synchronized (MapUtil.class) {
                if (instance == null) {
                    instance = new MapUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the car markers added by addCarList, so the next call to addCarList can take them off
     * the map before drawing the new set.
     */
    private List<Marker> markers = new ArrayList<>();


    /**
     * Expects a ready AMap; it installs the custom location icon, hides the built-in location and
     * zoom buttons, then animates to the default zoom.
     */
    public void MyLocationStyle(AMap aMap) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_passengerlocation));//显示定位蓝点icon
        myLocationStyle.myLocationType(6);//继续定位
        myLocationStyle.interval(2000);
        // Anchoring at (0.5, 0.5) puts the icon's centre, not its bottom edge, on the reported
        // position.
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.interval(2000);
        // Fully transparent stroke and fill colours hide the accuracy circle, leaving only the
        // icon visible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏地图右下角自定义定位按钮
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏地图右下角缩放按钮
        aMap.animateCamera(CameraUpdateFactory.zoomTo(MapUtil.DEFAULT_BEISHU));
    }

    /**
     * Installs a fresh style with showMyLocation(false), which replaces the whole style set in
     * MyLocationStyle; it does not call setMyLocationEnabled(false).
     */
    public void ClearMyLocationIcon(AMap aMap) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Builds a high-accuracy, GPS-first client that keeps reporting every 2000 ms because
     * onceLocation is false; the listener receives each fix, and the caller must keep the returned
     * client to stop it later.
     */
    public AMapLocationClient toMyLocation(Context context, AMapLocationListener mLocationListener) {
        AMapLocationClient mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);//设置定位监听
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(true);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);// 可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);// 可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false); // 可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it changes the protocol for every location client in
        // the process, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在问题
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位，默认为true

        mLocationClient.setLocationOption(mOption);
        mLocationClient.startLocation();
        return mLocationClient;
    }

    /**
     * Redraws every driver in listDriver as a car icon after removing each marker currently held
     * in markers from the map.
     */
    public void addCarList(Context context, AMap aMap, List<DriverSimple> listDriver) {
        // Without this removal, each refresh would leave the previous positions on the map next to
        // the new ones.
        for (Marker marker : markers) {
            marker.remove();
        }
        // The bitmap is decoded once and shared by all markers in this call.
        BitmapDescriptor makericon = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.icon_car));
        for (DriverSimple d : listDriver) {
            // Latitude and longitude arrive as strings; Double.parseDouble throws if either one is
            // not a decimal number, which stops the loop part-way through.
            MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(210))
                    .position(new LatLng(Double.parseDouble(d.getLatitude()), Double.parseDouble(d.getLongitude())))
                    .draggable(true);
            // This replaces the default hue-210 icon set just above, so the car bitmap is what
            // appears on screen.
            markerOption.icon(makericon);
            markers.add(aMap.addMarker(markerOption));
        }
    }


    /***
     * 添加标记
     * @param aMap
     * @param latLng
     */
    public Marker addMaker(Context context, AMap aMap, LatLng latLng, int iconID) {
        // The icon comes from the caller's resource id; the default-marker icon in the options
        // below is overwritten by it.
        BitmapDescriptor makericon = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        context.getResources(), iconID));
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210))
                .position(latLng)
                .draggable(true);
        markerOption.icon(makericon);
        Marker maker = aMap.addMarker(markerOption);
        // The title is filled later by an asynchronous reverse geocode, so the marker returned
        // here has no title yet.
        setMarkerTitle(context, maker);
        startGrowAnimation(maker);
        return maker;
    }

    /**
     * 把LatLng对象转化为LatLonPoint对象
     */
    public LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // Only the latitude and longitude are copied, in the same order, between the two SDK point
        // types.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * 把LatLonPoint对象转化为LatLon对象
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Makes the marker bounce: the target is 125 dp above the marker in screen pixels, converted
     * back to map coordinates, so the geographic height of the jump depends on the current zoom.
     */
    public void startJumpAnimation(Context context, Marker screenMarker, AMap aMap) {
        if (screenMarker != null) {
            LatLng latLng = screenMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= Util.dip2px(context, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            TranslateAnimation animation = new TranslateAnimation(target);
            // The curve rises to 0.5 and falls back to 0, so the marker climbs about half of the
            // 125 dp and returns. For example, input 0 gives 0, input 0.25 gives 0.375, 0.5 gives
            // 0.5, 0.75 gives about 0.067, and 1 gives 0.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(1000);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
        } else {
            // A null marker is only logged; no animation starts.
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * marker生长动画
     *
     * @param growMarker 针对的marker
     */
    public void startGrowAnimation(Marker growMarker) {
        // Scales the marker from 0 to full size on both axes over 1000 ms at a constant rate. A
        // null marker is ignored without a log.
        if (growMarker != null) {
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            animation.setDuration(1000);
            //设置动画
            growMarker.setAnimation(animation);
            //开始动画
            growMarker.startAnimation();
        }
    }

    /**
     * 清除对应TAG的Marker(注意通过MarkerOptions，这里可以添加自定义TAG)
     */
    private void clearMarkers(AMap aMap, String MakerTAG) {
        // Only markers returned by getMapScreenMarkers are checked, and a marker is removed when
        // the object attached to it equals the given tag.
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            if (marker.getObject().equals(MakerTAG)) {
                marker.remove();
            }
        }
    }

    /**
     * //动画移动到指定位置
     *
     * @param beishu
     */
    public void MoveTo(AMap aMap, LatLng latLng, int beishu) {
        // beishu is used directly as the zoom level, and the camera animates to the point instead
        // of jumping.
        aMap.animateCamera(CameraUpdateFactory
                .newLatLngZoom(latLng, beishu));
    }

    /**
     * * 注册一个包含所有车辆和marker的经纬度的兴趣点，并把相机在地图中放下
     *
     * @param points
     */
    public void setZoon(AMap aMap, List<LatLng> points) {
        // Grows the bounds to cover every point, then jumps the camera without animation, keeping
        // a 10-pixel padding around the box.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng p : points) {
            builder = builder.include(p);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
    }

    /**
     * Reverse geocodes the marker's position within 1000 m and sets the marker's title to the
     * resulting address text.
     */
    public void setMarkerTitle(Context context, Marker marker) {
        final Disposable[] disposable = new Disposable[1];
        Observable.create((ObservableOnSubscribe<RegeocodeAddress>) observableEmitter -> {
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(convertToLatLonPoint(marker.getPosition()), 1000, GeocodeSearch.AMAP);
            // If the lookup throws, the exception is only printed and nothing is emitted, so the
            // subscriber never runs and the title stays unchanged.
            try {
                RegeocodeAddress address = geocodeSearch.getFromLocation(regeocodeQuery);
                observableEmitter.onNext(address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        })
                .doOnSubscribe(dis -> disposable[0] = dis)
                .doFinally(() -> {
                    if (!disposable[0].isDisposed()) {
                        disposable[0].dispose();
                    }
                })
                .compose(RxUtil.io_main())
                .subscribe(address -> {
                    // The title joins the district, township, first road name and street number,
                    // skipping any that are null.
                    StringBuffer stringBuffe = new StringBuffer();
                    String subLoc = address.getDistrict();
                    String ts = address.getTownship();
                    String thf = null;
                    List<RegeocodeRoad> regeocodeRoads = address.getRoads();
                    if (regeocodeRoads != null && regeocodeRoads.size() > 0) {
                        RegeocodeRoad regeocodeRoad = regeocodeRoads.get(0);
                        if (regeocodeRoad != null) {
                            thf = regeocodeRoad.getName();
                        }
                    }
                    String subthf = null;
                    StreetNumber streetNumber = address.getStreetNumber();
                    if (streetNumber != null) {
                        subthf = streetNumber.getNumber();
                    }
                    String fn = address.getBuilding();
                    if (subLoc != null) {
                        stringBuffe.append(subLoc + "");
                    }
                    if (ts != null) {
                        stringBuffe.append(ts + "");
                    }
                    if (thf != null) {
                        stringBuffe.append(thf + "");
                    }
                    if (subthf != null) {
                        stringBuffe.append(subthf + "");
                    }
                    // The building name is added with the suffix 附近 only when neither a road nor a
                    // street number was found, and only if it differs from the district. For
                    // example, district A, township B and building C with no road or number give
                    // "ABC附近".
                    if (thf == null && subthf == null) {
                        if (fn != null) {
                            if (!fn.equals(subLoc)) {
                                stringBuffe.append(fn + "附近");
                            }
                        }
                    }
                    marker.setTitle(stringBuffe.toString());
                });
    }

    /***
     *      * 计算距离中心点最远的车辆
     *
     * @param list
     * @return
     */
    public LatLng CalculateLatest(List<DriverSimple> list, Marker centenrmaker) {
        // Keeps the driver with the greatest straight-line distance from the centre marker.
        // Because the comparison is strict, a tie keeps the earlier driver; for example, distances
        // 50, 120 and 120 return the second driver.
        double differ = 0;
        DriverSimple farthest = null;
        for (DriverSimple d : list) {
            if (differ < AMapUtils.calculateLineDistance(centenrmaker.getPosition(), new LatLng(Double.parseDouble(d.getLatitude()), Double.parseDouble(d.getLongitude())))) {
                differ = AMapUtils.calculateLineDistance(centenrmaker.getPosition(), new LatLng(Double.parseDouble(d.getLatitude()), Double.parseDouble(d.getLongitude())));
                farthest = d;
            }
        }
        // An empty list, or one where every driver sits exactly on the centre, leaves farthest
        // null, and this line throws NullPointerException.
        return new LatLng(Double.parseDouble(farthest.getLatitude()), Double.parseDouble(farthest.getLongitude()));
    }

    /***
     * 沿驾车路线平滑移动车辆标记
     *
     * @param drivePath
     */
    public SmoothMoveMarker smoothMarker(AMap aMap, DrivePath drivePath) {

        // Clearing the map removes every overlay, including the car markers recorded by
        // addCarList, before the route marker is drawn.
        aMap.clear();

        List<LatLng> points = readLatLngs(drivePath);
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));

        // Throws IndexOutOfBoundsException when the path has no polyline points.
        LatLng drivePoint = points.get(0);
        // Finds the path index nearest the start point, writes the exact start point into that
        // slot, and animates only from that index to the end of the path.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        // subList is a view backed by points, so the slot written just above is part of the
        // animated track.
        List<LatLng> subList = points.subList(pair.first, points.size());

        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(Integer.parseInt(drivePath.getDuration() + ""));
        // 开始滑动
        smoothMarker.getMarker().showInfoWindow();
        smoothMarker.startSmoothMove();

        return smoothMarker;
    }

    /**
     * Joins the polylines of all steps in step order into one list of map coordinates.
     */
    public List<LatLng> readLatLngs(DrivePath drivePath) {
        List<LatLng> points = new ArrayList<LatLng>();
        for (DriveStep driveStep : drivePath.getSteps()) {
            for (LatLonPoint latLonPoint : driveStep.getPolyline()) {
                points.add(convertToLatLng(latLonPoint));
            }
        }
        return points;
    }

    /***
     *  地图自动缩放到适当比例
     *
     * @param latitude
     */
    public void zoomToSpan(AMap aMap, LatLng... latitude) {
        // Fits every given point on screen with an animated camera move; the padding is
        // AutoUtils.getPercentHeightSize(200) rather than the fixed 10 pixels used by setZoon.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int a = 0; a < latitude.length; a++) {
            b.include(latitude[a]);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), AutoUtils.getPercentHeightSize(200)));
    }

    /**
     * Only the first path in the result is framed, and an empty path list makes get(0) throw. The
     * camera move itself is done by DrivingRouteOverlay.zoomToSpan, which receives the caller's
     * callback.
     */
    public void zoomToSpan(AMap aMap, DriveRouteResult result, Context context, AMap.CancelableCallback cancelableCallback) {
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                context, aMap,
                result.getPaths().get(0),
                result.getStartPos(),
                result.getTargetPos(), null, 0, 0);
        drivingRouteOverlay.zoomToSpan(cancelableCallback);
    }


    /**
     * Receives the coordinates of the first POI found by getLatlongByName.
     */
    public interface onPoiSearchListener {
        void onEnd(LatLng latLng);
    }

    /**
     * Locates a city by its first POI in the "government and social organisations" category, with
     * an empty keyword and a page of one. The listener is called only when at least one POI comes
     * back; otherwise (a failed search delivers no result) nothing is reported.
     */
    public void getLatlongByName(Context context, String CityName, onPoiSearchListener onPoiSearchListener) {
        PoiSearch.Query query = new PoiSearch.Query("", "政府机构及社会团体", CityName);
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，
        //类型描述、类型使用

        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (poiResult != null && poiResult.getPois().size() > 0) {
                    onPoiSearchListener.onEnd(convertToLatLng(poiResult.getPois().get(0).getLatLonPoint()));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The search is asynchronous, so this method returns before the listener can run.
        poiSearch.searchPOIAsyn();
    }

    /**
     * Receives one sampled ring of a city's boundary from getCityBound, possibly several times for
     * one search.
     */
    public interface OnDistrictSearchListener {
        void end(List<LatLonPoint> latLonPoints);
    }

    /**
     * Searches the named district within the country level and asks for its boundary; it reports
     * only the first matching district item.
     */
    public void getCityBound(Context context, String cityName, OnDistrictSearchListener onDistrictSearchListener) {
        DistrictSearch search = new DistrictSearch(context.getApplicationContext());
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(cityName);//传入关键字
        query.setShowBoundary(true);//是否返回边界值
        query.setKeywordsLevel("中国");
        search.setQuery(query);
        search.setOnDistrictSearchListener(districtResult -> {
            // A null result, or one with no district list, ends the search silently.
            if (districtResult == null || districtResult.getDistrict() == null) {
                return;
            } else if (districtResult.getAMapException() != null && districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
                ArrayList<DistrictItem> item = districtResult.getDistrict();
                DistrictItem districtItem = item.get(0);
                if (districtItem == null) {
                    return;
                }
                Observable.create(new ObservableOnSubscribe<List<LatLonPoint>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLonPoint>> e) throws Exception {
                        String[] polyStr = districtItem.districtBoundary();
                        // Each boundary string is a ring of "longitude,latitude" pairs separated
                        // by semicolons, so index 1 is read as latitude and index 0 as longitude.
                        if (polyStr != null && polyStr.length != 0) {
                            for (String s : polyStr) {
                                String[] lat = s.split(";");
                                List<LatLonPoint> latLonPoints = new ArrayList<>();
                                // Rings with 100 points or fewer are skipped and not reported.
                                // Larger rings are sampled with a step of length/10, giving 10 or
                                // 11 points: 250 points use a step of 25 (indices 0 to 225, 10
                                // points), and 105 points use a step of 10 (indices 0 to 100, 11
                                // points).
                                if (lat.length > 100) {
                                    for (int a = 0; a < lat.length; a = a + lat.length / 10) {
                                        String[] lats = lat[a].split(",");
                                        latLonPoints.add(new LatLonPoint(Double.parseDouble(lats[1]), Double.parseDouble(lats[0])));
                                    }
                                    // One list is emitted per qualifying ring, so the listener is
                                    // called once per ring that passes the size check.
                                    e.onNext(latLonPoints);
                                }
                            }
                        }
                    }
                })
                        .compose(RxUtil.io_main())
                        .subscribe(latLonPoints -> {
                            onDistrictSearchListener.end(latLonPoints);
                        });
            } else if (districtResult.getAMapException() != null) {
                ToastUtils.showShort(String.valueOf(districtResult.getAMapException().getErrorCode()));
            }
        });
        search.searchDistrictAsyn();

    }

    /**
     * Receives a CityDetailBean built only from the city field of a reverse-geocoded address.
     */
    public interface getCityDetailEndListener {
        void getCity(CityDetailBean cityDetailBean);
    }

    /**
     * Reports only the city name from a reverse geocode within 1000 m. If the search throws, the
     * listener is not called and the error is shown instead.
     */
    public void getCityByLatlon(Context context, LatLng latLng, getCityDetailEndListener cityDetailEndListener) {
        final Disposable[] disposable = new Disposable[1];
        // Unlike setMarkerTitle, a failed lookup is passed on through tryOnError, so the error
        // handler below shows its message.
        Observable.create((ObservableOnSubscribe<RegeocodeAddress>) observableEmitter -> {
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(convertToLatLonPoint(latLng), 1000, GeocodeSearch.AMAP);
            try {
                RegeocodeAddress address = geocodeSearch.getFromLocation(regeocodeQuery);
                observableEmitter.onNext(address);
            } catch (Exception e) {
                e.printStackTrace();
                observableEmitter.tryOnError(e);
            }
        })
                .doOnSubscribe(dis -> disposable[0] = dis)
                .doFinally(() -> {
                    if (!disposable[0].isDisposed()) {
                        disposable[0].dispose();
                    }
                })
                .compose(RxUtil.io_main())
                .subscribe(address -> {
                    cityDetailEndListener.getCity(new CityDetailBean(address.getCity()));
                }, e -> ToastUtils.showShort(e.getMessage()));

    }

    /**
     * Builds a client with the same options as toMyLocation, including the process-wide HTTP
     * protocol setting, and starts it at once; the caller owns the returned client and must stop
     * it.
     */
    public AMapLocationClient getMyLocaction(Context context,AMapLocationListener aMapLocationListener){
        AMapLocationClient mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationListener(aMapLocationListener);//设置定位监听
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(true);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);// 可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);// 可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false); // 可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在问题
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位，默认为true

        mLocationClient.setLocationOption(mOption);
        mLocationClient.startLocation();
        return mLocationClient;
    }

}
