/*
 * Binds the switch and the time label of the activity's layout to its fields and sends debounced
 * taps on the label to click(). unbind clears both fields and the label's listener. A second
 * unbind throws.
 */
package xiang.ai.chen.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import xiang.ai.chen.R;

public class SelfShareSettingActivity_ViewBinding implements Unbinder {
  private SelfShareSettingActivity target;

  /**
   * Kept so unbind can detach the click listener from the time label.
   */
  private View view2131231042;

  @UiThread
  public SelfShareSettingActivity_ViewBinding(SelfShareSettingActivity target) {
    // The one-argument form looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfShareSettingActivity_ViewBinding(final SelfShareSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.jinji_time, "field 'jinji_time' and method 'click'");
    target.jinji_time = Utils.castView(view, R.id.jinji_time, "field 'jinji_time'", TextView.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfShareSettingActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.jinji_time = null;

    view2131231042.setOnClickListener(null);
    view2131231042 = null;
  }
}
