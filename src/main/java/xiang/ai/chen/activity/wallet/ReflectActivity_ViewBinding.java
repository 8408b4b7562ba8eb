/*
 * Connects ReflectActivity to its layout: it fills the six view fields and sends clicks on the ok
 * button to Click. unbind() nulls those fields, removes the ok listener and throws if called a
 * second time.
 */
package xiang.ai.chen.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.view.auto.AutoTableRow;

public class ReflectActivity_ViewBinding implements Unbinder {
  private ReflectActivity target;

  private View view2131231133;

  @UiThread
  public ReflectActivity_ViewBinding(ReflectActivity target) {
    // The decor view is the lookup root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReflectActivity_ViewBinding(final ReflectActivity target, View source) {
    // Held only so unbind can clear the activity's fields; a null value marks the binding as
    // already released.
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // shows up when the screen opens.
    target.all_money = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'all_money'", TextView.class);
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'alipayCheckbox'", CheckBox.class);
    target.wechatCheckbox = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'wechatCheckbox'", CheckBox.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.alipayTab = Utils.findRequiredViewAsType(source, R.id.alipay_tab, "field 'alipayTab'", AutoTableRow.class);
    target.wechatTab = Utils.findRequiredViewAsType(source, R.id.wechat_tab, "field 'wechatTab'", AutoTableRow.class);
    // The ok button is found for its click listener only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ok, "method 'Click'");
    // Kept so unbind can detach the listener from this exact view.
    view2131231133 = view;
    // The debouncing listener ignores taps that follow too closely, so one tap opens one confirm
    // dialog.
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
    ReflectActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared view
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six view fields are nulled so the activity no longer points at the released views.
    target.all_money = null;
    target.alipayCheckbox = null;
    target.wechatCheckbox = null;
    target.money = null;
    target.alipayTab = null;
    target.wechatTab = null;

    // The listener is removed before the reference is dropped, so the button no longer points back
    // at the activity.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
