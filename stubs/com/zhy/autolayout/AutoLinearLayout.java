// Stand-in for zhy AutoLayout AutoLinearLayout (not served): the plain LinearLayout that BaseActivity.onCreateView swaps in; the layouts are written in dp, so nothing is rescaled.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    /**
     * Only this inflation constructor exists; AutoLayout also offers (Context) and three-argument
     * ones.
     */
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
