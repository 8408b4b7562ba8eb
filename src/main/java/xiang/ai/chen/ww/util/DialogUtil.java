/*
 * Builds two styled AlertDialogs from layouts. showDialog inflates the message layout, fills in
 * the texts, picks either a two-button row or a single confirm button, wires one shared click
 * listener, then shows the dialog and returns it. showProgressDialog only builds its dialog, so
 * the caller must call show on it.
 */
package xiang.ai.chen.ww.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import xiang.ai.chen.R;

public class DialogUtil {
    /**
     * 自定义弹出框
     */
    public static AlertDialog showDialog(Context context, String title, String message, String cancal, String ok, View.OnClickListener cancalClick, View.OnClickListener okClick){
        // The custom view replaces the builder's own title and buttons, so every text and click is
        // handled through the inflated views.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        builder.setView(view);
        final TextView titletv = view.findViewById(R.id.title);
        TextView contenttv = view.findViewById(R.id.content);
        final TextView canceltv = view.findViewById(R.id.cancel);
        final TextView oktv = view.findViewById(R.id.ok);
        final TextView suretv = view.findViewById(R.id.sure);
        View container = view.findViewById(R.id.container);
        View sure_container = view.findViewById(R.id.sure_container);
        // An empty or null message or title leaves the layout's own default text in place.
        if (!TextUtils.isEmpty(message)) {
            contenttv.setText(message);
        }
        // Both labels are needed for the two-button row. If either is empty, for example cancal
        // null and ok "OK", the row is hidden and the single sure button is shown with its layout
        // text, so the ok label is ignored.
        if (!TextUtils.isEmpty(cancal)&& !TextUtils.isEmpty(ok)) {
            canceltv.setText(cancal);
            oktv.setText(ok);
        } else {
            container.setVisibility(View.GONE);
            sure_container.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            titletv.setText(title);
        }

        // The dialog is created before the listener because the listener must dismiss this exact
        // dialog.
        final AlertDialog dialog = builder.create();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's callback runs, and a null callback
                // only dismisses it. The ok and sure buttons both go to okClick.
                if (v == canceltv) {
                    dialog.dismiss();
                    if (cancalClick!=null)
                        cancalClick.onClick(v);
                } else if (v == oktv||v==suretv) {
                    dialog.dismiss();
                    if (okClick!=null)
                        okClick.onClick(v);
                }
            }
        };
        canceltv.setOnClickListener(clickListener);
        oktv.setOnClickListener(clickListener);
        suretv.setOnClickListener(clickListener);

        // The window exists only after create, so the 0.9 alpha is set here, before the dialog is
        // shown.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;  //设置透明度

        window.setAttributes(lp);

        dialog.show();
        // The animation style is applied after show.
        window.setWindowAnimations(R.style.dialog_inout_anim);  //添加动画

        return dialog;
    }
    public static AlertDialog showProgressDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ProgreeDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // Touching outside the dialog does not dismiss it, and the dialog is returned unshown.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
