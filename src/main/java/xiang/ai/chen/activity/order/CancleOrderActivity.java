/*
 * Confirms cancelling an order. On load it asks the server for the cancellation fee and shows it
 * when positive. The confirm button sends the cancel request; the other button just closes the
 * screen. After a successful cancel it may open the trip detail for the order id it was given,
 * then posts NeedRecreateActivity and finishes.
 */
package xiang.ai.chen.activity.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.example.x.util.Util;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.ww.entry.NeedRecreateActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class CancleOrderActivity extends BaseActivity {


    public static final String ORDERID = "ORDERID";

    @BindView(R.id.content)
    TextView content;


    @Override
    protected int getLayooutid() {
        return R.layout.act_cancle_order;
    }

    @Override
    protected void initView() {

        setTitle("取消订单");
        getLeftTitleImage(R.mipmap.ic_arr_left_white,new BackClick(this));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
        X.getApp().app_cancel_order_cancelfee().compose(RxUtil.io_main()).compose(bindToLifecycle()).subscribe(new BaseSubscriber<Dto>(true) {
            @Override
            public void onSuccess(Dto dto) {
                // The fee arrives in the response's date map and is parsed from its string form.
                // At zero or below, the content text keeps its layout default.
                double p_cancel_fee = Double.parseDouble("" + dto.getDateMap().get("p_cancel_fee"));
                if (p_cancel_fee > 0) {
                    // For a fee of 5 this shows the amount as 5.00, highlighted inside the
                    // sentence.
                    content.setText(Html.fromHtml("本次取消收取<font color='#45c2f2'>" + Util.formatMoney("" + p_cancel_fee, 2) + "</font>元取消费"));
                }
            }
        });

    }

    private void cancle_order() {
        X.getApp().app_cancel_order_aut().compose(RxUtil.io_main()).compose(bindToLifecycle()).subscribe(new BaseSubscriber<Dto>(true) {
            @Override
            public void onSuccess(Dto dto) {
                ToastUtils.showShort(dto.getMsg());
                // Only a status of exactly 1 skips the trip detail screen. For any other value,
                // the ORDERID this activity received is forwarded to TripDetailActivity.
                double p_cancel_status = Double.parseDouble("" + dto.getDateMap().get("p_cancel_status"));
                if (1 != p_cancel_status) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ORDERID, getIntent().getStringExtra(ORDERID));
                    startActivity(TripDetailActivity.class,bundle);
                }
                // Posted on every successful cancel, whatever the status, just before this screen
                // closes.
                EventBus.getDefault().post(new NeedRecreateActivity());
                finish();
            }
        });
    }

    @OnClick({R.id.not_cancle, R.id.ok_cancle})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.not_cancle:
                finish();
                break;
            case R.id.ok_cancle:
                cancle_order();
                break;
        }
    }
}
