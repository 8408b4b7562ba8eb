/*
 * Connects UserCenterFragment to its inflated layout. The constructor looks up each required view
 * in source, assigns the three view fields, and routes clicks on ten views to target.Click. unbind
 * reverses all of this once and fails on a second call.
 */
package xiang.ai.chen.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import xiang.ai.chen.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; that null is also what makes a second
   * unbind throw.
   */
  private UserCenterFragment target;

  /**
   * Each such field keeps a view that received a click listener, so unbind can detach the listener
   * without looking the view up again.
   */
  private View view2131231382;

  private View view2131231119;

  private View view2131231352;

  private View view2131231393;

  private View view2131231196;

  private View view2131231260;

  private View view2131231265;

  private View view2131231262;

  private View view2131231413;

  private View view2131231411;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another type. The description string names the field or method in that error message.
    view = Utils.findRequiredView(source, R.id.userHeader, "field 'userHeader' and method 'Click'");
    target.userHeader = Utils.castView(view, R.id.userHeader, "field 'userHeader'", RoundedImageView.class);
    view2131231382 = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap calls Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickName, "field 'nickName' and method 'Click'");
    target.nickName = Utils.castView(view, R.id.nickName, "field 'nickName'", TextView.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // This view gets a field but no listener, so no view reference is kept for it.
    target.xinyongSscore = Utils.findRequiredViewAsType(source, R.id.xinyongSscore, "field 'xinyongSscore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trip, "method 'Click'");
    view2131231352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'Click'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reall_name, "method 'Click'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'Click'");
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Click'");
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'Click'");
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The two tab views have no field in the fragment; only the views holding their listeners are
    // stored here.
    view = Utils.findRequiredView(source, R.id.xinyong_tab, "method 'Click'");
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xingji_tab, "method 'Click'");
    view2131231411 = view;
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
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view has been
    // destroyed.
    target.userHeader = null;
    target.nickName = null;
    target.xinyongSscore = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
  }
}
