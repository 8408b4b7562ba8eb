/*
 * Connects BindWeChatSjhActivity to its layout: it looks up the code input and the get_code
 * button, and sends clicks on get_code and next to the activity's Click method. unbind() clears
 * those fields and listeners, and can run only once.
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

public class BindWeChatSjhActivity_ViewBinding implements Unbinder {
  private BindWeChatSjhActivity target;

  private View view2131230927;

  private View view2131231118;

  @UiThread
  public BindWeChatSjhActivity_ViewBinding(BindWeChatSjhActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeChatSjhActivity_ViewBinding(final BindWeChatSjhActivity target, View source) {
    // The target is kept so that unbind can null its fields later; unbind uses a null target to
    // detect a second call.
    this.target = target;

    View view;
    // Required lookup: it throws if the layout lacks R.id.code or the view is not an EditText.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The get_code view serves both as a field and as a click source, so it is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'Click'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    // Keeps the view so unbind can remove its listener.
    view2131230927 = view;
    // The debouncing listener drops taps that arrive too close together, so a double tap cannot
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    // The next button gets a click listener but no field, because the activity reads no next view.
    view = Utils.findRequiredView(source, R.id.next, "method 'Click'");
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWeChatSjhActivity target = this.target;
    // A second unbind throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.get_code = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
  }
}
