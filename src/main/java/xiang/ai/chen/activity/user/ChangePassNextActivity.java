/*
 * Lets the signed-in user choose a new password after passing the code check in
 * ChangePassFirstActivity. The eye icon switches the password field between two input types and
 * icons, and flag remembers which one was applied last. The ok button checks the length locally
 * and sends only the trimmed password to the server. On success it shows the server's message and
 * opens AccountSafeActivity.
 */
package xiang.ai.chen.activity.user;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.setting.account.AccountSafeActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class ChangePassNextActivity extends BaseActivity {
    @BindView(R.id.not_see)
    ImageView notSee;
    @BindView(R.id.password)
    EditText password;
    /**
     * Records which branch of the eye toggle ran last. It starts false, so the first tap takes the
     * else branch.
     */
    boolean flag = false;

    @Override
    protected int getLayooutid() {
        return R.layout.act_change_pass_next;
    }

    @Override
    protected void initView() {
        setTitle("设置密码");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.ok, R.id.not_see})
    public void Cick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                OK();
                break;
            // Each branch writes the opposite flag value, so taps alternate between the branches.
            // The input type and the icon always change together and stay in step.
            case R.id.not_see:
                if (flag) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    notSee.setImageResource(R.mipmap.icon_password_invisible);
                    flag = false;
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    notSee.setImageResource(R.mipmap.icon_password_visible);
                    flag = true;
                }
                break;
        }
    }


    /**
     * Accepts 6 to 16 characters after trimming: abc12 (5 characters) is rejected and abc123 (6
     * characters) is sent. The checks run in order, so an empty field reports the empty-field
     * message rather than the length message.
     */
    private void OK() {
        if (EmptyUtils.isEmpty(password.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码!");
        } else if (password.getText().toString().trim().length() < 6 || password.getText().toString().trim().length() > 16) {
            ToastUtils.showShort("请输入合适的密码!");
        } else {
            KeyboardUtils.hideSoftInput(this);
            // The request is bound to the lifecycle, so leaving the screen before it finishes
            // drops the success callback, and no toast or navigation follows.
            X.getApp().app_reset_pass_aut(password.getText().toString().trim())
                    .compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseSubscriber<Dto>(true) {

                        @Override
                        public void onSuccess(Dto dto) {
                            ToastUtils.showShort(dto.getMsg());
                            startActivity(AccountSafeActivity.class);
                        }
                    });
        }
    }

}
