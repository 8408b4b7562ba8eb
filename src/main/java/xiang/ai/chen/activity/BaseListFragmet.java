/*
 * Fragment version of the paged-list base: a subclass supplies the view, the refresh layout, the
 * adapter and one Observable per offset, and this class runs the paging. Unlike the activity,
 * initData does all the setup and then calls start() on the refresh layout, so the listener and
 * adapter exist before any load. requestData subscribes through RxUtil.io_main and the lifecycle
 * binding, and Success decides between addList and appendList from curPageNumber. The listener,
 * the error handler and Success share the offset in curPageNumber and the last response size in
 * requestSize.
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

public abstract class BaseListFragmet<T> extends BaseFragment {
    private int curPageNumber = 0;
    protected final String COUNT = "10";
    private int requestSize;
    private BaseAdapter<T> adapter;
    protected EmptyWrapper emptyWrapper;
    protected boolean addItemDecoration;

    @Override
    protected void initData() {
        // getContext() is passed, so initData has to run while the fragment is attached.
        ViewUtil.initRecyclerView(getContext(), this.initRecyclerView(), addItemDecoration);
        adapter = this.initAdapter();
        emptyWrapper = new EmptyWrapper<>(adapter);
        // A return of 0 from provideNoDataViewId selects R.layout.empty_view.
        emptyWrapper.setEmptyView(provideNoDataViewId() != 0 ? provideNoDataViewId() : R.layout.empty_view);
        // initRecyclerView is called here and for ViewUtil, so it must return the same instance
        // each time.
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
                // Offset advances by the last response size: 10, then 20. An empty last page
                // repeats the same offset; a failed load-more takes its step back.
                curPageNumber = curPageNumber + requestSize;
                requestData(curPageNumber);
            }
        });
        // Called last so that the refresh listener and adapter are already in place.
        this.initIRefreshLayout().start();
    }

    protected void onRefreshed() {

    }

    protected abstract RecyclerView initRecyclerView();

    protected abstract IRefreshLayout initIRefreshLayout();

    protected abstract int provideNoDataViewId();


    protected abstract BaseAdapter<T> initAdapter();

    public BaseListFragmet() {
    }



    private void requestData(int index) {
        // provideDatas runs twice, for the null test and for the subscription. A null return sends
        // nothing and leaves the refresh layout uncompleted.
        if (provideDatas(index) != null) {
            provideDatas(index)
                    .compose(RxUtil.io_main())
                    .compose(this.bindToLifecycle())
                    .doFinally(() -> {
                        // Both spinners are stopped whether the request was a refresh or a
                        // load-more.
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
                            // A failed load-more subtracts the step it added. For example, offset
                            // 20 with a last size of 10 goes back to 10.
                            if (index != 0) curPageNumber -= requestSize;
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
        // A result arriving while the offset is 0 goes to addList; every later page is appended.
        if (curPageNumber == 0) {
            adapter.addList(listDto.getDataList());
        } else {
            adapter.appendList(listDto.getDataList());

        }
        // Notify the wrapper rather than the adapter, since the RecyclerView observes the wrapper.
        emptyWrapper.notifyDataSetChanged();
    }

    protected abstract Observable<Dto<T>> provideDatas(int index);
}
