/*
 * A full-screen dialog that asks the user to accept a dynamic surcharge. It shows the multiplier
 * and the estimated fee after the increase and reports the answer to the listener.
 */
package xiang.ai.chen.ww.view.dialog;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.example.x.util.Util;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.SuggestPrice;

public class YiJiaDialog extends BaseDialog {

    public YiJiaDialog(SuggestPrice yiJiaBean, BenginCarlingListener benginCarlingListener) {
        setContentView(R.layout.dialog_yijia);
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenHeight();
        window.setAttributes(lp);

        TextView yijia_rate = findView(R.id.yijia_rate);
        // The multiplier shows as "X", then the rate at size 70, then "倍".
        yijia_rate.setText(new SpanUtils().append("X").append(yiJiaBean.getOrder_yijia_rate() + "").setFontSize(70).append("倍").create());

        TextView order_total_fee = findView(R.id.order_total_fee);
        // The estimated total is formatted with two decimals and colored.
        order_total_fee.setText(new SpanUtils().append("加价后约为")
                .append(Util.formatMoney(yiJiaBean.getOrder_yijia_fee() + "", 2)).setForegroundColor(Color.parseColor("#fa6946"))
                .append("元").create());
        TextView center_text= findView(R.id.center_textview);
        center_text.setText("动态溢价确认");
        // This button reports true, meaning the user accepts the higher fee, while the other
        // button reports false.
        findView(R.id.not_cancle).setOnClickListener(v -> {
            benginCarlingListener.ok(true);
            this.dismiss();
        });
        findView(R.id.ok_cancle).setOnClickListener(v -> {
            benginCarlingListener.ok(false);
            this.dismiss();
        });
        // Back or any other cancel also reports false. dismiss does not fire the cancel listener,
        // so each button press reports only once.
        setOnCancelListener(dialog -> {
            benginCarlingListener.ok(false);
            this.dismiss();
        });
    }

    /**
     * ok receives true when the user agrees to pay the surcharge.
     */
    public interface BenginCarlingListener {
        void ok(boolean add_money);
    }


}
