/*
 * Connects ChangePassNextActivity to its layout. The constructor finds the password field and the
 * not_see icon, stores them in the activity, and routes clicks on not_see and ok to Cick. unbind
 * clears the fields and listeners and throws if it is called a second time.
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

public class ChangePassNextActivity_ViewBinding implements Unbinder {
  private ChangePassNextActivity target;

  private View view2131231124;

  private View view2131231133;

  @UiThread
  public ChangePassNextActivity_ViewBinding(ChangePassNextActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassNextActivity_ViewBinding(final ChangePassNextActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the field name in its message if the layout has no password view or
    // it is not an EditText.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.not_see, "field 'notSee' and method 'Cick'");
    target.notSee = Utils.castView(view, R.id.not_see, "field 'notSee'", ImageView.class);
    // Kept only so that unbind can detach this listener later.
    view2131231124 = view;
    // The debouncing listener lets only one click through until the next frame, so rapid taps on
    // the eye icon toggle it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
    // ok only triggers Cick and has no matching activity field, so only the local reference is
    // kept.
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
    ChangePassNextActivity target = this.target;
    // Nulling target before clearing makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.notSee = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
