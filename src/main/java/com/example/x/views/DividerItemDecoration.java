/*
 * Draws a 1px divider after each visible item of a linear list. For vertical lists the divider
 * spans the list's padded width; otherwise it spans the padded height. getItemOffsets reserves
 * that pixel after every item.
 */
package com.example.x.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的 1px 分割线。orientation: 1 竖直列表（行与行之间横线），0 水平列表（竖线）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private final Paint paint = new Paint();
    /**
     * Any value other than VERTICAL_LIST is treated as a horizontal list, both for drawing and for
     * offsets.
     */
    private final int orientation;
    private final int size = 1;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL_LIST) {
                // Adding the child's translation keeps the line attached to items while they
                // animate.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The line spans between the parent's left and right padding, not the child's
                // bounds.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL_LIST) {
            // The last item also gets the extra pixel and a divider below it.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
