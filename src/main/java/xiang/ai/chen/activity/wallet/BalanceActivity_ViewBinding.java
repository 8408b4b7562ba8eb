package xiang.ai.chen.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

/**
 * Binds a BalanceActivity's balance TextView and its ok view, and routes debounced taps on ok and
 * see_detail to onClick. unbind nulls the fields and removes both listeners.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View viewOk;

  private View viewSeeDetail;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.moneyRemain = Utils.findRequiredViewAsType(source, R.id.moneyRemain, "field 'moneyRemain'", TextView.class);
    // ok is both a field and a click source: it is found once, then cast to TextView, which throws
    // an IllegalStateException if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // see_detail gets no field, so onClick must recognise it by p0's id.
    view = Utils.findRequiredView(source, R.id.see_detail, "method 'onClick'");
    viewSeeDetail = view;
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
    BalanceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyRemain = null;
    target.ok = null;

    // The views may outlive this binder, so their listeners, which reference the activity, are
    // removed here.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewSeeDetail.setOnClickListener(null);
    viewSeeDetail = null;
  }
}
