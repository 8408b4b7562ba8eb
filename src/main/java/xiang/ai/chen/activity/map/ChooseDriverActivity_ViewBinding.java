/*
 * Connects ChooseDriverActivity to its layout. The name and phone EditTexts are looked up into the
 * activity's fields, and a debounced click on the address list is routed to onClick. unbind undoes
 * both and may run only once; a second call throws.
 */
package xiang.ai.chen.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class ChooseDriverActivity_ViewBinding implements Unbinder {
  private ChooseDriverActivity target;

  private View viewAddressList;

  @UiThread
  public ChooseDriverActivity_ViewBinding(ChooseDriverActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDriverActivity_ViewBinding(final ChooseDriverActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_list, "method 'onClick'");
    viewAddressList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails with the exception above.
    this.target = null;

    target.name = null;
    target.phone = null;

    viewAddressList.setOnClickListener(null);
    viewAddressList = null;
  }
}
