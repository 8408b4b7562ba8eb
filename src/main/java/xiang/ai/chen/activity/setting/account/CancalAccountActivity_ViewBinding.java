/*
 * Connects a CancalAccountActivity to its layout. The number label, the code input and the
 * get_code button become fields, and taps on get_code and ok are forwarded to Click. unbind
 * reverses this once, nulling the fields and removing both listeners.
 */
package xiang.ai.chen.activity.setting.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class CancalAccountActivity_ViewBinding implements Unbinder {
  private CancalAccountActivity target;

  private View view2131230927;

  private View view2131231133;

  @UiThread
  public CancalAccountActivity_ViewBinding(CancalAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancalAccountActivity_ViewBinding(final CancalAccountActivity target, View source) {
    this.target = target;

    target.nowNum = Utils.findRequiredViewAsType(source, R.id.now_num, "field 'nowNum'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    View view;
    // get_code is both a field and a click source. It is looked up once and then cast to TextView,
    // and the cast fails if the view is of another type.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'Click'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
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
    CancalAccountActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowNum = null;
    target.code = null;
    target.getCode = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
