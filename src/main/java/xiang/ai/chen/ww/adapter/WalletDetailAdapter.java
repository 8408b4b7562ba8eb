/*
 * Shows one balance-ledger entry per row: the description and time strings as received, and the
 * amount passed through Util.formatMoney with 2.
 */
package xiang.ai.chen.ww.adapter;

import com.example.x.adapter.BaseAdapter;
import com.example.x.util.Util;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.WalletDetailBean;

/**
 * 余额流水：说明、金额（支出为负）、时间。
 */
public class WalletDetailAdapter extends BaseAdapter<WalletDetailBean> {
    public WalletDetailAdapter() {
        super(R.layout.item_wallet_detail);
    }

    @Override
    protected void convert(ViewHolder holder, WalletDetailBean bean, int position) {
        holder.setText(R.id.liushui_desc, bean.getLiushui_desc());
        holder.setText(R.id.liushui_money, Util.formatMoney(bean.getLiushui_money(), 2));
        holder.setText(R.id.liushui_time, bean.getLiushui_time());
    }
}
