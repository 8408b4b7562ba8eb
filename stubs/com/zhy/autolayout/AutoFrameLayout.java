// Stand-in for zhy AutoLayout AutoFrameLayout (not served): the plain FrameLayout that BaseActivity.onCreateView swaps in; the layouts are written in dp, so nothing is rescaled.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    /**
     * Only this inflation constructor exists; AutoLayout also offers (Context) and three-argument
     * ones.
     */
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
