/*
 * Drives the ride-hailing home map. BaseMapActivity holds the shared state, such as the map,
 * markers, chosen points, current order and the isInOrdr flag, and this class feeds events into
 * it. Each camera stop re-centres the pick-up marker and restarts a driver poll. Once both points
 * are picked, a drive route search runs, its distance goes to the price estimate, and then to the
 * booking request. A successful booking sets isInOrdr, which freezes camera handling and polling;
 * later order progress arrives as UserMsg push events, while EventBus messages carry back points,
 * contact, city and login state.
 */
package xiang.ai.chen.activity.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.order.CancleOrderActivity;
import xiang.ai.chen.ww.entry.ChangeCityBean;
import xiang.ai.chen.ww.entry.Contact;
import xiang.ai.chen.ww.entry.CurrentCity;
import xiang.ai.chen.ww.entry.EndPositionTag;
import xiang.ai.chen.ww.entry.LoginSuccessBean;
import xiang.ai.chen.ww.entry.NeedRecreateActivity;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.entry.SelectedBean;
import xiang.ai.chen.ww.entry.ToPositionTag;
import xiang.ai.chen.ww.entry.UserMsg;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.http.rx_retrofit.bean.DriverSimple;
import xiang.ai.chen.ww.map.MapUtil;
import xiang.ai.chen.ww.util.Constants;
import xiang.ai.chen.ww.util.RxUtil;

/**
 * 首页：叫车地图。BaseMapActivity 管各个状态，这里接上地图监听、定位、点击、推送和选点结果。
 */
public class MapActivity extends BaseMapActivity {
    /**
     * Created on the first toConfirmOrder call and then reused, so its listener is attached only
     * once.
     */
    private RouteSearch distanceSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // aMap exists only after super.onCreate.
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setAMapGestureListener(this);
        mLocationClient = MapUtil.getInstance().toMyLocation(this, this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Does nothing until a location fix has set nowAMapLocation.
        toMyPos.setOnClickListener(v -> {
            if (nowAMapLocation != null) {
                MapUtil.getInstance().MoveTo(aMap, new LatLng(nowAMapLocation.getLatitude(), nowAMapLocation.getLongitude()), MapUtil.DEFAULT_BEISHU);
            }
        });
        toUserCenter.setOnClickListener(v -> drawerLayout.openDrawer(Gravity.LEFT));
        toMessageList.setOnClickListener(v -> drawerLayout.openDrawer(Gravity.RIGHT));
        // The chosen start and end points come back as the ToPositionTag and EndPositionTag events
        // handled below.
        startPosTab.setOnClickListener(v -> toSelectPosition(SelectPositionActivity.START_SELESTION));
        endPosTab.setOnClickListener(v -> toSelectPosition(SelectPositionActivity.END_SELESTION));
        titleTv.setOnClickListener(v -> startActivity(SelectOpenCityActivity.class));
        // Relies on order being set; it is assigned when a booking succeeds or when a type 4 push
        // arrives.
        carcleOrder.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ORDERID", order.getOrder_id());
            startActivity(CancleOrderActivity.class, bundle);
        });
    }

    private void toSelectPosition(String selection) {
        // The selection constant is stored as both key and value, so a start pick and an end pick
        // differ only in which key the Bundle holds.
        Bundle bundle = new Bundle();
        bundle.putString(selection, selection);
        startActivity(SelectPositionActivity.class, bundle);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // The order confirmation dialog is built after the base setup and before the ad and notice
        // requests go out.
        initConfirmOrderDialog();
        getAD();
        getGongGao();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged out, the _aut request would send the user to login.
        if (NeedGetUnCompleteOrder && getUser_2() != null) {
            // When the unfinished-order check completes, the payment screen opens only if
            // had_un_pay_order is set by then.
            getUnCompleteOrder(hadUnComplete -> {
                if (had_un_pay_order) {
                    ToPay();
                }
            });
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // super.onLocationChanged runs before isFirst is cleared, so it still sees true on the
        // first successful fix. Error code 0 marks success; a failed fix leaves isFirst true for
        // the next one.
        super.onLocationChanged(amapLocation);
        //只在第一次定位成功时移到我的位置
        if (EmptyUtils.isNotEmpty(amapLocation) && amapLocation.getErrorCode() == 0) {
            isFirst = false;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // While isInOrdr is set, camera moves are ignored, leaving the pick-up marker and the
        // driver poll as they are.
        if (isInOrdr) {
            return;
        }
        // Swaps the floating marker shown during the drag for a fixed marker at the new centre. It
        // then restarts the poll, so the first query uses this centre.
        float_maker.setVisibility(View.GONE);
        addCenterMaker();
        getAroundDriver();
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * 每 GET_AROUND_DRIVER_TIME 秒取一次上车点附近的车，算出上车时间显示在气泡里
     */
    private void getAroundDriver() {
        // Disposing the old subscription first keeps a single poll running; otherwise every camera
        // stop would add another interval.
        if (dinterval != null && !dinterval.isDisposed()) {
            dinterval.dispose();
        }
        // An initial delay of 0 makes the first query immediate, and bindUntilEvent(DESTROY) ends
        // the loop together with the activity.
        dinterval = Observable.interval(0, Constants.GET_AROUND_DRIVER_TIME, TimeUnit.SECONDS)
                .compose(RxUtil.<Long>io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(along -> {
                    // isInOrdr is checked on every tick and again in onSuccess, because a booking
                    // can set it while a request is in flight; the car list and time bubble are
                    // then left alone.
                    if (isInOrdr) {
                        return;
                    }
                    // The query centre is read from the camera on each tick rather than captured
                    // when the poll started.
                    LatLng center = aMap.getCameraPosition().target;
                    X.getApp().app_drivers_range("" + center.longitude, "" + center.latitude, "5000")
                            .compose(RxUtil.<Dto<DriverSimple>>io_main())
                            .compose(bindToLifecycle())
                            .subscribe(new BaseSubscriber<Dto<DriverSimple>>(false) {
                                @Override
                                public void onSuccess(Dto<DriverSimple> dto) {
                                    if (isInOrdr) {
                                        return;
                                    }
                                    // Draws the returned cars, then starts timing from the car
                                    // that CalculateLatest picks to startMaker; an empty list only
                                    // changes the bubble text.
                                    MapUtil.getInstance().addCarList(MapActivity.this, aMap, dto.getDataList());
                                    if (dto.getDataList().size() > 0) {
                                        startCalculateTime(MapUtil.getInstance().CalculateLatest(dto.getDataList(), startMaker), startMaker.getPosition());
                                    } else {
                                        fujinwuche.setText("附近无车");
                                    }
                                }
                            });
                });
    }

    /**
     * 起点终点都有了：按驾车路线算距离(米)，再获取预估价格
     */
    @Override
    protected void toConfirmOrder() {
        // Called after each point pick, but returns until both the start and end points are set.
        if (startPositionPoiItem == null || endPositionPoiItem == null) {
            return;
        }
        if (distanceSearch == null) {
            distanceSearch = new RouteSearch(this);
            distanceSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    // Only a success code with at least one path continues; any other result ends
                    // the flow without a message.
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        // Uses the first path's distance truncated to whole metres; for example,
                        // 1234.7 becomes "1234". The same string goes to the price estimate and
                        // then to the booking.
                        String distance = "" + (int) result.getPaths().get(0).getDistance();
                        getyugePrice(distance, ok -> dache(distance));
                    }
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                }
            });
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startPositionPoiItem.getLatitude(), startPositionPoiItem.getLongitude()),
                new LatLonPoint(endPositionPoiItem.getLatitude(), endPositionPoiItem.getLongitude()));
        // The result arrives asynchronously in onDriveRouteSearched above.
        distanceSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, ""));
    }

    /**
     * 叫车
     */
    private void dache(String distance) {
        // Both points are read once, so the request uses one consistent pair.
        SelectedBean start = startPositionPoiItem, end = endPositionPoiItem;
        // Without another contact, the contact number argument is null; yhq_id is sent as its
        // string form.
        X.getApp().app_dache_aut("" + start.getLongitude(), "" + start.getLatitude(), start.getAddessTitle(),
                "" + end.getLongitude(), "" + end.getLatitude(), end.getAddessTitle(), distance,
                App.getInstance().getCurrentCityCode(), start.getAddress_desc(), "" + yhq_id,
                otherContact == null ? null : otherContact.number)
                .compose(RxUtil.<Dto<Order>>io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<Order>>(true) {
                    @Override
                    public void onSuccess(Dto<Order> orderDto) {
                        // Takes the first order in the list. Setting isInOrdr then stops camera
                        // handling and the driver poll before waiting for a driver.
                        order = orderDto.getDataList().get(0);
                        isInOrdr = true;
                        WaitDriverAcceptOrder();
                    }
                });
    }

    @Subscribe
    public void onMessageEvent(ToPositionTag event) {//选好了起点
        // Both point handlers end in toConfirmOrder, so whichever pick completes the pair starts
        // the route search.
        startPositionPoiItem = event.getPoiItem();
        start_pos.setText(startPositionPoiItem.getAddessTitle());
        // The camera change re-adds the centre marker there without looking its address up.
        fromAddStartEndMaker = true;
        // This camera move ends in onCameraChangeFinish, which places the centre marker at the new
        // start.
        MapUtil.getInstance().MoveTo(aMap, new LatLng(startPositionPoiItem.getLatitude(), startPositionPoiItem.getLongitude()), MapUtil.DEFAULT_BEISHU);
        toConfirmOrder();
    }

    @Subscribe
    public void onMessageEvent(EndPositionTag event) {//选好了终点
        endPositionPoiItem = event.getPoiItem();
        endPos.setText(endPositionPoiItem.getAddessTitle());
        toConfirmOrder();
    }

    @Subscribe
    public void onMessageEvent(Contact event) {//换乘车人
        // Kept for the next booking, which sends its number. The label shows the name, or the
        // number when the name is empty.
        otherContact = event;
        dialog_confirm_order_change_driver.setText(EmptyUtils.isNotEmpty(event.name) ? event.name : event.number);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeCityBean event) {
        // Only a city chosen in SelectOpenCityActivity moves the map; the picker's city switch only
        // changes where it searches.
        if (!(ActivityUtils.getTopActivity() instanceof SelectOpenCityActivity)) {
            return;
        }
        String city = event.getProperty().getArea_name();
        // The city code is saved right away, but the stored city and the map move wait for the
        // name lookup; until it returns, the old city stays saved.
        App.getInstance().saveCurrentCityCode(event.getProperty().getArea_id());
        MapUtil.getInstance().getLatlongByName(this, city, latLng -> {
            App.getInstance().saveCurrentCity(new CurrentCity(latLng.latitude, latLng.longitude, city));
            MapUtil.getInstance().MoveTo(aMap, latLng, MapUtil.DEFAULT_BEISHU);
        });
    }

    @Subscribe
    public void onMessageEvent(LoginSuccessBean event) {
        // Only raises the flag; onResume runs the unfinished-order check once this screen is back
        // in front.
        NeedGetUnCompleteOrder = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NeedRecreateActivity event) {
        // Rebuilds the activity, so state held in its fields starts over.
        recreate();
    }

    /**
     * 订单推送：4 司机接单，5 司机到达，7 行程开始（6 行程结束由 BaseActivity 打开行程详情并重建本页）
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserMsg pushMsg) {
        // The base handling runs before the map steps; types other than 4, 5 and 7 get nothing
        // more here.
        super.onMessageEvent(pushMsg);
        switch (pushMsg.getMsg_type()) {
            case 4:
                // The push carries the accepted order, which replaces the one from booking before
                // the driver info is shown.
                order = pushMsg.getContentObj();
                ShowDriverInfo();
                WaitCarComing();
                break;
            case 5:
                DriverArrived();
                break;
            case 7:
                StartTrip();
                break;
        }
    }
}
