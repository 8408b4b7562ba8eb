/*
 * Adapts the SmartRefreshLayout widget to IRefreshLayout, so each interface method forwards to its
 * library counterpart. One library listener relays the widget's refresh and load-more events to
 * the single OnRefreshListener. Once that callback has loaded its data, the caller reports back
 * through refreshCompleted or loadMoreCompleted, which end the matching library operation.
 */
package com.example.x.RefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class xRefreshLayout extends SmartRefreshLayout implements IRefreshLayout {
    public xRefreshLayout(Context context){
        super(context);
    }

    public xRefreshLayout(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public xRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start() {
        // The argument is the delay in milliseconds before the automatic refresh starts.
        autoRefresh(300);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        super.setEnableRefresh(enable);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        super.setEnableLoadmore(enable);
    }

    @Override
    public void refreshCompleted() {
        super.finishRefresh();
    }

    @Override
    public void loadMoreCompleted() {
        super.finishLoadmore();
    }

    @Override
    public void setRefreshListener(final OnRefreshListener listener) {
        // A single library listener covers both gestures, so both interface callbacks arrive
        // through it.
        super.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A null listener is allowed and drops the event, so nothing here will call
                // refreshCompleted.
                if (listener != null){
                    listener.onRefresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same null check as refresh: load-more events are dropped without a listener.
                if(listener != null){
                    listener.onLoadMore();
                }
            }
        });
    }
}
