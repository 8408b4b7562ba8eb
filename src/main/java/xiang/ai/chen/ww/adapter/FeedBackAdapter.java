/*
 * Shows feedback options as a single-choice list. Tapping a row or ticking its box reports the
 * option to the registered listener, clears every option's checked flag, marks the tapped one and
 * redraws all rows. This leaves at most one option checked. setOnCheckedlistener must be called
 * before the first tap, since the listener is used without a null check.
 */
package xiang.ai.chen.ww.adapter;

import android.widget.CheckBox;

import com.example.x.adapter.BaseAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.entry.CheckBoxBean;

public class FeedBackAdapter extends BaseAdapter<CheckBoxBean> {
    public FeedBackAdapter() {
        super(R.layout.item_feed_back);
    }

    private onCheckedlistener onCheckedlistener;

    public void setOnCheckedlistener(FeedBackAdapter.onCheckedlistener onCheckedlistener) {
        this.onCheckedlistener = onCheckedlistener;
    }

    @Override
    protected void convert(ViewHolder holder, CheckBoxBean checkBoxBean, int position) {
        holder.setText(R.id.state2, checkBoxBean.getContent());
        holder.getConvertView().setOnClickListener(v -> {
            onCheckedlistener.onChecked(checkBoxBean);
            for (CheckBoxBean boxBean : this.getList()
                    ) {
                boxBean.setChecked(false);
            }
            checkBoxBean.setChecked(true);
            notifyDataSetChanged();
        });
        CheckBox checkbox2 = holder.getView(R.id.checkbox2);
        // The old listener is removed before the checked state is restored, so rebinding a
        // recycled row does not fire a selection.
        checkbox2.setOnCheckedChangeListener(null);
        if (checkBoxBean.isChecked()) {
            checkbox2.setChecked(true);
        } else {
            checkbox2.setChecked(false);
        }
        checkbox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unticking is ignored; a choice is only replaced by picking another option.
            if (isChecked) {
                onCheckedlistener.onChecked(checkBoxBean);
                for (CheckBoxBean boxBean : this.getList()
                        ) {
                    boxBean.setChecked(false);
                }
                checkBoxBean.setChecked(true);
                notifyDataSetChanged();
            }
        });
    }

    public interface onCheckedlistener {
        void onChecked(CheckBoxBean checkBoxBean);
    }
}
