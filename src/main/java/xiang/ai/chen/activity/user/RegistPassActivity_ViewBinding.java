/*
 * Connects a RegistPassActivity to its layout: the password field and the not_see icon are stored
 * on the activity, and clicks on not_see, ok and to_login all go to its Click method, which tells
 * them apart by id. The clicked views are kept here so unbind can take their listeners off.
 */
package xiang.ai.chen.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class RegistPassActivity_ViewBinding implements Unbinder {
  private RegistPassActivity target;

  private View viewNotSee;

  private View viewOk;

  private View viewToLogin;

  @UiThread
  public RegistPassActivity_ViewBinding(RegistPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistPassActivity_ViewBinding(final RegistPassActivity target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // not_see is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.not_see, "field 'notSee' and method 'Click'");
    target.notSee = Utils.castView(view, R.id.not_see, "field 'notSee'", ImageView.class);
    viewNotSee = view;
    // Debouncing is shared across listeners, so a quick double tap on the eye icon toggles it once
    // rather than twice back to where it started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'Click'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "method 'Click'");
    viewToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistPassActivity target = this.target;
    // unbind clears target before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.notSee = null;

    viewNotSee.setOnClickListener(null);
    viewNotSee = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
  }
}
