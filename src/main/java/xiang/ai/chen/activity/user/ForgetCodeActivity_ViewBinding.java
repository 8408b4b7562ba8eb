/*
 * Connects ForgetCodeActivity to its layout. The constructor finds the phonenum and code fields
 * and the get_code label, stores them in the activity, and routes clicks on get_code, next and
 * to_login to Cick. unbind clears the three fields and detaches the three listeners, and it can
 * succeed only once.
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

public class ForgetCodeActivity_ViewBinding implements Unbinder {
  private ForgetCodeActivity target;

  private View view2131230927;

  private View view2131231118;

  private View view2131231331;

  @UiThread
  public ForgetCodeActivity_ViewBinding(ForgetCodeActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetCodeActivity_ViewBinding(final ForgetCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or has
    // the wrong view type.
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'Cick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    // These View fields exist only so that unbind can remove the listeners attached here.
    view2131230927 = view;
    // The debouncing listener ignores repeat clicks until the next frame, so a double tap on
    // get_code sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
    // next and to_login only trigger Cick, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.next, "method 'Cick'");
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "method 'Cick'");
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;
    target.code = null;
    target.get_code = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
  }
}
