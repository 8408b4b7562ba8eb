/*
 * Shows an outcome screen whose title, icon, message and optional reason all come from the
 * launching Intent's extras, under the key constants below. initDate fills the views. When the
 * REALL_NAME_FAIL extra is present, it also reveals the reapply button with a circular animation.
 * Tapping that button opens RealNameActivity and closes this screen.
 */
package xiang.ai.chen.activity.wallet.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.x.click.BackClick;

import top.wefor.circularanim.CircularAnim;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.user.RealNameActivity;

public class ApplyReslutActivity extends BaseActivity {
    public static final String CONTENT = "CONTENT";
    public static final String IMGSRC = "IMGSRC";
    public static final String REASON = "REASON";
    public static final String TITLE = "TITLE";
    public static final String REALL_NAME_FAIL = "REALL_NAME_FAIL";

    @BindView(R.id.show_im)
    ImageView showIm;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.reapple)
    TextView reapply;

    @Override
    protected int getLayooutid() {
        return R.layout.act_invoice_open_sucess;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra(TITLE));
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
        // Without an IMGSRC extra the success icon is shown, so a caller reporting a failure has
        // to pass its own image.
        showIm.setImageResource(getIntent().getIntExtra(IMGSRC,R.mipmap.icon_success_big));
        content.setText(getIntent().getStringExtra(CONTENT));
        // The reason is set only when the extra exists; otherwise the view keeps whatever text the
        // layout gives it.
        if (getIntent().hasExtra(REASON))
            reason.setText(getIntent().getStringExtra(REASON));
        // Only the presence of this key matters; its value is never read.
        if (getIntent().hasExtra(REALL_NAME_FAIL))
        {
            CircularAnim.show(reapply).go();
        }
    }

    @OnClick({R.id.reapple})
    public void Click(View view){
        int id = view.getId();
        if (id == R.id.reapple) {
            startActivity(RealNameActivity.class);
            // Finishing here means pressing back on the real-name screen does not come back to
            // this result.
            finish();
        }
    }
}
