/*
 * Runs as a started service that receives AMap location fixes, keeps the latest good one and
 * uploads its coordinates with the current order id on a fixed timer. On a fix that arrives while
 * a city refresh is allowed, it also uploads at once, saves the current city, and looks the city
 * up in the server's open-city list to save its area id. Three volatile fields are shared between
 * the location callback, the timer and the EventBus handler: the latest fix, the refresh flag and
 * the order id. onCreate starts the client, the timer and the EventBus registration, and onDestroy
 * undoes all three.
 */
package xiang.ai.chen.ww.map;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.activity.App;
import xiang.ai.chen.ww.entry.CurrentCity;
import xiang.ai.chen.ww.entry.OrderIdToServer;
import xiang.ai.chen.ww.entry.city.Property;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.Constants;
import xiang.ai.chen.ww.util.RxUtil;

/**
 * 利用amap获取地理位置
 */

public class LocationService extends Service implements AMapLocationListener {
    /**
     * 位置信息
     */
    private AMapLocationClient mLocationClient;
    /**
     * amap位置信息实体
     */
    private volatile AMapLocation aMapLocation;
    /**
     * Starts true so the first good fix resolves the city; the timer sets it back to true on every
     * 15th tick.
     */
    private volatile boolean canChangeCity = true;
    private Disposable internalDis;
    /**
     * Null until an OrderIdToServer event arrives, and sent as-is with every upload after that.
     */
    private volatile String orderid;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = MapUtil.getInstance().getMyLocaction(this, this);
        LogUtils.e("LocationService正在定定位中");
        // The first tick fires at once and later ones every UP_LOCATION_TIME seconds; ticks 0, 15,
        // 30 and so on re-enable the city refresh, so it can happen at most once per 15 periods.
        internalDis = Observable.interval(0, Constants.UP_LOCATION_TIME, TimeUnit.SECONDS).subscribe(aLong -> {
            if (aLong % 15 == 0) {
                canChangeCity = true;
            }
            // No upload is made until onLocationChanged has stored a successful fix.
            if (EmptyUtils.isNotEmpty(aMapLocation)) {
                update();
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * 上传当前的位置到服务器
     */
    private void update() {
        // Skips the upload while App.getUser_2() returns null.
        if (App.getInstance().getUser_2() == null) {
            return;
        }
        // Coordinates become strings by concatenation; the result, any error and completion are
        // all ignored.
        X.getApp().app_upload_lanlon_aut(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "", orderid).compose(RxUtil.io_main()).subscribe(dto -> {
        }, (error) -> {
        }, () -> {
        });
    }

    /**
     * Fetches the open-city list and saves the area id of the first city whose name is contained
     * in the located city's name.
     */
    private void getCityCode() {
        X.getBaseApp().app_open_city_list().compose(RxUtil.io_main()).subscribe(new BaseSubscriber<Dto<Property>>(false) {
            Disposable dis;

            @Override
            public void onSuccess(Dto<Property> propertyDto) {
                for (Property city : propertyDto.getDataList()) {
                    // A city matches when the located city name contains its area_name; the first
                    // match is kept. aMapLocation here is the latest fix, not necessarily the one
                    // that started the lookup.
                    if (aMapLocation.getCity().contains(city.getArea_name())) {
                        App.getInstance().saveCurrentCityCode(city.getArea_id());
                        LogUtils.e("当前城市代码：" + city.getArea_id());
                        // dis is the subscription captured in onSubscribe; it is disposed once a
                        // match has been saved.
                        if (!dis.isDisposed()) {
                            dis.dispose();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                dis = d;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (internalDis != null) {
            if (!internalDis.isDisposed()) internalDis.dispose();
        }
        // Pairs with the register call in onCreate, so order-id events stop reaching a destroyed
        // service.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it works only when started.
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 定位失败(无权限、无信号)的结果坐标为0、城市为空：不上传，也不存为当前城市，上一次的位置留着
        if (EmptyUtils.isNotEmpty(aMapLocation) && aMapLocation.getErrorCode() != 0) {
            return;
        }
        // Stored before the city check, so the timer's next upload uses this fix even when no city
        // refresh follows.
        this.aMapLocation = aMapLocation;
        if (EmptyUtils.isNotEmpty(aMapLocation)) {
            // A refresh also runs when no city code has been saved yet, so a failed or unmatched
            // lookup is retried on the next good fix.
            if (canChangeCity || EmptyUtils.isEmpty(App.getInstance().getCurrentCityCode())) {
                update();
                getCityCode();
                App.getInstance().saveCurrentCity(new CurrentCity(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getCity()));
                // Blocks further refreshes until the timer's next 15th tick sets the flag again.
                canChangeCity = false;
            }
        }
    }

    @Subscribe
    public void onMessageEvent(OrderIdToServer orderIdToServer) {
        LogUtils.e("see" + orderIdToServer.order_id);
        // Later uploads, from the timer or from a city refresh, carry this id.
        orderid = orderIdToServer.order_id;
    }

}
