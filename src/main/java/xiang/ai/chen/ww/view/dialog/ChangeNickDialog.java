/*
 * Asks for one line of text in a centred dialog with a title, an optional length limit and an
 * optional input type. When OK is tapped it hands the trimmed text to a SetListener; cancel closes
 * the dialog without a callback.
 */
package xiang.ai.chen.ww.view.dialog;

import android.text.InputFilter;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import xiang.ai.chen.R;

public class ChangeNickDialog extends BaseDialog {

  /**
   * maxNum 0 means no length limit. inputType 0 keeps the input type from the layout.
   */
  public ChangeNickDialog(int maxNum, String title, final SetListener setListener,int inputType ) {
    super();
    setContentView(R.layout.dialog_edit);
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.alpha = .9f;
    // Width is 80% of the screen, e.g. 864 px on a 1080 px wide screen.
    lp.width = (int) (ScreenUtils.getScreenWidth() * .8);
    window.setAttributes(lp);
    window.setGravity(Gravity.CENTER);

    final EditText content = findView(R.id.content);
    if(inputType != 0){
      content.setInputType(inputType);
    }
    if (maxNum != 0) {
      content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
    }


    TextView titletv = findView(R.id.title);
    titletv.setText(title);

    findView(R.id.cancel).setOnClickListener((view -> dismiss()));

    findView(R.id.ok).setOnClickListener((view) -> {
      // The dialog closes before the callback runs, and the listener gets only the trimmed input,
      // e.g. "  Tom " becomes "Tom".
      dismiss();
      setListener.onsetd(content.getText().toString().trim());
    });

  }

  public interface SetListener {
    void onsetd(String input);
  }

}
