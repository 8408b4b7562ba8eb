package xiang.ai.chen.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

/**
 * Binds the feedback EditText of a LeaveMessageActivity and routes debounced taps on ok_rel to its
 * Click method; unbind reverses both.
 */
public class LeaveMessageActivity_ViewBinding implements Unbinder {
  private LeaveMessageActivity target;

  /**
   * Held only so unbind can remove the listener; the activity gets no field for this view.
   */
  private View viewOkRel;

  @UiThread
  public LeaveMessageActivity_ViewBinding(LeaveMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMessageActivity_ViewBinding(final LeaveMessageActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    // Throws an IllegalStateException if the layout has no ok_rel view.
    view = Utils.findRequiredView(source, R.id.ok_rel, "method 'Click'");
    viewOkRel = view;
    // A tap arriving before the previous one has been handled is ignored, so a double tap cannot
    // submit twice through this listener.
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
    LeaveMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContent = null;

    viewOkRel.setOnClickListener(null);
    viewOkRel = null;
  }
}
