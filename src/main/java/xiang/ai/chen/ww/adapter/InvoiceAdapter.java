/*
 * Lists orders for invoicing under month headers, each with a checkbox. A row shows the end time
 * as "MM月dd日 HH:mm", the final fee formatted by Util.formatMoney with 2, and both addresses.
 * Ticking or unticking a box stores the flag on the order. It also reports the order id, final fee
 * and new state to InvoiceActivity through addIds, so the adapter must be hosted by that activity.
 */
package xiang.ai.chen.ww.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.x.adapter.BaseAdapter;
import com.example.x.util.Util;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.wallet.invoice.InvoiceActivity;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.util.TimeUtils;

public class InvoiceAdapter extends BaseAdapter<Order> {
    public InvoiceAdapter() {
        super(R.layout.item_invoice_list);
    }

    @Override
    protected void convert(ViewHolder holder, Order order, int position) {
        TextView month_container = holder.getView(R.id.month_container);
        View spit_line = holder.getView(R.id.spit_line);
        CheckBox alipay_checkbox = holder.getView(R.id.alipay_checkbox);
        holder.setText(R.id.order_end_time,TimeUtils.formatDateByString(order.getOrder_end_time(),"MM月dd日 HH:mm"));
        holder.setText(R.id.order_total_fee, Util.formatMoney(order.getOrder_total_fee_final() + "", 2));
        holder.setText(R.id.order_begin_address_desc, order.getOrder_begin_address_desc() + "");
        holder.setText(R.id.order_end_address_desc, order.getOrder_end_address_desc() + "");
        // "0" never equals a two-digit month, so the first row always gets a header. E.g.
        // previous "03" and current "04" show "04月" and hide the separator.
        String lastMonth = "0";
        // Grouping compares each order only with the one just before it, so the list must be
        // ordered by end time to get one header per month.
        if (position > 0) {
            lastMonth = TimeUtils.formatDateByString(getList().get(position - 1).getOrder_end_time(),"MM");
        }
        String nowMonth = TimeUtils.formatDateByString(order.getOrder_end_time(),"MM");
        if (!lastMonth.equals(nowMonth)) {
            month_container.setText(nowMonth + "月");
            month_container.setVisibility(View.VISIBLE);
            spit_line.setVisibility(View.GONE);
        } else {
            month_container.setVisibility(View.GONE);
            spit_line.setVisibility(View.VISIBLE);
        }
        // Detaching the listener before setChecked keeps a rebind from calling addIds again for a
        // recycled row.
        alipay_checkbox.setOnCheckedChangeListener(null);
        alipay_checkbox.setChecked(order.isChecked());
        alipay_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            InvoiceActivity act = (InvoiceActivity) getContext();
            if (isChecked) {
                order.setChecked(true);
                act.addIds(order.getOrder_id(), order.getOrder_total_fee_final(), true);
            } else {
                order.setChecked(false);
                act.addIds(order.getOrder_id(), order.getOrder_total_fee_final(), false);
            }
        });
    }
}
