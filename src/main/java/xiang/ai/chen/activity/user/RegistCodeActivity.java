/*
 * First step of registration: the user enters a phone number, asks the server to send a code, and
 * then submits the number with the code. getCode and Next validate the number the same way before
 * any request is sent. A successful code request starts a countdown on the get_code button, and a
 * successful submission opens RegistPassActivity with the trimmed number under PHONE_NUM. Both
 * requests are tied to the activity's lifecycle.
 */
package xiang.ai.chen.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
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

public class RegistCodeActivity extends BaseActivity {

    @BindView(R.id.phonenum)
    EditText phonenum;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView get_code;

    @Override
    protected int getLayooutid() {
        return R.layout.act_regist_code;
    }

    @Override
    protected void initView() {
        setTitle("注册");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    /**
     * One handler serves all three clicks and dispatches on view id; an id not listed here does
     * nothing.
     */
    @OnClick({R.id.get_code, R.id.next, R.id.to_login})
    public void Cick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.next:
                Next();
                break;
            case R.id.to_login:
                startActivity(LoginActivity.class);
                break;
        }
    }

    private void getCode() {
        // The trimmed text is read again for each check and for the request, so the number sent is
        // the same text that passed validation.
        if (EmptyUtils.isEmpty(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号!");
            return;
        }
        if (!Util.isMobileNO(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号!");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        X.getApp().app_msg_regist(phonenum.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto t) {
                        ToastUtils.showShort(t.getMsg());
                        // The countdown starts only after the server accepts the request, so a
                        // rejected request leaves the button enabled for another try.
                        StartInterval();
                    }
                });
    }

    public void StartInterval() {
        // Ticks arrive at 0 s, 1 s, … 60 s. take(61) keeps 61 ticks and map turns tick n into 60 −
        // n, so the button reads 60s, 59s, … 0s and then completes. doOnSubscribe disables the
        // button before the first tick, and bindUntilEvent stops the ticks when the activity is
        // destroyed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> get_code.setEnabled(false))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> get_code.setText(String.valueOf(aLong) + "s"), Throwable::printStackTrace,
                        () -> {
                            // This runs only after all 61 ticks, and it re-enables the button so
                            // another code can be requested.
                            get_code.setEnabled(true);
                            get_code.setText("获取验证码");
                        });
    }

    private void Next() {
        if (EmptyUtils.isEmpty(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号!");
            return;
        }
        if (!Util.isMobileNO(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号!");
            return;
        }
        if (EmptyUtils.isEmpty(code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码!");
            return;
        }
        // The code must be exactly four characters after trimming. For example, "123" or "12345"
        // gets a toast and no request is sent.
        if (code.getText().toString().trim().length() != 4) {
            ToastUtils.showShort("请输入合适的验证码!");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        X.getApp().app_regist_first(phonenum.getText().toString().trim(), code.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        Bundle bundle = new Bundle();
                        // The number is passed on so the next screen can send it with the
                        // password; RegistPassActivity reads it under this same key.
                        bundle.putString(RegistPassActivity.PHONE_NUM, phonenum.getText().toString().trim());
                        startActivity(RegistPassActivity.class, bundle);
                    }
                });
    }

}
