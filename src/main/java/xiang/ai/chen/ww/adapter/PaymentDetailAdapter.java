/*
 * Binds each payment detail to a row showing its title and its money formatted by Util.formatMoney
 * with 2, followed by 元.
 */
package xiang.ai.chen.ww.adapter;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.adapter.BaseAdapter;
import com.example.x.util.Util;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.PaymentDetail;

public class PaymentDetailAdapter extends BaseAdapter<PaymentDetail> {
    public PaymentDetailAdapter() {
        super(R.layout.item_payment_detail);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PaymentDetail paymentDetail, int i) {
        viewHolder.setText(R.id.title, paymentDetail.getTitle());
        if (EmptyUtils.isNotEmpty(paymentDetail.getMoney())){
            viewHolder.setText(R.id.money, Util.formatMoney(paymentDetail.getMoney(),2)+"元");
        }else{
            // A null or empty amount shows "0.0元", which also overwrites any amount left on a
            // recycled row.
            viewHolder.setText(R.id.money, "0.0元");
        }

    }
}
