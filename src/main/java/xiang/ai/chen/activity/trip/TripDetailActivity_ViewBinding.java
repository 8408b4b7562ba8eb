/*
 * Binds TripDetailActivity's annotated fields and its click handler to views under a given root.
 * The constructor looks up each required view by id, assigns it to the activity, and routes clicks
 * on the message and call buttons to onContactClick. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once per binding.
 */
package xiang.ai.chen.activity.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;

import xiang.ai.chen.R;

public class TripDetailActivity_ViewBinding implements Unbinder {
  private TripDetailActivity target;

  private View toMessageView;
  private View toCallView;

  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity target) {
    // With no root given, lookups start at the window's decor view, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailActivity_ViewBinding(final TripDetailActivity target, View source) {
    this.target = target;

    target.notPinglunViewStub = Utils.findRequiredViewAsType(source, R.id.not_pinglun_ViewStub, "field 'notPinglunViewStub'", ViewStub.class);
    target.hadPinglunViewStub = Utils.findRequiredViewAsType(source, R.id.had_pinglun_ViewStub, "field 'hadPinglunViewStub'", ViewStub.class);
    target.cancleViewStub = Utils.findRequiredViewAsType(source, R.id.cancle_ViewStub, "field 'cancleViewStub'", ViewStub.class);
    target.pay_ViewStub = Utils.findRequiredViewAsType(source, R.id.pay_ViewStub, "field 'pay_ViewStub'", ViewStub.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundedImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.dan = Utils.findRequiredViewAsType(source, R.id.dan, "field 'dan'", TextView.class);
    target.chepai = Utils.findRequiredViewAsType(source, R.id.chepai, "field 'chepai'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    View view;
    // Both buttons share one handler; DebouncingOnClickListener drops further clicks until the
    // first has been handled, so a double tap does not open chat or the call dialog twice.
    view = Utils.findRequiredView(source, R.id.to_message, "method 'onContactClick'");
    toMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_call, "method 'onContactClick'");
    toCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailActivity target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notPinglunViewStub = null;
    target.hadPinglunViewStub = null;
    target.cancleViewStub = null;
    target.pay_ViewStub = null;
    target.header = null;
    target.nickName = null;
    target.dan = null;
    target.chepai = null;
    target.mMapView = null;

    // Removing the listeners drops the views' references back to the activity.
    toMessageView.setOnClickListener(null);
    toMessageView = null;
    toCallView.setOnClickListener(null);
    toCallView = null;
  }
}
