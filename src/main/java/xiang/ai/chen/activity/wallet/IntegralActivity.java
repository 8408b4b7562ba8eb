/*
 * Shows the user's point balance above a paged, pull-to-refresh history of point records.
 * BaseListActivity does the paging through provideDatas, 30 rows per page. The list view, refresh
 * layout and adapter come from this class. The balance text is read from the cached user, not from
 * the list response.
 */
package xiang.ai.chen.activity.wallet;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;
import com.example.x.click.BackClick;

import io.reactivex.Observable;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseListActivity;
import xiang.ai.chen.ww.adapter.IntegraAdapter;
import xiang.ai.chen.ww.entry.JiFenBean;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

public class IntegralActivity extends BaseListActivity<JiFenBean> {
    @BindView(R.id.jifen)
    TextView jifen;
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
    protected BaseAdapter<JiFenBean> initAdapter() {

        return new IntegraAdapter();
    }

    @Override
    protected int provideNoDataViewId() {
        // Returns 0, so no custom empty-state layout is given.
        return 0;
    }

    @Override
    protected Observable<Dto<JiFenBean>> provideDatas(int pageIndex) {
        // Page size is fixed at 30; page 3 sends ("3", "30").
        return X.getApp().app_jifen_list_aut(""+pageIndex,"30");
    }

    @Override
    protected int getLayooutid() {
        return R.layout.act_integral;
    }

    @Override
    protected void initView() {
        // Set before super.initView() so the base list setup sees the flag when it configures the
        // RecyclerView.
        addItemDecoration = true;
        super.initView();
        setTitle("我的积分");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        getRightTitleText("积分说明", view -> {
            // Opens the points help page by its summary key.
            getWebIntroduce("pc.summary.passenger.point","积分说明");
        });
    }

    @Override
    protected void initListener() {
        // Shows the points stored on the cached user; it is not refreshed while the screen is
        // open.
        jifen.setText(""+getUser_2().getJifen());
    }
}
