/*
 * Shows saved addresses in a grid on SelectPositionActivity, and the adapter casts its context to
 * that activity. Tapping a row with coordinates posts the address as a position tag on EventBus
 * and closes the activity. Tapping a row without coordinates shows a prompt and hands the address
 * to SetAddressResult. selectType, set by the host, picks which tag is posted.
 */
package xiang.ai.chen.ww.adapter;

import com.example.x.adapter.BaseAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.SelectPositionActivity;
import xiang.ai.chen.ww.entry.AddressBean;
import xiang.ai.chen.ww.entry.EndPositionTag;
import xiang.ai.chen.ww.entry.SelectedBean;
import xiang.ai.chen.ww.entry.ToPositionTag;

public class GridAdapter extends BaseAdapter<AddressBean> {

    /**
     * 1 posts a ToPositionTag and 2 an EndPositionTag. Any other value, including the default 0,
     * posts nothing and leaves the screen open.
     */
    private int selectType;

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getSelectType() {
        return selectType;
    }

    public GridAdapter() {
        super(R.layout.item_addree_grid);
    }

    @Override
    protected void convert(ViewHolder holder, AddressBean addressBean, int position) {
        // A longitude of "0.0" counts as unset, the same as null.
        if (addressBean.getLongitude() != null && !addressBean.getLongitude().equals("0.0")) {
            holder.setText(R.id.set_address, addressBean.getAddress_desc());
        } else {
            holder.setText(R.id.set_address, "设置地址");
            // With no position yet, the tap hands the address back to the activity instead of
            // selecting it.
            holder.getConvertView().setOnClickListener(v->{
                SelectPositionActivity act= (SelectPositionActivity) getContext();
                act.SetAddressResult(addressBean);
            });
        }
        holder.setText(R.id.title, addressBean.getAddress_name());
        // This is set after the listener above, so it replaces it only when the address has a
        // position. Both values go through parseDouble, which throws on non-numeric text.
        if(addressBean.getLatitude()!=null&&addressBean.getLongitude()!=null&&!addressBean.getLongitude().equals("0.0")){
            holder.getConvertView().setOnClickListener(v -> {
                // Latitude comes first, and the description fills both text arguments of
                // SelectedBean.
                SelectedBean selectedBean = new SelectedBean(Double.parseDouble(addressBean.getLatitude()),
                        Double.parseDouble(addressBean.getLongitude()),
                        addressBean.getAddress_desc(),
                        addressBean.getAddress_desc());
                if (2 == selectType) {
                    EventBus.getDefault().post(new EndPositionTag(selectedBean));
                    ((SelectPositionActivity) getContext()).finish();
                } else if (1 == selectType) {
                    EventBus.getDefault().post(new ToPositionTag(selectedBean));
                    ((SelectPositionActivity) getContext()).finish();
                }
            });
        }
    }
}
