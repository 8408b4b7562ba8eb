/*
 * A bottom-sheet dialog that shares one order's trip page through QQ, WeChat or Weibo. The link,
 * title, text and image are built once in the constructor. Each button closes the dialog first and
 * then hands the same four values to ShareUtil.
 */
package xiang.ai.chen.ww.view.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.sina.weibo.sdk.share.WbShareHandler;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.share.ShareUtil;
import xiang.ai.chen.ww.util.Constants;

public class ShareDialog extends BaseDialog {


    /**
     * These are fixed at construction, so every target shares identical content.
     */
    private final String shareUrl, shareTitle, shareContent, shareIm;

    public ShareDialog(@NonNull Activity context, Order order) {
        setContentView(R.layout.dialog_share);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_inout_anim);
        findViewById(R.id.cancale).setOnClickListener(v -> dismiss());
        shareIm = Constants.BASE_SHARE_ORDER_IMG_URL;
        // The link is the base share address followed by the order id.
        shareUrl = Constants.BASE_SHARE_ORDER_URL + order.getOrder_id();
        // The title includes the car plate, read through the order's driver and car map, so those
        // must be present when the dialog is built.
        shareTitle = "我正在使用云帆快车，\n车牌号：" + order.getDriverBean().getCarmap().getCar_card();
        shareContent = "点击查看行程动态";
        findView(R.id.QQ_share).setOnClickListener(QQ_share -> {
            dismiss();
            ShareUtil.getInstance().QQ(context, shareIm, shareTitle, shareContent, shareUrl);
        });
        findView(R.id.WeChat_share).setOnClickListener(WeChat_share -> {
            dismiss();
            ShareUtil.getInstance().Wechat(context, shareIm, shareTitle, shareContent, shareUrl, 1);
        });
        findView(R.id.WeBo_share).setOnClickListener(WeBo_share -> {
            dismiss();
            // Each Weibo tap creates a new share handler around the activity.
            ShareUtil.getInstance().WeiBo(context, new WbShareHandler(context), shareIm, shareTitle, shareContent, shareUrl);
        });
    }
}
