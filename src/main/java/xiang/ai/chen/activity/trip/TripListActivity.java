/*
 * Lists the user's past orders in a paged, pull-to-refresh list. It gives BaseListActivity the
 * recycler view, the refresh layout, a TripAdapter and a page loader. initDate starts the refresh
 * layout to begin loading, and each page is requested with the index supplied by the base class.
 * Back, from the title arrow or the back key, opens MapActivity and finishes this screen.
 */
package xiang.ai.chen.activity.trip;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;

import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;

import io.reactivex.Observable;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseListActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.adapter.TripAdapter;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

public class TripListActivity extends BaseListActivity<Order> {

    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected RecyclerView initRecyclerView(){
        return recyclerView;
    }

    @Override
    protected IRefreshLayout initIRefreshLayout() {
        return xRefreshLayout;
    }

    @Override
    protected BaseAdapter<Order> initAdapter() {
        return new TripAdapter();
    }

    @Override
    protected int provideNoDataViewId() {
        return 0;
    }

    @Override
    protected Observable<Dto<Order>> provideDatas(int pageIndex) {
        // The page index and the fixed page size of 30 are sent as strings.
        return X
                .getApp()
                .app_history_order_list_aut(pageIndex+"","30");
    }

    @Override
    protected int getLayooutid() {
        return R.layout.act_trip_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的行程");
        getLeftTitleImage(R.mipmap.ic_arr_left_white,back->Back());
    }

    @Override
    protected void initListener() {

    }

    @Override
     protected   void    initDate(){
        xRefreshLayout.start();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Back();
            // The back key is consumed here so the press goes only through Back, which opens the
            // map screen.
            return true;
        }
        return false;
    }

    private void Back() {
        startActivity(MapActivity.class, new Bundle());
        finish();
    }
}
