/*
 * Connects a VerificationPhoneActivity to its layout through a constructor that looks up the views
 * and attaches debouncing listeners, and an unbind that reverses this. Both listeners capture
 * target, so unbind must clear them as well as the fields. Each clickable view is kept in its own
 * field because the local variable is reused.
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

/**
 * Binds the number input, the code input and the get_code button. Taps on get_code and ok both go
 * to Click.
 */
public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  private VerificationPhoneActivity target;

  private View view2131230927;

  private View view2131231133;

  @UiThread
  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationPhoneActivity_ViewBinding(final VerificationPhoneActivity target, View source) {
    this.target = target;

    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", EditText.class);
    View view;
    // If the id is missing, this description becomes part of the error and names both uses of the
    // view.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'Click'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // code is looked up between the two listener setups; the order does not matter because each
    // lookup is independent.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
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
    VerificationPhoneActivity target = this.target;
    // A second unbind throws here instead of failing on the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;
    target.getCode = null;
    target.code = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
