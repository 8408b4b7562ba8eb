/*
 * A bottom-sheet dialog that draws the given text as a 400 by 400 QR code and closes from its
 * close button.
 */
package xiang.ai.chen.ww.view.dialog;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.util.ZxingUtil;

public class ZxingDialog extends BaseDialog {

    public ZxingDialog(String url) {
        setContentView(R.layout.dialog_zxing);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_inout_anim);
        // The bitmap is created on the calling thread each time the dialog is constructed.
        Bitmap zxingbit = ZxingUtil.createQRImage(url,400,400);
        ImageView  zxing_im=findView(R.id.zxing_im);
        zxing_im.setImageBitmap(zxingbit);
        findView(R.id.im_close).setOnClickListener(v->dismiss());
    }
}
