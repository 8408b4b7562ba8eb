package xiang.ai.chen.activity.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.x.RefreshLayout.IRefreshLayout;

import xiang.ai.chen.R;

/**
 * Binds the refresh layout and recycler view of a TripListActivity and clears them in unbind, with
 * no click handling.
 */
public class TripListActivity_ViewBinding implements Unbinder {
  private TripListActivity target;

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target) {
    // Searches the decor view, so it is valid only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the layout lacks this id or uses another
    // view type.
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", IRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshLayout = null;
    target.recyclerView = null;
  }
}
