package xiang.ai.chen.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

/**
 * Wires eight settings rows of a SettingActivity so that each tap goes to the activity's single
 * Onclick handler, and undoes that wiring in unbind. No view is stored on the activity itself. The
 * binder keeps its own reference to each row only so the listeners can be removed later. The first
 * constructor looks the rows up in the window's decor view, so it must run after the activity's
 * content view is set.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these view fields exists only so unbind can detach its listener; none is read anywhere
   * else.
   */
  private View viewSafe;

  private View viewAboutUs;

  private View viewTripSafe;

  private View viewUserZhinan;

  private View viewAddressManager;

  private View viewLegalTerms;

  private View viewLogout;

  private View viewClearCache;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException quoting "method 'Onclick'" if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.safe, "method 'Onclick'");
    viewSafe = view;
    // Debounced: a repeat tap that arrives before the main thread has re-enabled clicks is
    // dropped, so a double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row shares Onclick, so the activity must tell the rows apart by p0's id.
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'Onclick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trip_safe, "method 'Onclick'");
    viewTripSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_zhinan, "method 'Onclick'");
    viewUserZhinan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manager, "method 'Onclick'");
    viewAddressManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_terms, "method 'Onclick'");
    viewLegalTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'Onclick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'Onclick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target below makes a second unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the
    // views would otherwise keep.
    viewSafe.setOnClickListener(null);
    viewSafe = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewTripSafe.setOnClickListener(null);
    viewTripSafe = null;
    viewUserZhinan.setOnClickListener(null);
    viewUserZhinan = null;
    viewAddressManager.setOnClickListener(null);
    viewAddressManager = null;
    viewLegalTerms.setOnClickListener(null);
    viewLegalTerms = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
