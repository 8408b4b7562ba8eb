/*
 * Collects a cancellation fee for an order, drawing first on the passenger's balance and charging
 * any shortfall through WeChat or Alipay. The constructor works out what is still owed. Pressing
 * pay starts the chosen payment, or, when the balance covers everything, asks for confirmation and
 * settles through the server. After Alipay or the balance settlement succeeds, a pay result event
 * is posted and the rating dialog opens.
 */
package xiang.ai.chen.ww.view.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.util.Util;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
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

public class PayingCancleFreeDialog extends BaseDialog {
    private Order order;
    /**
     * Coupon id passed to each payment call in this dialog.
     */
    private String yhq_id = "-1";
    /**
     * Amount still to pay after the balance is applied; 0 means the balance covers the whole fee.
     */
    private Double needpay = 0d;

    public PayingCancleFreeDialog(@NonNull Activity context, Order order, Passenger passenger) {
        super();
        setContentView(R.layout.dialog_pay_cancle);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = .9f;
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_inout_anim);

        CheckBox alipay_checkbox = findView(R.id.alipay_checkbox);
        CheckBox wechat_checkbox = findView(R.id.wechat_checkbox);
        this.order = order;
        // Tapping a row selects its method and clears the other.
        findView(R.id.alipay_tab).setOnClickListener((v) -> {
            wechat_checkbox.setChecked(false);
            alipay_checkbox.setChecked(true);
        });
        findView(R.id.wechat_tab).setOnClickListener((v) -> {
            wechat_checkbox.setChecked(true);
            alipay_checkbox.setChecked(false);
        });
        // Keeps exactly one method checked: unchecking one checks the other. The nested setChecked
        // calls settle because a CompoundButton only notifies when its state actually changes.
        alipay_checkbox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                wechat_checkbox.setChecked(false);
                alipay_checkbox.setChecked(true);
            } else {
                wechat_checkbox.setChecked(true);
                alipay_checkbox.setChecked(false);
            }
        }));

        wechat_checkbox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                wechat_checkbox.setChecked(true);
                alipay_checkbox.setChecked(false);
            } else {
                wechat_checkbox.setChecked(false);
                alipay_checkbox.setChecked(true);
            }
        }));

        findView(R.id.close).setOnClickListener((close) -> dismiss());
        TextView cancle_free = findView(R.id.cancle_free);
        cancle_free.setText(Util.formatMoney(order.getP_cancel_fee() + "", 2));
        TextView pay = findView(R.id.pay);
        TextView money_remain = findView(R.id.money_remain);
        needpay = order.getP_cancel_fee();
        // With a fee of 10, a balance of 4 leaves 6 to pay and shows the balance as used. A
        // balance of 15 leaves 0 and shows the full fee as used. A balance of 0 leaves the whole
        // fee due.
        if (passenger.getMoney_remain() > 0) {// 含余额
            if (passenger.getMoney_remain() < order.getP_cancel_fee()) {//不够
                needpay = order.getP_cancel_fee() - passenger.getMoney_remain();
                money_remain.setText(passenger.getMoney_remain() + "元");
            } else {
                needpay = 0D;
                money_remain.setText(order.getP_cancel_fee() + "元");
            }
        }
        // Payment choices and the amount label are set up only when something is still owed.
        if (needpay != 0.0) {
            findView(R.id.alipay_tab_container).setVisibility(View.VISIBLE);
            findView(R.id.wechat_container).setVisibility(View.VISIBLE);
            pay.setText("确认支付" + Util.formatMoney(needpay + "", 2) + "元");
        }

        findView(R.id.pay).setOnClickListener(v -> {
            // The dialog closes before payment starts, and nothing is paid if neither box is
            // checked. The Alipay callback runs PaySuccess only on success; WeChat results are not
            // handled in this dialog.
            dismiss();
            if (needpay > 0) {
                if (wechat_checkbox.isChecked()) {
                    WeChatPay.start(context, order.getOrder_out_trade_no(), needpay, yhq_id, 1);
                } else if (alipay_checkbox.isChecked()) {
                    new Alipay(context, order.getOrder_xiadan_time(), needpay + "", "行程支付", order.getOrder_out_trade_no(), yhq_id, 1, (isSuccess) -> {
                        if (isSuccess) {
                            dismiss();
                            PaySuccess();
                        }
                    }).startPay();
                }
            } else {// 全额支付
                endOrder();
            }
        });
    }

    /**
     * Posts a successful pay result, then opens the rating dialog, which posts the same event
     * again once a rating is submitted.
     */
    private void PaySuccess() {
        EventBus.getDefault().post(new XPayResut(true));
        EvaluteDialog evaluteDialog = new EvaluteDialog(order.getOrder_id(), (isevaluate -> EventBus.getDefault().post(new XPayResut(true))));
        evaluteDialog.show();
    }

    private void endOrder() {
        // Asks for confirmation first. Only on confirm is the settlement sent with the coupon id
        // and order id, and success shows the server message before PaySuccess.
        DialogUtil.showDialog(context, "温馨提示", "用余额支付费用", "取消", "确定", null, (ok) -> {
            X.getApp().app_user_cancel_pay_aut(yhq_id, order.getOrder_id()).compose(RxUtil.io_main()).subscribe(new BaseSubscriber<Dto<SystemConfig>>(true) {
                @Override
                public void onSuccess(Dto<SystemConfig> systemConfigDto) {
                    ToastUtils.showShort(systemConfigDto.getMsg());
                    PayingCancleFreeDialog.this.dismiss();
                    PaySuccess();
                }
            });


        });
    }
}
