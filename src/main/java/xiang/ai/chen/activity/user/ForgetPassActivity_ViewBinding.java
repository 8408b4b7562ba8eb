/*
 * Connects ForgetPassActivity to its layout. The constructor finds the password field and the
 * not_see icon, stores them in the activity, and routes clicks on not_see, to_login and ok to
 * Cick. unbind clears both fields and all three listeners, and it throws if called again.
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

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View view2131231124;

  private View view2131231331;

  private View view2131231133;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks the id or the view is not an EditText.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.not_see, "field 'notSee' and method 'Cick'");
    target.notSee = Utils.castView(view, R.id.not_see, "field 'notSee'", ImageView.class);
    // Kept only so that unbind can detach this listener.
    view2131231124 = view;
    // The debouncing listener lets one click through until the next frame, so a fast double tap
    // toggles visibility once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
    // to_login and ok exist here only as click sources, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.to_login, "method 'Cick'");
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'Cick'");
    view2131231133 = view;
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
    ForgetPassActivity target = this.target;
    // Nulling target first makes any later unbind fail at once, so listeners are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.notSee = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
