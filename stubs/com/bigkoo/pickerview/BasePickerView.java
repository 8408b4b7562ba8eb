// Stand-in for Android-PickerView 3.x BasePickerView (not served): a dialog with a title bar (取消, title, 确定) over NumberPicker columns.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout columns;
    /** Set before the columns are added. */
    protected Integer textColor;
    protected int textSizeSp;

    protected BasePickerView(Context context, String title, boolean outSideCancelable) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        final Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm(v);
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        columns = new LinearLayout(context);
        root.addView(bar);
        root.addView(columns);
        dialog.setContentView(root);
    }

    protected void setDividerColor(int color) {
        ColorDrawable line = new ColorDrawable(color);
        line.setBounds(0, 0, 1, 1);
        columns.setDividerDrawable(line);
        columns.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    protected NumberPicker addColumn() {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker's colour and size setters exist only from API 29, so on older devices the
        // builder's colour and size are ignored, unlike the library, which styles its wheels on
        // every level.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != null) p.setTextColor(textColor);
            if (textSizeSp > 0) p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        columns.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    protected static void setValues(NumberPicker p, String[] values) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, values.length - 1));
        p.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
    }

    protected abstract void onConfirm(View v);

    public void show() {
        dialog.show();
    }
}
