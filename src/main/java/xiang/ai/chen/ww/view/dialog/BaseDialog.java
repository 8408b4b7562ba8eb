/*
 * Base for the app's dialogs. Each one is attached to the activity on top of the stack and gets a
 * default window layout while it is constructed; subclasses then adjust that layout after
 * setContentView.
 */
package xiang.ai.chen.ww.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;

import xiang.ai.chen.R;

public abstract class BaseDialog extends Dialog {
  protected WindowManager.LayoutParams lp;
  protected Window window;
  protected Context context;

  protected BaseDialog(int styly) {
    // The dialog is built on the current top activity, and the same activity is kept in context
    // for the st helpers that start activities.
    super(ActivityUtils.getTopActivity(), styly);
    context = ActivityUtils.getTopActivity();
    init();
  }

  public BaseDialog(){
    this(R.style.Dialog);
  }

  protected <T extends View> T findView(int id){
    return findViewById(id);
  }
  protected void st(Class cls) {
    Intent intent = new Intent(context, cls);
    context.startActivity(intent);
  }

  protected void st(Intent intent) {
    context.startActivity(intent);
  }

  /**
   * Runs inside the constructor, before any subclass code: full screen width, 0.9 alpha, bottom
   * gravity and the slide animation.
   */
  protected void init(){
    window = getWindow();
    lp = window.getAttributes();
    lp.alpha = .9f;
    lp.width = ScreenUtils.getScreenWidth();
    window.setAttributes(lp);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.dialog_inout_anim);
  }
}
