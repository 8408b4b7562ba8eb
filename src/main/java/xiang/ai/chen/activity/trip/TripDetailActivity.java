/*
 * Shows the details of one ride order: the driver's card, the recorded route on an AMap map, and
 * one of four bottom panels chosen by the order's status. initDate reads the order id from the
 * intent and fires two separate requests. One fills the driver card and then picks the panel; the
 * other is parsed into coordinates and drawn with a moving car marker. The panels live in
 * ViewStubs inflated on first use and kept in fields, and getOrderDetail hides them all before
 * reloading, so a refresh after an evaluation or payment event shows only the panel for the new
 * state. The MapView's lifecycle calls are forwarded from the matching activity callbacks.
 */
package xiang.ai.chen.activity.trip;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.trace.TraceLocation;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.x.util.ImageUtils;
import com.example.x.util.Util;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.msg.ChatActivity;
import xiang.ai.chen.ww.entry.CouponBean;
import xiang.ai.chen.ww.entry.NeedRecreateActivity;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.entry.XPayResut;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.map.DrivingRouteOverlay;
import xiang.ai.chen.ww.map.MapUtil;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.dialog.EvaluteDetailDialog;
import xiang.ai.chen.ww.view.dialog.EvaluteDialog;
import xiang.ai.chen.ww.view.dialog.PayingCancleFreeDialog;
import xiang.ai.chen.ww.view.dialog.PayingDialog;

public class TripDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: TITLE overrides the page title, and ORDERID names the order whose detail
     * and route are loaded.
     */
    public static final String TITLE="TITLE",ORDERID="ORDERID",FROMADAPTER="FROMADAPTER";

    @BindView(R.id.dan)
    TextView dan;
    @BindView(R.id.chepai)
    TextView chepai;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.header)
    RoundedImageView header;

    @BindView(R.id.not_pinglun_ViewStub)
    ViewStub notPinglunViewStub;
    @BindView(R.id.had_pinglun_ViewStub)
    ViewStub hadPinglunViewStub;
    @BindView(R.id.cancle_ViewStub)
    ViewStub cancleViewStub;
    @BindView(R.id.pay_ViewStub)
    ViewStub pay_ViewStub;

    /**
     * Inflated panel roots, null until their ViewStub is first inflated; a stub can be inflated
     * only once, so later calls reuse these fields.
     */
    private  View notPinglunView,hadPinglunView,cancleView,pay_View;
    /**
     * Created on the first pay click in the paid-cancel panel and reused after that.
     */
    private  PayingCancleFreeDialog payingCancleFreeDialog;
    /**
     * Replaced with a new instance on each confirm click in the payment panel; the coupon event
     * writes into whichever one is showing.
     */
    private  PayingDialog payingdialog;

    private   String orderid;
    private   Order order;

    private   int  mCoordinateType=1;

    private   AMap aMap;

    @BindView(R.id.mapview)
    MapView mMapView;
    private DrivingRouteOverlay drivingRouteOverlay;

    @Override
    protected int getLayooutid() {
        return R.layout.act_trip_detail;
    }

    @Override
    protected void initView() {
        // Without a TITLE extra the page falls back to a fixed title.
        if (getIntent().hasExtra(TITLE)){
            setTitle(getIntent().getStringExtra(TITLE));
        }else{
            setTitle("行程结束");
        }
        // The title bar arrow goes through Back, the same path as the hardware back key.
        ic_arr_left_white = getLeftTitleImage(R.mipmap.ic_arr_left_white, v -> Back());
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
         mMapView.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate before getMap returns a usable map; aMap is fetched
        // once and then used by the route drawing and marker code.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);

    }

    private  ImageView   ic_arr_left_white;

    /**
     * Opens the trip list explicitly and finishes this screen instead of relying on the back
     * stack.
     */
    private  void    Back() {
        startActivity(TripListActivity.class);
        finish();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Draws the route as a line coloured by segment, with start and end icons and no node icons,
     * then fits the camera to the whole route. 300 ms later the camera moves to the first point at
     * the MapUtil.DEFAULT_BEISHU zoom, replacing the fitted view, and the car marker starts moving
     * along the same points.
     */
    private  void   DrawLine(List<LatLng>   latLngList ){
        drivingRouteOverlay = new DrivingRouteOverlay(mContext, aMap, latLngList, null,R.mipmap.icon_origin,R.mipmap.icon_end);
        drivingRouteOverlay.setNodeIconVisibility(false);//是否显示路段节点图标
        drivingRouteOverlay.setIsColorfulline(true);//是否分段颜色显示
        drivingRouteOverlay.removeFromMap();
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
        mMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), MapUtil.DEFAULT_BEISHU));
            }
        }, 300);
        smoothMarker(latLngList);
    }

    /**
     * Moves a car icon along the given points from first to last, with 15 passed as the total
     * duration; DrawLine does not keep the returned marker.
     */
    public SmoothMoveMarker  smoothMarker(   List<LatLng> latLngList){
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
        smoothMarker.setPoints(latLngList);
        smoothMarker.setTotalDuration(15);
        smoothMarker.startSmoothMove();
        return  smoothMarker;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initDate() {
        // Both requests below need orderid, so it is read first; the two run independently and
        // neither waits for the other.
        orderid=getIntent().getStringExtra(ORDERID);

        getOrderDetail();
        getRealline();
    }

   /**
    * Fills latLngList from the route string in the response and draws it; nothing is drawn when
    * the line value is empty.
    */
   private  void    getRealline(){
       final List<LatLng> latLngList=new ArrayList<>();
       X
               .getApp()
               .app_get_order_line_aut(orderid)
               .compose(RxUtil.io_main())
               .compose(this.bindToLifecycle())
               .subscribe(new BaseSubscriber<Dto>(true) {
                   @Override
                   public void onSuccess(Dto dto) {
                       if(EmptyUtils.isNotEmpty(dto.getDateMap().get("line"))) {
                           // Points are separated by '#' and each is written longitude first:
                           // "120.1,30.2#120.3,30.4" gives LatLng(30.2, 120.1) and LatLng(30.4,
                           // 120.3), because LatLng takes latitude first.
                           String[] lines = dto.getDateMap().get("line").toString().split("#");
                           for (String s : lines) {
                               String[] s1 = s.split(",");
                               // A piece with no comma, such as an empty one after a trailing '#',
                               // is skipped instead of failing the parse.
                               if (s1.length > 1) {
                                   latLngList.add(new LatLng(Double.parseDouble(s1[1]), Double.parseDouble(s1[0])));
                               }
                           }
                           DrawLine(latLngList);
                       }
                   }
               });
   }

    private  void   getOrderDetail(){
        // Hide every panel that is already inflated, so after a reload only the one chosen for the
        // new status is visible.
        if (notPinglunView!=null){
            notPinglunView.setVisibility(View.GONE);
        }
        if (cancleView!=null){
            cancleView.setVisibility(View.GONE);
        }
        if (hadPinglunView!=null){
            hadPinglunView.setVisibility(View.GONE);
        }
        if(pay_View!=null){
            pay_View.setVisibility(View.GONE);
        }
        X
                .getApp()
                .app_orders_detail_aut(orderid)
                .compose(RxUtil.io_main())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<Order>>(true) {
                    @Override
                    public void onSuccess(Dto<Order> orderDto) {
                        // Only the first element of the data list is used as this order.
                        order=orderDto.getDataList().get(0);
                        showDrivderInfo();
                    }
                    @Override
                    public void onNext(Dto<Order> orderDto) {
                        super.onNext(orderDto);
                        // A response whose state is not 1 shows a notice whose close button
                        // finishes the activity; super.onNext runs before this check.
                        if(orderDto.getState()!=1){
                            DialogUtil.showDialog(TripDetailActivity.this,"温馨提示",
                                    "数据不完整，后台添加的测试数据","","关闭",null,view -> finish()
                            );
                        }
                    }
                });
    }

    /**
     * Fills the driver card and only then picks the status panel, since both read the order just
     * loaded. For a score of 4.8 and 120 orders the rating line reads "4.8  120单". In the car line
     * only the plate number gets the colour, because SpanUtils styles the text appended just
     * before the setter.
     */
    private  void   showDrivderInfo(){
        nickName.setText(order.getDriverBean().getRel_name());
        ImageUtils.loadImage(header, order.getDriverBean().getPersion_img(), 150,150,0);
        dan.setText(order.getDriverBean().getXingji_score() + "  " + order.getDriverBean().getDriver_comp_count() + "单");
        chepai.setText(new SpanUtils()
                .append(order.getDriverBean().getCarmap().getCar_color() + "." + order.getDriverBean().getCarmap().getCar_pinpai() + order.getDriverBean().getCarmap().getCar_type())
                .append("  " + order.getDriverBean().getCarmap().getCar_card())
                .setForegroundColor(Color.parseColor("#46c4f3")).create());
        ShowDialog();
    }

    /**
     * 待点评,已点评 ，已取消
     */
    private void ShowDialog() {
        // Picks at most one panel. Status -2 with cancel status -1 shows the paid-cancel panel,
        // and with 1 the free-cancel panel. Status 3 shows the payment panel. Status 4 shows the
        // to-evaluate or evaluated panel for an evaluation status of 0 or 1. Any other combination
        // leaves every panel hidden.
        if (-2==order.getOrder_status()) {
            if (-1==order.getP_cancel_status()) {
                showPayCancale();
            } else if (1==order.getP_cancel_status()) {
                showFreeCancaleDialog();
            }
        } else if (3==order.getOrder_status()){
              showPay();
        }
         else if (4==order.getOrder_status()) {
            if (order.getP_pinjia_status() == 0) {
                showToEvaluate();
            } else if (1==order.getP_pinjia_status()) {
                showEvaluated();
            }
        }

    }
  //等待用户付款
    private void showPay() {
        // Inflate on first use only; a stub cannot be inflated twice, so later refreshes reuse
        // pay_View.
        if (pay_ViewStub != null && pay_View == null) {
            pay_View = pay_ViewStub.inflate();
        }
        pay_View.setVisibility(View.VISIBLE);
        TextView pinglu_all_money = fd(R.id.pinglu_all_money);
        pinglu_all_money.setText(Util.formatMoney("" + order.getOrder_total_fee_final(), 2));
        fd(R.id.need_help).setOnClickListener(help -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("ORDERID", "" + order.getOrder_id());
            startActivity(NeedHelpActivity.class, bundle1);
        });
        fd(R.id.pinglu_see_detail).setOnClickListener(see -> {
            Bundle bundle2 = new Bundle();
            bundle2.putString("ORDERID", order.getOrder_id());
            startActivity(PaymentDetailActivity.class, bundle2);
        });

        fd(R.id.jinji_call).setOnClickListener(see -> {
            // Dials the emergency contact stored with the passenger on this order.
            PhoneUtils.call(order.getPassengerBean().getEmerg_contatc_people_phone());
        });
        // The payment dialog is built inside UpdateUserInfo's callback with the user from
        // getUser_2, and a fresh dialog is created on every click.
        fd(R.id.ok).setOnClickListener(see -> UpdateUserInfo(() -> {

                payingdialog=new PayingDialog(this,order,getUser_2());
                payingdialog.show();
        }));
    }

    private void showEvaluated() {
        if (hadPinglunViewStub != null && hadPinglunView == null) {
            hadPinglunView = hadPinglunViewStub.inflate();
        }
        hadPinglunView.setVisibility(View.VISIBLE);
        // Shows the passenger's own rating and the final total; tapping the rating row opens the
        // full evaluation for this order.
        ProperRatingBar pinglu_properRatingBar = fd(R.id.pinglu_properRatingBar);
        TextView pinglu_all_money = fd(R.id.pinglu_all_money);
        pinglu_properRatingBar.setRating(order.getPassenger_evaluate());
        pinglu_all_money.setText(Util.formatMoney("" + order.getOrder_total_fee_final(), 2));
        fd(R.id.pinglu_see_detail).setOnClickListener(see -> {
            Bundle bundle2 = new Bundle();
            bundle2.putString("ORDERID", order.getOrder_id());
            startActivity(PaymentDetailActivity.class, bundle2);
        });
        fd(R.id.pinglu_need_help).setOnClickListener(help -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("ORDERID", "" + order.getOrder_id());
            startActivity(NeedHelpActivity.class, bundle1);
        });

        fd(R.id.pinglu_properRatingBar_rel).setOnClickListener(pinglu_properRatingBar_rel -> {
            new EvaluteDetailDialog(order).show();
        });

    }

    private void showToEvaluate() {
        if (notPinglunViewStub != null && notPinglunView == null) {
            notPinglunView = notPinglunViewStub.inflate();
        }
        notPinglunView.setVisibility(View.VISIBLE);
        TextView to_all_money = fd(R.id.to_all_money);
        to_all_money.setText(Util.formatMoney("" + order.getOrder_total_fee_final(), 2));
        fd(R.id.to_see_detail).setOnClickListener(see -> {
            Bundle bundle2 = new Bundle();
            bundle2.putString("ORDERID", order.getOrder_id());
            startActivity(PaymentDetailActivity.class, bundle2);
        });
        fd(R.id.to_need_help).setOnClickListener(help -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("ORDERID", "" + order.getOrder_id());
            startActivity(NeedHelpActivity.class, bundle1);
        });
        // When the evaluation dialog reports back, the detail is reloaded; this hides this panel
        // and shows the evaluated one once the evaluation status reads 1.
        fd(R.id.to_evalute).setOnClickListener(to_evalute -> {
            new EvaluteDialog(order.getOrder_id(), isevaluate -> {
                getOrderDetail();
            }).show();

        });
    }

    //免费取消
    private void showFreeCancaleDialog() {
        // The free-cancel and paid-cancel panels share one stub and one view, so each sets the
        // help row and the to_pay button itself rather than relying on the layout defaults.
        if (cancleViewStub != null && cancleView == null) {
            cancleView = cancleViewStub.inflate();
        }
        cancleView.setVisibility(View.VISIBLE);
        ((TextView) fd(R.id.cancle_money)).setText("免费取消");

        TextView to_pay = fd(R.id.to_pay);
        TableRow    tableRow=fd( R.id.need_help_tab);
        tableRow.setVisibility(View.GONE);
        // In this panel to_pay is relabelled and opens the help screen instead of payment.
        to_pay.setText("需要帮助");

        fd(R.id.see_rule).setOnClickListener(see_rule -> {
            getWebIntroduce("pc.summary.passenger.cancel", "取消费");
        });
        fd(R.id.to_pay).setOnClickListener(ok -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("ORDERID", "" + order.getOrder_id());
            startActivity(NeedHelpActivity.class, bundle1);
        });
    }

    //付费取消
    private void showPayCancale() {
          if (cancleViewStub != null && cancleView == null) {
            cancleView = cancleViewStub.inflate();
        }
        cancleView.setVisibility(View.VISIBLE);
        TextView cancle_money = fd(R.id.cancle_money);
        TextView to_pay = fd(R.id.to_pay);
        // The pay button is shown only while the is-pay flag is 0; otherwise it is made invisible
        // but keeps its space.
        if (order.getP_cancel_is_pay()==0) {
            to_pay.setText("去支付");
        } else {
            to_pay.setVisibility(View.INVISIBLE);
        }
          TableRow    tableRow=fd( R.id.need_help_tab);
          tableRow.setVisibility(View.VISIBLE);
        // Only the amount is enlarged to 18 and coloured, since SpanUtils applies those setters to
        // the text appended just before them; the prefix and the unit stay plain.
        cancle_money.setText(new SpanUtils()
                .append("取消费")
                .append("" + Util.formatMoney("" + order.getP_cancel_fee(), 2))
                .setFontSize(18,true)
                .setForegroundColor(Color.parseColor("#40b9ee"))
                .append("元")
                .create()
        );
        fd(R.id.see_rule).setOnClickListener(see_rule -> {
        getWebIntroduce("pc.summary.passenger.cancel", "取消费");
        });
        fd(R.id.to_pay).setOnClickListener(pay -> UpdateUserInfo(() -> {
            // The cancel-fee dialog is created once and reused, so it keeps the order object it
            // was given on the first click.
            if (payingCancleFreeDialog == null) {
                payingCancleFreeDialog = new PayingCancleFreeDialog(this, order, getUser_2());
            }
            payingCancleFreeDialog.show();
        }));
        fd(R.id.to_need_help).setOnClickListener(help -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("ORDERID", "" + order.getOrder_id());
            startActivity(NeedHelpActivity.class, bundle1);
        });
        fd(R.id.jinji_call).setOnClickListener(help -> {
            PhoneUtils.call(order.getPassengerBean().getEmerg_contatc_people_phone());
        });
    }

    /**
     * 联系司机
     */
    @OnClick({R.id.to_message, R.id.to_call})
    public void onContactClick(View view) {
        // Both buttons contact the driver of the loaded order; the call first shows a confirmation
        // dialog with the number.
        switch (view.getId()) {
            case R.id.to_message:
                to_message();
                break;
            case R.id.to_call:
                DialogUtil.showDialog(this, "", "您将拨打" + order.getDriverBean().getPhonenum(), "取消", "确定", null, view1 -> {
                    PhoneUtils.call(order.getDriverBean().getPhonenum());
                });
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(XPayResut pushMsg) {
        // A successful payment result reloads this order, which switches the panel, and posts
        // NeedRecreateActivity for other subscribers.
        if (pushMsg.isSuccess()) {
            getOrderDetail();
            EventBus.getDefault().post(new NeedRecreateActivity());
        }
    }


    /**
     * 微信支付的时候
     */
    @Subscribe
    public void onMessageEvent(BaseResp baseResp) {
        // errCode 0 is the WeChat SDK's success code; any other code is ignored.
        if (baseResp.errCode == 0) {//微信支付的时候
            getOrderDetail();
            EventBus.getDefault().post(new NeedRecreateActivity());
        }
    }


    private void to_message() {
            Bundle bundle = new Bundle();
            // The driver's phone number serves as the chat user id.
            bundle.putString(ChatActivity.EXTRA_USER_ID,order.getDriverBean().getPhonenum());
            startActivity(ChatActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leads to the trip list, the same as the title arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Back();
        }
        return false;
    }

    @Subscribe
    public void onMessageEvent(CouponBean pushMsg) {
        // A chosen coupon is applied only while the payment dialog is open; otherwise the event is
        // dropped.
        if (payingdialog!=null&&payingdialog.isShowing()){
            payingdialog.setYhq_id(""+pushMsg.getId());
        }
    }

    /**
     * 高德轨迹纠偏数组
     */
    public   List<TraceLocation>  MapTotraceLocation(List<LatLng>   latLngList){
        // Converts each point, in input order, to a TraceLocation with the fixed values 22 and 214
        // and the current time in milliseconds.
        List<TraceLocation>   mapList= new ArrayList<>();
        for(LatLng location : latLngList){
            mapList.add(new TraceLocation(location.latitude,location.longitude, 22, 214, TimeUtils.getNowMills()));
        }
        return   mapList;
    }


}
