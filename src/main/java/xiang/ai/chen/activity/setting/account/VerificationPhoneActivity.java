/*
 * Second step of changing the phone number: the user types the new number and a code sent to it.
 * get_code checks the number, requests a code and then starts a 60-second countdown. ok checks the
 * code and validates it against the new number, and only then calls ChangePhone. ChangePhone sends
 * the new number and, on success, passes UpdateUserInfo a callback that opens AccountSafeActivity.
 */
package xiang.ai.chen.activity.setting.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.example.x.util.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class VerificationPhoneActivity extends BaseActivity {
    @BindView(R.id.phonenum)
    EditText phonenum;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.code)
    EditText code;

    @Override
    protected int getLayooutid() {
        return R.layout.act_change_phone_next;
    }

    @Override
    protected void initView() {
        setTitle("更换手机号");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));

    }

    @Override
    protected void initListener() {

    }

    /**
     * Nothing is loaded here, because both the number and the code come from user input.
     */
    @Override
    protected void initDate() {

    }

    @OnClick({R.id.get_code, R.id.ok})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                get_code();
                break;
            case R.id.ok:
                ok();
                break;
        }
    }

    private void ok() {
        // The trimmed code must be non-empty and exactly 4 characters long; "12 34" has length 5
        // and is rejected.
        if (EmptyUtils.isEmpty(code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码!");
            return;
        }
        if (code.getText().toString().trim().length() != 4) {
            ToastUtils.showShort("请输入合适的验证码!");
            return;
        }

        // Validates against the typed number with type "P", the same type the first step uses for
        // the current number.
        X.getBaseApp().app_msg_validate(phonenum.getText().toString().trim(), code.getText().toString().trim(), "P")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        // The change request runs only after validation succeeds, so the two calls
                        // always happen in this order.
                        ChangePhone();
                    }
                });
    }

    private void ChangePhone() {
        // The field is read again at this point rather than reusing the value read during
        // validation.
        X.getApp().app_change_phone_aut(phonenum.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        // AccountSafeActivity opens from the callback passed to UpdateUserInfo, so
                        // when it opens depends on that method. The toast below is shown as soon
                        // as the call returns.
                        UpdateUserInfo(() -> {
                            startActivity(AccountSafeActivity.class);
                        });
                        ToastUtils.showShort(dto.getMsg());

                    }
                });

    }

    private void get_code() {
        // The empty check runs first, so isMobileNO only sees non-empty input. Either failure
        // returns before any request is sent.
        if (EmptyUtils.isEmpty(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号!");
            return;
        }
        if (!Util.isMobileNO(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号!");
            return;
        }
        X.getApp().app_msg_regist(phonenum.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        StartInterval();
                    }
                });

    }

    public void StartInterval() {

        // Same countdown as the first step: ticks 0 to 60 map to 60 down to 0, and the completion
        // block re-enables get_code.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> {
                    return 60 - aLong;
                })
                .doOnSubscribe(disposable1 -> {
                    getCode.setEnabled(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> {
                            getCode.setText(String.valueOf(aLong) + "s");
                        }, throwable -> throwable.printStackTrace(),
                        () -> {
                            //倒计时完毕置为可用
                            getCode.setEnabled(true);
                            getCode.setText("获取验证码");
                        });
    }
}
