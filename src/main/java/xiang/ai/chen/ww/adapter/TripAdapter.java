/*
 * Fills each row of the trip list from an Order, showing the order time, a status label, the start
 * and end, and a fee chosen by status; a tap opens TripDetailActivity for that order id.
 */
package xiang.ai.chen.ww.adapter;

import android.os.Bundle;

import com.example.x.adapter.BaseAdapter;
import com.example.x.util.Util;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.util.TimeUtils;

/**
 * 我的行程列表：下单时间、状态、起终点、费用；点击进入行程详情。
 */
public class TripAdapter extends BaseAdapter<Order> {
    public TripAdapter() {
        super(R.layout.item_trip_list);
    }

    @Override
    protected void convert(ViewHolder holder, Order order, int position) {
        // The order time is reformatted from the server string with the TimeUtils pattern
        // sDateFormat3.
        holder.setText(R.id.order_xiadan_time, TimeUtils.formatDateByString(order.getOrder_xiadan_time(), TimeUtils.sDateFormat3));
        holder.setText(R.id.order_status, statusText(order.getOrder_status()));
        // Concatenating with "" turns the value into a String for setText.
        holder.setText(R.id.order_begin_address_desc, order.getOrder_begin_address_desc() + "");
        holder.setText(R.id.order_end_address_desc, order.getOrder_end_address_desc() + "");
        // a cancelled trip costs its cancel fee
        Double fee = Integer.valueOf(-2).equals(order.getOrder_status()) ? order.getP_cancel_fee() : order.getOrder_total_fee_final();
        holder.setText(R.id.order_total_fee, Util.formatMoney(fee + "", 2) + "元");
        holder.getConvertView().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(TripDetailActivity.ORDERID, order.getOrder_id());
            bundle.putString(TripDetailActivity.TITLE, "行程详情");
            bundle.putBoolean(TripDetailActivity.FROMADAPTER, true);
            startActivity(TripDetailActivity.class, bundle);
        });
    }

    /**
     * 与TripDetailActivity一致：-2取消 0等待应答 1司机在路上 2行程中 3待支付 4已完成
     */
    private String statusText(Integer status) {
        // A null status, or any code not in the table, gives an empty label.
        if (status == null) return "";
        switch (status) {
            case -2:
                return "已取消";
            case 0:
                return "等待应答";
            case 1:
                return "司机在路上";
            case 2:
                return "行程中";
            case 3:
                return "待支付";
            case 4:
                return "已完成";
            default:
                return "";
        }
    }
}
