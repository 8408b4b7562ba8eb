// Stand-in for blankj utilcode 1.x SnackbarUtils (its 1.x form needs the design library): a short message bar at the bottom of the window.
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SnackbarUtils {
    private final View view;
    private CharSequence message = "";

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence msg) {
        message = msg;
        return this;
    }

    /**
     * A plain TextView removed after 1.5 seconds, with no action button, swipe-to-dismiss or
     * queueing as a design-library Snackbar has.
     */
    public void show() {
        View content = view.getRootView().findViewById(android.R.id.content);
        final ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) view.getRootView();
        final TextView bar = new TextView(view.getContext());
        bar.setText(message);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xff323232);
        int pad = (int) (14 * view.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, 1500);
    }
}
