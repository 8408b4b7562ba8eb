/*
 * Static helpers that give a RecyclerView a vertical, horizontal or grid layout manager, plus the
 * default item animator and, on request, a divider decoration. One more helper ends both the
 * refresh and the load-more state of a refresh layout. Decorations are appended on each call, so
 * running a helper twice on the same view stacks the dividers.
 */
package com.example.x.util;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.views.DividerGridItemDecoration;
import com.example.x.views.DividerItemDecoration;

public class ViewUtil {

    /**
     * Sets up a plain vertical list without dividers first, then adds the custom decoration only
     * when it is non-null.
     */
    public static void initRecyclerView(Context mContext, RecyclerView recyclerView, RecyclerView.ItemDecoration customDecoration) {
        initRecyclerView(mContext, recyclerView, false);
        if(customDecoration != null){
            recyclerView.addItemDecoration(customDecoration);
        }
    }


    public static void initRecyclerView(Context mContext, RecyclerView recyclerView, boolean addItemDecoration) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (addItemDecoration) {
            // The divider's orientation matches the layout, so the lines fall between rows.
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext,LinearLayoutManager.VERTICAL));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void initHorizontalRecyclerView(Context mContext, RecyclerView recyclerView, boolean addItemDecoration) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        if (addItemDecoration) {
            // Horizontal orientation here puts the dividers between columns.
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext,LinearLayoutManager.HORIZONTAL));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void initGridRecyclerView(Context mContext, RecyclerView recyclerView, int spanCount, boolean addItemDecoration) {
        // Scrolls vertically with spanCount columns: with 3, items 0 to 2 fill the first row and
        // item 3 starts the second.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (addItemDecoration) {
            // Grids use their own divider decoration class instead of the list divider.
            recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        }
    }

    /**
     * Calls both completion methods, so the caller need not know whether a refresh or a load-more
     * was running.
     */
    public static void endRefresh(IRefreshLayout refreshLayout){
        refreshLayout.refreshCompleted();
        refreshLayout.loadMoreCompleted();
    }
}
