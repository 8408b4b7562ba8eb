/*
 * Declares the pull-to-refresh contract: callers enable refresh and load-more, register one
 * listener, and report each finished load back through the completion methods.
 */
package com.example.x.RefreshLayout;

public interface IRefreshLayout {
    /**
     * In xRefreshLayout this triggers an automatic refresh after a short delay.
     */
    void start();
    //设置是否可刷新
    void setRefreshEnable(boolean enable);
    //设置是否可上拉刷新
    void setLoadMoreEnable(boolean enable);
    //刷新完毕
    void refreshCompleted();
    //加载更多完毕
    void loadMoreCompleted();
    //设置监听器
    void setRefreshListener(OnRefreshListener listener);
    //监听
    interface OnRefreshListener{
        /**
         * Pull-down event: finish with refreshCompleted.
         */
        void onRefresh();
        void onLoadMore();
    }
}
