package xiang.ai.chen.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiang.ai.chen.R;

/**
 * Binds the real-name form of a RealNameActivity. Name and ID-number inputs and two image views
 * become fields. Three tappable views, get_idcard_zm_img, get_idcard_fm_img and ok, send their
 * debounced taps to click. The image views bound as fields have different ids from the views that
 * receive the taps.
 */
public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity receives no field for these three
   * views.
   */
  private View viewGetIdcardZmImg;

  private View viewGetIdcardFmImg;

  private View viewOk;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException with the field name if the id is absent or the
    // widget type differs.
    target.relName = Utils.findRequiredViewAsType(source, R.id.rel_name, "field 'relName'", EditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.idcardFmImg = Utils.findRequiredViewAsType(source, R.id.idcard_fm_img, "field 'idcardFmImg'", ImageView.class);
    target.idcardZmImg = Utils.findRequiredViewAsType(source, R.id.idcard_zm_img, "field 'idcardZmImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_idcard_zm_img, "method 'click'");
    viewGetIdcardZmImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three taps reach click, which must tell them apart by p0's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_idcard_fm_img, "method 'click'");
    viewGetIdcardFmImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'click'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // Throws on a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relName = null;
    target.idcard = null;
    target.idcardFmImg = null;
    target.idcardZmImg = null;

    // Removing the listeners releases the anonymous classes' hold on the activity.
    viewGetIdcardZmImg.setOnClickListener(null);
    viewGetIdcardZmImg = null;
    viewGetIdcardFmImg.setOnClickListener(null);
    viewGetIdcardFmImg = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
