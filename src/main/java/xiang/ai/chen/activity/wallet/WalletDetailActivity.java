/*
 * Shows the wallet transaction history through BaseListActivity. It hands the base class its
 * recycler view, refresh layout, adapter and a data source, and the base class drives loading and
 * display. provideDatas ignores the page index and always calls the same endpoint. Success turns
 * load-more off after each result, so the list behaves as a single page that only pull-to-refresh
 * reloads.
 */
package xiang.ai.chen.activity.wallet;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;
import com.example.x.click.BackClick;

import io.reactivex.Observable;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseListActivity;
import xiang.ai.chen.ww.adapter.WalletDetailAdapter;
import xiang.ai.chen.ww.entry.WalletDetailBean;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

public class WalletDetailActivity extends BaseListActivity<WalletDetailBean> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected IRefreshLayout initIRefreshLayout() {
        return xRefreshLayout;
    }

    @Override
    protected BaseAdapter<WalletDetailBean> initAdapter() {
        return new WalletDetailAdapter();
    }

    @Override
    protected int provideNoDataViewId() {
        return 0;
    }

    @Override
    protected Observable<Dto<WalletDetailBean>> provideDatas(int pageIndex) {
        // pageIndex is not passed on. Page 1 and page 2 would request identical data, which is why
        // load-more is disabled in Success.
        return X.getApp().app_get_liushui_aut();
    }

    @Override
    protected int getLayooutid() {
        return R.layout.act_wallet_detail_list;
    }

    @Override
    protected void initView() {
        // The flag is set before super.initView() so that it is already true when the base class's
        // setup runs.
        addItemDecoration=true;
        super.initView();
        setTitle("流水明细");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void Success(Dto<WalletDetailBean> listDto) {
        super.Success(listDto);
        // This runs after the base class has handled the result, so it overrides any load-more
        // state the base set for this response.
        xRefreshLayout.setLoadMoreEnable(false);
    }
}
