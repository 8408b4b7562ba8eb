/*
 * Lists cities that can be chosen and highlights the search key in each name. Only the first row
 * shows the section title and divider. Tapping any row posts a ChangeCityBean on EventBus. It
 * finishes the host only when that host is SelectOpenCityActivity, so other screens stay open.
 */
package xiang.ai.chen.ww.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.adapter.BaseAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.SelectOpenCityActivity;
import xiang.ai.chen.ww.entry.ChangeCityBean;
import xiang.ai.chen.ww.entry.city.Property;

public class OpenAdapter extends BaseAdapter<Property> {
    public OpenAdapter() {
        super(R.layout.item_select_city);
    }

    /**
     * The key is read only when a row is bound, so rows already on screen keep their old highlight
     * until they are redrawn.
     */
    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    private String searchkey = "";

    @Override
    protected void convert(ViewHolder holder, Property property, int position) {
        View title = holder.getView(R.id.title);
        // Visibility is set in both branches because recycled rows may carry the first row's
        // title.
        if (position == 0) {
            title.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.spit, true);
        } else {
            title.setVisibility(View.GONE);
            holder.setVisible(R.id.spit, false);
        }
        holder.getConvertView().setOnClickListener(v -> {
            EventBus.getDefault().post(new ChangeCityBean(property));
            if(getContext() instanceof SelectOpenCityActivity){
                SelectOpenCityActivity act= (SelectOpenCityActivity) getContext();
                act.finish();
            }
        });
        String userInput = searchkey;
        if (null != property && EmptyUtils.isNotEmpty(property.getArea_name())) {
            // Only the first match is coloured. For the name "上海市" and key "海", index is 1 and len
            // is 1, so the text becomes "上", a coloured "海", then "市".
            if (property.getArea_name()
                    .contains(userInput)) {
                int index = property.getArea_name()
                        .indexOf(userInput);
                int len = userInput.length();
                Spanned temp = Html.fromHtml(property.getArea_name()
                        .substring(0, index)
                        + "<font color=#45c2f2>"
                        + property.getArea_name()
                        .substring(index, index + len) + "</font>"
                        + property.getArea_name().substring(index + len,
                        property.getArea_name().length()));
                // keep the spans so the matched part stays highlighted
                TextView city = holder.getView(R.id.city);
                city.setText(temp);
            } else {
                holder.setText(R.id.city, property.getArea_name());
            }
        } else {
            holder.setText(R.id.city, property.getArea_name());
        }
    }
}
