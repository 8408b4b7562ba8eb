/*
 * Connects a ServiceActivity to its layout by routing clicks on msg and call to the activity's
 * Click method. No views are stored on the activity; they are kept here only so unbind can detach
 * their listeners.
 */
package xiang.ai.chen.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View viewMsg;

  private View viewCall;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // A layout without msg or call makes this lookup throw at bind time, naming the Click method
    // in the message.
    view = Utils.findRequiredView(source, R.id.msg, "method 'Click'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'Click'");
    viewCall = view;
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
    ServiceActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
