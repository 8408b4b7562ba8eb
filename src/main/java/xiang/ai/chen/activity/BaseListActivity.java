/*
 * Base screen for a paged list: a subclass supplies the RecyclerView, the refresh layout, the
 * adapter and one Observable per offset, and this class wires them together. initView must run
 * before initDate, because it builds the adapter and registers the refresh and load-more listeners
 * that requestData serves. Each request goes through RxUtil.io_main and the lifecycle binding, and
 * its result goes to Success, which fills the first page or appends later ones. The listener, the
 * error handler and Success share curPageNumber and requestSize to track the next offset.
 */
package xiang.ai.chen.activity;

import android.support.v7.widget.RecyclerView;

import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;
import com.example.x.util.ViewUtil;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import io.reactivex.Observable;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public abstract class BaseListActivity<T> extends BaseActivity {
    /**
     * Offset of the page being loaded. While it is 0, Success sends results to addList instead of
     * appendList.
     */
    private int curPageNumber = 0;
    protected final String COUNT = "30";
    /**
     * Size of the last successful response. It stays 0 until the first success, so a load-more
     * before then asks for offset 0 and its result takes the addList branch.
     */
    private int requestSize;
    private BaseAdapter<T> adapter;
    protected EmptyWrapper emptyWrapper;
    protected boolean addItemDecoration;

    @Override
    protected void initDate() {
        //加载最新的
        initIRefreshLayout().start();
    }


    protected abstract RecyclerView initRecyclerView();

    protected abstract IRefreshLayout initIRefreshLayout();

    protected abstract BaseAdapter<T> initAdapter();

    protected void onRefreshed() {

    }

    @Override
    protected void initView() {
        //配置
        ViewUtil.initRecyclerView(this, this.initRecyclerView(), addItemDecoration);
        adapter = this.initAdapter();
        // The RecyclerView holds this wrapper, not the adapter, so the empty view shows whenever
        // the adapter has no items.
        emptyWrapper = new EmptyWrapper<>(adapter);
        // A return of 0 from provideNoDataViewId selects the shared R.layout.empty_view.
        emptyWrapper.setEmptyView(provideNoDataViewId() != 0 ? provideNoDataViewId() : R.layout.empty_view);
        // initRecyclerView is called again here and inside ViewUtil, so a subclass must return the
        // same view every time.
        this.initRecyclerView().setAdapter(emptyWrapper);
        this.initIRefreshLayout().setRefreshListener(new IRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPageNumber = 0;
                onRefreshed();
                requestData(0);
            }

            @Override
            public void onLoadMore() {
                // The offset grows by the size of the last response. With 30 per page, load-more
                // asks for 30, then 60. If the last response was empty, the same offset is asked
                // again; a failed load-more takes its step back, so the next one asks again.
                curPageNumber = curPageNumber + requestSize;
                requestData(curPageNumber);
            }
        });
    }

    protected abstract int provideNoDataViewId();


    private void requestData(int pageIndex) {
        // provideDatas is called twice, once for the null test and once to subscribe, so it must
        // return an equivalent stream each time. A null return sends no request, and doFinally
        // then never completes the refresh layout.
        if (provideDatas(pageIndex) != null) {
            provideDatas(pageIndex)
                    .compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .doFinally(() -> {
                        // Both completions are called whichever kind of request ran, after
                        // success, error or disposal alike.
                        initIRefreshLayout().loadMoreCompleted();
                        initIRefreshLayout().refreshCompleted();
                    })
                    .subscribe(new BaseSubscriber<Dto<T>>(false) {
                        @Override
                        public void onSuccess(Dto<T> listDto) {
                            Success(listDto);

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Only load-more requests roll back. A failed refresh leaves the
                            // offset at 0.
                            if (pageIndex != 0) curPageNumber -= requestSize;
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }

    }


    protected void Success(Dto<T> listDto) {
        requestSize = listDto.getDataList().size();
        // The branch follows curPageNumber, not the requested index, so a load-more at offset 0
        // also takes the addList branch.
        if (curPageNumber == 0) {
            adapter.addList(listDto.getDataList());
        } else {
            adapter.appendList(listDto.getDataList());

        }
        // The wrapper is notified because it is the adapter the RecyclerView observes.
        emptyWrapper.notifyDataSetChanged();
    }

    protected abstract Observable<Dto<T>> provideDatas(int pageIndex);



}
