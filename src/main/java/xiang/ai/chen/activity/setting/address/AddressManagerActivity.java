/*
 * Shows the user's saved addresses in a paged list, lets the user add new ones by name, and
 * applies address updates that arrive as AddressResult events. The list base class pulls pages
 * through provideDatas, using the views and adapter this class returns from its init hooks. Adding
 * and updating each make one server call, toast the server's message on success, then call Refresh
 * so the list reloads. At most three addresses can be added from the title-bar button.
 */
package xiang.ai.chen.activity.setting.address;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;
import com.example.x.click.BackClick;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseListActivity;
import xiang.ai.chen.ww.adapter.AddresAdapter;
import xiang.ai.chen.ww.entry.AddressBean;
import xiang.ai.chen.ww.entry.AddressResult;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.dialog.ChangeNickDialog;

public class AddressManagerActivity extends BaseListActivity<AddressBean> {
    @Override
    protected int getLayooutid() {
        return R.layout.act_address_manager;
    }

    @Override
    protected void initView() {
        // initAdapter returns this field, so it is assigned before super.initView() runs any
        // base-class setup that may ask for the adapter.
        adapter = new AddresAdapter();
        super.initView();
        setTitle("常用地址");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        getRightTitleImage(R.mipmap.icon_add, view -> {
            //添加常用地址
            if (3 <= adapter.getList().size()) {
                ToastUtils.showShort("最多添加三个地址!");
                return;
            }
            new ChangeNickDialog(0,"新增常用地址", title -> {
                // A name that is empty after trimming is dropped silently. The untrimmed title is
                // what gets sent.
                if (EmptyUtils.isNotEmpty(title.trim())) {
                    addAddress(title, "", "", "");
                }
            }, 0).show();
        });
        // Marks the activity for EventBus. onMessageEvent below only receives AddressResult posts
        // while it is registered.
        useEventBus = true;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;
    private AddresAdapter adapter;

    @Override
    protected void initListener() {

    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected IRefreshLayout initIRefreshLayout() {
        return xRefreshLayout;
    }

    @Override
    protected BaseAdapter<AddressBean> initAdapter() {
        return adapter;
    }

    @Override
    protected int provideNoDataViewId() {
        return 0;
    }

    @Override
    protected Observable<Dto<AddressBean>> provideDatas(int page) {
        // Both values go to the server as strings: the page index, and a fixed page size of 30.
        return X.getApp().app_address_list_aut(page + "", "30");
    }

    public void addAddress(String name, String lng, String lat, String address) {
        // Only the name goes to the server from the arguments. Coordinates and the last value are
        // constant strings.
        X.getApp().app_add_address_aut(name, "0.0", "0.0", "1")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        AddressManagerActivity.this.Refresh();
                    }
                });
    }

    public void Refresh() {
        // Restarting the refresh layout is the only reload path used after a change here.
        xRefreshLayout.start();
    }

    @Subscribe
    public void onMessageEvent(AddressResult event) {
        // Longitude and latitude come from the event's POI point and are turned into strings by
        // concatenation. The POI's adName is sent as the address text.
        X.getApp().app_update_address_aut(event.getId(), event.getName(), event.getPoiItem().getLatLonPoint().getLongitude() + "", event.getPoiItem().getLatLonPoint().getLatitude() + "", event.getPoiItem().getAdName())
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        AddressManagerActivity.this.Refresh();
                    }
                });
    }
}
