/*
 * Shows place-search results and saved history rows in item_select_pos, colours the search keyword
 * in each title, and turns a tap into an EventBus result for SelectPositionActivity. The host sets
 * selectType, addressResult and searchkey before the rows are bound. A tap in the start or end
 * mode saves new picks to history, posts a ToPositionTag or EndPositionTag, and closes the page.
 * The saved-address modes instead fill the shared AddressResult and post it.
 */
package xiang.ai.chen.ww.adapter;

import android.text.Html;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.adapter.BaseAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.SelectPositionActivity;
import xiang.ai.chen.ww.db.DBManager;
import xiang.ai.chen.ww.entry.AddressResult;
import xiang.ai.chen.ww.entry.EndPositionTag;
import xiang.ai.chen.ww.entry.LocalPoiltem;
import xiang.ai.chen.ww.entry.SelectedBean;
import xiang.ai.chen.ww.entry.ToPositionTag;

/**
 * 选点页的地点列表。历史记录行的 tel 为 "form_local"，标题在 email，地址在 postcode。
 */
public class SelectPosAdapter extends BaseAdapter<PoiItem> {
    /**
     * 1 起点，2 终点，3 修改常用地址，4 设置常用地址
     */
    private int selectType;
    /**
     * Shared object that a tap in modes 3 and 4 fills with the picked place and then posts; while
     * it is null, a tap in those modes does nothing.
     */
    private AddressResult addressResult;
    /**
     * Starts empty, so no highlighting happens until a search key is set.
     */
    private String searchkey = "";

    public SelectPosAdapter() {
        super(R.layout.item_select_pos);
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setAddressResult(AddressResult addressResult) {
        this.addressResult = addressResult;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    @Override
    protected void convert(ViewHolder holder, PoiItem poiItem, int position) {
        // History rows keep their title and address in other fields, so both kinds of row are
        // reduced to the same title and snippet before use.
        boolean local = "form_local".equals(poiItem.getTel());
        String title = local ? poiItem.getEmail() : poiItem.getTitle();
        String snippet = local ? poiItem.getPostcode() : poiItem.getSnippet();
        TextView titleTv = holder.getView(R.id.title);
        //标出搜索的关键字
        if (EmptyUtils.isNotEmpty(searchkey) && title != null && title.contains(searchkey)) {
            // Every occurrence is wrapped; searching 路 in 中山路 gives 中山<font
            // color=#45c2f2>路</font>, which Html.fromHtml renders in colour.
            titleTv.setText(Html.fromHtml(title.replace(searchkey, "<font color=#45c2f2>" + searchkey + "</font>")));
        } else {
            titleTv.setText(title);
        }
        holder.setText(R.id.address, snippet);
        holder.getConvertView().setOnClickListener(v -> {
            // A new PoiItem carries the shown title and address, so a history row is passed on
            // with its real title and not its raw fields.
            PoiItem poi = new PoiItem(poiItem.getPoiId(), poiItem.getLatLonPoint(), title, snippet);
            poi.setAdName(poiItem.getAdName());
            // The cast requires that this adapter is only shown inside SelectPositionActivity.
            SelectPositionActivity act = (SelectPositionActivity) getContext();
            if (1 == selectType || 2 == selectType) {
                double lat = poi.getLatLonPoint().getLatitude(), lon = poi.getLatLonPoint().getLongitude();
                //记入最近5条历史
                if (!local) {
                    DBManager.getInstance(act.getApplicationContext()).insertUserMax5(new LocalPoiltem(null, lat, lon, poi.getAdName(), title, snippet));
                }
                SelectedBean selectedBean = new SelectedBean(lat, lon, title, snippet);
                EventBus.getDefault().post(1 == selectType ? new ToPositionTag(selectedBean) : new EndPositionTag(selectedBean));
                act.finish();
            } else if (addressResult != null) {
                addressResult.setPoiItem(poi);
                EventBus.getDefault().post(addressResult);
                // Mode 4 posts the result but leaves the page open.
                if (3 == selectType) {
                    act.finish();
                }
            }
        });
    }
}
