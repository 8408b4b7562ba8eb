/*
 * Wires BindAlipaySfzActivity's views. The constructor fills idcard and sends clicks on R.id.ok
 * through a DebouncingOnClickListener to Click. That view is kept in view2131231133 so that unbind
 * can remove the listener and drop the references.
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

public class BindAlipaySfzActivity_ViewBinding implements Unbinder {
  private BindAlipaySfzActivity target;

  private View view2131231133;

  @UiThread
  public BindAlipaySfzActivity_ViewBinding(BindAlipaySfzActivity target) {
    // The one-argument form looks views up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipaySfzActivity_ViewBinding(final BindAlipaySfzActivity target, View source) {
    this.target = target;

    View view;
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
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
    BindAlipaySfzActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcard = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
