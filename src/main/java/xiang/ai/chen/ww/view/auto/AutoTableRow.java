/*
 * A TableRow subclass with the two standard constructors, for creating it in code and inflating it
 * from XML. It adds no behaviour of its own.
 */
package xiang.ai.chen.ww.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableRow;

/**
 * 可点击的一行（TableRow），用在提现方式和地图信息窗里
 */
public class AutoTableRow extends TableRow {
    public AutoTableRow(Context context) {
        super(context);
    }

    public AutoTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
