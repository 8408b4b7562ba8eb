/*
 * Connects NeedHelpActivity to its layout for ButterKnife, and disconnects it again in unbind. The
 * constructors run once, after the layout is set. They fill the activity's annotated fields and
 * attach a debounced click listener to each clickable view. Each such view is also kept in a field
 * here, so that unbind can detach its listener. unbind nulls the activity's fields and those
 * views, and may run only once.
 */
package xiang.ai.chen.activity.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

/**
 * ButterKnife binder. It looks up the views by id, fills the target's fields, and routes six
 * clicks to Click.
 */
public class NeedHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. unbind uses it to detect a second call.
   */
  private NeedHelpActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. The field names come
   * from the view ids.
   */
  private View view2131231369;

  private View view2131231371;

  private View view2131231373;

  private View view2131231107;

  private View view2131230807;

  private View view2131231295;

  @UiThread
  public NeedHelpActivity_ViewBinding(NeedHelpActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedHelpActivity_ViewBinding(final NeedHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'Click'");
    // castView checks that the found view is a TextView before it is assigned.
    target.type1 = Utils.castView(view, R.id.type1, "field 'type1'", TextView.class);
    view2131231369 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.type1Rec = Utils.findRequiredViewAsType(source, R.id.type1_rec, "field 'type1Rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'Click'");
    target.type2 = Utils.castView(view, R.id.type2, "field 'type2'", TextView.class);
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.type2Rec = Utils.findRequiredViewAsType(source, R.id.type2_rec, "field 'type2Rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.type3, "field 'type3' and method 'Click'");
    target.type3 = Utils.castView(view, R.id.type3, "field 'type3'", TextView.class);
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    // The msg, call and submit views only get listeners and have no fields in the activity.
    view = Utils.findRequiredView(source, R.id.msg, "method 'Click'");
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'Click'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'Click'");
    view2131231295 = view;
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
    NeedHelpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.type1 = null;
    target.type1Rec = null;
    target.type2 = null;
    target.type2Rec = null;
    target.type3 = null;
    target.introduce = null;
    target.feedbackContent = null;

    // Removing each listener drops its anonymous class, which holds a reference to the activity.
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
  }
}
