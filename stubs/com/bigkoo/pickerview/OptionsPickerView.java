// Stand-in for Android-PickerView 3.x OptionsPickerView (not served): up to three linked option columns; 确定 reports the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private Integer dividerColor;
        private Integer textColorCenter;
        private int contentTextSize;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            OptionsPickerView<Object> v = new OptionsPickerView<>(context, title, outSideCancelable, listener);
            // On API 29 and up this colours every row of the column, not only the centred one as
            // in the library.
            v.textColor = textColorCenter;
            v.textSizeSp = contentTextSize;
            // Draws lines between the columns, whereas the library's divider colour is for the
            // lines around the selected row.
            if (dividerColor != null) v.setDividerColor(dividerColor);
            return v;
        }
    }

    private final OnOptionsSelectListener listener;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker p1, p2, p3;

    private OptionsPickerView(Context context, String title, boolean outSideCancelable, OnOptionsSelectListener listener) {
        super(context, title, outSideCancelable);
        this.listener = listener;
    }

    /** items2.get(i) are the options under items1.get(i); items3.get(i).get(j) those under items2.get(i).get(j). Either may be null. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        columns.removeAllViews();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == p1 && p2 != null) {
                    setValues(p2, texts(sub(items2, index(p1))));
                    p2.setValue(0);
                }
                if (p3 != null) {
                    setValues(p3, texts(sub(sub(items3, index(p1)), index(p2))));
                    p3.setValue(0);
                }
            }
        };
        p1 = addColumn();
        setValues(p1, texts(items1));
        p1.setOnValueChangedListener(relink);
        p2 = p3 = null;
        if (items2 != null) {
            p2 = addColumn();
            p2.setOnValueChangedListener(relink);
            if (items3 != null) p3 = addColumn();
            relink.onValueChange(p1, 0, 0);
        }
    }

    private static <E> List<E> sub(List<List<E>> lists, int i) {
        return lists == null || i < 0 || i >= lists.size() ? null : lists.get(i);
    }

    private static int index(NumberPicker p) {
        return p == null ? 0 : p.getValue();
    }

    private static String[] texts(List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] out = new String[n];
        for (int i = 0; i < n; i++) {
            Object o = items.get(i);
            out[i] = o == null ? "" : o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : o.toString();
        }
        return out;
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null) listener.onOptionsSelect(index(p1), index(p2), index(p3), v);
    }
}
