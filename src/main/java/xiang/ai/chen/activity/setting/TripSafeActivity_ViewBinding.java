package xiang.ai.chen.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

/**
 * Binds two TextViews of a TripSafeActivity both as fields and as click sources routed to its
 * click method, then clears both in unbind.
 */
public class TripSafeActivity_ViewBinding implements Unbinder {
  private TripSafeActivity target;

  private View viewShareState;

  private View viewJinjiPeople;

  @UiThread
  public TripSafeActivity_ViewBinding(TripSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripSafeActivity_ViewBinding(final TripSafeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both jobs: the view is cast to TextView for the field, and the cast throws
    // an IllegalStateException if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.jinji_people, "field 'jinjiPeople' and method 'click'");
    target.jinjiPeople = Utils.castView(view, R.id.jinji_people, "field 'jinjiPeople'", TextView.class);
    viewJinjiPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share click, which must branch on p0's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_state, "field 'share_state' and method 'click'");
    target.share_state = Utils.castView(view, R.id.share_state, "field 'share_state'", TextView.class);
    viewShareState = view;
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
    TripSafeActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the order does not matter, because target is
    // already held in a local.
    target.jinjiPeople = null;
    target.share_state = null;

    viewShareState.setOnClickListener(null);
    viewShareState = null;
    viewJinjiPeople.setOnClickListener(null);
    viewJinjiPeople = null;
  }
}
