/*
 * Connects a RecommendActivity to its layout: the constructor stores the content text view on the
 * activity and routes clicks on seven views to the activity's single Click method, which must tell
 * them apart by id. The clicked views are kept here so unbind can detach their listeners and drop
 * them, and unbind may run only once.
 */
package xiang.ai.chen.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View viewRule;

  private View viewBack;

  private View viewZxingTab;

  private View viewQqShare;

  private View viewWeiboLine;

  private View viewWechat;

  private View viewWechatCircle;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes this throw with the field named in the
    // message, so layout mistakes show up at bind time.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rule, "method 'Click'");
    viewRule = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset. That
    // guard is shared across listeners, so a quick double tap reaches Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxing_tab, "method 'Click'");
    viewZxingTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QQ_share, "method 'Click'");
    viewQqShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_line, "method 'Click'");
    viewWeiboLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'Click'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_circle, "method 'Click'");
    viewWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // Each listener comes off before its reference is dropped, so no view keeps a listener that
    // leads back to the activity.
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewZxingTab.setOnClickListener(null);
    viewZxingTab = null;
    viewQqShare.setOnClickListener(null);
    viewQqShare = null;
    viewWeiboLine.setOnClickListener(null);
    viewWeiboLine = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
  }
}
