/*
 * Connects ApplyReslutActivity's annotated fields to views in its layout by id. It also routes
 * taps on the reapple view to the activity's Click method through a debouncing listener, so fast
 * repeated taps do not each fire. Every lookup is required, so the constructor fails if an id is
 * missing from the layout. unbind reverses all of this and may run only once.
 */
package xiang.ai.chen.activity.wallet.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class ApplyReslutActivity_ViewBinding implements Unbinder {
  private ApplyReslutActivity target;

  private View reapplyView;

  @UiThread
  public ApplyReslutActivity_ViewBinding(ApplyReslutActivity target) {
    // With no explicit root, views are searched from the window's decor view, which contains the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReslutActivity_ViewBinding(final ApplyReslutActivity target, View source) {
    this.target = target;

    View view;
    target.showIm = Utils.findRequiredViewAsType(source, R.id.show_im, "field 'showIm'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    // One lookup serves both the field and the click handler. The view is also kept so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.reapple, "field 'reapply' and method 'Click'");
    target.reapply = Utils.castView(view, R.id.reapple, "field 'reapply'", TextView.class);
    reapplyView = view;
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
    ApplyReslutActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showIm = null;
    target.content = null;
    target.reason = null;
    target.reapply = null;

    reapplyView.setOnClickListener(null);
    reapplyView = null;
  }
}
