/*
 * Connects an AccountSafeActivity to its layout. It looks up the phonenum text view and the three
 * rows, and gives each row a listener that forwards the tap to the activity's Click. Each row view
 * is kept in a field so that unbind can detach its listener later.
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

/**
 * Binds the phonenum field and the three menu rows to Click. unbind must undo exactly what the
 * constructor sets.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View view2131231159;

  private View view2131231166;

  private View view2131230813;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The window's decor view is the search root, so every id must be inside the activity's
    // content or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.password_set, "method 'Click'");
    view2131231159 = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been handled, so a
    // fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tab, "method 'Click'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tab, "method 'Click'");
    view2131230813 = view;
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
    AccountSafeActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;

    // Removing the listeners releases the anonymous classes that capture target, so the rows no
    // longer keep the activity reachable.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
