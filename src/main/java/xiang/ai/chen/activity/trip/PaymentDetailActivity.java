/*
 * Shows a trip's fare breakdown for one order. Starting the refresh layout triggers the refresh
 * listener, which fetches the order whose id came in the launching intent. On success the order is
 * stored, and showInfo turns it into a formatted total plus one row per fee that is present and
 * non-zero. The adapter then receives those rows, and paging is switched off.
 */
package xiang.ai.chen.activity.trip;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;
import com.example.x.click.BackClick;
import com.example.x.util.Util;
import com.example.x.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.adapter.PaymentDetailAdapter;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.entry.PaymentDetail;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

//流水明细
public class PaymentDetailActivity extends BaseActivity {
    /**
     * Intent extra key holding the order id; onRefresh reads it, so the launching code must put
     * it.
     */
    public static final String ORDERID = "ORDERID";

    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toall_money)
    TextView toallMoney;

    private BaseAdapter<PaymentDetail> adapter;
    /**
     * Set by the fetch callback just before showInfo reads it.
     */
    private Order order;

    @Override
    protected int getLayooutid() {
        return R.layout.act_payment_detail;
    }

    @Override
    protected void initView() {
        setTitle("流水明细");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        ViewUtil.initRecyclerView(this, recyclerView, true);
        adapter = new PaymentDetailAdapter();
        recyclerView.setAdapter(adapter);
        // All fee rows come from one order, so there is never a next page and onLoadMore stays
        // empty.
        xRefreshLayout.setLoadMoreEnable(false);
    }

    @Override
    protected void initDate() {
        // Starts the first load; the request itself is the refresh listener registered in
        // initListener.
        xRefreshLayout.start();
    }

    @Override
    protected void initListener() {
        xRefreshLayout.setRefreshListener(new IRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fetches the order by the intent's id; bindToLifecycle ties the subscription to
                // this activity's lifecycle.
                X.getApp().app_orders_detail_aut(getIntent().getStringExtra(ORDERID)).compose(RxUtil.io_main())
                        .compose(bindToLifecycle()).subscribe(new BaseSubscriber<Dto<Order>>(false) {
                    @Override
                    public void onSuccess(Dto<Order> orderDto) {
                        // Only the first element of the data list is used; an empty list would
                        // throw IndexOutOfBoundsException here.
                        order = orderDto.getDataList().get(0);
                        showInfo();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the refresh indicator once the stream completes.
                        ViewUtil.endRefresh(xRefreshLayout);
                    }
                });
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private void showInfo() {
        // The string concatenation turns the number into text before formatting; a null total
        // becomes the text "null".
        toallMoney.setText(Util.formatMoney("" + order.getOrder_total_fee_final(), 2));
        List<PaymentDetail> ls = new ArrayList<>();
        // Each fee becomes a row only when it is present and not 0.0, and the order of these
        // checks fixes the row order on screen.
        if (EmptyUtils.isNotEmpty(order.getOrder_qibu_fee()) && 0.0 != order.getOrder_qibu_fee().doubleValue())
            ls.add(new PaymentDetail("起步费(" + Util.formatMoney("" + order.getConfig_qibu(), 2) + "公里)",
                    Util.formatMoney("" + order.getOrder_qibu_fee(), 2)));
        // Mileage shows at most one row: the final fee wins, and the mid-trip fee is used only
        // when the final one is empty or zero. For example, with final 0.0 and mid-trip 12.5, the
        // row shows the 12.5 amount.
        if (EmptyUtils.isNotEmpty(order.getOrder_licheng_fee_final()) && 0.0 != order.getOrder_licheng_fee_final().doubleValue())
            ls.add(new PaymentDetail("里程费(" + Util.formatMoney("" + order.getConfig_licheng(), 2) + "公里)",
                    Util.formatMoney("" + order.getOrder_licheng_fee_final(), 2)));
        else if (EmptyUtils.isNotEmpty(order.getOrder_licheng_fee_zhongtu()) && 0.0 != order.getOrder_licheng_fee_zhongtu().doubleValue())
            ls.add(new PaymentDetail("里程费(" + Util.formatMoney("" + order.getConfig_licheng(), 2) + "公里)",
                    Util.formatMoney("" + order.getOrder_licheng_fee_zhongtu(), 2)));
        if (EmptyUtils.isNotEmpty(order.getOrder_yuantu_fee()) && 0.0 != order.getOrder_yuantu_fee().doubleValue())
            ls.add(new PaymentDetail("远途费用(" + Util.formatMoney("" + order.getConfig_yuantu(), 2) + "公里)",
                    Util.formatMoney("" + order.getOrder_yuantu_fee(), 2)));
        // Unlike the distance rows, the night and peak labels insert the config value unformatted.
        if (EmptyUtils.isNotEmpty(order.getOrder_yejian_fee()) && 0.0 != order.getOrder_yejian_fee().doubleValue())
            ls.add(new PaymentDetail("夜间费用(" + order.getConfig_yejian() + ")",
                    Util.formatMoney("" + order.getOrder_yejian_fee(), 2)));
        if (EmptyUtils.isNotEmpty(order.getOrder_gaofeng_fee()) && 0.0 != order.getOrder_gaofeng_fee().doubleValue())
            ls.add(new PaymentDetail("高峰费用(" + order.getConfig_gaofeng() + ")",
                    Util.formatMoney("" + order.getOrder_gaofeng_fee(), 2)));
        if (EmptyUtils.isNotEmpty(order.getOrder_passenger_jiajia_fee()) && 0.0 != order.getOrder_passenger_jiajia_fee().doubleValue())
            ls.add(new PaymentDetail("乘客加价费用",
                    Util.formatMoney("" + order.getOrder_passenger_jiajia_fee(), 2)));
        // The label shows the rate as a multiplier next to the fee amount.
        if (EmptyUtils.isNotEmpty(order.getOrder_yijia_fee()) && 0.0 != order.getOrder_yijia_fee().doubleValue())
            ls.add(new PaymentDetail("溢价费用(" + Util.formatMoney("" + order.getOrder_yijia_rate(), 2) + "倍)",
                    Util.formatMoney("" + order.getOrder_yijia_fee(), 2)));
        if (EmptyUtils.isNotEmpty(order.getD_gaosu_fee()) && 0.0 != order.getD_gaosu_fee().doubleValue())
            ls.add(new PaymentDetail("高速费用",
                    Util.formatMoney("" + order.getD_gaosu_fee(), 2)));
        if (EmptyUtils.isNotEmpty(order.getD_tingche_fee()) && 0.0 != order.getD_tingche_fee().doubleValue())
            ls.add(new PaymentDetail("停车费用",
                    Util.formatMoney("" + order.getD_tingche_fee(), 2)));
        if (EmptyUtils.isNotEmpty(order.getOrder_shichang_fee()) && 0.0 != order.getOrder_shichang_fee().doubleValue())
            ls.add(new PaymentDetail("时长费用(" + Util.formatMoney("" + order.getConfig_shichang(), 2) + "分钟)",
                    Util.formatMoney("" + order.getOrder_shichang_fee(), 2)));
        // Other fees form the last row, after the time-based fee.
        if (EmptyUtils.isNotEmpty(order.getD_other_fee()) && 0.0 != order.getD_other_fee().doubleValue())
            ls.add(new PaymentDetail("其他费用",
                    Util.formatMoney("" + Util.formatMoney("" + order.getD_other_fee(), 2), 2)));
        // Hands the built rows to the adapter; an order with every fee zero yields an empty list
        // and only the total is shown.
        adapter.addList(ls);
    }
}
