// Stand-in for SmartRefreshLayout 1.0.x (not served): holds one content view; pulling it down past a threshold refreshes, pulling it up at its bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshLoadmoreListener listener;
    private float downY;
    private final int touchSlop;
    /** Content moves half the finger's distance; past this many px of movement a pull counts. */
    private final int threshold;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener l) {
        listener = l;
        return this;
    }

    /** Calls the listener's onRefresh on the main thread after the delay, if refreshing is enabled. */
    public boolean autoRefresh(int delayed) {
        // Only the enable flag is checked here. The library also refuses while a refresh or load
        // is running, and it opens the header before calling onRefresh.
        if (!enableRefresh) return false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, delayed);
        return true;
    }

    private void refresh() {
        refreshing = true;
        if (listener != null) listener.onRefresh(this);
    }

    private void loadmore() {
        loading = true;
        if (listener != null) listener.onLoadmore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This only clears the flag here; the library also animates the header closed.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load more, else 0. */
    private int pull(float dy) {
        View c = content();
        if (c == null || refreshing || loading) return 0;
        if (dy > touchSlop && enableRefresh && !c.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && enableLoadmore && !c.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (c != null && pull(dy) != 0) c.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dir = pull(dy);
                if (c != null) c.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= threshold) {
                    if (dir == 1) refresh();
                    else if (dir == -1) loadmore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
