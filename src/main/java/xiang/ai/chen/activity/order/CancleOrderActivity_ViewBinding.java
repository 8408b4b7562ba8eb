/*
 * Connects CancleOrderActivity to its layout. It fills the content field and routes clicks on
 * not_cancle and ok_cancle to the activity's Click method through debouncing listeners. unbind
 * undoes this by clearing the field, both listeners and the stored views, and it may be called
 * only once.
 */
package xiang.ai.chen.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class CancleOrderActivity_ViewBinding implements Unbinder {
  private CancleOrderActivity target;

  private View view2131231122;

  private View view2131231134;

  @UiThread
  public CancleOrderActivity_ViewBinding(CancleOrderActivity target) {
    // Without an explicit root view, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleOrderActivity_ViewBinding(CancleOrderActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Both buttons share the one Click method, which tells them apart by view id. The debouncing
    // listener ignores a rapid second tap.
    view = Utils.findRequiredView(source, R.id.not_cancle, "method 'Click'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_cancle, "method 'Click'");
    view2131231134 = view;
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
    CancleOrderActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}
