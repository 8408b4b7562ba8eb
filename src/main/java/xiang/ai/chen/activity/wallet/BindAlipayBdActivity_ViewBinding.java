/*
 * Wires BindAlipayBdActivity's views. The constructor fills alipayPhone and sends clicks on
 * R.id.ok through a DebouncingOnClickListener to Click. It keeps that view in view2131231133 so
 * that unbind can detach the listener and clear both references.
 */
package xiang.ai.chen.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class BindAlipayBdActivity_ViewBinding implements Unbinder {
  private BindAlipayBdActivity target;

  private View view2131231133;

  @UiThread
  public BindAlipayBdActivity_ViewBinding(BindAlipayBdActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayBdActivity_ViewBinding(final BindAlipayBdActivity target, View source) {
    this.target = target;

    View view;
    target.alipayPhone = Utils.findRequiredViewAsType(source, R.id.alipayPhone, "field 'alipayPhone'", EditText.class);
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
    BindAlipayBdActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of acting on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipayPhone = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
