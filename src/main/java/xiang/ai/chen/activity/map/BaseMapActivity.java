/*
 * Drives the map screen of an order flow on the AMap SDK. Passengers pick a pickup point on the
 * map, get a price estimate, and then follow the order through the driver's arrival and the trip.
 * A subclass supplies toConfirmOrder and starts the phases: WaitDriverAcceptOrder, then
 * WaitCarComing, then DriverArrived, then StartTrip. getUnCompleteOrder can also resume
 * WaitCarComing or StartTrip for an order already in progress. Most methods share the fields
 * order, isInOrdr and startMaker, the lazily built info-window and order-panel views, and the
 * RxJava interval Disposables that each phase starts or stops. getInfoWindow must have inflated
 * the info window before any phase timer writes to its text views, and ShowDriverInfo must run
 * before StartTrip.
 */
package xiang.ai.chen.activity.map;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.util.ImageUtils;
import com.example.x.util.Util;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.WebViewActivity;
import xiang.ai.chen.activity.msg.ChatActivity;
import xiang.ai.chen.activity.order.CancleOrderActivity;
import xiang.ai.chen.activity.trip.BudgetDetailActivity;
import xiang.ai.chen.activity.trip.PaymentDetailActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.activity.user.LoginActivity;
import xiang.ai.chen.ww.entry.AdBean;
import xiang.ai.chen.ww.entry.CloseleftDraw;
import xiang.ai.chen.ww.entry.Contact;
import xiang.ai.chen.ww.entry.DrawerOpened;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.entry.OrderIdToServer;
import xiang.ai.chen.ww.entry.QuanXianOkBean;
import xiang.ai.chen.ww.entry.SelectedBean;
import xiang.ai.chen.ww.entry.SuggestPrice;
import xiang.ai.chen.ww.entry.UserMsg;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.inter.ConfirmDacheListener;
import xiang.ai.chen.ww.map.DrivingRouteOverlay;
import xiang.ai.chen.ww.map.LocationService;
import xiang.ai.chen.ww.map.MapUtil;
import xiang.ai.chen.ww.util.Constants;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.JsonUtil;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.WhewView;
import xiang.ai.chen.ww.view.auto.AutoTableRow;
import xiang.ai.chen.ww.view.dialog.AdDialog;
import xiang.ai.chen.ww.view.dialog.ChangeNickDialog;
import xiang.ai.chen.ww.view.dialog.ConfirmCarhailingDialog;
import xiang.ai.chen.ww.view.dialog.ShareDialog;
import xiang.ai.chen.ww.view.dialog.YiJiaDialog;

/**
 * The activity is its own AMap listener. init registers it for my-location and map-loaded events,
 * and ShowOrHide(true, …) registers it for gestures, so onScroll only reacts after the screen has
 * entered selection mode once.
 */
public abstract class BaseMapActivity extends BaseActivity implements
        AMapLocationListener, AMapGestureListener, AMap.InfoWindowAdapter,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener {
    /**
     * Built on the first ShowProgressDialog call and reused afterwards.
     */
    protected AlertDialog progress;
    /**
     * Intent extra key read by initDate. Only the int value 1 opens the left drawer; any other
     * value, or the default 0, leaves it shut.
     */
    public static String OPENDRAWER = "OPENDRAWER";
    /**
     * onDestroy stops and releases this client when it is set, then nulls the field.
     */
    protected AMapLocationClient mLocationClient;
    /**
     * The MapView must already be bound when onCreate calls mMapView.onCreate straight after
     * super.onCreate; the other bound views are used from the listeners and phase methods.
     */
    @BindView(R.id.amap)
    MapView mMapView;
    @BindView(R.id.to_message_list)
    ImageView toMessageList;
    @BindView(R.id.to_user_center)
    ImageView toUserCenter;
    @BindView(R.id.to_my_pos)
    ImageView toMyPos;
    @BindView(R.id.float_maker)
    ImageView float_maker;
    @BindView(R.id.scrollView1)
    TextView scrollView1;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.start_pos)
    TextView start_pos;
    @BindView(R.id.select_container)
    LinearLayout selectContainer;
    @BindView(R.id.start_pos_tab)
    TableRow startPosTab;
    @BindView(R.id.end_pos_tab)
    TableRow endPosTab;
    @BindView(R.id.realse_title)
    LinearLayout realseTitle;
    @BindView(R.id.title_find_car)
    TextView titleFindCar;
    /**
     * Inflated at most once, by ShowDriverInfo, into dialog_ordered.
     */
    @BindView(R.id.viewStub_dialog_ordered)
    ViewStub viewStubDialogOrdered;
    /**
     * Inflated by initConfirmOrderDialog. A ViewStub leaves its parent when inflated, so a second
     * inflate call would throw.
     */
    @BindView(R.id.viewStub_dialog_confirm_order)
    ViewStub viewStub_dialog_confirm_order;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Ripple view started and stopped only through ShowOrHide.
     */
    @BindView(R.id.whewView)
    WhewView whewView;
    @BindView(R.id.ScrolltextviewContainer)
    LinearLayout ScrolltextviewContainer;
    @BindView(R.id.carcle_order)
    TextView carcleOrder;
    @BindView(R.id.scrollView_right_arr)
    View scrollView_right_arr;
    @BindView(R.id.end_pos)
    TextView endPos;
    /**
     * While true, onScroll keeps the pickup marker, and a finished reverse geocode does not call
     * toConfirmOrder. ShowDriverInfo and ToPay set it; ShowOrHide(true, …) and realseMap clear it.
     */
    protected boolean isInOrdr = false;//是否正在呼叫司机
    /**
     * StartTrip sets this to false, after which the order panel's cancel button opens the
     * thank-you-fee dialog instead of the cancel screen.
     */
    protected boolean canCancle = true;//是否还能取消
    /**
     * Holds the JSON list of AdBean entries that getAD reads and rewrites under the key
     * AD_LIST_SP.
     */
    private SPUtils sPUtils = SPUtils.getInstance("AD_LIST_SP");
    private TextView dan;//接单量
    /**
     * The driver panel fields from here down are found in dialog_ordered by ShowDriverInfo and
     * stay null until it inflates the stub.
     */
    TextView nickName;
    private TextView pinglu;//司机评分
    private TextView cancle_order_in_xingcheng;//取消按钮，行程中显示感谢费
    TextView xinghao;
    TextView chepai;//车辆信息和车牌
    RoundedImageView header;

    /**
     * Null until the first ShowDriverInfo call inflates viewStubDialogOrdered.
     */
    private View dialog_ordered;
    View dialog_ordered_container;

    /**
     * Null until initConfirmOrderDialog runs; back() checks for null before reading its
     * visibility.
     */
    View dialog_confirm_order;
    protected TextView dialog_confirm_order_start_pos;
    protected TextView dialog_confirm_order_end_pos;
    protected TextView dialog_confirm_order_change_driver;
    protected TextView dialog_confirm_order_ok;
    protected ConfirmCarhailingDialog confirmCarhailingDialogon;

    //等待计数 Countdown
    protected Disposable disposable_waitCountdown;
    /**
     * The banner timer from StartWaitCarComing; DriverArrived disposes it.
     */
    private Disposable disposable_waitWaitCarComing;
    /**
     * The 300-second arrival countdown from DriverArrived, which disposes itself when the time
     * runs out.
     */
    private Disposable disposable_DriverArrived;
    /**
     * Holds either the driver-location poll from get_driver_lanlon or the trip ticker from
     * StartTrip, whichever was assigned last. DriverArrived disposes whatever it holds at that
     * moment.
     */
    protected Disposable Disposable_get_driver_lanlon;

    /**
     * Built from the reverse-geocoded address of startMaker. getyugePrice reads its coordinates
     * and title, and the geocode error handler falls back to its title.
     */
    protected SelectedBean startPositionPoiItem;
    protected SelectedBean endPositionPoiItem;


    /**
     * This and the info-window views below are null until getInfoWindow first inflates
     * dialog_info_window.
     */
    protected TextView shangche_duration_tv;
    private TextView dengdai_tv;
    protected TableRow dialog_confirm_order_all_money_container;
    private TextView laile_juli, laile_time;
    /**
     * resetInfoWindow indexes these tabs in a fixed order: shanche_tab, dengdai_tab, laile_tab,
     * driver_arrived_tab, chufa_tab.
     */
    private AutoTableRow laile_tab, dengdai_tab, shanche_tab;
    private LinearLayout driver_arrived_tab;//司机已到达的布局
    private ProgressBar driver_arrived_progressBar;
    private TextView drvier_arrived_cidao, drvier_arrived_time;
    private View chufa_tab;//司机开始行程后的价格布局
    private TextView chufa_juli, chufa_money;
    protected TextView fujinwuche, dialog_confirm_order_yhq_tv, dialog_confirm_order_all_money;
    /**
     * Replaced by a new overlay on each successful drive-route result in StartRouteSearch.
     */
    private DrivingRouteOverlay drivingRouteOverlay;
    /**
     * aRouteSearch serves the driver-to-pickup and trip routes; mRouteSearch serves only the
     * pickup time estimate. Each keeps the listener it was built with.
     */
    protected RouteSearch aRouteSearch;
    protected RouteSearch mRouteSearch;
    /**
     * Once true, ShowDriverInfo skips inflating and wiring the order panel.
     */
    protected boolean hadShowDriverInfo = false;//是否已经显示过 司机信息
    /**
     * getUnCompleteOrder sets this to false after any successful response.
     */
    protected boolean NeedGetUnCompleteOrder = true;//是否需要获取 未完成订单 默认是

    /**
     * Overwritten by StartRouteSearch with the order's pickup point (type 0) or destination (type
     * 1).
     */
    protected LatLng endLatlng;//终点位置
    protected LatLng latestLatLng;
    /**
     * Sent as text to app_get_suggest_price, so the default becomes the string "-1".
     */
    protected long yhq_id = -1;//想要使用的优惠券id,默认没有
    protected boolean isFirst = true;//是否是第一次定位
    /**
     * When true, the next addCenterMaker call skips its reverse geocode and sets the flag back to
     * false.
     */
    protected boolean fromAddStartEndMaker = false;

    /**
     * Set by getUnCompleteOrder. ShowDriverInfo, StartTrip, the info-window fare click and the
     * panel actions dereference it, so it must be non-null before they run.
     */
    protected Order order;
    /**
     * Cleared by realseMap together with the chosen end point.
     */
    protected Contact otherContact;
    /**
     * A single inflated view that getInfoWindow returns for every marker, so all markers share the
     * same info-window contents.
     */
    private View infoWindow;
    /**
     * Set to true by getUnCompleteOrder for an order with status 3, or with status -2 and an
     * unpaid cancel fee; nothing in this class sets it back to false.
     */
    protected boolean had_un_pay_order = false;
    /**
     * Kept in step by the drawer listener; back() closes the drawers when this is true.
     */
    protected boolean drawerOpened;
    /**
     * Time of the last back press that showed the exit hint. Starting at -1 makes the first press
     * always show the hint. Example: a hint at time t, then a press at t+1500 exits, while a press
     * at t+2500 shows the hint again.
     */
    long exitTime = -1;

    @Override
    protected int getLayooutid() {
        return R.layout.act_main;
    }

    @Override
    protected void initView() {
        StatusBarColor = R.color.main_color;
        useEventBus = true;
    }

    @Override
    protected void initListener() {

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each drawer view must carry a non-null tag, because getTag() is dereferenced.
                // The tag "LEFT" posts DrawerOpened(1) and any other tag posts DrawerOpened(2).
                if (drawerView.getTag().equals("LEFT")) {
                    EventBus.getDefault().post(new DrawerOpened(1));
                } else {
                    EventBus.getDefault().post(new DrawerOpened(2));
                }
                // The announcement bar is hidden here and restored on close only after getGongGao
                // has found an announcement.
                if (hasgonggao) {
                    ScrolltextviewContainer.setVisibility(View.GONE);
                }
                BaseMapActivity.this.drawerOpened = true;
                // When getUser_2() returns null, the drawer is shut again at once and the login
                // screen opens.
                if (getUser_2() == null) {
                    drawerLayout.closeDrawers();
                    startActivity(LoginActivity.class);
                    ToastUtils.showShort("请先登录!");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (hasgonggao) {
                    ScrolltextviewContainer.setVisibility(View.VISIBLE);
                }
                BaseMapActivity.this.drawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Registered in init; position updates are handled through onLocationChanged instead.
     */
    @Override
    public void onMyLocationChange(Location location) {

    }


    @Override
    protected void initDate() {
        if (getIntent().hasExtra(OPENDRAWER)) {
            int opentype = getIntent().getIntExtra(OPENDRAWER, 0);
            if (1 == opentype) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
        // Runs on every initDate call; startService on a service that is already running delivers
        // another start command instead of creating a second instance.
        startService(new Intent(this,
                LocationService.class));
        SPUtils.getInstance("WEB_INTRODUCES").clear();
    }

    /**
     * Returning true consumes the click, so the SDK's default marker-click handling does not run;
     * only the title is toasted. For the pickup marker this is "1" until an address arrives.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        ToastUtils.showShort(marker.getTitle());
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView lifecycle calls must come before init, because getMap is only usable once
        // mMapView.onCreate has run. onResume, onPause, onSaveInstanceState and onDestroy below
        // forward the rest of the lifecycle.
        mMapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * Created once by init from mMapView; every map operation in this class goes through it.
     */
    AMap aMap;

    private void init() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            // The location style is applied only when the map is first obtained; the listeners are
            // registered again on each init call.
            MapUtil.getInstance().MyLocationStyle(aMap);
        }
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapLoadedListener(this);
    }

    /**
     * Shows the first returned UserMsg as an AdDialog at most once per stored time span. If the
     * stored list is empty, the ad is shown and recorded. An ad already recorded is shown again
     * only when TimeUtils.getFitTimeSpan from its last-seen time to now returns non-empty text,
     * and its time is then refreshed. The list is written back after every response that contains
     * a message.
     */
    protected void getAD() {
        X.getApp()
                .app_activity_tanchuang()
                .compose(RxUtil.<Dto<UserMsg>>io_main())
                .compose(this.<Dto<UserMsg>>bindToLifecycle()).subscribe(new BaseSubscriber<Dto<UserMsg>>(true) {
            @Override
            public void onSuccess(Dto<UserMsg> userMsgDto) {
                UserMsg userMsg = null;
                // getDataList() is dereferenced, so the response must carry a list, even an empty
                // one.
                if (userMsgDto.getDataList().size() > 0) {
                    userMsg = userMsgDto.getDataList().get(0);
                }
                if (EmptyUtils.isNotEmpty(userMsg)) {
                    boolean needShowAd = false;
                    String adsps = sPUtils.getString("AD_LIST_SP");
                    List<AdBean> ads;
                    boolean hasSave = false;
                    if (EmptyUtils.isNotEmpty(adsps)) {
                        ads = JsonUtil.Object2List(adsps, AdBean.class);
                        // Matching is by id, so several stored entries with the same id would all
                        // be refreshed.
                        for (AdBean lastad : ads) {
                            if (lastad.getId() == userMsg.getId()) {
                                hasSave = true;
                                String timeDifferent = TimeUtils.getFitTimeSpan(lastad.getLastSeetime(), TimeUtils.getNowString(), 1);
                                if (EmptyUtils.isNotEmpty(timeDifferent)) {
                                    needShowAd = true;
                                    lastad.setLastSeetime(TimeUtils.getNowString());
                                }
                            }
                        }
                    } else {
                        needShowAd = true;
                        ads = new ArrayList<>();
                    }
                    if (!hasSave) {
                        ads.add(new AdBean(userMsg.getId(), TimeUtils.getNowString()));
                    }
                    // At most one entry is appended per call, so removing the oldest (the first)
                    // when the size passes 10 keeps the list at 10.
                    if (ads.size() > 10) {
                        ads.remove(0);
                    }
                    if (needShowAd) {
                        new AdDialog(userMsg).show();
                    }
                    sPUtils.put("AD_LIST_SP", JsonUtil.ObjToString(ads));
                }

            }
        });
    }

    //添加中心标记
    public void addCenterMaker() {
        if (startMaker != null) {
            startMaker.remove();
        }
        startMaker = aMap.addMarker(
                new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .title("1")
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_origin)).draggable(true));
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition1 = aMap.getProjection().toScreenLocation(latLng);
        startMaker.setPositionByPixels(screenPosition1.x - AutoUtils.getPercentWidthSize(0), screenPosition1.y - AutoUtils.getPercentHeightSize(0));
        startMaker.showInfoWindow();
        // The reverse geocode runs 500 ms later and reads the marker's position at that moment,
        // not at the moment the marker was added.
        if (!fromAddStartEndMaker) {
            start_pos.postDelayed(() -> {
                getStartMarkerDesc(MapUtil.getInstance().convertToLatLonPoint(startMaker.getPosition()));
            }, 500);
        } else {
            fromAddStartEndMaker = false;
        }
    }

    protected AMapLocation nowAMapLocation;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // This is stored before the empty check, so it can hold a null or empty value that
        // StartTrip later reads. A failed fix (zero coordinates) keeps the last position.
        if (amapLocation == null || amapLocation.getErrorCode() == 0) nowAMapLocation = amapLocation;
        // EmptyUtils.isEmpty is true for null, so from here on amapLocation is non-null and the
        // next check is always true.
        if (EmptyUtils.isEmpty(amapLocation)) {
            return;
        } else {
            // The my-position button is enabled by the first non-empty fix, whether it succeeded
            // or failed.
            toMyPos.setEnabled(true);
        }
        if (amapLocation != null) {
            // isFirst is never cleared in this class. While it stays true, every good fix animates
            // the camera to zoom level 14.
            if (isFirst && amapLocation.getErrorCode() == 0)
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), MapUtil.DEFAULT_BEISHU));
            // A failed fix is only logged, and toMyPos stays enabled.
            if (amapLocation.getErrorCode() != 0) {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates the shared info window once and caches every view that the phase timers and
        // route listeners write to. Until the SDK first asks for it, those fields stay null.
        if (infoWindow == null) {
            infoWindow = getLayoutInflater().inflate(R.layout.dialog_info_window, null);
            shanche_tab = infoWindow.findViewById(R.id.shanche_tab);
            shangche_duration_tv = infoWindow.findViewById(R.id.shangche_duration_tv);
            dengdai_tab = infoWindow.findViewById(R.id.dengdai_tab);
            dengdai_tv = infoWindow.findViewById(R.id.dengdai_tv);
            laile_juli = infoWindow.findViewById(R.id.laile_juli);
            laile_time = infoWindow.findViewById(R.id.laile_time);
            laile_tab = infoWindow.findViewById(R.id.laile_tab);
            driver_arrived_tab = infoWindow.findViewById(R.id.driver_arrived_tab);
            driver_arrived_progressBar = infoWindow.findViewById(R.id.progressBar);
            drvier_arrived_cidao = infoWindow.findViewById(R.id.drvier_arrived_cidao);
            drvier_arrived_time = infoWindow.findViewById(R.id.drvier_arrived_time);
            chufa_tab = infoWindow.findViewById(R.id.chufa_tab);
            chufa_juli = infoWindow.findViewById(R.id.chufa_juli);
            chufa_money = infoWindow.findViewById(R.id.chufa_money);
            fujinwuche = infoWindow.findViewById(R.id.fujinwuche);
            // Needs order to be set when tapped, because its order id is passed to
            // PaymentDetailActivity under "ORDERID".
            chufa_money.setOnClickListener(chufa_money -> {
                Bundle bundle = new Bundle();
                bundle.putString("ORDERID", order.getOrder_id());
                startActivity(PaymentDetailActivity.class, bundle);
            });
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the whole window.
        return null;
    }

    @Override
    public void onDoubleTap(float v, float v1) {

    }

    @Override
    public void onSingleTap(float v, float v1) {

    }

    @Override
    public void onFling(float v, float v1) {

    }

    /**
     * During a drag outside an order, the floating image replaces the removed pickup marker.
     * addCenterMaker puts a real marker back.
     */
    @Override
    public void onScroll(float v, float v1) {
        if (!isInOrdr) {
            float_maker.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(startMaker)) {
                startMaker.remove();
            }
        }
    }

    @Override
    public void onLongPress(float v, float v1) {

    }

    @Override
    public void onDown(float v, float v1) {

    }

    @Override
    public void onUp(float v, float v1) {

    }

    @Override
    public void onMapStable() {
    }

    Marker startMaker;
    Marker endMaker;

    /**
     * With realse true, the map is cleared and the screen returns to pickup selection: the drawer
     * is unlocked, gestures are handled, a new centre marker is added (which starts a geocode) and
     * the ripple is stopped. With realse false, the drawer is locked closed and the order title
     * and cancel button are shown; the ripple runs only if ShowwhewView is true.
     */
    protected void ShowOrHide(boolean realse, boolean ShowwhewView) {
        if (realse) {//显示选择位置dialog
            // aMap.clear() removes every marker and overlay, including any route overlay, before
            // addCenterMaker draws the new pickup marker.
            aMap.clear();
            isInOrdr = false;
            scrollView_right_arr.setVisibility(View.VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            aMap.setAMapGestureListener(this);
            addCenterMaker();
            whewView.setVisibility(View.GONE);
            titleFindCar.setVisibility(View.GONE);
            carcleOrder.setVisibility(View.GONE);
            selectContainer.setVisibility(View.VISIBLE);
            realseTitle.setVisibility(View.VISIBLE);
            whewView.stop();
        } else {
            scrollView_right_arr.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            realseTitle.setVisibility(View.GONE);
            titleFindCar.setVisibility(View.VISIBLE);
            selectContainer.setVisibility(View.GONE);
            carcleOrder.setVisibility(View.VISIBLE);
            if( ShowwhewView){
                whewView.setVisibility(View.VISIBLE);
                whewView.start();
            }
            else{
                whewView.setVisibility(View.GONE);
                whewView.stop();
            }
        }
    }

    @Subscribe
    public void onMessageEvent(CloseleftDraw event) {
        drawerLayout.closeDrawers();
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy, the MapView is released and the location client is stopped and
        // dropped.
        super.onDestroy();
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 获取中心地址名称
     *
     * @param point
     */
    protected void getStartMarkerDesc(LatLonPoint point) {

        Observable.create(new ObservableOnSubscribe<RegeocodeAddress>() {
            @Override
            public void subscribe(ObservableEmitter<RegeocodeAddress> observableEmitter) throws Exception {
                GeocodeSearch geocodeSearch = new GeocodeSearch(BaseMapActivity.this);
                // The radius is in metres, and "autonavi" marks point as coordinates in the SDK's
                // own system.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 1000.f, "autonavi");
                try {
                    // getFromLocation blocks, so it runs on the io thread set by io_main. If it
                    // throws, the error below replaces the loading text.
                    RegeocodeAddress address = geocodeSearch.getFromLocation(regeocodeQuery);
                    observableEmitter.onNext(address);
                } catch (Exception e) {
                    e.printStackTrace();
                    observableEmitter.tryOnError(e);
                }
            }
        }).compose(RxUtil.<RegeocodeAddress>io_main())
                .compose(BaseMapActivity.this.<RegeocodeAddress>bindToLifecycle())
                .doOnSubscribe(disposable -> start_pos.setText("获取上车位置中..."))
                .subscribe(address -> {
                            // The address is built from township, then road name, then street
                            // number. Example: township "A", road "B" and number "12" give "AB12".
                            // With no road and no number but a building "C" that differs from the
                            // district, the result is "AC附近".
                            StringBuffer stringBuffer = new StringBuffer();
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
                            if (ts != null) {
                                stringBuffer.append(ts);
                            }
                            if (thf != null) {
                                stringBuffer.append(thf);
                            }
                            if (subthf != null) {
                                stringBuffer.append(subthf);
                            }
                            if ((thf == null) && (subthf == null)) {
                                //没有道路和门牌号时，用建筑名加“附近”
                                if (fn != null && !subLoc.equals(fn)) {
                                    stringBuffer.append(fn + "附近");
                                }
                            }
                            start_pos.setText(stringBuffer.toString());
                            // startMaker must still exist when the result arrives; the stored item
                            // uses the marker's current position and the same text for both of its
                            // titles.
                            startPositionPoiItem = new SelectedBean(startMaker.getPosition().latitude, startMaker.getPosition().longitude, stringBuffer.toString(), stringBuffer.toString());
                            startMaker.setTitle(stringBuffer.toString());
                            // an end picked before the pickup's address came back goes on to the estimate
                            // (toConfirmOrder returns while there is no end)
                            if (!isInOrdr) {
                                toConfirmOrder();
                            }
                        }, e -> {
                            //取不到地址：显示仍然有效的上车地点，没有就留空由用户自己选
                            start_pos.setText(startPositionPoiItem == null ? "" : startPositionPoiItem.getAddessTitle());
                        }
                );
    }

    /**
     * super.onKeyDown is not called, so the activity's own back tracking does not start for this
     * press; back() alone decides what happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//捕获返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return false;
    }


    /**
     * The order of checks matters: an open price-confirmation panel is closed first and the map
     * reset; otherwise an open drawer is closed; otherwise two presses within 2000 ms exit the
     * app.
     */
    private void back() {
        if (dialog_confirm_order != null) {
            if (dialog_confirm_order.getVisibility() == View.VISIBLE) {
                dialog_confirm_order.setVisibility(View.GONE);
                realseMap();
                return;
            }
        }
        long currTime = System.currentTimeMillis();
        if (drawerOpened) {
            drawerLayout.closeDrawers();
        } else {
            if (currTime - exitTime < 2000) {
                AppUtils.exitApp();
            } else {
                exitTime = currTime;
                SnackbarUtils.with(drawerLayout).setMessage("再按一次退出").show();
            }
        }
    }

    /**
     * Safe to call repeatedly: show only shows a dialog that is hidden, and hide only dismisses
     * one that is showing.
     */
    protected void ShowProgressDialog(boolean show) {
        if (progress == null) {
            progress = DialogUtil.showProgressDialog(BaseMapActivity.this);
        }
        if (show) {
            if (!progress.isShowing()) {
                progress.show();
            }
        } else {
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    /**
     * 设定无限循环任务
     */
    protected void StartWaitCountdown() {
        // Ticks start at 0 and arrive every second on the main thread until the activity is
        // destroyed or WaitCarComing disposes them. Each tick's elapsed seconds are turned into an
        // int and passed to Util.change. dengdai_tv must already exist from getInfoWindow.
        disposable_waitCountdown =
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(
                                time -> {
                                    dengdai_tv.setText(Util.change(Integer.parseInt("" + time)));
                                });//每1秒发射一个数字
        // Needs startMaker to be non-null; showing the window makes the waiting tab visible on the
        // pickup marker.
        startMaker.showInfoWindow();
    }

    /**
     * Rewrites the banner every second with the fixed cancellation notice and the seconds elapsed
     * since this call, until DriverArrived disposes it or the activity is destroyed.
     */
    protected void StartWaitCarComing() {
        disposable_waitWaitCarComing =
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(
                                time -> {
                                    String content1 = "你若在司机接单五分钟后取消，将需支付,";
                                    String content2 = "<font color=\"#45c2f2\">5</font>";
                                    String content3 = "元取消费用。<br />司机已接单";
                                    String content4 = "<font color=\"#45c2f2\">" + Util.change(Integer.parseInt("" + time)) + "</font>";
                                    scrollView1.setText(Html.fromHtml(content1 + content2 + content3 + content4));
                                });//每1秒发射一个数字
    }

    /**
     * Type 0 routes from startLatLng to the order's pickup point, and type 1 to its destination;
     * any other type keeps the previous endLatlng. The parsed order coordinates must be numeric
     * strings.
     */
    private void StartRouteSearch(int type, LatLng startLatLng) {
        if (type == 0) {
            endLatlng = new LatLng(Double.parseDouble(order.getOrder_begin_latitude())
                    , Double.parseDouble(order.getOrder_begin_longitude())
            );
        } else if (1 == type) {
            endLatlng = new LatLng(Double.parseDouble(order.getOrder_end_latitude())
                    , Double.parseDouble(order.getOrder_end_longitude())
            );
        }
        RouteSearch.FromAndTo fromAndTo = new
                RouteSearch.FromAndTo(MapUtil.getInstance().convertToLatLonPoint(startLatLng), MapUtil.getInstance().convertToLatLonPoint(endLatlng));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The listener is built only with the RouteSearch, so it keeps the type of the call that
        // created it. StartTrip nulls aRouteSearch so that the next call rebuilds it with type 1.
        if (aRouteSearch == null) {
            aRouteSearch = new RouteSearch(this);
            aRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                final DrivePath drivePath = result.getPaths()
                                        .get(0);
                                MapUtil.getInstance().smoothMarker(aMap, drivePath);
                                // The overlay ends in the pickup icon for type 0 and the end icon
                                // for type 1; the first path of the result is the only one drawn.
                                drivingRouteOverlay = new DrivingRouteOverlay(mContext, aMap, drivePath, result.getStartPos(), result.getTargetPos(), null, 0, type == 0 ? R.mipmap.icon_origin : R.mipmap.icon_end);
                                drivingRouteOverlay.setNodeIconVisibility(false);//不显示节点图标
                                drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                                drivingRouteOverlay.removeFromMap();
                                drivingRouteOverlay.addToMap();
                                // Only the first result after isFirsttRouteSearch is set picks the
                                // info-window tab (2 for the driver coming, 4 for the trip) and
                                // zooms to the route. Later polls leave the camera where the user
                                // put it.
                                if (isFirsttRouteSearch) {
                                    isFirsttRouteSearch = false;
                                    if (type == 0) {
                                        resetInfoWindow(2);
                                    } else {
                                        resetInfoWindow(4);
                                    }
                                    drivingRouteOverlay.zoomToSpan();
                                }
                                if (type == 0) {
                                    // The duration in seconds is divided with integer division, so
                                    // 754 s becomes 12, while the distance in metres is divided as
                                    // a float, so 2350 m becomes 2.35, before Util.formatMoney
                                    // formats each.
                                    laile_time.setText(Util.formatMoney("" + drivePath.getDuration() / 60, 2));
                                    laile_juli.setText("" + Util.formatMoney("" + drivePath.getDistance() / 1000, 1));
                                } else if (1 == type) {
                                    chufa_juli.setText(new SpanUtils().append("距离终点").append(Util.formatMoney("" + drivePath.getDistance() / 1000, 2) + "公里").setForegroundColor(Color.parseColor("#fa5a32"))
                                            .append("\n预计行驶").append(Util.formatMoney("" + drivePath.getDuration() / 60, 1) + "分钟").setForegroundColor(Color.parseColor("#fa5a32"))
                                            .create());
                                }
                            } else if (result != null) {
                                result.getPaths();
                            }
                        }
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
        aRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    protected Disposable dinterval;

    /**
     * 司机到达
     */
    protected void DriverArrived() {
        if (disposable_waitWaitCarComing != null) {
            if (!disposable_waitWaitCarComing.isDisposed()) {
                disposable_waitWaitCarComing.dispose();
            }
        }
        if (Disposable_get_driver_lanlon != null) {
            if (!Disposable_get_driver_lanlon.isDisposed()) {
                Disposable_get_driver_lanlon.dispose();
            }
        }
        aMap.clear();
        // drivingRouteOverlay is only assigned when a route result arrives, which may not have
        // happened yet.
        if (drivingRouteOverlay != null) drivingRouteOverlay.removeFromMap();
        // The order must be set, and its pickup latitude and longitude must parse as doubles.
        Marker starmaker = MapUtil.getInstance().addMaker(BaseMapActivity.this, aMap, new LatLng(Double.parseDouble(order.getOrder_begin_latitude())
                , Double.parseDouble(order.getOrder_begin_longitude())), R.mipmap.icon_origin);
        resetInfoWindow(3);
        starmaker.showInfoWindow();
        String content1 = "司机已经到达，请尽快上车。若您未在";
        String content2 = "<font color=\"#45c2f2\">5分钟</font>";
        String content3 = "内上车,司机可无责取消订单。";
        scrollView1.setText(Html.fromHtml(content1 + content2 + content3));
        disposable_DriverArrived =
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(
                                time -> {
                                    if (time < 300) {
                                        String content4 = "<font color=\"#45c2f2\">" + Util.change(Integer.parseInt("" + time)) + "</font>";
                                        drvier_arrived_time.setText(Html.fromHtml(content4));
                                        driver_arrived_progressBar.setProgress(Integer.parseInt("" + time + ""));
                                    } else {
                                        if (EmptyUtils.isNotEmpty(disposable_DriverArrived)) {
                                            if (!disposable_DriverArrived.isDisposed()) {
                                                disposable_DriverArrived.dispose();
                                            }
                                        }
                                        drvier_arrived_time.setVisibility(View.GONE);
                                        driver_arrived_progressBar.setVisibility(View.GONE);
                                        drvier_arrived_cidao.setText("您已经迟到,请尽快联系司机上车");
                                    }
                                });//每1秒发射一个数字
    }

    protected boolean isFirsttRouteSearch = true;

    /**
     * Polls the driver's position every Constants.GET_DRIVER_NOEW_LOCATION_TIME seconds, starting
     * at once, and routes from it to the pickup point through StartRouteSearch(0, …). The position
     * comes from the longitude and latitude entries of getDateMap(), which must parse as doubles.
     */
    protected void get_driver_lanlon() {
        Disposable_get_driver_lanlon = Observable.interval(0, Constants.GET_DRIVER_NOEW_LOCATION_TIME, TimeUnit.SECONDS)
                .compose(RxUtil.<Long>io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        X.getApp().app_get_driver_lanlon_aut(order.getDriver_id())
                                .compose(RxUtil.<Dto>io_main())
                                .compose(bindToLifecycle())
                                .subscribe(new BaseSubscriber<Dto>(false) {
                                    @Override
                                    public void onSuccess(Dto dto) {
                                        double longitude = Double.parseDouble("" + dto.getDateMap().get("longitude"));
                                        double latitude = Double.parseDouble("" + dto.getDateMap().get("latitude"));
                                        StartRouteSearch(0, new LatLng(latitude, longitude));
                                    }
                                });
                    }
                });
    }

    /**
     * Shows the tab at index showtype and hides the rest: 0 pickup time, 1 waiting for acceptance,
     * 2 driver on the way, 3 driver arrived, 4 trip. Example: 2 shows laile_tab only. An index
     * outside 0 to 4 hides all five, and null tabs are skipped before getInfoWindow has run.
     */
    protected void resetInfoWindow(int showtype) {
        View[] view = new View[]{shanche_tab, dengdai_tab, laile_tab, driver_arrived_tab, chufa_tab};
        for (int a = 0; a < view.length; a++) {
            if (view[a] != null) {
                if (a == showtype) {
                    view[a].setVisibility(View.VISIBLE);
                } else {
                    view[a].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Estimates the drive time between two points for the pickup marker's info window, using the
     * separate mRouteSearch so that it does not change the listener kept by aRouteSearch.
     */
    protected void startCalculateTime(LatLng startLatLng, LatLng endLatLng) {
        RouteSearch.FromAndTo fromAndTo = new
                RouteSearch.FromAndTo(MapUtil.getInstance().convertToLatLonPoint(startLatLng), MapUtil.getInstance().convertToLatLonPoint(endLatLng));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        if (mRouteSearch == null) {
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                final DrivePath drivePath = result.getPaths().get(0);
                                // Whole minutes are cut down and raised to at least 1. Example: 45
                                // s gives 0, which becomes 1, and 130 s gives 2.
                                int fen = (int) (drivePath.getDuration() / 60);
                                if (fen < 1) {
                                    fen = 1;
                                }
                                shangche_duration_tv.setText("" + fen);
                                fujinwuche.setText("在这里上车");
                                // startMaker must be non-null here; showing the info window again
                                // makes the new duration text appear.
                                startMaker.showInfoWindow();
                            } else if (result != null) {
                                result.getPaths();
                            }
                        }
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
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车
    }

    /**
     * 等待司机接驾，并轮询司机位置
     */
    protected void WaitCarComing() {
        // Stops the acceptance countdown, clears the map, and switches to the pickup wait with its
        // banner timer and the driver-location poll.
        if (disposable_waitCountdown != null) {
            if (!disposable_waitCountdown.isDisposed()) {
                disposable_waitCountdown.dispose();
            }
        }

        aMap.clear();
        whewView.setVisibility(View.GONE);
        titleFindCar.setText("等待接驾");
        StartWaitCarComing();
        carcleOrder.setVisibility(View.GONE);
        get_driver_lanlon();
    }

    /**
     * Moves the screen into order mode and fills the driver panel. The panel is inflated and wired
     * only on the first call, while later calls only refresh its text. The order must be non-null,
     * because its id is posted in OrderIdToServer at the end.
     */
    protected void ShowDriverInfo() {
        isInOrdr = true;
        ScrolltextviewContainer.setVisibility(View.VISIBLE);
        ShowOrHide(false, false);
        carcleOrder.setVisibility(View.GONE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (!hadShowDriverInfo) {
            if (dialog_ordered == null) {
                dialog_ordered = viewStubDialogOrdered.inflate();
                header = dialog_ordered.findViewById(R.id.header);
                nickName = dialog_ordered.findViewById(R.id.nickName);
                chepai = dialog_ordered.findViewById(R.id.chepai);
                dan = dialog_ordered.findViewById(R.id.dan);
                pinglu = dialog_ordered.findViewById(R.id.pinglu);
                cancle_order_in_xingcheng = dialog_ordered.findViewById(R.id.cancle_order_in_xingcheng);
                dialog_ordered_container = dialog_ordered.findViewById(R.id.dialog_ordered_container);
                cancle_order_in_xingcheng.setOnClickListener(cancle_order -> {
                    cancle_order();
                });
                dialog_ordered.findViewById(R.id.order_share).setOnClickListener(order_share -> {
                    order_share();
                });
                dialog_ordered.findViewById(R.id.need_help).setOnClickListener(need_help -> {
                    need_help();
                });
                dialog_ordered.findViewById(R.id.to_message).setOnClickListener(to_message -> {
                    to_message();
                });
                dialog_ordered.findViewById(R.id.to_call).setOnClickListener(to_call -> {
                    to_call();
                });
                // This second setOnClickListener on the same button replaces the earlier one, so
                // the button follows canCancle: it cancels while cancelling is still allowed and
                // otherwise opens the thank-you-fee dialog.
                dialog_ordered.findViewById(R.id.cancle_order_in_xingcheng).setOnClickListener(cancle_order -> {
                    if (canCancle) {
                        cancle_order();
                    } else {
                        AddGanXieFre();
                    }
                });

            }
        }
        if (order != null) {
            // The driver fields are filled only when the order carries a driver bean, and the car
            // line dereferences getCarmap() without a check.
            if( EmptyUtils.isNotEmpty(order.getDriverBean())
            ) {
                nickName.setText(order.getDriverBean().getRel_name());
                ImageUtils.loadImage(header, order.getDriverBean().getPersion_img(), 150, 150, 0);
                dan.setText(order.getDriverBean().getDriver_comp_count() + "单");
                pinglu.setText(order.getDriverBean().getXingji_score());
                chepai.setText(new SpanUtils().append(order.getDriverBean().getCarmap().getCar_color() + "." + order.getDriverBean().getCarmap().getCar_pinpai() + order.getDriverBean().getCarmap().getCar_type()).append(order.getDriverBean().getCarmap().getCar_card()).setForegroundColor(Color.parseColor("#46c4f3")).create());
            }
        }
        hadShowDriverInfo = true;
        dialog_ordered_container.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new OrderIdToServer(
                order.getOrder_id()
        ));

    }

    private void to_call() {
        // The number is dialled only after the user confirms in the dialog.
        DialogUtil.showDialog(this, "", "您将拨打" + order.getDriverBean().getPhonenum(), "取消", "确定", null, view -> {
            PhoneUtils.call(order.getDriverBean().getPhonenum());
        });

    }

    private void to_message() {
        Bundle bundle = new Bundle();
        // The chat partner is identified by the driver's phone number.
        bundle.putString(ChatActivity.EXTRA_USER_ID, order.getDriverBean().getPhonenum());
        startActivity(ChatActivity.class, bundle);
    }

    private void need_help() {
        // Dials the emergency contact stored on the current user without asking for confirmation.
        PhoneUtils.call(App.getInstance().getUser_2().getEmerg_contatc_people_phone());
    }

    private void order_share() {
        new ShareDialog(this, order).show();
    }

    private void cancle_order() {
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", order.getOrder_id());
        startActivity(CancleOrderActivity.class, bundle);
    }


    /**
     * 有了orderid 获取详细订单
     *
     * @param orderid
     */
    protected void getOrderDetail(String orderid, EndListener endListener) {
        X.getApp()
                .app_orders_detail_aut("" + orderid)
                .compose(RxUtil.<Dto<Order>>io_main())
                .compose(this.<Dto<Order>>bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<Order>>(false) {
                    @Override
                    public void onSuccess(Dto<Order> orderDto) {
                        endListener.onEndListener(orderDto.getDataList().get(0));
                    }
                });
    }

    /**
     * Enters order mode with the ripple, shows tab 1 and starts the countdown. startMaker must
     * exist, because StartWaitCountdown shows its info window.
     */
    protected void WaitDriverAcceptOrder() {
        ShowOrHide(false, true);
        resetInfoWindow(1);
        StartWaitCountdown();
    }

    /**
     * Switches to the trip phase. Nulling aRouteSearch and setting isFirsttRouteSearch to true
     * makes the first trip route rebuild its listener with type 1, show tab 4 and zoom.
     * cancle_order_in_xingcheng is dereferenced, so ShowDriverInfo must have run first.
     */
    protected void StartTrip() {
        aMap.clear();
        canCancle = false;
        titleFindCar.setText("行程中");
        scrollView1.setText("行程开始,请您系好安全带。");
        cancle_order_in_xingcheng.setText("感谢费");
        aRouteSearch = null;
        isFirsttRouteSearch = true;
        // Ticks every Constants.CALCULATE_ROUNT_TIME seconds until the activity is destroyed or
        // DriverArrived disposes the field that holds it.
        Disposable_get_driver_lanlon = Observable.interval(0, Constants.CALCULATE_ROUNT_TIME, TimeUnit.SECONDS)
                .compose(RxUtil.<Long>io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        // Without a fix yet (a trip resumed at start) the route waits for a
                        // later tick.
                        if (nowAMapLocation != null)
                            StartRouteSearch(1, new LatLng(nowAMapLocation.getLatitude(), nowAMapLocation.getLongitude()));
                        // The fare is refreshed on even ticks only: 0, 2, 4 and so on. It
                        // refreshes at once and then on every second tick.
                        if (along % 2 == 0) {
                            getSuggestPrice();
                        }
                    }
                });
    }

    /**
     * Writes the order_total_fee_final entry, formatted by Util.formatMoney and followed by "元",
     * into the trip tab. The order must be set.
     */
    private void getSuggestPrice() {
        X.getApp().app_get_order_dym_fee_aut(order.getOrder_id())
                .compose(RxUtil.<Dto>io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(false) {
                    @Override
                    public void onSuccess(Dto dto) {
                        chufa_money.setText(Util.formatMoney("" + dto.getDateMap().get("order_total_fee_final"), 2) + "元");
                    }
                });
    }

    /**
     * Asks for an amount in a decimal number dialog. Amounts above 500 are rejected, and anything
     * else that passes the text check needs a confirmation before app_add_fee_aut is called; a
     * successful call then refreshes the fare. Example: "600" is refused, while "20" asks to
     * confirm.
     */
    protected void AddGanXieFre() {
        new ChangeNickDialog(3, "感谢费", s -> {
            // Only an empty text, a leading dot and the exact text "0" are rejected here; "0.0" or
            // "00" pass this check.
            if (s.isEmpty() || s.startsWith(".") || s.equals("0")) {
                ToastUtils.showShort("请输入合适的金额");
            } else {
                // Double.parseDouble throws on text it cannot parse, such as "1.2.3", if the input
                // field allows it.
                if (Double.parseDouble(s) > 500) {
                    ToastUtils.showShort("感谢费不能超过500");
                    return;
                }
                DialogUtil.showDialog(this, "温馨提示", "给予司机" + s + "元感谢费", "取消", "确定", null, v -> {
                    X.getApp().app_add_fee_aut(s)
                            .compose(RxUtil.<Dto>io_main())
                            .compose(bindToLifecycle())
                            .subscribe(new BaseSubscriber<Dto>(true) {
                                @Override
                                public void onSuccess(Dto dto) {
                                    ToastUtils.showShort(dto.getMsg());
                                    getSuggestPrice();
                                }
                            });
                });

            }
        }, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).show();
    }

    /**
     * 获取未完成订单
     */
    protected void getUnCompleteOrder(EndUnCompleteListener endUnCompleteListener) {
        X.getApp().app_orders_nocomp_list_aut()
                .compose(RxUtil.<Dto<Order>>io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<Order>>(true) {
                    @Override

                    public void onSuccess(Dto<Order> orderDto) {
                        NeedGetUnCompleteOrder = false;
                        if (orderDto.getDataList().size() > 0) {
                            order = orderDto.getDataList().get(0);
                            if (-2 == order.getOrder_status()) {
                                if ((-1 == order.getP_cancel_status()) && (order.getP_cancel_is_pay() == 0)) {
                                    had_un_pay_order = true;
                                    endUnCompleteListener.HadUnComplete(true);
                                }
                            } else if (1 == order.getOrder_status()) {
                                // ShowDriverInfo runs before WaitCarComing so that the order panel
                                // exists before the wait phase hides the ripple and cancel button.
                                ShowDriverInfo();
                                endUnCompleteListener.HadUnComplete(true);
                                WaitCarComing();
                            } else if (2 == order.getOrder_status()) {
                                endUnCompleteListener.HadUnComplete(true);
                                ShowDriverInfo();
                                StartTrip();
                            } else if (3 == order.getOrder_status()) {
                                had_un_pay_order = true;
                                endUnCompleteListener.HadUnComplete(true);
                            }
                        } else {
                            endUnCompleteListener.HadUnComplete(false);
                        }
                    }
                });
    }

    protected void ToPay() {
        // Setting isInOrdr stops map drags and new pickup addresses from leading to a price
        // estimate while the unpaid order is open.
        isInOrdr = true;
        // Both button labels are empty; the ok callback opens the order's trip detail under
        // "ORDERID".
        DialogUtil.showDialog(this, "温馨提示", "您还有未付款的订单,请前去支付!", "", "", null, ok -> {
            Bundle bundle = new Bundle();
            bundle.putString("ORDERID", order.getOrder_id());
            startActivity(TripDetailActivity.class, bundle);
        });


    }

    private boolean hasgonggao;

    /**
     * Loads announcements for the current city code. The first title becomes the banner text, and
     * tapping it opens its content in WebViewActivity. The bar and arrow become visible either
     * way, but hasgonggao is set only when an announcement exists.
     */
    protected void getGongGao() {
        X.getApp().app_msg_msgs(App.getInstance().getCurrentCityCode())
                .compose(this.<Dto<UserMsg>>bindToLifecycle())
                .compose(RxUtil.<Dto<UserMsg>>io_main())
                .subscribe(new BaseSubscriber<Dto<UserMsg>>(false) {
                    @Override
                    public void onSuccess(Dto<UserMsg> userMsgDto) {
                        if (userMsgDto.getDataList().size() > 0) {
                            hasgonggao = true;
                            ScrolltextviewContainer.setVisibility(View.VISIBLE);
                            scrollView_right_arr.setVisibility(View.VISIBLE);
                            scrollView1.setText(userMsgDto.getDataList().get(0).getMsg_title());
                            ScrolltextviewContainer.setOnClickListener(view -> {
                                Bundle bundle = new Bundle();
                                bundle.putString(WebViewActivity.FUWEBEN, userMsgDto.getDataList().get(0).getMsg_content());
                                startActivity(WebViewActivity.class, bundle);
                            });
                        } else {
                            ScrolltextviewContainer.setVisibility(View.VISIBLE);
                            scrollView_right_arr.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 获取预估价格
     */
    protected void getyugePrice(String distance, ConfirmDacheListener confirmDacheListener) {
        LogUtils.e("See");
        dialog_confirm_order_start_pos.setText(startPositionPoiItem.getAddessTitle());
        dialog_confirm_order_end_pos.setText(endPositionPoiItem.getAddessTitle());
        dialog_confirm_order_ok.setOnClickListener(view -> {
            dialog_confirm_order.setVisibility(View.GONE);
            confirmDacheListener.onOkClick(true);
        });
        dialog_confirm_order_start_pos.setOnClickListener(start -> {
            dialog_confirm_order.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString(SelectPositionActivity.START_SELESTION, SelectPositionActivity.START_SELESTION);
            startActivity(SelectPositionActivity.class, bundle);
        });
        dialog_confirm_order_end_pos.setOnClickListener(end -> {
            dialog_confirm_order.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString(SelectPositionActivity.END_SELESTION, SelectPositionActivity.END_SELESTION);
            startActivity(SelectPositionActivity.class, bundle);
        });
        dialog_confirm_order_change_driver.setOnClickListener(view -> {
            startActivity(ChooseDriverActivity.class);
        });

        LogUtils.e(dialog_confirm_order_all_money_container);
        X.getApp().app_get_suggest_price(
                "" + startPositionPoiItem.getLatitude(),
                "" + startPositionPoiItem.getLongitude(),
                "" + endPositionPoiItem.getLatitude(),
                "" + endPositionPoiItem.getLongitude(),
                distance,
                App.getInstance().getCurrentCityCode(),
                "" + yhq_id
        )
                .compose(RxUtil.<Dto>io_main())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        // The fee breakdown comes back as a JSON string under mingxi_fee and is
                        // parsed into SuggestPrice; the coupon line uses yhq_discount_fee.
                        SuggestPrice suggest = JsonUtil.StringToObj("" + dto.getDateMap().get("mingxi_fee"), SuggestPrice.class);
                        SpanUtils sp = new SpanUtils().append("券已抵扣").append(Util.formatMoney("" + dto.getDateMap().get("yhq_discount_fee"), 2)).setForegroundColor(Color.parseColor("#40b9ee"))
                                .append("元");
                        dialog_confirm_order_yhq_tv.setText(sp.create());
                        dialog_confirm_order_all_money.setText(Util.formatMoney("" + suggest.getOrder_total_fee_final(), 2));
                        dialog_confirm_order_all_money_container.setOnClickListener(view -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SUGGEST_PRICE_BEAN", suggest);
                            startActivity(BudgetDetailActivity.class, bundle);
                        });
                        dialog_confirm_order.setVisibility(View.VISIBLE);
                        if (EmptyUtils.isNotEmpty(suggest)) {
                            // A getOrder_yijia_rate value above 1 opens YiJiaDialog. Declining the
                            // extra charge closes the panel and resets the map, and accepting
                            // leaves the panel open.
                            if (suggest.getOrder_yijia_rate() > 1) {
                                YiJiaDialog yiJiaDialog = new YiJiaDialog(suggest, add_money -> {
                                    if (!add_money) {//不加钱
                                        dialog_confirm_order.setVisibility(View.GONE);
                                        realseMap();
                                    }
                                });
                                if (!yiJiaDialog.isShowing()) {
                                    yiJiaDialog.show();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Must run once before getyugePrice. The stub's views join the activity's hierarchy when
     * inflated, so the activity-level findViewById finds them.
     */
    protected void initConfirmOrderDialog() {
        dialog_confirm_order = viewStub_dialog_confirm_order.inflate();
        dialog_confirm_order_start_pos = findViewById(R.id.dialog_start_pos);
        dialog_confirm_order_end_pos = findViewById(R.id.dialog_end_pos);
        dialog_confirm_order_all_money = findViewById(R.id.all_money);
        dialog_confirm_order_yhq_tv = findViewById(R.id.yhq_tv);
        dialog_confirm_order_change_driver = findViewById(R.id.change_driver);
        dialog_confirm_order_ok = findViewById(R.id.ok);
        dialog_confirm_order_all_money_container = findViewById(R.id.all_money_container);
    }

    /**
     * Subclasses supply it; getStartMarkerDesc calls it after each resolved pickup address while
     * isInOrdr is false.
     */
    protected abstract void toConfirmOrder();

    /**
     * 重置地图  回到选择位置状态
     */
    protected void realseMap() {
        ShowOrHide(true, false);
        toMyPos.performClick();
        resetInfoWindow(0);
        endPos.setText("");
        endPositionPoiItem = null;
        otherContact = null;
        if (dialog_confirm_order_change_driver != null) {
            dialog_confirm_order_change_driver.setText("换乘车人");
        }
        isInOrdr = false;
    }

    @Subscribe
    public void onMessageEvent(QuanXianOkBean event) {//权限成功
        LogUtils.e("权限成功");
        ToastUtils.showLong("重新加载地图");
        recreate();
    }

    /**
     * Callback that getOrderDetail uses to deliver the first order of its response.
     */
    public interface EndListener {
        void onEndListener(Order order);
    }

    /**
     * getUnCompleteOrder calls this with true when it finds a status it handles and with false for
     * an empty list. For any other status it makes no call at all.
     */
    public interface EndUnCompleteListener {
        void HadUnComplete(boolean hadUnComplete);
    }
}
