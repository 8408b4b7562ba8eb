/*
 * Looks up the views of BaseMapActivity by id and assigns them to its fields, then clears those
 * fields again on unbind. The one-argument constructor searches the activity's whole window, so it
 * must run after the content view is set. Each lookup names its field in the error text, so a
 * missing id reports which field failed. unbind may be called only once per binding.
 */
package xiang.ai.chen.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.view.WhewView;

public class BaseMapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. null means the bindings were already cleared.
   */
  private BaseMapActivity target;

  @UiThread
  public BaseMapActivity_ViewBinding(BaseMapActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, so a layout change that drops or retypes one of these ids fails here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amap, "field 'mMapView'", MapView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.start_pos = Utils.findRequiredViewAsType(source, R.id.start_pos, "field 'start_pos'", TextView.class);
    target.endPos = Utils.findRequiredViewAsType(source, R.id.end_pos, "field 'endPos'", TextView.class);
    target.endPosTab = Utils.findRequiredViewAsType(source, R.id.end_pos_tab, "field 'endPosTab'", TableRow.class);
    target.whewView = Utils.findRequiredViewAsType(source, R.id.whewView, "field 'whewView'", WhewView.class);
    target.carcleOrder = Utils.findRequiredViewAsType(source, R.id.carcle_order, "field 'carcleOrder'", TextView.class);
    target.selectContainer = Utils.findRequiredViewAsType(source, R.id.select_container, "field 'selectContainer'", LinearLayout.class);
    target.toUserCenter = Utils.findRequiredViewAsType(source, R.id.to_user_center, "field 'toUserCenter'", ImageView.class);
    target.toMessageList = Utils.findRequiredViewAsType(source, R.id.to_message_list, "field 'toMessageList'", ImageView.class);
    target.startPosTab = Utils.findRequiredViewAsType(source, R.id.start_pos_tab, "field 'startPosTab'", TableRow.class);
    target.titleFindCar = Utils.findRequiredViewAsType(source, R.id.title_find_car, "field 'titleFindCar'", TextView.class);
    target.realseTitle = Utils.findRequiredViewAsType(source, R.id.realse_title, "field 'realseTitle'", LinearLayout.class);
    target.ScrolltextviewContainer = Utils.findRequiredViewAsType(source, R.id.ScrolltextviewContainer, "field 'ScrolltextviewContainer'", LinearLayout.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", TextView.class);
    target.toMyPos = Utils.findRequiredViewAsType(source, R.id.to_my_pos, "field 'toMyPos'", ImageView.class);
    // Looked up without a type, so this field receives a plain View.
    target.scrollView_right_arr = Utils.findRequiredView(source, R.id.scrollView_right_arr, "field 'scrollView_right_arr'");
    // The ViewStubs are bound as stubs and are not inflated here.
    target.viewStubDialogOrdered = Utils.findRequiredViewAsType(source, R.id.viewStub_dialog_ordered, "field 'viewStubDialogOrdered'", ViewStub.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.float_maker = Utils.findRequiredViewAsType(source, R.id.float_maker, "field 'float_maker'", ImageView.class);
    // This is the last of the 21 fields bound here; unbind clears the same set.
    target.viewStub_dialog_confirm_order = Utils.findRequiredViewAsType(source, R.id.viewStub_dialog_confirm_order, "field 'viewStub_dialog_confirm_order'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMapActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as spent even while the
    // fields are still being nulled.
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.mMapView = null;
    target.drawerLayout = null;
    target.start_pos = null;
    target.endPos = null;
    target.endPosTab = null;
    target.whewView = null;
    target.carcleOrder = null;
    target.selectContainer = null;
    target.toUserCenter = null;
    target.toMessageList = null;
    target.startPosTab = null;
    target.titleFindCar = null;
    target.realseTitle = null;
    target.ScrolltextviewContainer = null;
    target.scrollView1 = null;
    target.toMyPos = null;
    target.scrollView_right_arr = null;
    target.viewStubDialogOrdered = null;
    target.titleTv = null;
    target.float_maker = null;
    target.viewStub_dialog_confirm_order = null;
  }
}
