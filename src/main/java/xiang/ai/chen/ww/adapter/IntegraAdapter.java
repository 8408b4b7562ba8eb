/*
 * Binds each points record to a row, copying its description, amount and time into three text
 * views with no formatting or click handling.
 */
package xiang.ai.chen.ww.adapter;

import com.example.x.adapter.BaseAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.JiFenBean;

public class IntegraAdapter extends BaseAdapter<JiFenBean> {
    public IntegraAdapter() {
        super(R.layout.item_integral_list);
    }

    @Override
    protected void convert(ViewHolder holder, JiFenBean jiFenBean, int position) {
        holder.setText(R.id.get_jifen_desc,jiFenBean.getGet_jifen_desc());
        holder.setText(R.id.get_jifen_num,jiFenBean.getGet_jifen_num());
        holder.setText(R.id.get_time,jiFenBean.getGet_time());
    }
}
