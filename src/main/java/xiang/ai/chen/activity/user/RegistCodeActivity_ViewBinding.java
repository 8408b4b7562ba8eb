/*
 * Connects a RegistCodeActivity to its layout: both edit texts and the get_code button are stored
 * on the activity, and clicks on get_code, next and to_login all go to the activity's Cick method.
 * The clicked views are kept here so unbind can remove their listeners, and unbind may run only
 * once.
 */
package xiang.ai.chen.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class RegistCodeActivity_ViewBinding implements Unbinder {
  private RegistCodeActivity target;

  private View viewGetCode;

  private View viewNext;

  private View viewToLogin;

  @UiThread
  public RegistCodeActivity_ViewBinding(RegistCodeActivity target) {
    // Searches from the window's decor view, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistCodeActivity_ViewBinding(final RegistCodeActivity target, View source) {
    this.target = target;

    View view;
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // get_code is both a field and a click target, so the view is found once, cast for the field
    // and reused for the listener. A wrong view type fails the cast with the field named.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'Cick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Cick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'Cick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Cick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "method 'Cick'");
    viewToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Cick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistCodeActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of touching views
    // that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;
    target.code = null;
    target.get_code = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
  }
}
