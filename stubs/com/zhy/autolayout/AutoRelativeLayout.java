// Stand-in for zhy AutoLayout AutoRelativeLayout (not served): the plain RelativeLayout that BaseActivity.onCreateView swaps in; the layouts are written in dp, so nothing is rescaled.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    /**
     * Only this inflation constructor exists; AutoLayout also offers (Context) and three-argument
     * ones.
     */
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
