/*
 * Connects SelectOpenCityActivity to its layout. The list, refresh layout, search box and two text
 * views are found and cast into the activity's fields. Clicks on the current-city and cancel views
 * both go to Cick, debounced. A missing id or wrong view type fails at binding time, naming the
 * field. unbind clears every field and click listener, and throws if called twice.
 */
package xiang.ai.chen.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.x.RefreshLayout.IRefreshLayout;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.view.ClearEditText;

public class SelectOpenCityActivity_ViewBinding implements Unbinder {
  private SelectOpenCityActivity target;

  private View viewNowCiyt;

  private View viewCancel;

  @UiThread
  public SelectOpenCityActivity_ViewBinding(SelectOpenCityActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOpenCityActivity_ViewBinding(final SelectOpenCityActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // now_ciyt is both a field and a click source, so it is found once, then cast, and kept in
    // viewNowCiyt so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.now_ciyt, "field 'nowCiyt' and method 'Cick'");
    target.nowCiyt = Utils.castView(view, R.id.now_ciyt, "field 'nowCiyt'", TextView.class);
    viewNowCiyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view to the same Cick method.
        target.Cick(p0);
      }
    });
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", IRefreshLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'Cick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOpenCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.nowCiyt = null;
    target.xRefreshLayout = null;
    target.searchEdit = null;
    target.cancel = null;

    viewNowCiyt.setOnClickListener(null);
    viewNowCiyt = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
