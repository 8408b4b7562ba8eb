/*
 * Binds each saved address to a manager row with rename, delete and set-position actions. Renaming
 * opens a text dialog and sends the new name with the unchanged coordinates and description.
 * Deleting asks for confirmation first. Both server calls run on an IO thread and report on the
 * main thread. On success they show the server message and call Refresh on the host, so the
 * adapter must be shown inside AddressManagerActivity. Setting the position hands the address id
 * and name to SelectPositionActivity.
 */
package xiang.ai.chen.ww.adapter;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.adapter.BaseAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.SelectPositionActivity;
import xiang.ai.chen.activity.setting.address.AddressManagerActivity;
import xiang.ai.chen.ww.entry.AddressBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.dialog.ChangeNickDialog;

public class AddresAdapter extends BaseAdapter<AddressBean> {
    public AddresAdapter() {
        super(R.layout.item_addres_manager);
    }

    @Override
    protected void convert(ViewHolder holder, AddressBean addressBean, int position) {
        holder.setOnClickListener(R.id.title, v -> {
            new ChangeNickDialog(0, "编辑标签", content -> {
                UpdateTitle(addressBean, content);
            },0).show();

        });
        View delte = holder.getView(R.id.delte);
        // The first two rows (positions 0 and 1) can never be deleted. Visibility is set in both
        // branches because rows are recycled: a row reused from position 5 must show its button
        // again.
        if (position < 2){
            //隐藏前两个的删除功能
            holder.setVisible(R.id.delte,false);
        }else{
            holder.setVisible(R.id.delte,true);
        }
        delte.setOnClickListener(v -> {
            Delte(addressBean);
        });
        holder.setText(R.id.title, addressBean.getAddress_name());
        // A longitude of "0.0" or none marks an address with no position yet, so the row prompts
        // the user to set one; a recycled row keeps no earlier address.
        if (EmptyUtils.isNotEmpty(addressBean.getLongitude())) {
            if (!addressBean.getLongitude().equals("0.0")) {
                holder.setText(R.id.set_address, addressBean.getAddress_desc());
            } else {
                holder.setText(R.id.set_address, "设置地址");
            }
        } else {
            holder.setText(R.id.set_address, "设置地址");
        }
        // Rows with and without a position open the same screen, and only the id and name travel
        // in the extras, not the coordinates.
        holder.setOnClickListener(R.id.set_address, v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ADDRESSID", addressBean.getId());
            bundle.putString("ADDRESSNAME", addressBean.getAddress_name());
            startActivity(SelectPositionActivity.class, bundle);
        });
    }

    /**
     * Only the name changes. The id, longitude, latitude and description go back exactly as the
     * bean holds them, so an address without a position is renamed without gaining one.
     */
    private void UpdateTitle(AddressBean addressBean, String content) {
        X.getApp()
                .app_update_address_aut(addressBean.getId(), content, addressBean.getLongitude(), addressBean.getLatitude(), addressBean.getAddress_desc())
                .compose(RxUtil.io_main())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        // The cast throws ClassCastException if the adapter's context is any other
                        // activity.
                        AddressManagerActivity act = (AddressManagerActivity) AddresAdapter.this.getContext();
                        act.Refresh();
                    }
                });
    }

    private void Delte(AddressBean addressBean) {
        // The request is sent only from the confirm button's listener; the cancel button is given
        // no listener.
        DialogUtil.showDialog(getContext(), "", "删除该地址？", "取消", "确定", null, v -> {
            X.getApp()
                    .app_del_address_aut(addressBean.getId())
                    .compose(RxUtil.io_main())
                    .subscribe(new BaseSubscriber<Dto>(true) {
                        @Override
                        public void onSuccess(Dto dto) {
                            ToastUtils.showShort(dto.getMsg());
                            AddressManagerActivity act = (AddressManagerActivity) AddresAdapter.this.getContext();
                            act.Refresh();
                        }
                    });
        });
    }
}
