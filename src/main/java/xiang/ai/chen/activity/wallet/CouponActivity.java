/*
 * Shows the user's coupons as a paged, pull-to-refresh list built on BaseListActivity. The
 * subclass supplies the list view, the refresh layout, an adapter and a page loader; the base
 * drives paging. An optional SELECT_YHQ_ID intent extra is handed to the adapter. A right-hand
 * title button opens the coupon help page.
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
import xiang.ai.chen.ww.adapter.CouponAdapter;
import xiang.ai.chen.ww.entry.CouponBean;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

public class CouponActivity extends BaseListActivity<CouponBean> {
    /**
     * Intent key for the coupon id passed to CouponAdapter; callers that omit it give the adapter
     * null.
     */
    public static final String SELECT_YHQ_ID="SELECT_YHQ_ID";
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
    protected BaseAdapter<CouponBean> initAdapter() {

        return new CouponAdapter(getIntent().getStringExtra(SELECT_YHQ_ID));
    }

    @Override
    protected int provideNoDataViewId() {
        // Returns 0, so no custom empty-state layout is given to the base.
        return 0;
    }

    @Override
    protected Observable<Dto<CouponBean>> provideDatas(int pageIndex) {

        // The page index is sent as a string and the page size is fixed at "30"; for page 2 the
        // call is app_yhq_list_aut("2", "30").
        return X.getApp().app_yhq_list_aut("" + pageIndex, "30");
    }

    @Override
    protected int getLayooutid() {
        return R.layout.act_couponl;
    }

    @Override
    protected void initView() {
        // The base list setup runs before the title bar is configured.
        super.initView();

        setTitle("优惠券");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        getRightTitleText("优惠券说明", view -> {

            // Opens a web page by its summary key, with "优惠券说明" as its title.
            getWebIntroduce("pc.summary.passenger.coupon","优惠券说明");
        });

    }

    @Override
    protected void initListener() {

    }
}
