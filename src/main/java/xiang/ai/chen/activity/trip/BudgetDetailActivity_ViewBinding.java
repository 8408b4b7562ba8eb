package xiang.ai.chen.activity.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.x.RefreshLayout.IRefreshLayout;

import xiang.ai.chen.R;

/**
 * Binds the total-amount TextView, recycler view and refresh layout of a BudgetDetailActivity, and
 * clears all three in unbind; no click handlers are attached.
 */
public class BudgetDetailActivity_ViewBinding implements Unbinder {
  private BudgetDetailActivity target;

  @UiThread
  public BudgetDetailActivity_ViewBinding(BudgetDetailActivity target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BudgetDetailActivity_ViewBinding(BudgetDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException with the quoted field name if the view is
    // missing or of the wrong type, so a layout change fails at bind time.
    target.toallMoney = Utils.findRequiredViewAsType(source, R.id.toall_money, "field 'toallMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", IRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toallMoney = null;
    target.recyclerView = null;
    target.xRefreshLayout = null;
  }
}
