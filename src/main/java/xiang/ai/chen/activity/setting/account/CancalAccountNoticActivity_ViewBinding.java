/*
 * Connects a CancalAccountNoticActivity to its layout. nowNum is looked up as a TextView, and taps
 * on the ok button go to Click through a debouncing listener. unbind nulls nowNum, removes the
 * listener, and may run only once.
 */
package xiang.ai.chen.activity.setting.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class CancalAccountNoticActivity_ViewBinding implements Unbinder {
  private CancalAccountNoticActivity target;

  private View view2131231133;

  @UiThread
  public CancalAccountNoticActivity_ViewBinding(CancalAccountNoticActivity target) {
    // Searches from the window's decor view, so now_num and ok must be in the activity's content
    // or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancalAccountNoticActivity_ViewBinding(final CancalAccountNoticActivity target,
      View source) {
    this.target = target;

    target.nowNum = Utils.findRequiredViewAsType(source, R.id.now_num, "field 'nowNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok, "method 'Click'");
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancalAccountNoticActivity target = this.target;
    // target doubles as the bound flag, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowNum = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
