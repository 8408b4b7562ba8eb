/*
 * Binds coupons to list rows, showing a cash amount in 元 or a discount in 折, a different
 * background for expired coupons, and a tick on the selected one. When built with a non-empty
 * selected id, the list works as a picker. Tapping a valid coupon then posts it on EventBus and
 * closes CouponActivity, so the adapter must live in that activity in this mode. With an empty id
 * the rows only display.
 */
package xiang.ai.chen.ww.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.adapter.BaseAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.wallet.CouponActivity;
import xiang.ai.chen.ww.entry.CouponBean;

public class CouponAdapter extends BaseAdapter<CouponBean> {
    /**
     * Id of the coupon currently chosen, compared as text with each coupon's id; empty turns
     * picker mode off.
     */
    private String isSelectYhqID;

    public CouponAdapter(String isSelectYhqID) {
        super(R.layout.item_coupon_list);
        this.isSelectYhqID = isSelectYhqID;
    }

    @Override
    protected void convert(ViewHolder holder, CouponBean couponBean, int position) {
        holder.setText(R.id.yhq_desc, couponBean.getYhq_desc());
        holder.setText(R.id.yhq_end_time, "至" + couponBean.getYhq_end_time());
        TextView count = holder.getView(R.id.count);
        TextView unit = holder.getView(R.id.unit);
        ImageView is_selected = holder.getView(R.id.is_selected);
        // With no selected id the tick's visibility is never set here, so it stays as the layout
        // defines it.
        if (EmptyUtils.isNotEmpty(isSelectYhqID)) {
            if ((couponBean.getId() + "").equals(isSelectYhqID)) {
                is_selected.setVisibility(View.VISIBLE);
            } else {
                is_selected.setVisibility(View.GONE);
            }
        }
        LinearLayout container = holder.getView(R.id.container);
        if (couponBean.isOutOfDate()) {
            container.setBackgroundResource(R.mipmap.icon_yhq_bg_un);
        } else {
            container.setBackgroundResource(R.mipmap.icon_yhq_bg);
        }
        // Only in picker mode and only for coupons still valid: a click posts the bean on EventBus
        // and closes CouponActivity. Other rows drop the listener a recycled row may still hold.
        if (EmptyUtils.isNotEmpty(isSelectYhqID) && !couponBean.isOutOfDate()) {
            holder.getConvertView().setOnClickListener(v -> {
                EventBus.getDefault().post(couponBean);
                CouponActivity couponActivity = (CouponActivity) getContext();
                couponActivity.finish();
            });
        } else {
            holder.getConvertView().setOnClickListener(null);
        }
        // Codes 2 and -2 show an amount in 元, taken from getXianjin_dingzhi or
        // getXianjin_suiji_count. Codes 1 and -1 show a 折 value. Any other code leaves count and
        // unit as they were.
        if (-2 == couponBean.getYouhui_fangshi().intValue()
                || 2 == couponBean.getYouhui_fangshi().intValue()) {
            String money = null;
            if (-2 == couponBean.getYouhui_fangshi().intValue()) {
                money = couponBean.getXianjin_suiji_count() + "";
            } else if (2 == couponBean.getYouhui_fangshi().intValue()) {
                money = couponBean.getXianjin_dingzhi() + "";
            }
            // Drops a trailing ".0" so a whole amount such as 5.0 shows as "5", while 5.5 stays
            // "5.5".
            if (money.endsWith(".0")) {
                money = money.replace(".0", "");
            }
            count.setText(money);
            unit.setText("元");
        } else if (1 == couponBean.getYouhui_fangshi().intValue()
                || -1 == couponBean.getYouhui_fangshi().intValue()) {
            //折扣券
            DecimalFormat df = new DecimalFormat("######0.00");
            String money = "";
            if (1 == couponBean.getYouhui_fangshi().intValue()) {
                money = df.format(couponBean.getZkq_dingzhi()) + "";
            } else if (-1 == couponBean.getYouhui_fangshi().intValue()) {
                money = df.format(couponBean.getZkq_suiji_rate_count()) + "";
            }
            // Only a four-character result is shown. 0.85 formats to "0.85", giving count "8" and
            // unit "5折"; 0.80 gives "8" and a plain "折". Any other length leaves both views
            // unchanged.
            if (money.length() == 4) {
                count.setText(money.substring(2, 3));
                if (!money.substring(3, 4).equals("0")) {
                    unit.setText(money.substring(3, 4) + "折");
                } else {
                    unit.setText("折");
                }
            }
        }
    }
}
