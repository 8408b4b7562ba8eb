/*
 * Shows an advert image from a UserMsg in a centred, slightly transparent dialog. Tapping the
 * image opens the message content in a web view and closes the dialog; the close button only
 * dismisses it.
 */
package xiang.ai.chen.ww.view.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.x.util.ImageUtils;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.WebViewActivity;
import xiang.ai.chen.ww.entry.UserMsg;

public class AdDialog extends BaseDialog {
  public AdDialog(final UserMsg userMsg) {
    super();
    setContentView(R.layout.dialog_ad);
    Window window = getWindow();
    // Alpha and gravity are set again here, but the full screen width from BaseDialog.init is
    // kept.
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.alpha = .9f;
    lp.gravity = Gravity.CENTER;
    window.setAttributes(lp);


    ImageView ad_im = findView(R.id.ad_im);
    ImageUtils.loadImage(ad_im, userMsg.getMsg_zhaiyao());
    ad_im.setOnClickListener((View v) -> {
      Intent intent = new Intent(context, WebViewActivity.class);
      // The web view gets the message content under FUWEBEN and the message title under "TITLE".
      intent.putExtra(WebViewActivity.FUWEBEN, userMsg.getMsg_content());
      intent.putExtra("TITLE", userMsg.getMsg_title());
      st(intent);
      dismiss();
    });
    findView(R.id.ad_close).setOnClickListener((view) -> dismiss());
  }
}
