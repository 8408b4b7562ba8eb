/*
 * Collects a star rating and an optional comment for an order and submits them. The label under
 * the stars follows the chosen count, and submission is refused with a toast while no star is set.
 * A successful submission closes the dialog and tells the listener.
 */
package xiang.ai.chen.ww.view.dialog;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.techery.properratingbar.ProperRatingBar;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class EvaluteDialog extends BaseDialog {

  private String[] types = {"非常不满意", "不满意", "一般", "比较满意", "非常满意"};

  public EvaluteDialog(String orderid, onEvaluateListener onEvaluateListener) {
    super();
    setContentView(R.layout.dialog_evalute);
    lp.width = ScreenUtils.getScreenWidth();
    window.setAttributes(lp);

    ProperRatingBar ratingBar = findViewById(R.id.properRatingBar);
    EditText comment = findView(R.id.comment);
    TextView type = findView(R.id.type);
    ratingBar.setClickable(true);
    ratingBar.setListener(properRatingBar -> {
      LogUtils.e(properRatingBar.getRating());
    });
    // Shows the label for the current star count, e.g. 2 stars show types[1], 不满意.
    ratingBar.setListener((bar) -> {
      type.setText(types[bar.getRating() - 1]);
    });


    ImageView close = findViewById(R.id.close);
    close.setOnClickListener(v -> {
      dismiss();
    });
    findView(R.id.ok).setOnClickListener((ok) -> {
      if (ratingBar.getRating() == 0) {
        ToastUtils.showShort("打了星才能评论");
      } else {
        // The rating is sent as a string with the order id and the trimmed comment. The listener
        // hears only of success, and then with true.
        X.getApp().app_evaluate_aut(ratingBar.getRating() + "", orderid, comment.getText().toString().trim()).compose(RxUtil.io_main()).subscribe(new BaseSubscriber<Dto>(true) {
          @Override
          public void onSuccess(Dto dto) {
            ToastUtils.showShort(dto.getMsg());
            EvaluteDialog.this.dismiss();
            onEvaluateListener.evaluate(true);
          }
        });
      }
    });
  }

  public interface onEvaluateListener {
    void evaluate(boolean evaluated);
  }
}
