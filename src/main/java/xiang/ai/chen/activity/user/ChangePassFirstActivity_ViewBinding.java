/*
 * Connects ChangePassFirstActivity to its layout. The constructor finds the code field, the
 * get_code label and the phone_top banner under a root view, stores them in the activity's fields,
 * and sends clicks on get_code and next to the activity's Cick method. unbind reverses all of this
 * and can succeed only once per binding.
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

public class ChangePassFirstActivity_ViewBinding implements Unbinder {
  private ChangePassFirstActivity target;

  private View view2131230927;

  private View view2131231118;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ChangePassFirstActivity_ViewBinding(ChangePassFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassFirstActivity_ViewBinding(final ChangePassFirstActivity target, View source) {
    this.target = target;

    View view;
    // If an id is absent or the view has the wrong type, the findRequired lookups throw, and the
    // message names the field or method that needed the view.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'Cick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    // The clickable views are kept in fields only so that unbind can later remove their listeners.
    view2131230927 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled and the next frame posted, so a quick double tap calls Cick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
    target.phone_top = Utils.findRequiredViewAsType(source, R.id.phone_top, "field 'phone_top'", TextView.class);
    // next is used only as a click source, so it is looked up but not stored in the activity.
    view = Utils.findRequiredView(source, R.id.next, "method 'Cick'");
    view2131231118 = view;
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
    ChangePassFirstActivity target = this.target;
    // Clearing target first makes a second unbind throw, so the same views are never detached
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.get_code = null;
    target.phone_top = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
  }
}
