/*
 * Shows a passenger's existing rating for an order, read-only: the star count, the written comment
 * and the matching text label.
 */
package xiang.ai.chen.ww.view.dialog;

import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import io.techery.properratingbar.ProperRatingBar;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.Order;

public class EvaluteDetailDialog extends BaseDialog {

    /**
     * Labels in ascending order, one for each star count from 1 to 5.
     */
    private String[] types = {"非常不满意", "不满意", "一般", "比较满意", "非常满意"};

    public EvaluteDetailDialog(Order order) {
        super();
        setContentView(R.layout.dialog_evalute_detail);
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        findView(R.id.close).setOnClickListener((close) -> dismiss());

        ProperRatingBar ratingBar = findViewById(R.id.properRatingBar);
        ratingBar.setRating(order.getPassenger_evaluate());
        // 评价内容
        TextView desc = findView(R.id.desc);
        desc.setText(order.getPassenger_evaluate_desc());
        TextView rating_desc = findView(R.id.rating_desc);
        // Expects a rating from 1 to 5, since the label is types[rating - 1]; 4 stars show 比较满意.
        rating_desc.setText(types[order.getPassenger_evaluate() - 1]);
    }
}
