/*
 * Connects WalletActivity to its layout. It assigns five TextViews to the activity's fields and
 * attaches a debounced click listener to six views, each forwarding to the activity's Click
 * method. The clickable views are kept in fields so unbind can detach their listeners and clear
 * everything it set. It must be constructed on the UI thread after the content view exists, and
 * unbind may be called once.
 */
package xiang.ai.chen.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * This field is set to null by unbind and also serves as the guard against a second unbind.
   */
  private WalletActivity target;

  /**
   * Each of these six fields keeps one clickable view only so that unbind can remove its listener;
   * the field names come from the view ids.
   */
  private View view2131230786;

  private View view2131231020;

  private View view2131230865;

  private View view2131231023;

  private View view2131231400;

  private View view2131230761;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing from the layout or the view is not a TextView. The quoted
    // description names the field in that error.
    target.moneyRemain = Utils.findRequiredViewAsType(source, R.id.money_remain, "field 'moneyRemain'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.yhq_count = Utils.findRequiredViewAsType(source, R.id.yhq_count, "field 'yhq_count'", TextView.class);
    target.alipayNum = Utils.findRequiredViewAsType(source, R.id.alipayNum, "field 'alipayNum'", TextView.class);
    target.weChatnum = Utils.findRequiredViewAsType(source, R.id.weChatnum, "field 'weChatnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance, "method 'Click'");
    view2131230786 = view;
    // The debouncing listener drops a click that arrives before the previous click has been fully
    // handled. A quick double tap therefore starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral, "method 'Click'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "method 'Click'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice, "method 'Click'");
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_tab, "method 'Click'");
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ailipay_tab, "method 'Click'");
    view2131230761 = view;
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
    WalletActivity target = this.target;
    // A second call fails here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to views after unbinding.
    target.moneyRemain = null;
    target.jifen = null;
    target.yhq_count = null;
    target.alipayNum = null;
    target.weChatnum = null;

    // Removing each listener breaks the link from the view back to the activity before the field
    // is dropped.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
