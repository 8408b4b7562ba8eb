/*
 * Wires BindAlipaySjhActivity's views. It fills code and get_code, and sends clicks on get_code
 * and next through DebouncingOnClickListener to the shared Click method, which tells them apart by
 * id. Both clicked views are kept in fields so that unbind can remove their listeners and clear
 * every reference.
 */
package xiang.ai.chen.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class BindAlipaySjhActivity_ViewBinding implements Unbinder {
  private BindAlipaySjhActivity target;

  private View view2131230927;

  private View view2131231118;

  @UiThread
  public BindAlipaySjhActivity_ViewBinding(BindAlipaySjhActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipaySjhActivity_ViewBinding(final BindAlipaySjhActivity target, View source) {
    this.target = target;

    View view;
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // get_code is both a field and a click target, so a single lookup is cast to TextView for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'Click'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'Click'");
    view2131231118 = view;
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
    BindAlipaySjhActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.code = null;
    target.get_code = null;

    // Each anonymous listener captures target, so removing them stops the views from holding the
    // activity.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
  }
}
