/*
 * A bottom-sheet dialog that prices an order after a coupon and the passenger's balance, then
 * takes payment by one of two methods or from the balance alone. The constructor fills the views
 * and starts getPrice, whose server reply sets needpay. StartPay does nothing until that reply has
 * arrived. setYhq_id swaps the coupon and prices the order again, so needpay and yhq_id are the
 * state shared by the pricing, payment and coupon-picker paths. Every successful payment ends in
 * PaySuccess, which posts a success event and opens the rating dialog.
 */
package xiang.ai.chen.ww.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.util.Util;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.trip.PaymentDetailActivity;
import xiang.ai.chen.activity.wallet.CouponActivity;
import xiang.ai.chen.ww.alipay.Alipay;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.entry.SystemConfig;
import xiang.ai.chen.ww.entry.XPayResut;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.wxapi.WeChatPay;

public class PayingDialog extends BaseDialog {

    /**
     * Shows how much of the balance is spent on this order; it is written only when the balance is
     * above zero.
     */
    private final TextView remain_money;
    private Activity activity;
    private CheckBox alipay_checkbox, wechat_checkbox;
    private TextView pay;
    private Order order;
    /**
     * Goes to the coupon picker as the current selection and to the pricing and payment calls;
     * "-1" is the starting value until setYhq_id replaces it.
     */
    private String yhq_id = "-1";
    private Passenger passenger;
    private TextView all_money, yhq_yh;
    /**
     * needpay stays null until the first price reply, and StartPay relies on that.
     */
    private Double needpay, use_remain_pay;

    public PayingDialog(@NonNull Activity context, Order order, Passenger passenger) {
        activity = context;
        this.order = order;
        this.passenger = passenger;
        setContentView(R.layout.dialog_pay);
        // The window spans the screen width, sits at the bottom, is slightly see-through and
        // slides in with the dialog animation.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_inout_anim);
        alipay_checkbox = findView(R.id.alipay_checkbox);
        wechat_checkbox = findView(R.id.wechat_checkbox);
        // Tapping either row checks its own box and clears the other.
        findView(R.id.alipay_tab).setOnClickListener(v -> {
            wechat_checkbox.setChecked(false);
            alipay_checkbox.setChecked(true);
        });
        findView(R.id.wechat_tab).setOnClickListener(v -> {
            wechat_checkbox.setChecked(true);
            alipay_checkbox.setChecked(false);
        });
        // Unchecking one box checks the other, so the two boxes act as a pair of exclusive
        // options. CompoundButton.setChecked fires no listener when the state is unchanged, so the
        // two listeners stop instead of calling each other forever.
        alipay_checkbox.setOnCheckedChangeListener((box, isChecked) -> {
            if (isChecked) {
                wechat_checkbox.setChecked(false);
                alipay_checkbox.setChecked(true);
            } else {
                wechat_checkbox.setChecked(true);
                alipay_checkbox.setChecked(false);
            }
        });
        wechat_checkbox.setOnCheckedChangeListener((box, inChecked) -> {
            if (inChecked) {
                wechat_checkbox.setChecked(true);
                alipay_checkbox.setChecked(false);
            } else {
                wechat_checkbox.setChecked(false);
                alipay_checkbox.setChecked(true);
            }
        });
        setCanceledOnTouchOutside(false);
        all_money = findView(R.id.all_money);
        yhq_yh = findView(R.id.yhq_yh);
        remain_money = findView(R.id.remain_money);
        all_money.setText(Util.formatMoney("" + order.getOrder_total_fee_final(), 2));
        findView(R.id.pay_detail).setOnClickListener(see -> {
            Intent bundle = new Intent(context, PaymentDetailActivity.class);
            bundle.putExtra("ORDERID", order.getOrder_id());
            st(bundle);
        });
        findView(R.id.close).setOnClickListener(close -> dismiss());
        pay = findView(R.id.pay);
        // This is only the initial coupon line. getPrice later rewrites its text and shows it, so a
        // line hidden here, with no discount recorded, still leads to the coupons once priced.
        if (EmptyUtils.isNotEmpty(order.getOrder_yhq_yh_fee())) {
            yhq_yh.setText("优惠券抵扣   " + Util.formatMoney("" + order.getOrder_yhq_yh_fee(), 2));
        } else {
            yhq_yh.setVisibility(View.GONE);
        }
        findView(R.id.pay).setOnClickListener(v -> {
            StartPay();
        });

        // Opens the coupon list with the coupon in use marked; a new choice takes effect through
        // setYhq_id.
        findViewById(R.id.yhq_yh).setOnClickListener(v -> {
            Intent b = new Intent(context, CouponActivity.class);
            b.putExtra("SELECT_YHQ_ID", yhq_id);
            st(b);
        });
        // Pricing starts at once, but its result arrives later, so until then the pay button does
        // nothing.
        getPrice();
    }

    /**
     * needpay keeps its old value until the new price reply lands.
     */
    public void setYhq_id(String yhq_id) {
        this.yhq_id = yhq_id;
        getPrice();
    }

    private void StartPay() {
        // Nothing is paid while the price has not arrived, or failed to.
        if (needpay == null) return;
        // The dialog closes before the branch runs, so if neither box is checked, nothing starts
        // and the dialog is still gone.
        dismiss();
        // Zero or less means the balance covers the whole fee, so no outside payment is needed.
        if (needpay <= 0) {
            endOrder();
        } else {
            if (wechat_checkbox.isChecked()) {
                // The last argument is passed through unchanged, and this dialog handles no result
                // from this call.
                WeChatPay.start(activity, order.getOrder_out_trade_no(), needpay, yhq_id, 0);
            } else if (alipay_checkbox.isChecked()) {
                // The Alipay callback reports success as true, and only then does PaySuccess run.
                new Alipay(activity, order.getOrder_xiadan_time(), "" + needpay, "行程支付", order.getOrder_out_trade_no(), yhq_id, 0, result -> {
                    if (result) {
                        dismiss();
                        PaySuccess();
                    }
                }).startPay();
            }
        }

    }

    private void PaySuccess() {
        // The same success event is posted again once the rating dialog reports back.
        EventBus.getDefault().post(new XPayResut(true));
        new EvaluteDialog(order.getOrder_id(), result -> EventBus.getDefault().post(new XPayResut(true))).show();
    }

    private void endOrder() {
        // The balance payment is sent only after the user confirms. It charges the order with the
        // current coupon, and on success the toast shows the server's message.
        DialogUtil.showDialog(context, "温馨提示", "用余额支付费用", "取消", "确定", null, ok -> {
            X.getApp().app_user_pay_aut(yhq_id, order.getOrder_id()).compose(RxUtil.io_main()).subscribe(new BaseSubscriber<Dto<SystemConfig>>(true) {
                @Override
                public void onSuccess(Dto<SystemConfig> systemConfigDto) {
                    ToastUtils.showShort(systemConfigDto.getMsg());
                    dismiss();
                    PaySuccess();
                }
            });
        });

    }

    /**
     * The request sends the final fee and the coupon id and reads yhq_discount_fee from the reply.
     * For example, a fee of 30 with a discount of 5 leaves 25. A balance of 10 lowers needpay to
     * 15 and shows 10. A balance of 40 shows 25 as spent and sets needpay to 0.
     */
    private void getPrice() {
        X.getApp().app_get_yhq_dis_price_aut("" + order.getOrder_total_fee_final(), yhq_id).compose(RxUtil.io_main()).subscribe(new BaseSubscriber<Dto>(true) {
            @Override
            public void onSuccess(Dto dto) {
                double yhq_discount_fee = Double.parseDouble("" + dto.getDateMap().get("yhq_discount_fee"));
                yhq_yh.setText("优惠券抵扣    " + yhq_discount_fee);
                yhq_yh.setVisibility(View.VISIBLE);
                needpay = order.getOrder_total_fee_final() - yhq_discount_fee;
                // With no positive balance, needpay stays at the fee minus the discount, and
                // remain_money keeps its earlier text.
                if (passenger.getMoney_remain() > 0) {
                    if (passenger.getMoney_remain() < needpay) {
                        needpay -= passenger.getMoney_remain();
                        remain_money.setText(Util.formatMoney("" + passenger.getMoney_remain(), 2));
                    } else {
                        remain_money.setText(Util.formatMoney("" + (order.getOrder_total_fee_final().doubleValue() - yhq_discount_fee), 2));
                        needpay = 0d;
                    }
                }
                // When needpay is zero, the method rows are hidden and the pay button shows no
                // amount, as a coupon picked later may cover what a first price left due.
                if (needpay != 0d) {
                    findView(R.id.alipay_tab_container).setVisibility(View.VISIBLE);
                    findView(R.id.wechat_container).setVisibility(View.VISIBLE);
                    pay.setText("确认支付" + Util.formatMoney("" + String.valueOf(needpay), 2) + "元");
                } else {
                    findView(R.id.alipay_tab_container).setVisibility(View.GONE);
                    findView(R.id.wechat_container).setVisibility(View.GONE);
                    pay.setText("确认支付");
                }

            }
        });
    }
}
