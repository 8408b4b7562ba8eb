/*
 * An EditText that shows a clear icon as its right compound drawable while it is focused and
 * non-empty, and empties the text when a tap is released over that icon. The text watcher and the
 * focus callback both set visibility through setClearIconVisible, which swaps only the right
 * drawable and keeps the other three.
 */
package xiang.ai.chen.ww.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有文字时右边显示清除图标，点它清空文字
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;
    /**
     * Mirrors the latest focus state, so text changes made without focus leave the icon hidden.
     */
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 布局里给了 drawableRight 就用它，否则用系统的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            int size = getLineHeight();
            // setCompoundDrawables uses the drawable's bounds as they are, so the fallback icon is
            // given a size of one line height; otherwise it would not show.
            mClearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if (hasFoucs) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 抬起手指的位置在清除图标上就清空
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from the end of the total right padding to the start of the plain
            // right padding, which covers the icon and its drawable padding. With width 300,
            // paddingRight 10 and totalPaddingRight 50, a release at x between 250 and 290 clears
            // the text. A hidden icon makes the drawable null, so taps there do nothing.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing fires the text watcher, which hides the icon while focused. The event
                // still goes on to super for normal cursor handling.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFoucs = focused;
        setClearIconVisible(focused && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }
}
