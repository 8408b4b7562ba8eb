/*
 * Final step of password recovery. It reads the phone number and code that ForgetCodeActivity
 * stored in its Intent under PHONE_NUM and MSG_CODE. The ok button checks the new password's
 * length and sends the phone number, password and code together. On success it shows the server's
 * message and opens LoginActivity. The eye icon toggles the field's input type the same way
 * ChangePassNextActivity does, and to_login goes straight to the login screen.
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
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class ForgetPassActivity extends BaseActivity {
    @BindView(R.id.not_see)
    ImageView notSee;
    @BindView(R.id.password)
    EditText password;
    /**
     * Records which branch of the eye toggle ran last. It starts false, so the first tap takes the
     * else branch.
     */
    boolean flag = false;
    /**
     * Intent extra keys that ForgetCodeActivity also uses to write the values, so both sides
     * depend on these constants.
     */
    public static final String PHONE_NUM = "PHONENUM";
    public static final String MSG_CODE = "MSG_CODE";

    @Override
    protected int getLayooutid() {
        return R.layout.act_forget_pass;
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

    @OnClick({R.id.to_login, R.id.ok, R.id.not_see})
    public void Cick(View view) {
        switch (view.getId()) {
            case R.id.to_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.ok:
                OK();
                break;
            // Each branch sets flag to the other value, so taps alternate between the two
            // input-type and icon pairs.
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
     * Accepts 6 to 16 characters after trimming: a 17-character entry is rejected, and a
     * 16-character entry is sent trimmed.
     */
    private void OK() {
        if (EmptyUtils.isEmpty(password.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码!");
        } else if (password.getText().toString().trim().length() < 6 || password.getText().toString().trim().length() > 16) {
            ToastUtils.showShort("请输入合适的密码!");
        } else {
            KeyboardUtils.hideSoftInput(this);
            // The arguments go in the order phone, password, code. The extras are read when the
            // request is sent, and getStringExtra returns null for any key the Intent lacks.
            X.getApp().app_reset_find_pass_next(getIntent().getStringExtra(PHONE_NUM), password.getText().toString().trim(), getIntent().getStringExtra(MSG_CODE))
                    .compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseSubscriber<Dto>(true) {

                        @Override
                        public void onSuccess(Dto dto) {
                            ToastUtils.showShort(dto.getMsg());
                            startActivity(LoginActivity.class);
                        }
                    });
        }
    }
}
