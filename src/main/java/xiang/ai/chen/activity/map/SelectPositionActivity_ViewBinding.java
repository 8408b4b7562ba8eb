/*
 * Binds SelectPositionActivity's annotated fields to views found by ID under a root view and
 * routes clicks on see_city_container, now_ciyt and cancel to its Click method. Each required
 * lookup throws if the view is missing or has the wrong type, so the constructor must succeed
 * before the activity uses those fields. unbind() undoes the work by nulling the fields and
 * detaching the three listeners, and it may run only once.
 */
package xiang.ai.chen.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.view.ClearEditText;

public class SelectPositionActivity_ViewBinding implements Unbinder {
  private SelectPositionActivity target;

  /**
   * Kept only so unbind can detach the click listeners; cancel has no field on the activity.
   */
  private View viewSeeCityContainer;
  private View viewNowCiyt;
  private View viewCancel;

  @UiThread
  public SelectPositionActivity_ViewBinding(SelectPositionActivity target) {
    // Uses the window's decor view as the search root, so every ID must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPositionActivity_ViewBinding(final SelectPositionActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'cityEdit'", ClearEditText.class);
    target.recyclerViewCity = Utils.findRequiredViewAsType(source, R.id.recyclerView_city, "field 'recyclerViewCity'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.posContainer = Utils.findRequiredViewAsType(source, R.id.pos_container, "field 'posContainer'", NestedScrollView.class);
    // A single lookup serves both the field and the click handler, and the error text names both
    // uses.
    view = Utils.findRequiredView(source, R.id.see_city_container, "field 'seeCityContainer' and method 'Click'");
    target.seeCityContainer = Utils.castView(view, R.id.see_city_container, "field 'seeCityContainer'", LinearLayout.class);
    viewSeeCityContainer = view;
    // The debouncing listener collapses rapid repeated taps before calling Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.cityNestedScrollView = Utils.findRequiredViewAsType(source, R.id.city_NestedScrollView, "field 'cityNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.now_ciyt, "field 'nowCiyt' and method 'Click'");
    target.nowCiyt = Utils.castView(view, R.id.now_ciyt, "field 'nowCiyt'", TextView.class);
    viewNowCiyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.selecedCity = Utils.findRequiredViewAsType(source, R.id.seleced_city, "field 'selecedCity'", TextView.class);
    // Cancel is bound for its click only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'Click'");
    viewCancel = view;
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
    SelectPositionActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.recyclerView = null;
    target.cityEdit = null;
    target.recyclerViewCity = null;
    target.gridView = null;
    target.posContainer = null;
    target.seeCityContainer = null;
    target.cityNestedScrollView = null;
    target.nowCiyt = null;
    target.selecedCity = null;

    viewSeeCityContainer.setOnClickListener(null);
    viewSeeCityContainer = null;
    viewNowCiyt.setOnClickListener(null);
    viewNowCiyt = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
