/*
 * Binds OpenInvoiceActivity's six annotated fields to their views by id. Taps on both the
 * seleced_city view and the ok view go to the single OnCick method, which tells them apart by view
 * id. Every lookup is required, so a missing id fails during construction. The listeners are
 * debounced, so fast repeated taps do not each fire. unbind clears every field and both listeners,
 * and throws if it is called a second time.
 */
package xiang.ai.chen.activity.wallet.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class OpenInvoiceActivity_ViewBinding implements Unbinder {
  private OpenInvoiceActivity target;

  private View selecedCityView;

  private View okView;

  @UiThread
  public OpenInvoiceActivity_ViewBinding(OpenInvoiceActivity target) {
    // Searching from the decor view reaches every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceActivity_ViewBinding(final OpenInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", EditText.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", EditText.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.receiveDetailAddress = Utils.findRequiredViewAsType(source, R.id.receive_detail_address, "field 'receiveDetailAddress'", EditText.class);
    // This view gets only a click handler and no field, so the binding keeps it here for unbind to
    // detach later.
    view = Utils.findRequiredView(source, R.id.seleced_city, "method 'OnCick'");
    selecedCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCick(p0);
      }
    });
    // The ok view is handled the same way and goes to the same OnCick method.
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnCick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalMoney = null;
    target.company = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.cityName = null;
    target.receiveDetailAddress = null;

    selecedCityView.setOnClickListener(null);
    selecedCityView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
